/*
 * Serializable carrier for one refresh-type string, given to the constructor and replaceable
 * through the setter. The field and its accessors keep the spelling refreashType.
 */
package com.evlelia.qmeiw.model;

import java.io.Serializable;

public class RefreshType implements Serializable {
    private String refreashType;

    public RefreshType(String refreashType) {
        this.refreashType = refreashType;
    }

    public String getRefreashType() {
        return refreashType;
    }

    public void setRefreashType(String refreashType) {
        this.refreashType = refreashType;
    }
}
