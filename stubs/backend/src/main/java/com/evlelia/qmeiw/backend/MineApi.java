package com.evlelia.qmeiw.backend;

/**
 * The user page (INF_ME) and its share data.
 */
final class MineApi {
    private MineApi() {
    }

    static void register(Backend backend) {
    }
}
