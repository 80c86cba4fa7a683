package com.evlelia.qmeiw.backend;

/**
 * Login by WeChat code or phone number and code.
 */
final class LoginApi {
    private LoginApi() {
    }

    static void register(Backend backend) {
    }
}
