/*
 * Gson-mapped share content for the user's page: ret and return_msg are text, and datas carries a
 * title, text, picture, link and a separate WeChat link.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What one share of the user's page sends.
 */
public class MineSTResponse implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("return_msg")
    private String return_msg;
    @SerializedName("datas")
    private DatasBean datas;

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;
        @SerializedName("pic")
        private String pic;
        /**
         * url and wxurl are separate keys. One may be empty or null while the other is set, so a
         * caller has to test the one it prefers before falling back to the other.
         */
        @SerializedName("url")
        private String url;
        @SerializedName("wxurl")
        private String wxurl;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getWxurl() {
            return wxurl;
        }
    }
}
