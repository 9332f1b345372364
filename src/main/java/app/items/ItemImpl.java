/*
 * Concrete ItemFactory that holds a title and a raw list, both set at construction. Both getters
 * return them exactly as stored, and the list is not copied.
 */
package app.items;

import java.util.List;

class ItemImpl extends ItemFactory {
    private final String title;
    private final List items;

    ItemImpl(String title, List items) {
        this.title = title;
        this.items = items;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List getItems() {
        return items;
    }
}
