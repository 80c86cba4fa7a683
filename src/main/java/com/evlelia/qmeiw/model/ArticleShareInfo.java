/*
 * Serializable Gson model of shareable content: a source, a target, an article video, plus title,
 * image, text, a link and a second link read from "wxurl". Setters let code fill or overwrite any
 * field after parsing.
 */
package com.evlelia.qmeiw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleShareInfo implements Serializable {

    @SerializedName("shareSrc")
    private String shareSrc;
    /**
     * The JSON key "sharewechat" is mapped to the field shareTarget, read through getShareTarget.
     */
    @SerializedName("sharewechat")
    private String shareTarget;
    @SerializedName("articlevideo")
    private String articlevideo;
    /**
     * The title, image, text, url and wxurl fields start as empty strings, so a new object returns
     * "" from their getters; shareSrc, shareTarget and articlevideo have no default and stay null
     * when absent.
     */
    @SerializedName("title")
    private String title = "";
    @SerializedName("image")
    private String image = "";
    ;// 分享的图片
    @SerializedName("text")
    private String text = "";
    ;// 分享的文字
    @SerializedName("url")
    private String url = "";
    ;// 分享的链接
    @SerializedName("wxurl")
    private String wxurl = "";

    public String getShareSrc() {
        return shareSrc;
    }

    public void setShareSrc(String shareSrc) {
        this.shareSrc = shareSrc;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    /**
     * This getter and setter pair use the spelling ArticleVideo but work on the field
     * articlevideo, which is bound to the JSON key "articlevideo".
     */
    public String getArticleVideo() {
        return articlevideo;
    }

    public void setArticleVideo(String articlevideo) {
        this.articlevideo = articlevideo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWxurl() {
        return wxurl;
    }

    public void setWxurl(String wxurl) {
        this.wxurl = wxurl;
    }




}
