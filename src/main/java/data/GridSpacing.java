package data;

import android.content.Context;

import dbase.DBHelper;

/** The app's database (DBHelper) under the name most screens use. */
public class GridSpacing extends DBHelper {

    public GridSpacing(Context context) {
        super(context);
    }
}
