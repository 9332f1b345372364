/*
 * Declares operations for exposing items as LiveData, appending lists, refreshing and reporting
 * counts.
 */
package app.book;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PagedLoader {

    LiveData getItems();
    void addItems(List newData);
    void refresh();
    int count();

    boolean hasItems();
}
