/*
 * Holds openid, page and pagesize for one page of favourites. All three are set only by the
 * constructor, and with no getters they are read reflectively.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Asks for one page of the favourites.
 */
public class CollectListRequest implements Serializable {
    private String openid;
    private String page;
    private String pagesize;

    public CollectListRequest(String openid, String page, String pagesize) {
        this.openid = openid;
        this.page = page;
        this.pagesize = pagesize;
    }
}
