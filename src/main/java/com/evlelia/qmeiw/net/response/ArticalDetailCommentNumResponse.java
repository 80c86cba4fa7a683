/*
 * Gson reads this reply into ret and a datas object holding sharetitle and collection, both kept
 * as raw Strings. When datas is missing, getDatas returns null.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The share title of an article and whether the user keeps it in the favourites (collection "1").
 */
public class ArticalDetailCommentNumResponse implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("datas")
    private DatasBean datas;

    public String getRet() {
        return ret;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        @SerializedName("sharetitle")
        private String sharetitle;
        /**
         * collection is checked as text. Gson's String adapter also accepts a JSON number here, so
         * 1 arrives as "1", and a missing key gives null.
         */
        @SerializedName("collection")
        private String collection;

        public String getSharetitle() {
            return sharetitle;
        }

        public String getCollection() {
            return collection;
        }
    }
}
