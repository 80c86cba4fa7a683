/*
 * Collects the search query through setters only, with no getters and no constructor arguments, so
 * any field the caller skips stays null in the request.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Asks for one page of articles matching searchText.
 */
public class SearchDataRequest implements Serializable {
    private String opaction;
    private String openid;
    private String page;
    private String pagesize;
    private String searchText;
    /**
     * start_id has the same name as the next.start_id cursor in the list response, where each page
     * hands back its cursor.
     */
    private String start_id;

    public void setOpaction(String opaction) {
        this.opaction = opaction;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setStart_id(String start_id) {
        this.start_id = start_id;
    }
}
