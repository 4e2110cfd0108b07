/*
 * A plain row holder with title, icon and container fields that the constructor leaves null, so
 * whoever creates it must assign them before anything binds data into them.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder2 extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView icon;
    public RelativeLayout container;

    public CategoryHolder2(View view) {
        super(view);
    }
}
