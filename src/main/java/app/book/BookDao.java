package app.book;

import androidx.lifecycle.LiveData;

import com.vallevex.showtimehub.database.room.SliderDB;

import java.util.List;

/**
 * Queries on the Room table {@code slider}.
 */
public interface BookDao {
    /**
     * Every slider row in id order; the LiveData emits again when the table changes.
     */
    LiveData<List<SliderDB>> getAll();
}
