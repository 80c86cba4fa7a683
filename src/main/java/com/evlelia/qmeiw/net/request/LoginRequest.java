package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

/**
 * A login: the WeChat auth code, or the phone number with (or, to ask for one, without) its code.
 */
public class LoginRequest implements Serializable {
    private String phone;
    private String code;

    public LoginRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
