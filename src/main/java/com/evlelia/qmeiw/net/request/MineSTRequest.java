package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * Asks for the share content of one share type.
 */
public class MineSTRequest implements Serializable {
    private String openid;
    private String shareType;

    public MineSTRequest(String openid, String shareType) {
        this.openid = openid;
        this.shareType = shareType;
    }
}
