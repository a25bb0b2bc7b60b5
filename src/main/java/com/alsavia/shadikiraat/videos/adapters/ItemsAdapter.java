/*
 * Feeds a grid RecyclerView of items with endless scrolling and numbered rows. Each item row shows
 * the item's title, its one-based position and an image whose URL is DataStore.baseUrl followed by
 * the item's player path. A null entry in the list becomes a loading row with a spinner. A scroll
 * listener added in the constructor calls the LoadMoreListener when the last visible row comes
 * within five rows of the end. It then sets loading, so it makes no further call until
 * resetLoading is invoked. Taps on item rows go to the ItemClickListener set through setListener.
 */
package com.alsavia.shadikiraat.videos.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Items;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;
import com.alsavia.shadikiraat.videos.R;
import com.alsavia.shadikiraat.videos.loading.LoadMoreListener;
import com.alsavia.shadikiraat.videos.loading.LoadingViewHolder;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; getItemViewType and onCreateViewHolder must agree on these values.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private ItemClickListener listener;
    private boolean loading;
    private LoadMoreListener loadMoreListener;
    /**
     * The caller's list itself; the caller appends pages and null loading entries to it and then
     * notifies the adapter.
     */
    private List<Items> items;
    private Context context;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * The RecyclerView must already have a GridLayoutManager: the manager is read once and cast
     * here, so another type throws, and a missing one fails on the first scroll.
     */
    public ItemsAdapter(RecyclerView recyclerView, List<Items> items) {

        this.items = items;

        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // ask for the next page once the end of the list comes near
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, with 30 rows and the last visible at index 25, 30 <= 25 + 5
                // triggers a load; at index 24, 30 <= 29 does not. The flag is set even when no
                // LoadMoreListener is registered.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position), listener);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only the two known type codes are built; any other code returns null.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places_subcategory, parent, false);
            // Stored for the inner holder's Glide call, so an item row must be created before any
            // item is bound; loading rows leave it unchanged.
            context = view.getContext();
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Re-enables the scroll listener's load request, so call it once the requested page has been
     * handled; until then, scrolling asks for nothing more.
     */
    public void resetLoading() {
        loading = false;
    }

    public interface ItemClickListener {
        void onItemClick(Items item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView count;
        public TextView title;
        public ImageView image;

        public ItemViewHolder(View view) {

            super(view);

            count = (TextView) view.findViewById(R.id.placeNumber_subcategory);
            title = (TextView) view.findViewById(R.id.placeName_subcategory);
            image = (ImageView) view.findViewById(R.id.placeImage_subcategory);
        }

        /**
         * Runs on each reuse of the holder. The row number comes from getAdapterPosition at bind
         * time, so position 0 shows "1 ]". The listener is called without a null check, so
         * setListener must come before rows can be tapped.
         */
        public void bind(final Items item, final ItemClickListener listener) {

            // Uses the player image path, while ChartAdapter uses player_m; this adapter's
            // placeholder is default_music.
            String url = DataStore.baseUrl.concat(item.getImages().getPlayer());

            title.setText(item.getObject_title());
            // one-based row number
            count.setText("" + (getAdapterPosition() + 1) + " ]");

            Glide.with(context)
                    .load(url)
                    .crossFade()
                    .placeholder(R.drawable.default_music)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(image) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                        }
                    });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
