/*
 * Binds a list of categories to item_category rows. Each row shows the category title above an
 * inner horizontal RecyclerView of that category's channels. The adapter keeps a reference to the
 * caller's list rather than a copy, so a change to that list shows only after the adapter is
 * notified.
 */
package app.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.R;

import java.util.List;

import model.Category;

/** The live-TV categories, one row each: the title over a horizontal strip of its channels. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final Context context;
    private final List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.title.setText(category.getTitle());
        // Every bind makes a new ChannelAdapter, so a recycled row never keeps the channels of the
        // category it showed before.
        holder.channels.setAdapter(new ChannelAdapter(context, category.getChannels(), false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView channels;

        CategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.category_title);
            channels = view.findViewById(R.id.category_channels);
            // The layout manager is set once for each holder. Binding only swaps the adapter, so a
            // recycled row stays horizontal.
            channels.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
