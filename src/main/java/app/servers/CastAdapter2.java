/*
 * A RecyclerView adapter that shows a list of credits as cards, each with a poster image, a name
 * and a character line. Each view holder wires its card's click to open ShowDetailActivity2 for
 * the credit at that position. Binding and clicks both read from the same shared list by position.
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ShowDetailActivity2;

import java.util.List;

import app.media.CrewCredit;

public class CastAdapter2 extends RecyclerView.Adapter {
    public Context context;
    /**
     * This is a raw List, but every element is cast to CrewCredit when bound or clicked, so any
     * other element type fails at that point.
     */
    public final List cast;

    public class CastViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView posterView;
        public TextView titleView;
        public TextView characterView;

        public CastViewHolder(View view) {
            super(view);
            cardView=view.findViewById(R.id.card_view_show_cast);
            posterView=view.findViewById(R.id.image_view_show_cast);
            titleView=view.findViewById(R.id.text_view_title_show_cast);
            characterView=view.findViewById(R.id.text_view_cast_character_show_cast);
            // The listener is attached once per holder. The position is looked up at click time,
            // so a recycled holder opens the credit it currently shows.
            cardView.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    openShowDetail(view);
                }
            });
        }

        private void openShowDetail(View view) {
            Intent intent=new Intent(context, ShowDetailActivity2.class);
            intent.putExtra("tv_show_id", ((CrewCredit)cast.get(getAdapterPosition())).getId());
            context.startActivity(intent);
        }
    }

    public CastAdapter2(Context context, List cast) {
        this.context=context;
        this.cast=cast;
    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView itself.
        return new CastViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show_of_cast, parent, false));
    }

    @Override
    public int getItemCount() {
        return cast.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCastView((CastViewHolder) holder, position);
    }

    public void bindCastView(CastViewHolder holder, int position) {
        // The poster path is appended to a fixed image base URL at width 342. fit() scales the
        // image to the view's measured size.
        Picasso.get().load("https://image.tmdb.org/t/p/w342/"+((CrewCredit)cast.get(position)).getPosterPath()).fit().centerCrop().into(holder.posterView);
        // Setting empty text when the name is null clears any name left over from a recycled row.
        if (((CrewCredit)cast.get(position)).getName()!=null) {
            holder.titleView.setText(((CrewCredit)cast.get(position)).getName());
        } else {
            holder.titleView.setText("");
        }
        // A character that is blank or only whitespace shows nothing. Otherwise it is prefixed
        // untrimmed, so "Walter" becomes "as Walter".
        if (((CrewCredit)cast.get(position)).getCharacter()==null || ((CrewCredit)cast.get(position)).getCharacter().trim().isEmpty()) {
            holder.characterView.setText("");
        } else {
            holder.characterView.setText("as "+((CrewCredit)cast.get(position)).getCharacter());
        }
    }
}
