/*
 * Finds the progress bar by id in the given row view, so that view must be a layout containing
 * R.id.progressBar.
 */
package com.alsavia.shadikiraat.videos.loading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.alsavia.shadikiraat.videos.R;

/**
 * The loading row that a null entry stands for while the next page is on its way.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadingViewHolder(View view) {
        super(view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }
}
