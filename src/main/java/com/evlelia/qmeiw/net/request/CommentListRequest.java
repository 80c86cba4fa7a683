package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Asks for one page of comments: topid -1 lists the top-level comments, any other value the
 * replies to that comment.
 */
public class CommentListRequest implements Serializable {
    private String openid;
    private String articleid;
    private String page;
    private String pagesize;
    private int topid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }
}
