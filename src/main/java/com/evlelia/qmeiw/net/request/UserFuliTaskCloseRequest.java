/*
 * Carries the five string values a close call for a task sends, all set once through the
 * constructor. No getters or setters exist, so the private fields are reached by serialization or
 * reflection rather than by accessors.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

public class UserFuliTaskCloseRequest implements Serializable {
    private String taskid;
    private String openid;
    private String listtime;
    private String optime;
    private String stepurl;

    public UserFuliTaskCloseRequest(String taskid, String openid, String listtime, String optime, String stepurl) {
        this.taskid = taskid;
        this.openid = openid;
        this.listtime = listtime;
        this.optime = optime;
        this.stepurl = stepurl;
    }
}
