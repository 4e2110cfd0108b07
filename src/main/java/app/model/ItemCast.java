/*
 * Holds a cast member's name and profile picture path, both fixed at construction; being
 * Serializable, credits lists can be passed in an Intent.
 */
package app.model;

import java.io.Serializable;

/**
 * A cast member of a movie. The credits loader creates them as item.CastMember.
 */
public class ItemCast implements Serializable {

    public final String name;
    /**
     * The TMDB profile path, or "null" when there is no picture.
     */
    public final String image;

    public ItemCast(String name, String image) {
        this.name = name;
        this.image = image;
    }
}
