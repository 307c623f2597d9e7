/*
 * Wraps a list of SalesDetailEntity rows; the getter returns the stored list itself, which is null
 * until setTableGrid is called.
 */
package com.cysato.taimengbao.entity.SalesSearch;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取时间和城市的销量数据
 */
public class SalesDataEntity implements Serializable
{
    private ArrayList<SalesDetailEntity> tableGrid;//销量数据集合

    public ArrayList<SalesDetailEntity> getTableGrid()
    {
        return tableGrid;
    }

    public void setTableGrid(ArrayList<SalesDetailEntity> tableGrid)
    {
        this.tableGrid = tableGrid;
    }
}
