// Stand-in for an unidentified library holder whose refresh runnable is merged into
// house.play.task.MultiTaskRunner kind 0; only the member the merged code reads.
package house.play.task;

public class RefreshHolder {
    public final Refresher refresher;

    public RefreshHolder(Refresher refresher) {
        this.refresher = refresher;
    }

    public interface Refresher {
        void refresh();
    }
}
