package com.evlelia.qmeiw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A picture with the link it opens, as the home float button shows it.
 */
public class ArticleLinkInfo implements Serializable {
    @SerializedName("linkUrl")
    private String linkUrl;
    @SerializedName("picUrl")
    private String picUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
