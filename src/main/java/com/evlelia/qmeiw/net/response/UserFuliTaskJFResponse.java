/*
 * Gson-bound result of a billing call, holding five values that are all kept as strings. Each
 * field starts as "0", so a response missing any key still yields a parseable number string.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFuliTaskJFResponse implements Serializable {

    /**
     * Gson's String binding accepts JSON numbers as text, so a reward sent as 15 is stored as
     * "15". A missing key leaves "0", and Integer.parseInt then gives 0 instead of failing on
     * null.
     */
    @SerializedName(value = "reward")
    private String reward = "0";
    @SerializedName(value = "successnum")
    private String successnum = "0";
    @SerializedName(value = "turnindex")
    private String turnindex = "0";
    @SerializedName(value = "taskid")
    private String taskid = "0";
    @SerializedName(value = "status")
    private String status = "0";

    /**
     * Hands back the raw text, so callers convert it themselves. The default "0" parses cleanly,
     * but an explicit JSON null would reach here as null.
     */
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSuccessnum() {
        return successnum;
    }

    public void setSuccessnum(String successnum) {
        this.successnum = successnum;
    }

    /**
     * Stored as a String, while UserFuliTaskClickUpResponse holds turnindex as an int. Compare the
     * two only after converting one side.
     */
    public String getTurnindex() {
        return turnindex;
    }

    public void setTurnindex(String turnindex) {
        this.turnindex = turnindex;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    /**
     * Returns "0" when the key was absent. An integer status from UserFuliTaskClickUpResponse must
     * be turned into text, or this value parsed, before the two can be compared.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
