/*
 * Holds two string lists, install brands and install ways. Setters keep the caller's list itself
 * and getters hand it back, so edits made by either side are shared.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GPSInfoEntity implements Serializable {

    private ArrayList<String> installBrand;
    private ArrayList<String> installWay;

    public ArrayList<String> getInstallBrand() {
        return installBrand;
    }

    public void setInstallBrand(ArrayList<String> installBrand) {
        this.installBrand = installBrand;
    }

    public ArrayList<String> getInstallWay() {
        return installWay;
    }

    public void setInstallWay(ArrayList<String> installWay) {
        this.installWay = installWay;
    }
}
