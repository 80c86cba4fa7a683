package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Asks for the article types; video is "video" when the video types are wanted.
 */
public class ZQArticleTypeRequest implements Serializable {
    private String openid;
    private String video;

    public ZQArticleTypeRequest(String openid) {
        this.openid = openid;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
