/*
 * A Gson-bound holder for nine string settings in a share-info response. Gson fills the fields
 * from JSON keys named in the annotations, and the getter and setter pairs expose them afterwards.
 * Because the class is Serializable, a filled instance can also pass through Java serialization as
 * one object.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ShareInfoResponseEntity implements Serializable {

    @SerializedName("invalidshare")
    private String invalidshare = "";
    @SerializedName("shareappid")
    private String shareappid = "";
    @SerializedName("articlemodel")
    private String articlemodel = "";
    @SerializedName("wxappid")
    private String wxappid = "";
    @SerializedName("sharecode")
    private String sharecode = "";
    @SerializedName("validshare")
    private String validshare = "";
    @SerializedName("qqapkpath")
    private String qqapkpath = "";
    @SerializedName("validpath")
    private String validpath = "";
    /**
     * The same "" default applies to this last field. A setter, however, stores whatever it is
     * given, null included.
     */
    @SerializedName("wxappsecret")
    private String wxappsecret = "";

    public final String getInvalidshare() {
        return invalidshare;
    }

    public final void setInvalidshare(String invalidshare) {
        this.invalidshare = invalidshare;
    }

    public final String getShareappid() {
        return this.shareappid;
    }

    public final void setShareappid(String shareappid) {
        this.shareappid = shareappid;
    }

    public final String getArticlemodel() {
        return this.articlemodel;
    }

    public final void setArticlemodel(String articlemodel) {
        this.articlemodel = articlemodel;
    }

    public final String getWxappid() {
        return this.wxappid;
    }

    public final void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public final String getSharecode() {
        return this.sharecode;
    }

    public final void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public final String getValidshare() {
        return this.validshare;
    }

    public final void setValidshare(String validshare) {
        this.validshare = validshare;
    }

    public final String getQqapkpath() {
        return this.qqapkpath;
    }

    public final void setQqapkpath(String qqapkpath) {
        this.qqapkpath = qqapkpath;
    }

    public final String getValidpath() {
        return this.validpath;
    }

    public final void setValidpath(String validpath) {
        this.validpath = validpath;
    }

    public final String getWxappsecret() {
        return this.wxappsecret;
    }

    public final void setWxappsecret(String wxappsecret) {
        this.wxappsecret = wxappsecret;
    }
}
