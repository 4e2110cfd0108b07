// Stand-in for Glide's com.bumptech.glide.GlideExperiments.Builder (f_2, as merged
// library code names it): the map of enabled experiments (field a) that GlideExperiments copies.
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {

    /** Enabled experiments by their class. */
    public final Map<Class<?>, Object> a = new HashMap<>();
}
