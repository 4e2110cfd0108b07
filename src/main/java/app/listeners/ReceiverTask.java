/*
 * Holds a task type that run() switches on, but every branch ends without doing any work, so
 * running it has no effect whatever the type.
 */
package app.listeners;

public final class ReceiverTask implements Runnable {

    public final int type;

    public ReceiverTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // none of the task types does any work
        switch (type) {
            case 0:
                return;
            case 1:
                break;
            default:
                break;
        }
    }

    private void doNothing() {
    }

}
