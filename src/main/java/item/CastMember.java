/*
 * Thin subclass of ItemCast that only forwards the name and image to its constructor.
 */
package item;

import app.model.ItemCast;

/**
 * A cast member of a movie, read from the TMDB credits.
 */
public class CastMember extends ItemCast {

    public CastMember(String name, String image) {
        super(name, image);
    }
}
