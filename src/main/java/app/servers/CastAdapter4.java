/*
 * Shows a list of CastMember entries in a RecyclerView. onCreateViewHolder inflates item_cast into
 * a CastViewHolder, and onBindViewHolder fills its photo, name and character for one position.
 * Each holder reads the adapter's shared castList and context, so a tap on a photo opens
 * PersonDetailActivity with that member's id under "person_id".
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
import model.CastMember;

import java.util.List;

public class CastAdapter4 extends RecyclerView.Adapter{
    /**
     * Entries are cast to CastMember on each read, so every element must be a CastMember or
     * binding throws ClassCastException.
     */
    public final List castList;
    public final Context context;

    public CastAdapter4(Context context,List castMemberList) {
        this.castList = castMemberList;
        this.context = context;
    }

    public class CastViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public TextView nameText;
        public TextView characterText;

        public CastViewHolder(View itemView) {
            super(itemView);
            this.profileImage = itemView.findViewById(R.id.image_view_cast);
            this.nameText = itemView.findViewById(R.id.text_view_cast_name);
            this.characterText = itemView.findViewById(R.id.text_view_cast_as);

            // Set click listener on image
            profileImage.setOnClickListener(v -> openPersonDetail(v));
        }

        /**
         * Reads the member at the holder's current adapter position when tapped, rather than an id
         * stored at bind time.
         */
        private void openPersonDetail(View v) {
            Intent intent = new Intent(context, PersonDetailActivity.class);
            intent.putExtra("person_id", ((CastMember) castList.get(getAdapterPosition())).getId());
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return this.castList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The framework calls this raw-typed override, which casts the holder and hands off to the
        // typed overload below.
        onBindViewHolder((CastAdapter4.CastViewHolder) holder,position);
    }
    public void onBindViewHolder(CastAdapter4.CastViewHolder holder, int position) {
        // The image URL is the fixed base plus the profile path. The placeholder shows while
        // loading, and fit with centerCrop sizes the image to the ImageView.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/" + ((CastMember) this.castList.get(position)).getProfilePath()).placeholder(R.drawable.ic_user_placeholder).fit().centerCrop().into(holder.profileImage);
        // A null name or character clears the text, since a recycled view would otherwise keep the
        // previous row's text.
        if (((CastMember) castList.get(position)).getName() != null) {
            holder.nameText.setText(((CastMember) this.castList.get(position)).getName());
        } else {
            holder.nameText.setText("");
        }
        if (((CastMember) castList.get(position)).getCharacter() != null) {
            holder.characterText.setText(((CastMember) this.castList.get(position)).getCharacter());
        } else {
            holder.characterText.setText("");
        }
    }

    @Override
    public CastAdapter4.CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new CastAdapter4.CastViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_cast, parent, false));
    }


}
