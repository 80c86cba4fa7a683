/*
 * Gson-mapped result that carries ret as text and one reply under datas.commentTwo.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply just added.
 */
public class CommentListTwoResponse implements Serializable {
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
        @SerializedName("commentTwo")
        private ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean commentTwo;

        public ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean getCommentTwo() {
            return commentTwo;
        }
    }
}
