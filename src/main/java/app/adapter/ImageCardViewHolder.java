/*
 * Carries title, subtitle, image and container fields for a card row. The constructor looks none
 * of them up, so whoever makes the holder must assign them before they are used.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

public final class ImageCardViewHolder extends app.recycler.ItemHolder {

    public TextView title, subtitle;
    public ImageHelperView image;
    public LinearLayout container;

    public ImageCardViewHolder(View v) {
        super(v);
    }
}
