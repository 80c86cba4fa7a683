/*
 * Carries six string values for a click report on a listed task, fixed at construction. It has no
 * accessors, so its private fields are read through serialization or reflection.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

public class UserFuliTaskListClickUpRequest implements Serializable {
    private String taskid;
    private String listtime;
    private String optime;
    private String openid;
    private String ua;
    private String netType;

    /**
     * This order differs from the other task requests: openid comes fourth here, after listtime
     * and optime, not second. All six parameters are Strings, so a positional mix-up compiles
     * without warning.
     */
    public UserFuliTaskListClickUpRequest(String taskid, String listtime, String optime, String openid, String ua, String netType) {
        this.taskid = taskid;
        this.listtime = listtime;
        this.optime = optime;
        this.openid = openid;
        this.ua = ua;
        this.netType = netType;
    }
}
