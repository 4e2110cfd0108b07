/*
 * Shows the notifications held in AppConfig.notifications as a vertical list, or an empty-state
 * view when that list has none. onCreate applies theme, font and language, wires the back arrow
 * and sets up the RecyclerView. It attaches a NotificationAdapter only when the list has entries,
 * and updateEmptyState then decides which of the list and the empty container is visible. Back
 * finishes the screen and Home goes through ActivityHelper.goHome.
 */
package house.play.activity;

import callback.CallbackListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.mediarouter.app.c_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.ActivityHelper;

import adapter.NotificationAdapter;
import app.listeners.InsetsListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import config.AppConfig;

import house.play.R;

import java.util.ArrayList;

import compat.ViewCompatHelper;

public class NotificationsActivity extends LayoutActivity {

    /**
     * Both views are bound in onCreate before updateEmptyState runs; that method reads them, so
     * calling it earlier would find them null.
     */
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    @Override
    public final int D() {
		return R.layout.activity_notifications;
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to landscape whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompatHelper.setInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(5));

        ActivityHelper.applyTheme(this);
        ActivityHelper.applyFont(this);
        ActivityHelper.applyLanguage(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ActivityHelper.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new c_2(this, 13));
        // On TV boxes the on-screen back arrow is hidden, and the remote's Back key reaches
        // onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        emptyContainer = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ArrayList arrayList = AppConfig.notifications;
        // With no notifications, no adapter is attached and the method returns early;
        // updateEmptyState then hides the list and shows the empty view.
        if (arrayList.isEmpty()) {
            updateEmptyState();
            return;
        }
        RecyclerView.Adapter<?> adapter = new NotificationAdapter(arrayList, new CallbackListener(this, 18), 2);
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is set, so on TV boxes the focus request goes to a list that
        // already has items.
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // Re-reads the shared list instead of taking a flag, so the result matches
        // AppConfig.notifications at the moment of the call.
        if (AppConfig.notifications.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Clearing first keeps repeated calls from stacking several empty views in the
            // container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root ignores layout parameters declared on the row_empty root
            // view, so the container's defaults apply when it is added.
            @SuppressWarnings("InflateParams")
            View emptyView = inflater.inflate(R.layout.row_empty, null);

            // Only the main empty message stays visible; the secondary line is hidden.
            View textView = emptyView.findViewById(R.id.tv_empty_msg_sub);
            textView.setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the press, not the release; other keys and actions go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ActivityHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
