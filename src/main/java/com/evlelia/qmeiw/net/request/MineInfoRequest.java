/*
 * The openid is set once in the constructor and has no getter, so a serializer reads the field
 * directly.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Carries only the user's openid.
 */
public class MineInfoRequest implements Serializable {
    private String openid;

    public MineInfoRequest(String openid) {
        this.openid = openid;
    }
}
