/*
 * Runnable that terminates the process with exit status 0; SplashStatusCallback posts it after a
 * delay.
 */
package com.ixvonex.merchant.ui.activity;

/**
 * Exit application
 */
class ExitAppTask implements Runnable {

    final SplashStatusCallback owner;

    ExitAppTask(SplashStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
