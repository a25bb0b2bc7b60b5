/*
 * Feeds a grid RecyclerView of chart items with endless scrolling. Item rows show a title and an
 * image whose URL is DataStore.baseUrl followed by the item's player_m path; a null entry in the
 * list becomes a loading row with a spinner. A scroll listener added in the constructor calls the
 * LoadMoreListener once the last visible row is within five rows of the end. It then sets loading,
 * so it makes no further call until the caller invokes resetLoading. Taps on item rows go to the
 * ChartClickListener set through setListener.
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

public class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; getItemViewType and onCreateViewHolder must agree on these values.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private List<Items> items;
    private Context context;
    private ChartClickListener listener;
    private boolean loading;
    private LoadMoreListener loadMoreListener;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * The RecyclerView must already have a GridLayoutManager when this runs. The manager is read
     * once here and cast, so a manager of another type throws, and a missing one fails on the
     * first scroll.
     */
    public ChartAdapter(RecyclerView recyclerView, List<Items> items) {

        this.items = items;

        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // ask for the next page once the end of the list comes near
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, with 20 rows and the last visible at index 15, 20 <= 15 + 5
                // triggers a load; at index 14, 20 <= 19 does not. The flag is set even when no
                // LoadMoreListener is registered yet.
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
        // A null list counts as empty, so the RecyclerView shows no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChartViewHolder) {
            ((ChartViewHolder) holder).bind(items.get(position), listener);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setListener(ChartClickListener listener) {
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places_chart, parent, false);
            // Stored for the inner holder's Glide call, so an item row must be created before any
            // item is bound; loading rows do not set it.
            context = view.getContext();
            viewHolder = new ChartViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Call this after the requested page has been handled, so that the next scroll near the end
     * can ask for the following page.
     */
    public void resetLoading() {
        loading = false;
    }

    public interface ChartClickListener {
        void onChartItemClick(Items item);
    }

    public class ChartViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public ChartViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.placeName_chart);
            image = (ImageView) view.findViewById(R.id.placeImage_chart);
        }

        /**
         * Runs on each reuse of the holder, so the title, image request and click target are all
         * reset to this item. The listener is called without a null check, so setListener must be
         * called before rows can be tapped.
         */
        public void bind(final Items item, final ChartClickListener listener) {

            String url = DataStore.baseUrl.concat(item.getImages().getPlayer_m());
            title.setText(item.getObject_title());

            Glide.with(context)
                    .load(url)
                    .crossFade()
                    .placeholder(R.drawable.defualt)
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
                    listener.onChartItemClick(item);
                }
            });
        }
    }
}
