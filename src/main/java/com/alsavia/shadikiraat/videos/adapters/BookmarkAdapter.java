/*
 * Shows a list of bookmarks in a RecyclerView, one row per Class__Bookmark with its title and an
 * image that Glide fetches from the bookmark's image URL. onCreateViewHolder inflates a row and
 * stores that row's Context. onBindViewHolder passes the bookmark at the position to the holder,
 * and the holder sends row taps to the BookmarkClickListener given to the constructor. A row must
 * be created before any row is bound, because binding loads images through the Context stored at
 * creation.
 */
package com.alsavia.shadikiraat.videos.adapters;

import android.content.Context;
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
import com.alsavia.shadikiraat.videos.Data.DataClasses.Class__Bookmark;
import com.alsavia.shadikiraat.videos.R;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter {

    private final BookmarkClickListener listener;
    /**
     * Holds the caller's list itself, not a copy, so later changes to it appear once the caller
     * notifies the adapter; getItemCount reads its size directly, so it must not be null.
     */
    private ArrayList<Class__Bookmark> bookmarks;
    private Context context;

    public BookmarkAdapter(ArrayList<Class__Bookmark> bookmarks, BookmarkClickListener listener) {
        this.listener = listener;
        this.bookmarks = bookmarks;
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public BookmarkViewHolder createBookmarkViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places_chart,parent,false);
        // Kept in a field because the inner holder's bind passes it to Glide; each new row
        // overwrites it with its own context.
        context = view.getContext();
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only BookmarkViewHolder instances.
        bindBookmark((BookmarkViewHolder)holder,position);
    }

    public void bindBookmark(BookmarkViewHolder holder, final int position) {
        holder.bind(bookmarks.get(position),listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookmarkViewHolder(parent, viewType);
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public BookmarkViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.placeName_chart);
            image = (ImageView) view.findViewById(R.id.placeImage_chart);
        }

        /**
         * Runs each time a recycled holder is reused. It resets the title, starts a new image load
         * that shows the default drawable until the image arrives, and replaces the click listener
         * so a tap reports this row's bookmark rather than the one it showed before.
         */
        public void bind(final Class__Bookmark bookmark, final BookmarkClickListener listener) {

            String url = bookmark.getImageUrl();
            title.setText(bookmark.getTitle());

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
                    listener.onBookmarkClick(bookmark);
                }
            });
        }
    }

    public interface BookmarkClickListener {
        void onBookmarkClick(Class__Bookmark bookmark);
    }
}
