// Stand-in for com.google.android.material.carousel.CarouselLayoutManager: lays the items out in
// one horizontal scrolling row (LinearLayoutManager), with the library's keyline refresh
// (o0) that merged library code posts.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {

    public CarouselLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    /** Recomputes the item positions after a size change: lays the row out again. */
    public void o0() {
        requestLayout();
    }
}
