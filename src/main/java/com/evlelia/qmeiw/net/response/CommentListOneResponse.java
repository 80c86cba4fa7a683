/*
 * Gson-mapped result that carries ret as text and one top-level comment under datas.commentOne.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The top-level comment just added.
 */
public class CommentListOneResponse implements Serializable {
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
        @SerializedName("commentOne")
        private ArticalCommentOneResponse.DatasBean.CommentOnesArrBean commentOne;

        public ArticalCommentOneResponse.DatasBean.CommentOnesArrBean getCommentOne() {
            return commentOne;
        }
    }
}
