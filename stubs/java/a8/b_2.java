// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback (R8 name a8.b_2).
package a8;

public interface b_2 {
    /** onDiagnosticReceived (its arguments were lost in R8). */
    void h();

    /** onResultReceived(code, data). */
    void i(int code, Object data);
}
