package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Asks for an article's share title and favourite state.
 */
public class ArticleCommentNumRequest implements Serializable {
    private String articleid;
    private String openid;

    public ArticleCommentNumRequest(String articleid, String openid) {
        this.articleid = articleid;
        this.openid = openid;
    }
}
