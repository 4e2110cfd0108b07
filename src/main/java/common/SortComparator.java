/*
 * Compares two categories by id: as numbers when both parse as longs, as text otherwise.
 */
package common;

import java.util.Comparator;

import app.model.CategoryItem;

/**
 * Orders home rows by their id (numeric ids by value, others as text), so that a reversed sort
 * puts the newest first. mode tells the movie (9) and series (10) lists apart.
 */
public final class SortComparator implements Comparator<CategoryItem> {

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(CategoryItem a, CategoryItem b) {
        try {
            // Numeric order puts "3" before "12", where text order would put "12" first.
            return Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
        } catch (NumberFormatException e) {
            // Used when either id is not a number; String.valueOf turns a null id into "null"
            // instead of throwing.
            return String.valueOf(a.id).compareTo(String.valueOf(b.id));
        }
    }
}
