package com.evlelia.qmeiw.activity.welcome;

/**
 * Runs invokeCheckPermissions on its WelcomeActivity and holds no other state.
 */
final class NextPageRunnable implements Runnable {
    final WelcomeActivity welcomeActivity;

    @Override
    public final void run() {
        WelcomeActivity.invokeCheckPermissions(welcomeActivity);
    }

    NextPageRunnable(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
