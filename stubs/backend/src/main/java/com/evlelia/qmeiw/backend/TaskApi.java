package com.evlelia.qmeiw.backend;

/**
 * Ad tasks, their reports and the new-user red packet.
 */
final class TaskApi {
    private TaskApi() {
    }

    static void register(Backend backend) {
    }
}
