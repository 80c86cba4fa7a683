package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Opens a guide red packet of the given type ("xrhb" or "fxwz") for the user.
 */
public class GuideOpenRedPackageRequest implements Serializable {
    private String type;
    private String openid;

    public GuideOpenRedPackageRequest(String type, String openid) {
        this.type = type;
        this.openid = openid;
    }
}
