/*
 * Gson target for a reply holding "ret" and "datas", both kept as raw strings and exposed
 * read-only.
 */
package com.evlelia.qmeiw.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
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
