// Stand-in for androidx.profileinstaller's ProfileInstaller; only its DiagnosticsCallback.
package androidx.profileinstaller;

public class ProfileInstaller {

    public interface DiagnosticsCallback {
        /** onDiagnosticReceived (its arguments are not known). */
        void h();

        /** onResultReceived(code, data). */
        void i(int code, Object data);
    }
}
