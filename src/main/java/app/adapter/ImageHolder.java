/*
 * Finds the gallery picture and its clickable container in row_gallery once per holder. The
 * picture is an ImageHelperView rather than a plain ImageView.
 */
package app.adapter;

import android.view.View;

import androidx.nemosofts.material.ImageHelperView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A picture of the gallery grid (row_gallery).
 */
public class ImageHolder extends ItemHolder {

    public final ImageHelperView image;
    public final View layout;

    public ImageHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_gallery);
        layout = itemView.findViewById(R.id.rl_gallery);
    }
}
