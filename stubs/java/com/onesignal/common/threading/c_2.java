// Stand-in for OneSignal's internal com.onesignal.common.threading.Waiter (obfuscated c_2, as
// merged library code names it): one thread waits until another wakes it.
package com.onesignal.common.threading;

public class c_2 {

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
