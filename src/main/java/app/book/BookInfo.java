/*
 * Plain holder with public fields and getters. getTitle and getDescription return categoryName and
 * subtitle, and showIds comes back as the raw JSON text, unparsed.
 */
package app.book;

/**
 * A row of the Room table {@code tv_show_categories}: a home-screen row of shows. Columns:
 * categoryName (primary key, the row title), subtitle, showIds (a JSON array of show ids, in
 * row order), posterStyle (how the row draws its posters, e.g. "Large").
 */
public class BookInfo {
    public String categoryName;
    public String subtitle;
    public String showIds;
    public String posterStyle;

    public String getTitle() {
        return categoryName;
    }

    public String getDescription() {
        return subtitle;
    }

    public String getShowIds() {
        return showIds;
    }

    public String getPosterStyle() {
        return posterStyle;
    }
}
