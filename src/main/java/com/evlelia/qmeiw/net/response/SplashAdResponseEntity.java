/*
 * Gson-bound splash ad response. Three status strings sit at the top level beside a nested
 * DatasBean, which in turn holds a ScrBean with the picture fields. A reader goes from getDatas to
 * getSrc to the picture getters, and either of the first two steps can yield null.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SplashAdResponseEntity implements Serializable {
    /**
     * The three status strings default to "". A response lacking them reads as empty strings, not
     * null.
     */
    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * Unlike the strings, datas has no default. It is null when "datas" is missing, so getDatas()
     * must be null-checked before any call on it.
     */
    @SerializedName("datas")
    private DatasBean datas;

    public final String getRet() {
        return ret;
    }

    public final void setRet(String ret) {
        this.ret = ret;
    }

    public final String getErr_code() {
        return err_code;
    }

    public final void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public final String getReturn_msg() {
        return return_msg;
    }

    public final void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public final DatasBean getDatas() {
        return datas;
    }

    public final void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static final class DatasBean implements Serializable {
        /**
         * Each of these strings defaults to "" when its key is absent.
         */
        private String ad_group = "";
        private String open_type = "";
        private String sdk_type = "";
        private String ad_appid = "";
        private String ad_codeid = "";
        private String image_model = "";
        /**
         * Binds to the JSON key "src". It is null if that key is missing, even when datas itself
         * is present.
         */
        private ScrBean src;

        public final String getAd_group() {
            return this.ad_group;
        }

        public final void setAd_group(String ad_group) {
            this.ad_group = ad_group;
        }

        public final String getOpen_type() {
            return this.open_type;
        }

        public final void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public final String getSdk_type() {
            return this.sdk_type;
        }

        public final void setSdk_type(String sdk_type) {
            this.sdk_type = sdk_type;
        }

        public final String getAd_appid() {
            return this.ad_appid;
        }

        public final void setAd_appid(String ad_appid) {
            this.ad_appid = ad_appid;
        }

        public final String getAd_codeid() {
            return this.ad_codeid;
        }

        public final void setAd_codeid(String ad_codeid) {
            this.ad_codeid = ad_codeid;
        }

        public final String getImage_model() {
            return this.image_model;
        }

        public final void setImage_model(String image_model) {
            this.image_model = image_model;
        }

        public final ScrBean getSrc() {
            return this.src;
        }

        public final void setSrc(ScrBean src) {
            this.src = src;
        }

        /**
         * Must stay Serializable, because a DatasBean holding a non-serializable src would make
         * Java serialization of the whole response fail.
         */
        public static final class ScrBean implements Serializable {

            /**
             * Both picture fields default to "". Gson matches them to the keys "pic_url" and
             * "pic_link" by field name.
             */
            private String pic_url = "";
            private String pic_link = "";

            public final String getPic_url() {
                return this.pic_url;
            }

            public final void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public final String getPic_link() {
                return this.pic_link;
            }

            public final void setPic_link(String pic_link) {
                this.pic_link = pic_link;
            }
        }
    }

}
