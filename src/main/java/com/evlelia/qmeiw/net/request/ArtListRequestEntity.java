/*
 * Carries the paging and filter values of an article-list query as String fields, each with a
 * getter and setter. There are no defaults, so a field the caller never sets stays null.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Asks for one page of articles or videos of a channel.
 */
public class ArtListRequestEntity implements Serializable {
    private String page;
    private String pagesize;
    private String before_hour;
    /**
     * start_id has the same name as the start_id in the list response's next block, the paging
     * cursor returned with each page.
     */
    private String start_id;
    private String art_type;
    private String orderby;
    private String video_type;
    private String openid;
    private String touch_action;
    private String hot_top;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getBefore_hour() {
        return before_hour;
    }

    public void setBefore_hour(String before_hour) {
        this.before_hour = before_hour;
    }

    public String getStart_id() {
        return start_id;
    }

    public void setStart_id(String start_id) {
        this.start_id = start_id;
    }

    public String getArt_type() {
        return art_type;
    }

    public void setArt_type(String art_type) {
        this.art_type = art_type;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTouch_action() {
        return touch_action;
    }

    public void setTouch_action(String touch_action) {
        this.touch_action = touch_action;
    }

    public String getHot_top() {
        return hot_top;
    }

    public void setHot_top(String hot_top) {
        this.hot_top = hot_top;
    }
}
