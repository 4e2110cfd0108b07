// Stand-in for com.squareup.picasso.Callback: told on the main thread whether a load into an
// ImageView worked.
package com.squareup.picasso;

public interface Callback {

    void onSuccess();

    void onError(Exception e);
}
