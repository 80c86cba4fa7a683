package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply with no data: ret and the server's message.
 */
public class ArticelCollectResponseEntity implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("return_msg")
    private String return_msg;

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
