/*
 * Two callbacks for one login: onStart for showing progress, and onLoginResult for the server's
 * status, session, token and formats.
 */
package app.helper;

import item.AuthToken;
import item.UserSession;

/**
 * A login's progress and answer: status "1" for an accepted login; formats lists the account's
 * allowed output formats (e.g. "m3u8,ts").
 */
public interface LoginListener {
    void onStart();

    void onLoginResult(String status, UserSession userSession, AuthToken authToken, String formats);
}
