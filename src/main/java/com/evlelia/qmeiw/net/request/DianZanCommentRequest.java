package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Likes a comment; commentlevel is "1" for a top-level comment and "2" for a reply.
 */
public class DianZanCommentRequest implements Serializable {
    private String articleid;
    private String openid;
    private String commentid;
    private String commentlevel;

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setCommentlevel(String commentlevel) {
        this.commentlevel = commentlevel;
    }
}
