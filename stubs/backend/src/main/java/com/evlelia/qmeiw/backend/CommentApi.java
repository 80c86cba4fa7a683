package com.evlelia.qmeiw.backend;

/**
 * Comment lists, replies and likes.
 */
final class CommentApi {
    private CommentApi() {
    }

    static void register(Backend backend) {
    }
}
