// Stand-in for OneSignal's internal Waiter: one thread waits until another wakes it.
package com.onesignal.common.threading;

public class Waiter {

    private boolean woken;

    /** Blocks until wake() has been called. */
    public synchronized void waitForWake() throws InterruptedException {
        while (!woken) {
            wait();
        }
    }

    public synchronized void wake() {
        woken = true;
        notifyAll();
    }
}
