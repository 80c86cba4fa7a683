/*
 * Gson-mapped result that carries ret as text and the text to show under datas.msg.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The message shown after an ad task was rewarded.
 */
public class HuDongAdResponse implements Serializable {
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
         * Null when the server omits "msg", because Gson leaves absent fields unset.
         */
        @SerializedName("msg")
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
