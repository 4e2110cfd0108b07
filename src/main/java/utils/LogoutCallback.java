package utils;

/** Logout confirmed in a home-screen dialog. */
public interface LogoutCallback {
    void onLogout();
}
