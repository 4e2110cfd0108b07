/*
 * Finds the title and the clickable row in row_download once per holder. DownloadAdapter sets the
 * title and a new click handler on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A row of row_download: the title of a finished download and the clickable row.
 */
public class DownloadHolder extends ItemHolder {

    public final TextView title;
    public final View layout;

    public DownloadHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_download_name);
        layout = itemView.findViewById(R.id.ll_download);
    }
}
