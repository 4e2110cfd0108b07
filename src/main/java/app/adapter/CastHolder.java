/*
 * Holds the three views of a cast row (name text, icon image and layout), looked up by id once in
 * the constructor so that binding code reads them from the holder instead of searching again.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

import house.play.R;

public final class CastHolder extends app.recycler.ItemHolder {

    public final TextView castName;
    public final ImageHelperView castIcon;
    public final LinearLayout castLayout;

    public CastHolder(View view) {
        super(view);
        castIcon = view.findViewById(R.id.iv_cast);
        castName = view.findViewById(R.id.tv_cast);
        castLayout = view.findViewById(R.id.ll_cast);
    }
}
