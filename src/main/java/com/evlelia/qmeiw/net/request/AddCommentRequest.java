package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Adds a comment to an article; topid is the comment replied to, "-1" for a top-level one.
 */
public class AddCommentRequest implements Serializable {
    private String articleid;
    private String content;
    private String openid;
    private String topid;

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }
}
