/*
 * Scans network interfaces in system order and returns the first non-loopback IPv4 address. It
 * returns an empty string if none is found or the lookup fails.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 本机 IP
 */
public class IPUtils {

    /**
     * 本机当前网络的 IPv4 地址（非回环地址），没有网络时返回 ""
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            // Collections.list copies each Enumeration so it can be iterated with for-each; IPv6
            // addresses are passed over.
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
