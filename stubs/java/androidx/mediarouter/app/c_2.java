// Stand-in for androidx.mediarouter.app.c_2: several screens' click-listener lambdas merged
// into one class parked in this package. The mode names the screen and the view clicked.
package androidx.mediarouter.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import house.play.R;
import house.play.activity.SelectPlayerActivity;
import house.play.activity.WebActivity;

public final class c_2 implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public c_2(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 16: {
                // SelectPlayerActivity tv_terms: the terms page, as the settings menu opens it.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://portal.example/terms");
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                return;
            }
            case 19: {
                // UsersListActivity btn_user_add: choose how to sign in a new user.
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                // iv_back_page of Notifications (13), Profile (15), Setting (17), SettingClearData
                // (18) and Web (20): close the screen, as their back key does.
                activity.finish();
        }
    }
}
