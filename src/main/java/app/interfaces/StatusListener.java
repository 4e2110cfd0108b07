/*
 * Start and result callbacks for one panel request: status, flag and message.
 */
package app.interfaces;

/** Progress and answer of a panel request: status "1" is success, flag "1" asks to show the message. */
public interface StatusListener {
    void onStart();

    void showResult(String status, String flag, String message);
}
