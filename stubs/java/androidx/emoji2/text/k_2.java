// Stand-in for androidx.emoji2.text.k_2: app Runnables merged into one class parked in this
// package. Mode 6 is SettingClearDataActivity's delayed clear: it empties the DB table named by
// type, closes the progress dialog and confirms with the entry's label.
package androidx.emoji2.text;

import androidx.nemosofts.material.Toasty;

import house.play.activity.SettingClearDataActivity;

public final class k_2 implements Runnable {
    public final Object target;
    public final String type;
    public final String label;
    public final int mode;

    public k_2(Object target, String type, String label, int mode) {
        this.target = target;
        this.type = type;
        this.label = label;
        this.mode = mode;
    }

    @Override
    public void run() {
        SettingClearDataActivity activity = (SettingClearDataActivity) target;
        activity.cacheManager.clearData(type);
        activity.progressDialog.dismiss();
        Toasty.makeText(activity, label, 1);
    }
}
