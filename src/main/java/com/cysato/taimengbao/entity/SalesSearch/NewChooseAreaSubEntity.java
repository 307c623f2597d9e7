/*
 * A child area entry with a name, a qyjb value, an integer level id and a selection flag, each set
 * and read through plain accessors.
 */
package com.cysato.taimengbao.entity.SalesSearch;

public class NewChooseAreaSubEntity {
    private String areaName;
    private String qyjb;
    private int levelId;

    /**
     * Package-private and false by default; it is the only field here without an explicit access
     * modifier.
     */
    boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getQyjb() {
        return qyjb;
    }

    public void setQyjb(String qyjb) {
        this.qyjb = qyjb;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }
}
