/*
 * Gson-bound task description returned after a click report. It holds about forty settings: URLs,
 * counters, flags, wait bounds, tip texts and a list of TaskstepBean step rules. Numeric fields
 * are Java ints, or one double, and text fields are Strings. A JSON key that is absent leaves an
 * int at 0 and a String at null, except where an initializer gives another default. The getters
 * hand back the stored values directly, including the step list itself.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserFuliTaskClickUpResponse implements Serializable {

    /**
     * The explicit 0 here and on advcompanyrate matches what an int would hold anyway. A missing
     * key and a sent 0 therefore look the same to callers.
     */
    @SerializedName(value = "secondclearcookie")
    private int secondclearcookie = 0;

    /**
     * With no initializer, this field and advcompanyurlmsg are null when their keys are absent.
     */
    @SerializedName(value = "advcompanyurl")
    private String advcompanyurl;
    @SerializedName(value = "advcompanyurlmsg")
    private String advcompanyurlmsg;

    @SerializedName(value = "advcompanyrate")
    private int advcompanyrate = 0;

    private String listtime;
    /**
     * This is the only floating-point field, so a value like 0.35 survives here. The same value
     * sent for an int field would fail to parse.
     */
    @SerializedName(value = "advrate")
    private double advrate;
    @SerializedName(value = "advurl")
    private String advurl;
    /**
     * Gson reads int fields from JSON numbers or numeric strings. A text such as "abc", or a value
     * outside the int range, makes parsing of the whole response fail rather than leaving a 0.
     */
    @SerializedName(value = "billingtype")
    private int billingtype;
    @SerializedName(value = "cashnum")
    private int cashnum;
    @SerializedName(value = "clearcookie")
    private int clearcookie;

    @SerializedName(value = "clearwebstorage")
    private int clearwebstorage;
    @SerializedName(value = "closeurl")
    private String closeurl;
    @SerializedName(value = "conditioncode")
    private String conditioncode;
    /**
     * Held as an int, so a count up to 2147483647 fits. A larger number such as 3000000000 makes
     * Gson throw while parsing the response.
     */
    @SerializedName(value = "createtime")
    private int createtime;
    @SerializedName(value = "exporttype")
    private int exporttype;
    @SerializedName(value = "exporturl")
    private String exporturl;
    @SerializedName(value = "interceptdomain")
    private String interceptdomain;
    @SerializedName(value = "intercepttip")
    private String intercepttip;
    @SerializedName(value = "iptasknum")
    private int iptasknum;
    @SerializedName(value = "jifeiurl")
    private String jifeiurl;
    @SerializedName(value = "limitnum")
    private int limitnum;
    /**
     * Kept as a String, although tasktype and exporttype are ints. A numeric JSON value still
     * lands here as text, for example 2 becomes "2".
     */
    @SerializedName(value = "listtype")
    private String listtype;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "noarea")
    private String noarea;
    @SerializedName(value = "pid")
    private int pid;
    @SerializedName(value = "replaceua")
    private int replaceua;
    /**
     * The reward is an int here and a String in UserFuliTaskJFResponse.
     */
    @SerializedName(value = "reward")
    private int reward;
    @SerializedName(value = "rewardtype")
    private int rewardtype;
    @SerializedName(value = "rulegroup")
    private String rulegroup;
    @SerializedName(value = "showpercent")
    private int showpercent;
    @SerializedName(value = "sortno")
    private int sortno;
    /**
     * This is an int here, but UserFuliTaskJFResponse keeps status as a String defaulting to "0".
     * Code comparing the two must convert one side first.
     */
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "successnum")
    private int successnum;
    @SerializedName(value = "taskdesc")
    private String taskdesc;
    @SerializedName(value = "tasktotal")
    private int tasktotal;
    @SerializedName(value = "tasktype")
    private int tasktype;
    @SerializedName(value = "threadpercent")
    private int threadpercent;
    @SerializedName(value = "tipmsg1")
    private String tipmsg1;
    @SerializedName(value = "tipmsg2")
    private String tipmsg2;
    @SerializedName(value = "turnindex")
    private int turnindex;
    @SerializedName(value = "uavalue")
    private String uavalue;
    /**
     * The bound is stored exactly as received, alongside waittimemin. Nothing in this class checks
     * the two against each other.
     */
    @SerializedName(value = "waittimemax")
    private int waittimemax;
    @SerializedName(value = "waittimemin")
    private int waittimemin;
    /**
     * Gson builds this list from a JSON array. It is null when "taskstep" is absent, so callers
     * must check before iterating.
     */
    @SerializedName(value = "taskstep")
    private List<TaskstepBean> taskstep;


    /**
     * Returns null, not "", when the JSON lacked the key, because this field has no default.
     */
    public String getAdvcompanyurl() {
        return advcompanyurl;
    }

    public void setAdvcompanyurl(String advcompanyurl) {
        this.advcompanyurl = advcompanyurl;
    }

    public String getAdvcompanyurlmsg() {
        return advcompanyurlmsg;
    }

    public void setAdvcompanyurlmsg(String advcompanyurlmsg) {
        this.advcompanyurlmsg = advcompanyurlmsg;
    }

    public int getAdvcompanyrate() {
        return advcompanyrate;
    }

    public void setAdvcompanyrate(int advcompanyrate) {
        this.advcompanyrate = advcompanyrate;
    }

    public String getListtime() {
        return listtime;
    }

    public void setListtime(String listtime) {
        this.listtime = listtime;
    }

    public double getAdvrate() {
        return advrate;
    }

    public void setAdvrate(double advrate) {
        this.advrate = advrate;
    }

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
    /**
     * Defaults to 0 through its initializer, so a response without this key reads the same as one
     * sending 0.
     */
    public int getSecondclearcookie() {
        return secondclearcookie;
    }

    public void setSecondclearcookie(int secondclearcookie) {
        this.secondclearcookie = secondclearcookie;
    }


    public int getClearwebstorage() {
        return clearwebstorage;
    }

    public void setClearwebstorage(int clearwebstorage) {
        this.clearwebstorage = clearwebstorage;
    }

    public String getCloseurl() {
        return closeurl;
    }

    public void setCloseurl(String closeurl) {
        this.closeurl = closeurl;
    }

    public String getConditioncode() {
        return conditioncode;
    }

    public void setConditioncode(String conditioncode) {
        this.conditioncode = conditioncode;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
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

    public String getJifeiurl() {
        return jifeiurl;
    }

    public void setJifeiurl(String jifeiurl) {
        this.jifeiurl = jifeiurl;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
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

    public String getRulegroup() {
        return rulegroup;
    }

    public void setRulegroup(String rulegroup) {
        this.rulegroup = rulegroup;
    }

    public int getShowpercent() {
        return showpercent;
    }

    public void setShowpercent(int showpercent) {
        this.showpercent = showpercent;
    }

    public int getSortno() {
        return sortno;
    }

    public void setSortno(int sortno) {
        this.sortno = sortno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getTasktotal() {
        return tasktotal;
    }

    public void setTasktotal(int tasktotal) {
        this.tasktotal = tasktotal;
    }

    public int getTasktype() {
        return tasktype;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public int getThreadpercent() {
        return threadpercent;
    }

    public void setThreadpercent(int threadpercent) {
        this.threadpercent = threadpercent;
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

    /**
     * Returns the stored list itself. Adding or removing elements through the returned reference
     * changes this response object.
     */
    public List<TaskstepBean> getTaskstep() {
        return taskstep;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show up in this object.
     */
    public void setTaskstep(List<TaskstepBean> taskstep) {
        this.taskstep = taskstep;
    }

    /**
     * Must be Serializable for the enclosing response to serialize, since the taskstep list holds
     * these objects. One non-serializable element would make Java serialization of the whole
     * response fail.
     */
    public static class TaskstepBean implements Serializable{
        /**
         * The String fields are null and tipslevel is 0 when their keys are missing.
         */
        @SerializedName("matchrule")
        private String matchrule;
        @SerializedName("matchdesc")
        private String matchdesc;
        @SerializedName("nomatchdesc")
        private String nomatchdesc;
        @SerializedName("tipslevel")
        private int tipslevel;
        @SerializedName("matchcontent")
        private String matchcontent;

        public String getMatchrule() {
            return matchrule;
        }

        public void setMatchrule(String matchrule) {
            this.matchrule = matchrule;
        }

        public String getMatchdesc() {
            return matchdesc;
        }

        public void setMatchdesc(String matchdesc) {
            this.matchdesc = matchdesc;
        }

        public String getNomatchdesc() {
            return nomatchdesc;
        }

        public void setNomatchdesc(String nomatchdesc) {
            this.nomatchdesc = nomatchdesc;
        }

        public int getTipslevel() {
            return tipslevel;
        }

        public void setTipslevel(int tipslevel) {
            this.tipslevel = tipslevel;
        }

        /**
         * Returns null when "matchcontent" was absent, as none of the step strings has a default.
         */
        public String getMatchcontent() {
            return matchcontent;
        }

        public void setMatchcontent(String matchcontent) {
            this.matchcontent = matchcontent;
        }
    }
}
