/*
 * Serializable pair of int counts, both set by the constructor and then changed one at a time
 * through setters.
 */
package com.evlelia.qmeiw.model;

import java.io.Serializable;

public class ResultCount implements Serializable {
    private int sunNum = 0;
    private int trunNum = 0;

    public ResultCount(int sunNum, int trunNum) {
        this.sunNum = sunNum;
        this.trunNum = trunNum;
    }

    /**
     * getSucNum and setSucNum read and write the field named sunNum. The field initializers of 0
     * are always overwritten by the constructor.
     */
    public int getSucNum() {
        return sunNum;
    }

    public int getTrunNum() {
        return trunNum;
    }

    public void setSucNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public void setTrunNum(int trunNum) {
        this.trunNum = trunNum;
    }
}
