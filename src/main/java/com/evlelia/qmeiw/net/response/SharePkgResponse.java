/*
 * Gson-bound description of a share target, made of four strings: the text, the package name, an
 * app id and a share type. None of the fields has a default, so any of them can come back null.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SharePkgResponse implements Serializable {

    /**
     * With no initializer, each of the four fields is null when its key is absent. Callers must
     * null-check before using a field, for example before comparing shareType.
     */
    @SerializedName("shareContext")
    private String shareContext;
    @SerializedName("packageName")
    private String packageName;
    /**
     * The key is case-sensitive. JSON carrying "wxappid" in lower case, as ShareInfoResponseEntity
     * uses, would leave this field null.
     */
    @SerializedName("wxAppID")
    private String wxAppID;
    @SerializedName("shareType")
    private String shareType;

    public String getShareContext() {
        return shareContext;
    }

    public void setShareContext(String shareContext) {
        this.shareContext = shareContext;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public void setWxAppID(String wxAppID) {
        this.wxAppID = wxAppID;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

}
