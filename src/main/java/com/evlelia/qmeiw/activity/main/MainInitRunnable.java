/*
 * Runnable that calls MainActivity.loadAppConfig for the held activity on whichever thread runs
 * it.
 */
package com.evlelia.qmeiw.activity.main;

final class MainInitRunnable implements Runnable {

    final MainActivity activity;

    @Override
    public final void run() {
        MainActivity.loadAppConfig(this.activity);
    }

    MainInitRunnable(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }
}
