package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * datas is "1" when the agreement dialog is to be shown.
 */
public class PermissionDialogResponse implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("datas")
    private String datas;

    public String getRet() {
        return ret;
    }

    public String getDatas() {
        return datas;
    }
}
