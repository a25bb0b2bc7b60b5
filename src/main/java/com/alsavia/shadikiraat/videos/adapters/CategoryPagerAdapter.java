/*
 * Backs a ViewPager of category pages, each showing the category's image as a tappable page. A tap
 * takes one of two paths, chosen by a stored "box" entry: either fetch the category's chart data
 * and then open ChartActivity, or open ChartActivity at once. On the fetch path the tapped
 * position goes into selectedPosition and a non-cancelable loading dialog goes into loadingDialog.
 * The broadcast receiver reads both when the reply arrives, so these two fields are shared between
 * the click handler and the receiver.
 */
package com.alsavia.shadikiraat.videos.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alsavia.shadikiraat.videos.Activities.ChartActivity;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Box;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Class__Category;
import com.alsavia.shadikiraat.videos.Data.Utils.ApiRequest;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;
import com.alsavia.shadikiraat.videos.Data.Utils.LoadingDialog;
import com.alsavia.shadikiraat.videos.R;

import java.util.ArrayList;

public class CategoryPagerAdapter extends PagerAdapter {

    /**
     * Handles a single reply because it unregisters itself first. It dismisses the dialog whatever
     * the outcome. Only a status extra of 1 leads on: the response is parsed as a Box, its items
     * are stored in DataStore, and ChartActivity starts with the selected category's name and URL.
     * A missing status reads as 0 and goes no further.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);

            String response = intent.getStringExtra("response");
            int status = intent.getIntExtra("status", 0);
            loadingDialog.dismiss();

            if (status == 1) {

                Gson gson = new Gson();
                Box box = gson.fromJson(response, Box.class);
                DataStore.setChartList(box.getBody().getItem());

                Intent chartIntent = new Intent(CategoryPagerAdapter.this.context, ChartActivity.class);
                // selectedPosition, not the position captured at click time, is read here, so it
                // must still hold the tapped page when the reply comes.
                chartIntent.putExtra("title", categories.get(selectedPosition).getName());
                chartIntent.putExtra("BangKey", categories.get(selectedPosition).getUrl());
                CategoryPagerAdapter.this.context.startActivity(chartIntent);

            }
        }
    };
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Class__Category> categories;
    private LoadingDialog loadingDialog;
    private int selectedPosition;

    public CategoryPagerAdapter(Context context, ArrayList<Class__Category> categories) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched by its root view, because instantiateItem returns the inflated view
        // itself.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager rebuild all pages on each
        // notifyDataSetChanged, so changes to the category list always show.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // inflating the category row
        View itemView = inflater.inflate(R.layout.row_catitem, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);

        // setting the image in the imageView
        Glide.with(context).load(Integer.valueOf(categories.get(position).getImageid())).into(imageView);

        // Glide loads the category image as an Integer, which it treats as a drawable resource id.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a stored "box" entry, this category's chart data is fetched; without one,
                // ChartActivity opens with an empty title and key.
                SharedPreferences preferences = context.getSharedPreferences("box", Context.MODE_PRIVATE);
                if (preferences.contains("box")) {

                    // A new dialog is made on each tap and kept in the field so the receiver can
                    // dismiss it.
                    loadingDialog = new LoadingDialog(context, R.drawable.loder);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();

                    selectedPosition = position;
                    // String.replace swaps every occurrence of the literal BangKey in the template
                    // for this category's URL part. The result serves as both the request URL and
                    // the broadcast action the receiver listens for.
                    String url = DataStore.apiKey.replace("BangKey", categories.get(position).getUrl());
                    // Registering before execute() means a fast reply cannot be missed. Only
                    // the broadcast for this url reaches the receiver.
                    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(url));
                    ApiRequest request = new ApiRequest(context, url);
                    request.execute();

                } else {

                    Intent chartIntent = new Intent(context, ChartActivity.class);
                    chartIntent.putExtra("title", "");
                    chartIntent.putExtra("BangKey", "");
                    context.startActivity(chartIntent);
                }
            }
        });

        // Adding the View
        container.addView(itemView);

        return itemView;
    }
}
