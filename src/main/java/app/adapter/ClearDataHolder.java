/*
 * An OptionHolder with nothing added; only its type differs.
 */
package app.adapter;

import android.view.View;

/**
 * A row of the clear-data list.
 */
public class ClearDataHolder extends OptionHolder {

    public ClearDataHolder(View itemView) {
        super(itemView);
    }
}
