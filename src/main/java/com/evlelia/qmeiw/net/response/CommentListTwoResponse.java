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
        private CommentTwoBean commentTwo;

        public CommentTwoBean getCommentTwo() {
            return commentTwo;
        }

        public static class CommentTwoBean implements Serializable {
            @SerializedName("uname")
            private String uname;
            @SerializedName("upic")
            private String upic;
            @SerializedName("cid")
            private int cid;
            @SerializedName("content")
            private String content;
            @SerializedName("intime")
            private long intime;
            @SerializedName("allup")
            private int allup;
            @SerializedName("isCommentUp")
            private int isCommentUp;

            public String getUname() {
                return uname;
            }

            public String getUpic() {
                return upic;
            }

            public int getCid() {
                return cid;
            }

            public String getContent() {
                return content;
            }

            public long getIntime() {
                return intime;
            }

            public int getAllup() {
                return allup;
            }

            public int getIsCommentUp() {
                return isCommentUp;
            }
        }
    }
}
