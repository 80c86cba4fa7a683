/*
 * Models the JSON reply for article type categories: a status part (ret, err_code, return_msg), a
 * displayindex number, and a two-level list in which each DatasBean has an id, a name and its
 * ChildrenBean entries. Gson fills it through the @SerializedName keys, and the getters and
 * setters only store and return values.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ZqArticleTitleTypeResponseEntity implements Serializable {

    /**
     * The three status strings start as empty strings; because Gson builds the object through the
     * implicit no-argument constructor, a missing key keeps "" while an explicit JSON null
     * replaces it with null.
     */
    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("displayindex")
    private int displayindex;
    /**
     * No initializer, so this is null when "datas" is absent.
     */
    @SerializedName("datas")
    private List<DatasBean> datas;

    public final String getRet() {
        return ret;
    }

    public final void setRet(String ret) {
        this.ret = ret;
    }

    public final String getErr_code() {
        return this.err_code;
    }

    public final void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public final String getReturn_msg() {
        return this.return_msg;
    }

    public final void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public final int getDisplayindex() {
        return this.displayindex;
    }

    public final void setDisplayindex(int displayindex) {
        this.displayindex = displayindex;
    }

    public final List<DatasBean> getDatas() {
        return this.datas;
    }

    public final void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * A top-level category; its children list is null when the key is absent and an empty list
     * when the array is empty.
     */
    public static final class DatasBean {

        @SerializedName("art_typeid")
        private int art_typeid;
        @SerializedName("art_typename")
        private String art_typename;
        @SerializedName("children")
        private List<ChildrenBean> children;

        public final int getArt_typeid() {
            return this.art_typeid;
        }

        public final void setArt_typeid(int art_typeid) {
            this.art_typeid = art_typeid;
        }

        public final String getArt_typename() {
            return this.art_typename;
        }

        public final void setArt_typename(String art_typename) {
            this.art_typename = art_typename;
        }

        public final List<ChildrenBean> getChildren() {
            return this.children;
        }

        public final void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static final class ChildrenBean {

            @SerializedName("art_typeid")
            private int art_typeid;
            /**
             * The name defaults to "" here, but the parent's art_typename has no default, so a
             * missing name reads as "" on a child yet null on a DatasBean.
             */
            @SerializedName("art_typename")
            private String art_typename = "";

            public final int getArt_typeid() {
                return this.art_typeid;
            }

            public final void setArt_typeid(int art_typeid) {
                this.art_typeid = art_typeid;
            }

            public final String getArt_typename() {
                return this.art_typename;
            }

            public final void setArt_typename(String art_typename) {
                this.art_typename = art_typename;
            }
        }
    }
}
