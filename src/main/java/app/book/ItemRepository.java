/*
 * Contract exposing items as LiveData, with add, count and refresh operations.
 */
package app.book;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ItemRepository {
    LiveData getItemsLiveData();
    void addItems(List items);
    boolean hasItems();
    int count();
    void refresh();
}
