// Stand-in for an unidentified library counter whose decrement runnable is merged into
// house.play.task.MultiTaskRunner kind 1.
package house.play.task;

public class PendingCounter {
    /** Work items not yet finished. */
    public int pending;
}
