/*
 * Finds the row's RadioButton once, at construction, so every recycled row reuses that lookup when
 * it is bound.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A row of row_radio_button: one radio button with the choice's label.
 */
public class RadioButtonHolder extends ItemHolder {

    public final RadioButton radioButton;

    public RadioButtonHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.rd_item);
    }
}
