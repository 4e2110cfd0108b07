/*
 * Sets up a horizontal users list, starts LoadTask with code 9 with this activity, and wires the
 * add-user button and a back callback. updateListVisibility shows the list only when the users
 * field has entries. The back key is also sent to ActivityHelper.handleBack directly from
 * onKeyDown.
 */
package house.play.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.mediarouter.app.c_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import listeners.LoadTask;
import app.listeners.InsetsListener;

import house.play.R;

import java.util.ArrayList;

import helper.ActivityHelper;

import prefs.PrefsHelper;

import dbase.DBHelper;

import androidx.core.view.ViewCompat;

import theme.ThemeHelper;

public class UsersListActivity extends LayoutActivity {

    public RecyclerView usersList;
    public ArrayList users;
    public DBHelper dbStore;
    public PrefsHelper prefsHelper;

    @Override
    public final int D() {
        return R.layout.activity_users_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(28));

        ThemeHelper.applyFullScreen(this);
        ThemeHelper.applyStatusBar(this);
        ThemeHelper.applyNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        prefsHelper = new PrefsHelper(this);
        dbStore = new DBHelper(this);

        // Created empty so updateListVisibility always has a list to check.
        users = new ArrayList<>();

        findViewById(R.id.btn_user_add).setOnClickListener(new c_2(this, 19));

        usersList = findViewById(R.id.rv);
        // Users scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        usersList.setLayoutManager(layoutManager);
        usersList.setItemAnimator(new DefaultItemAnimator());

        new LoadTask(this, 9).execute();

        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.o0_2(this, 15));
    }

    /**
     * When users has entries, the list is shown and, on TV boxes, takes focus for remote
     * navigation. When it is empty, the list is hidden with GONE and no empty-state view is
     * inflated.
     */
    public final void updateListVisibility() {
        if (!users.isEmpty()) {
            usersList.setVisibility(View.VISIBLE);
            if (DeviceUtils.isTvBox(this)) {
                usersList.requestFocus();
            }
        } else {
            usersList.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed and passed to ActivityHelper.handleBack;
        // all other keys and actions go to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            ActivityHelper.handleBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
