package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Adds the article to the favourites, or removes it.
 */
public class ArticelCollectRequest implements Serializable {
    private String openid;
    private String articleid;

    public ArticelCollectRequest(String openid, String articleid) {
        this.openid = openid;
        this.articleid = articleid;
    }
}
