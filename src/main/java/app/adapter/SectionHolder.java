/*
 * Holds a section row's title, icon and nested RecyclerView as mutable fields. The constructor
 * sets none of them, so each stays null until a caller assigns it.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.IconTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionHolder extends app.recycler.ItemHolder {

    public TextView title;
    public IconTextView icon;
    public RecyclerView recyclerView;

    public SectionHolder(View itemView) {
        super(itemView);


    }
}
