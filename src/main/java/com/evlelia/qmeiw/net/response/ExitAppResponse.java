/*
 * Gson maps the JSON onto this tree: ret and return_msg are kept as text, and datas holds a list
 * of article entries. Gson fills each field through its @SerializedName key, and the fields are
 * read only through getters because there are no setters. A key missing from the JSON leaves its
 * field at the Java default: null for objects, 0 for int.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Articles offered when the user leaves the app.
 */
public class ExitAppResponse implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("return_msg")
    private String return_msg;
    /**
     * A JSON array; it is null if the key is absent and an empty list if the server sends [].
     */
    @SerializedName("datas")
    private List<DatasBean> datas;

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        @SerializedName("art_picmode")
        private String art_picmode;
        @SerializedName("art_title")
        private String art_title;
        @SerializedName("art_typename")
        private String art_typename;
        /**
         * Integer rather than int, so a missing "vistts" reads as null, and unboxing that null
         * into an int throws NullPointerException.
         */
        @SerializedName("vistts")
        private Integer vistts;
        @SerializedName("read_desc")
        private String read_desc;
        @SerializedName("read_price")
        private String read_price;
        @SerializedName("read_unit")
        private String read_unit;
        /**
         * Primitive, so a missing key reads as 0, which looks the same as a 0 the server sent.
         */
        @SerializedName("bold")
        private int bold;
        @SerializedName("art_ad")
        private String art_ad;
        @SerializedName("allowcomment")
        private int allowcomment;
        /**
         * A list of picture URL strings whose length is whatever the server sends; it is null when
         * the key is absent.
         */
        @SerializedName("art_pic")
        private List<String> art_pic;
        @SerializedName("art_url")
        private String art_url;

        public String getArt_url() {
            return art_url;
        }

        public String getArt_picmode() {
            return art_picmode;
        }

        public String getArt_title() {
            return art_title;
        }

        public String getArt_typename() {
            return art_typename;
        }

        public Integer getVistts() {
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

        public String getArt_ad() {
            return art_ad;
        }

        public int getAllowcomment() {
            return allowcomment;
        }

        public List<String> getArt_pic() {
            return art_pic;
        }
    }
}
