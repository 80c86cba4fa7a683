/*
 * Wraps WelcomeActivity's permission check in a Runnable for code that takes one; running it just
 * calls that check on the held activity.
 */
package com.evlelia.qmeiw.activity.welcome;

final class CheckPermissionsRunnable implements Runnable {
    final WelcomeActivity welcomeActivity;

    @Override
    public final void run() {
        WelcomeActivity.invokeCheckPermissions(welcomeActivity);
    }

    CheckPermissionsRunnable(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
