/*
 * Abstract title-and-list type whose static create method builds an ItemImpl from both arguments.
 */
package app.items;

import java.util.List;

public abstract class ItemFactory {

    public static ItemFactory create(String title, List items) {
        return new ItemImpl(title, items);
    }

    public abstract String getTitle();

    public abstract List getItems();


}
