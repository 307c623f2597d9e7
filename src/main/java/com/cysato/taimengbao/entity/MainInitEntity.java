/*
 * Holds the start-up data for the main page as three lists of BannerContentDetailEntity: news,
 * notices and banners. Each list is stored and returned as the same reference and stays null until
 * set. The class does not implement Serializable, unlike most entities beside it.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 功能：首页初始化数据
 */
public class MainInitEntity {

    private ArrayList<BannerContentDetailEntity> newsList;
    private ArrayList<BannerContentDetailEntity> noticeList;
    private ArrayList<BannerContentDetailEntity> bannerList;

    public ArrayList<BannerContentDetailEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<BannerContentDetailEntity> newsList) {
        this.newsList = newsList;
    }

    public ArrayList<BannerContentDetailEntity> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList<BannerContentDetailEntity> noticeList) {
        this.noticeList = noticeList;
    }

    public ArrayList<BannerContentDetailEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerContentDetailEntity> bannerList) {
        this.bannerList = bannerList;
    }
}
