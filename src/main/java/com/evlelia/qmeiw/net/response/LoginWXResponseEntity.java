/*
 * Gson-mapped login result: ret and return_msg are text, and datas carries the signed-in user's
 * openid and usercode.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user a WeChat login signed in.
 */
public class LoginWXResponseEntity implements Serializable {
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
        /**
         * getDatas() returns null when "datas" is absent, so that case must be checked before
         * these getters are reached.
         */
        @SerializedName("openid")
        private String openid;
        @SerializedName("usercode")
        private String usercode;

        public String getOpenid() {
            return openid;
        }

        public String getUsercode() {
            return usercode;
        }
    }
}
