/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): a plain replacement written for this project; there is no camera or face detector here. */
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

/**
 * Base64 解码，交给 android.util.Base64。
 */
public class Base64Utils {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
