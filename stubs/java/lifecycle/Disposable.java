// Stand-in for a library release interface merged into app.dispatch.DispatchAdapter.
package lifecycle;

public interface Disposable {
    void release();
}
