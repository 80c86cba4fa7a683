package com.evlelia.qmeiw.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The extras of a tapped notification: type ("article" or "other") and the page url.
 */
public class PushPayload implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
