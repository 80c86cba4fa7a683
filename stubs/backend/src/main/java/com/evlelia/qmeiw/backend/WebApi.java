package com.evlelia.qmeiw.backend;

/**
 * The article detail screen: comment count, favourite, add comment, interactive-ad reward.
 */
final class WebApi {
    private WebApi() {
    }

    static void register(Backend backend) {
    }
}
