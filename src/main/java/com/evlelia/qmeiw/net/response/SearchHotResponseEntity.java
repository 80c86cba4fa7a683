/*
 * Gson-mapped hot word list for the search page: ret is kept as text, and datas.hotword is an
 * array of objects that each hold one hot_word string.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The hot words offered on the search page.
 */
public class SearchHotResponseEntity implements Serializable {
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
        /**
         * Each word is wrapped in an object, so the JSON must be an array of {"hot_word": ...}. A
         * plain array of strings makes Gson throw JsonSyntaxException.
         */
        @SerializedName("hotword")
        private List<HotwordBean> hotword;

        public List<HotwordBean> getHotword() {
            return hotword;
        }

        public static class HotwordBean implements Serializable {
            @SerializedName("hot_word")
            private String hot_word;

            public String getHot_word() {
                return hot_word;
            }
        }
    }
}
