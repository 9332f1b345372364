/*
 * A Room entity for slider rows, with plain public fields that Room reads and writes directly;
 * tmdbIds is kept as JSON text.
 */
package com.vallevex.showtimehub.database.room;

/**
 * A row of the Room table {@code slider}: a set of titles for the home screen's slider. Columns:
 * id (primary key, assigned by SQLite), type ("movie" or "tv"), tmdbIds (a JSON array of the
 * titles' ids, in slider order), numberOfItems (how many of them the slider shows).
 */
public class SliderDB {
    public long id;
    public String type;
    public String tmdbIds;
    public int numberOfItems;
}
