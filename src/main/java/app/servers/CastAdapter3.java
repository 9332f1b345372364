/*
 * Binds a list of cast entries into RecyclerView rows. onCreateViewHolder inflates one item layout
 * per holder, and onBindViewHolder delegates to bindView, which loads the profile photo through
 * Picasso and fills in the name and character text. Each holder's photo listener reads the
 * holder's adapter position at tap time, so a click follows whatever entry the row currently
 * shows. The adapter and its holders share the stored list and context, and the list is read on
 * every bind, count and tap.
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.PersonDetailActivity;

import java.util.List;

import model.CastMember;

/**
 * Lists cast entries whose items must all be CastMember; tapping a photo opens that person's detail
 * screen.
 */
public class CastAdapter3 extends RecyclerView.Adapter<CastAdapter3.CastViewHolder> {

    public final List items;
    public final Context context;

    public CastAdapter3(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public class CastViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView characterView;

        public CastViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view_cast);
            nameView = view.findViewById(R.id.text_view_cast_name);
            characterView = view.findViewById(R.id.text_view_cast_as);
            // The listener is attached once per holder in the constructor rather than on each
            // bind, so recycled rows do not stack listeners.
            imageView.setOnClickListener(v -> openDetail(v));
        }

        // Opens the detail screen of the person at this holder's position.
        private void openDetail(View v) {
            Intent intent = new Intent(context, PersonDetailActivity.class);
            // The id goes under the literal extra key "person_id" and comes from the entry at the
            // position the holder has when clicked.
            intent.putExtra("person_id", ((CastMember) items.get(getAdapterPosition())).getId());
            context.startActivity(intent);
        }
    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView, while the parent
        // still supplies layout params.
        return new CastViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cast, parent, false));
    }

    @Override
    public void onBindViewHolder(CastViewHolder holder, int position) {
        bindView(holder, position);
    }

    public void bindView(CastViewHolder holder, int position) {

        // The profile path is appended to a fixed w342 image base; fit and centerCrop scale the
        // image to the ImageView's measured size, and the placeholder shows until loading
        // finishes.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/" + ((CastMember) items.get(position)).getProfilePath())
                .placeholder(R.drawable.ic_user_placeholder)
                .fit()
                .centerCrop()
                .into(holder.imageView);

        // A null name or character still sets empty text, so a recycled row never keeps the
        // previous entry's text.
        if (((CastMember) items.get(position)).getName() != null) {
            holder.nameView.setText(((CastMember) items.get(position)).getName());
        } else {
            holder.nameView.setText("");
        }

        if (((CastMember) items.get(position)).getCharacter() != null) {
            holder.characterView.setText(((CastMember) items.get(position)).getCharacter());
        } else {
            holder.characterView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so the count follows any change made to that
        // list.
        return items.size();
    }
}
