/*
 * Start and result callbacks of a trial-account request, with every value passed as a string.
 */
package interfaces;

/** Trial-account request: status "1" is success, type "1" means the trial exists, "2" that it can be created. */
public interface TrialListener {
    void onStart();

    void onTrialResult(String status, String type, String message);
}
