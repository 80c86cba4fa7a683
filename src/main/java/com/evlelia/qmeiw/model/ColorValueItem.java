/*
 * Serializable Gson model of one entry: a color, a value with its value_pre and value_next
 * counterparts, and an outvalue. Each field is a string with a plain getter and setter and stays
 * null when its key is absent.
 */
package com.evlelia.qmeiw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColorValueItem implements Serializable {
    @SerializedName("outvalue")
    private String outvalue;
    @SerializedName("color")
    private String color;
    @SerializedName("value")
    private String value;
    /**
     * The Java names keep the underscores, so the accessors are getValue_pre, setValue_pre,
     * getValue_next and setValue_next.
     */
    @SerializedName("value_pre")
    private String value_pre;
    @SerializedName("value_next")
    private String value_next;

    public String getOutvalue() {
        return outvalue;
    }

    public void setOutvalue(String outvalue) {
        this.outvalue = outvalue;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue_pre() {
        return value_pre;
    }

    public void setValue_pre(String value_pre) {
        this.value_pre = value_pre;
    }

    public String getValue_next() {
        return value_next;
    }

    public void setValue_next(String value_next) {
        this.value_next = value_next;
    }
}
