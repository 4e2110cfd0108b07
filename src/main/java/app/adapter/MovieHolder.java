/*
 * Holds the picture and title views of a row. The constructor only passes the view up, so both
 * fields stay null until the creating adapter assigns them before any bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ItemHolder;

/**
 * A row with a picture and a title. The constructor looks up nothing; the adapter that creates it
 * assigns both fields.
 */
public class MovieHolder extends ItemHolder {

    public ImageView image;
    public TextView title;

    public MovieHolder(View itemView) {
        super(itemView);
    }
}
