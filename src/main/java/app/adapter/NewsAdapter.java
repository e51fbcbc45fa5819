/*
 * Shows news items in a RecyclerView with the item_rss layout, capped at five rows, and passes row
 * taps to a NewsClickListener. Each holder finds its views once. On bind it formats the title,
 * domain and date through NewsTextUtils and DateFormatter. At click time it looks up the tapped
 * item from the adapter position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.currencyconverter.R;

import java.util.ArrayList;
import java.util.List;

import util.DateFormatter;

public class NewsAdapter extends RecyclerView.Adapter {

    private List items;
    private NewsClickListener listener;

    public interface NewsClickListener {
        void onNewsClick(NewsItem item);
    }

    public NewsAdapter(List items, NewsClickListener listener) {
        this.listener = listener;
        // The list is copied, so later changes to the caller's list do not show here. A null list
        // throws at this copy.
        this.items = new ArrayList<>(items);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rss, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewsViewHolder) holder).bind((NewsItem) items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // Only the first five items are shown: 12 items give 5 rows, 3 items give 3.
        return items.size() >= 5 ? 5 : items.size();
    }


    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView linkView;
        TextView dateView;
        LinearLayout container;
        Context context;

        public NewsViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            titleView = itemView.findViewById(R.id.newsItemTitle);
            linkView = itemView.findViewById(R.id.newsItemLink);
            dateView = itemView.findViewById(R.id.newsItemDate);
            container = itemView.findViewById(R.id.newsItemContainer);

            // Only the container view reacts to taps, not the whole itemView.
            container.setOnClickListener(this);
        }

        public void bind(NewsItem item) {
            titleView.setText(NewsTextUtils.cleanTitle(item.getTitle()));
            linkView.setText(NewsTextUtils.extractDomain(item.getLink()));
            String date = DateFormatter.formatDate(item.getPubDate());
            dateView.setText(date);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The item is looked up by the holder's current adapter position rather than kept
                // from bind, so the click resolves to whatever item that row shows at tap time.
                listener.onNewsClick((NewsItem) items.get(getAdapterPosition()));
            }
        }
    }

}
