// Stand-in for androidx.profileinstaller.ProfileInstallReceiver: answers profile-install requests
// (adb / Play / benchmark broadcasts) through the broadcast's result code. This build ships no
// baseline profile, so an install request reports that none was found.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_PROFILE = "androidx.profileinstaller.action.INSTALL_PROFILE";
    /** ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND */
    static final int RESULT_BASELINE_PROFILE_NOT_FOUND = 6;

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub always answers with code 6. Androidx tries to install the profile and reports
        // how that went.
        if (intent != null && ACTION_INSTALL_PROFILE.equals(intent.getAction())) {
            setResultCode(RESULT_BASELINE_PROFILE_NOT_FOUND);
        }
    }
}
