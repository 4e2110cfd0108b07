/*
 * Adds nothing to GenericAdapter. The context becomes its owner, and since any mode other than 0,
 * 1 and 2 binds UserLogin rows, the caller passes 3.
 */
package app.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The accounts the panel lists for this device (GenericAdapter mode 3). A click signs in with the
 * chosen account.
 */
public class DeviceAdapter extends GenericAdapter {

    public DeviceAdapter(Context context, ArrayList items, Object listener, int mode) {
        super(context, items, listener, mode);
    }
}
