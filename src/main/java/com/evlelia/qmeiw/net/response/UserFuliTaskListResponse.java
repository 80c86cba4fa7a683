/*
 * Holds the parsed reply of a task-list request: a TopBean with summary values and a list of
 * TaskListBean entries, each describing one task with its links, reward numbers, wait bounds and
 * display texts. Gson fills the objects from JSON through the @SerializedName keys, and callers
 * read them back through the plain getters. No method checks or changes a value beyond storing it.
 * Every class here implements Serializable, so a filled response can be written with Java
 * serialization as one object graph, provided its list is a serializable implementation such as
 * the ArrayList Gson creates by default.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserFuliTaskListResponse implements Serializable {

    /**
     * Summary block from the JSON key "top"; it stays null when the reply has no such key, so
     * readers must check it before calling its getters.
     */
    @SerializedName("top")
    private TopBean top;
    /**
     * Tasks in the order the server sent them; null when "taskList" is missing and empty when the
     * array is empty, so callers need to handle both cases.
     */
    @SerializedName("taskList")
    private List<TaskListBean> taskList;

    public TopBean getTop() {
        return top;
    }

    public void setTop(TopBean top) {
        this.top = top;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * One task as sent by the server. Fields typed int stay 0 when their key is absent, while
     * String fields stay null, so a real 0 cannot be told apart from a missing value.
     */
    public static class TaskListBean implements Serializable {

        @SerializedName("advurl")
        private String advurl;
        /**
         * Numeric codes such as this one are kept exactly as received; nothing in this class maps
         * them to meanings or checks their range.
         */
        @SerializedName("billingtype")
        private int billingtype;
        @SerializedName("cashnum")
        private int cashnum;
        @SerializedName("clearcookie")
        private int clearcookie;
        @SerializedName("exporttype")
        private int exporttype;
        @SerializedName("exporturl")
        private String exporturl;
        @SerializedName("interceptdomain")
        private String interceptdomain;
        @SerializedName("intercepttip")
        private String intercepttip;
        @SerializedName("iptasknum")
        private int iptasknum;
        /**
         * listtype arrives as a string, unlike the int-coded fields around it, so comparing it
         * needs equals rather than ==.
         */
        @SerializedName("listtype")
        private String listtype;
        @SerializedName("name")
        private String name;
        @SerializedName("noarea")
        private String noarea;
        /**
         * pid is a plain int with no uniqueness check, so duplicate entries in the list are kept
         * as separate tasks.
         */
        @SerializedName("pid")
        private int pid;
        @SerializedName("replaceua")
        private int replaceua;
        /**
         * Gson reads this with nextInt, so a quoted number like "5" is accepted, but a fractional
         * value such as 1.5 makes parsing of the whole response fail.
         */
        @SerializedName("reward")
        private int reward;
        @SerializedName("rewardtype")
        private int rewardtype;
        @SerializedName("showpercent")
        private int showpercent;
        @SerializedName("successnum")
        private int successnum;
        @SerializedName("taskdesc")
        private String taskdesc;
        @SerializedName("taskexcstatus")
        private int taskexcstatus;
        @SerializedName("taskip")
        private String taskip;
        @SerializedName("tasktype")
        private int tasktype;
        @SerializedName("taskurl")
        private String taskurl;
        @SerializedName("tipmsg1")
        private String tipmsg1;
        @SerializedName("tipmsg2")
        private String tipmsg2;
        @SerializedName("turnindex")
        private int turnindex;
        @SerializedName("uavalue")
        private String uavalue;
        /**
         * The upper and lower wait values arrive under separate keys; each is stored as given and
         * never compared, so code using the pair must handle min greater than max itself.
         */
        @SerializedName("waittimemax")
        private int waittimemax;
        @SerializedName("waittimemin")
        private int waittimemin;


        /**
         * The accessors below only read or replace one field each; setters store what they get
         * unchanged, including null for String fields.
         */
        public String getAdvurl() {
            return advurl;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public int getBillingtype() {
            return billingtype;
        }

        public void setBillingtype(int billingtype) {
            this.billingtype = billingtype;
        }

        public int getCashnum() {
            return cashnum;
        }

        public void setCashnum(int cashnum) {
            this.cashnum = cashnum;
        }

        public int getClearcookie() {
            return clearcookie;
        }

        public void setClearcookie(int clearcookie) {
            this.clearcookie = clearcookie;
        }

        public int getExporttype() {
            return exporttype;
        }

        public void setExporttype(int exporttype) {
            this.exporttype = exporttype;
        }

        public String getExporturl() {
            return exporturl;
        }

        public void setExporturl(String exporturl) {
            this.exporturl = exporturl;
        }

        public String getInterceptdomain() {
            return interceptdomain;
        }

        public void setInterceptdomain(String interceptdomain) {
            this.interceptdomain = interceptdomain;
        }

        public String getIntercepttip() {
            return intercepttip;
        }

        public void setIntercepttip(String intercepttip) {
            this.intercepttip = intercepttip;
        }

        public int getIptasknum() {
            return iptasknum;
        }

        public void setIptasknum(int iptasknum) {
            this.iptasknum = iptasknum;
        }

        public String getListtype() {
            return listtype;
        }

        public void setListtype(String listtype) {
            this.listtype = listtype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNoarea() {
            return noarea;
        }

        public void setNoarea(String noarea) {
            this.noarea = noarea;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getReplaceua() {
            return replaceua;
        }

        public void setReplaceua(int replaceua) {
            this.replaceua = replaceua;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getRewardtype() {
            return rewardtype;
        }

        public void setRewardtype(int rewardtype) {
            this.rewardtype = rewardtype;
        }

        public int getShowpercent() {
            return showpercent;
        }

        public void setShowpercent(int showpercent) {
            this.showpercent = showpercent;
        }

        public int getSuccessnum() {
            return successnum;
        }

        public void setSuccessnum(int successnum) {
            this.successnum = successnum;
        }

        public String getTaskdesc() {
            return taskdesc;
        }

        public void setTaskdesc(String taskdesc) {
            this.taskdesc = taskdesc;
        }

        public int getTaskexcstatus() {
            return taskexcstatus;
        }

        public void setTaskexcstatus(int taskexcstatus) {
            this.taskexcstatus = taskexcstatus;
        }

        public String getTaskip() {
            return taskip;
        }

        public void setTaskip(String taskip) {
            this.taskip = taskip;
        }

        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public String getTaskurl() {
            return taskurl;
        }

        public void setTaskurl(String taskurl) {
            this.taskurl = taskurl;
        }

        public String getTipmsg1() {
            return tipmsg1;
        }

        public void setTipmsg1(String tipmsg1) {
            this.tipmsg1 = tipmsg1;
        }

        public String getTipmsg2() {
            return tipmsg2;
        }

        public void setTipmsg2(String tipmsg2) {
            this.tipmsg2 = tipmsg2;
        }

        public int getTurnindex() {
            return turnindex;
        }

        public void setTurnindex(int turnindex) {
            this.turnindex = turnindex;
        }

        public String getUavalue() {
            return uavalue;
        }

        public void setUavalue(String uavalue) {
            this.uavalue = uavalue;
        }

        public int getWaittimemax() {
            return waittimemax;
        }

        public void setWaittimemax(int waittimemax) {
            this.waittimemax = waittimemax;
        }

        public int getWaittimemin() {
            return waittimemin;
        }

        public void setWaittimemin(int waittimemin) {
            this.waittimemin = waittimemin;
        }
    }

    public static class TopBean implements Serializable {
        private int todayAcount;
        /**
         * listtime is kept as the raw string from the reply; no parsing or format check happens
         * here.
         */
        private String listtime;
        private String topDesc;

        public String getTopDesc() {
            return topDesc;
        }

        public void setTopDesc(String topDesc) {
            this.topDesc = topDesc;
        }

        public int getTodayAcount() {
            return todayAcount;
        }

        public void setTodayAcount(int todayAcount) {
            this.todayAcount = todayAcount;
        }

        public String getListtime() {
            return listtime;
        }

        public void setListtime(String listtime) {
            this.listtime = listtime;
        }
    }
}
