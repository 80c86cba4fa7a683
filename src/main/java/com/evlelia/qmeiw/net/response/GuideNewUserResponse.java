/*
 * Gson-mapped result that carries ret as text and the amount under datas.profit.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The amount a guide red packet paid.
 */
public class GuideNewUserResponse implements Serializable {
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
         * A String, so the amount stays exactly as sent, and any arithmetic on it needs parsing
         * first.
         */
        @SerializedName("profit")
        private String profit;

        public String getProfit() {
            return profit;
        }
    }
}
