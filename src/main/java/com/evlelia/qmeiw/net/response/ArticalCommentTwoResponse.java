/*
 * Gson maps the reply list into an envelope holding only ret, a datas object, and the
 * commentTwosArr list of reply beans. It mirrors the top-level comment response but has no
 * return_msg and no per-reply allcomment count. Keys are fixed by @SerializedName, and a missing
 * key leaves object fields null and primitive fields 0.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of replies to a comment.
 */
public class ArticalCommentTwoResponse implements Serializable {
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

    /**
     * datas is a JSON object whose replies sit in commentTwosArr, so a reply array sent directly
     * at datas would fail to parse.
     */
    public static class DatasBean implements Serializable {
        @SerializedName("commentTwosArr")
        private List<CommentTwosArrBean> commentTwosArr;

        /**
         * Returns the list Gson built itself, not a copy, or null when commentTwosArr is missing,
         * so callers must check for null before iterating.
         */
        public List<CommentTwosArrBean> getCommentTwosArr() {
            return commentTwosArr;
        }

        /**
         * A reply. intime is in seconds and isCommentUp is 0 while the user has not liked it.
         */
        public static class CommentTwosArrBean implements Serializable {
            @SerializedName("uname")
            private String uname;
            @SerializedName("upic")
            private String upic;
            /**
             * cid is an int, so a value above 2147483647 or one that is not a number fails the
             * whole reply's parse.
             */
            @SerializedName("cid")
            private int cid;
            @SerializedName("content")
            private String content;
            /**
             * Seconds, held in a long; multiply by 1000 for a millisecond timestamp, so 1700000000
             * becomes 1700000000000.
             */
            @SerializedName("intime")
            private long intime;
            @SerializedName("allup")
            private int allup;
            @SerializedName("isCommentUp")
            private int isCommentUp;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUpic() {
                return upic;
            }

            public void setUpic(String upic) {
                this.upic = upic;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getIntime() {
                return intime;
            }

            public void setIntime(long intime) {
                this.intime = intime;
            }

            public int getAllup() {
                return allup;
            }

            public void setAllup(int allup) {
                this.allup = allup;
            }

            public int getIsCommentUp() {
                return isCommentUp;
            }

            /**
             * The setters change only this parsed reply, so a like can be shown at once by setting
             * isCommentUp and raising allup.
             */
            public void setIsCommentUp(int isCommentUp) {
                this.isCommentUp = isCommentUp;
            }
        }
    }
}
