/*
 * Looks up both label and indicator pairs of a category row once, so binding can switch between
 * the TV and mobile variants without any more view lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import house.play.R;

public final class CategoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView tvLabel, mobileLabel;
    public final View tvIndicator, mobileIndicator;

    public CategoryViewHolder(View v) {
        super(v);

        mobileLabel = v.findViewById(R.id.tv_cat_mob);
        mobileIndicator = v.findViewById(R.id.vw_cat_mob);

        tvLabel = v.findViewById(R.id.tv_cat_tv);
        tvIndicator = v.findViewById(R.id.vw_cat_tv);
    }
}
