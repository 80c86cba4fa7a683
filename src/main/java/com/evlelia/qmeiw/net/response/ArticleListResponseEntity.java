/*
 * Gson parses one list page into an envelope (ret and return_msg), a next cursor and a datas array
 * of item beans. The item fields are read-only except readOver. readOver has no @SerializedName,
 * so Gson uses its field name: it fills the flag if the JSON has a readOver key, leaves it false
 * otherwise, and writes it out if the item is serialized back.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of articles or videos, with the paging cursor in next.
 */
public class ArticleListResponseEntity implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("return_msg")
    private String return_msg;
    /**
     * next is null when the key is missing, so the start_id cursor is only available after a null
     * check.
     */
    @SerializedName("next")
    private NextBean next;
    @SerializedName("datas")
    private List<DatasBean> datas;

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public NextBean getNext() {
        return next;
    }

    /**
     * Returns the list Gson built, not a copy; it is null, not empty, when datas is missing.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Both cursor values stay Strings, so they are carried without numeric parsing or range
     * limits.
     */
    public static class NextBean implements Serializable {
        @SerializedName("start_id")
        private String start_id;
        @SerializedName("last_time")
        private String last_time;

        public String getStart_id() {
            return start_id;
        }

        public String getLast_time() {
            return last_time;
        }
    }

    /**
     * art_picmode picks the layout: M_TL_PR, M_PL_TR, M_TT_PF, M_TT_PB3 or M_TT_PBG. art_ad is "1"
     * for an ad.
     */
    public static class DatasBean implements Serializable {
        @SerializedName("art_url")
        private String art_url;
        @SerializedName("art_ad")
        private String art_ad;
        @SerializedName("art_title")
        private String art_title;
        @SerializedName("art_typename")
        private String art_typename;
        @SerializedName("art_picmode")
        private String art_picmode;
        /**
         * art_pic is an array. Gson leaves it null, not empty, when the key is missing, and the
         * getter returns the same array, so writing into it changes this item.
         */
        @SerializedName("art_pic")
        private String[] art_pic;
        @SerializedName("vistts")
        private String vistts;
        @SerializedName("read_desc")
        private String read_desc;
        @SerializedName("read_price")
        private String read_price;
        @SerializedName("read_unit")
        private String read_unit;
        /**
         * bold and allcomment are ints, so a non-integer or out-of-range JSON value fails the
         * parse of the whole page, not just this item.
         */
        @SerializedName("bold")
        private int bold;
        @SerializedName("allcomment")
        private int allcomment;
        @SerializedName("duration")
        private String duration;
        /**
         * Set on the client once the article is opened; not sent by the server.
         */
        private boolean readOver;

        public String getArt_url() {
            return art_url;
        }

        public String getArt_ad() {
            return art_ad;
        }

        public String getArt_title() {
            return art_title;
        }

        public String getArt_typename() {
            return art_typename;
        }

        public String getArt_picmode() {
            return art_picmode;
        }

        public String[] getArt_pic() {
            return art_pic;
        }

        public String getVistts() {
            return vistts;
        }

        public String getRead_desc() {
            return read_desc;
        }

        public String getRead_price() {
            return read_price;
        }

        public String getRead_unit() {
            return read_unit;
        }

        public int getBold() {
            return bold;
        }

        public int getAllcomment() {
            return allcomment;
        }

        public String getDuration() {
            return duration;
        }

        /**
         * isReadOver and getReadOver both read the same field.
         */
        public boolean isReadOver() {
            return readOver;
        }

        public boolean getReadOver() {
            return readOver;
        }

        /**
         * Changes only this in-memory item; a new fetch of the page builds fresh items with
         * readOver false unless the JSON carries the key.
         */
        public void setReadOver(boolean readOver) {
            this.readOver = readOver;
        }
    }
}
