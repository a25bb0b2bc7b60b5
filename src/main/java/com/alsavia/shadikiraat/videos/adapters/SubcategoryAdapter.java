/*
 * Shows bookmarks as numbered subcategory rows in a RecyclerView, each with a title, its one-based
 * position and an image Glide fetches from the bookmark's image URL. onCreateViewHolder inflates a
 * row and stores its Context. onBindViewHolder passes the bookmark at that position to the holder,
 * and the holder forwards row taps to the SubcategoryClickListener given to the constructor. A row
 * must be created before any row is bound, since binding loads images through that stored Context.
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

public class SubcategoryAdapter extends RecyclerView.Adapter {

    private final SubcategoryClickListener listener;
    /**
     * Holds the caller's list itself, not a copy; getItemCount reads its size directly, so it must
     * not be null.
     */
    private ArrayList<Class__Bookmark> bookmarks;
    private Context context;

    public SubcategoryAdapter(ArrayList<Class__Bookmark> bookmarks, SubcategoryClickListener listener) {
        this.listener = listener;
        this.bookmarks = bookmarks;
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public SubcategoryViewHolder createSubcategoryViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places_subcategory,parent,false);
        // Kept in a field because the inner holder's bind passes it to Glide; each new row
        // overwrites it.
        context = view.getContext();
        return new SubcategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only SubcategoryViewHolder instances.
        bindSubcategory((SubcategoryViewHolder)holder,position);
    }

    public void bindSubcategory(SubcategoryViewHolder holder, final int position) {
        holder.bind(bookmarks.get(position),listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubcategoryViewHolder(parent, viewType);
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;
        public TextView count;

        public SubcategoryViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.placeName_subcategory);
            count = (TextView) view.findViewById(R.id.placeNumber_subcategory);
            image = (ImageView) view.findViewById(R.id.placeImage_subcategory);
        }

        /**
         * Runs each time a recycled holder is reused. It resets the title and the row number,
         * which comes from getAdapterPosition, so position 2 shows "3 ]". It also starts a fresh
         * image load and rebinds the tap to this bookmark.
         */
        public void bind(final Class__Bookmark bookmark, final SubcategoryClickListener listener) {

            String url = bookmark.getImageUrl();
            title.setText(bookmark.getTitle());
            // one-based row number
            count.setText("" + (getAdapterPosition() + 1) + " ]");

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
                    listener.onSubcategoryClick(bookmark);
                }
            });
        }
    }

    public interface SubcategoryClickListener {
        void onSubcategoryClick(Class__Bookmark bookmark);
    }
}
