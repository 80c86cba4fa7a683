/*
 * Gson-bound result of a first share-package call, holding two strings. Only the second field has
 * a default.
 */
package com.evlelia.qmeiw.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SharePackageFirstResponseEntity implements Serializable {
    /**
     * This field has no initializer, so it is null when the JSON lacks "umengShareId". In the same
     * case oldopenid stays "".
     */
    @SerializedName("umengShareId")
    private String umengShareId;
    @SerializedName("oldopenid")
    private String oldopenid = "";

    public String getUmengShareId() {
        return umengShareId;
    }

    public void setUmengShareId(String umengShareId) {
        this.umengShareId = umengShareId;
    }

    public String getOldopenid() {
        return oldopenid;
    }

    public void setOldopenid(String oldopenid) {
        this.oldopenid = oldopenid;
    }
}
