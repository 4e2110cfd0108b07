/*
 * Carries an image view and a layout as mutable fields that stay null until a caller sets them;
 * the constructor assigns neither.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageHelperView;

public final class ImageRowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ImageHelperView image;
    public RelativeLayout layout;

    public ImageRowHolder(View itemView) {
        super(itemView);


    }
}
