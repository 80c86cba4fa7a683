/*
 * Serializable wrapper around one string set by the constructor; with package access and no
 * getter, only this package reads it.
 */
package com.evlelia.qmeiw.model;

import java.io.Serializable;

public class DataHolder implements Serializable {
    String data;

    public DataHolder(String data) {
        this.data = data;
    }
}
