// Stand-in for a library callback interface merged into app.dispatch.DispatchAdapter.
package handles;

public interface HandleCallback {
    void onHandle(Handle handle);
}
