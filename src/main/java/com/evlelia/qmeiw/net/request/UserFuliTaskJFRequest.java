/*
 * Carries the five string values a billing call for a task sends, all set once through the
 * constructor. It has no accessors, so the fields are read through serialization or reflection.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

public class UserFuliTaskJFRequest implements Serializable {
    private String taskid;
    private String openid;
    private String waittime;
    private String listtime;
    private String optime;

    /**
     * The order is taskid, openid, waittime, listtime, optime. Every parameter is a String, so a
     * call that swaps two arguments still compiles and silently sends values under the wrong keys.
     */
    public UserFuliTaskJFRequest(String taskid, String openid, String waittime, String listtime, String optime) {
        this.taskid = taskid;
        this.openid = openid;
        this.waittime = waittime;
        this.listtime = listtime;
        this.optime = optime;
    }
}
