/*
 * Builds one Class__Bookmark for the video: either the serializable extra "list", or one filled
 * field by field from DataStore's current video info. Everything shown is then read from that
 * bookmark: the toolbar title, the Glide image, a details text formatted from six fields, the
 * description, and the HLS stream, which starts at once. The favourite menu item toggles the
 * bookmark's id in BookmarkRepository and then retitles itself to name the action the next tap
 * will take.
 */
package com.alsavia.shadikiraat.videos.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Class__Bookmark;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Video_Body;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;
import com.alsavia.shadikiraat.videos.R;
import com.alsavia.shadikiraat.videos.helpers.BookmarkRepository;

/**
 * Shows and plays one video: the bookmark in the extra "list", or else the video info that the
 * chart screens stored in DataStore. Its menu adds it to the favourites or removes it.
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Set in onCreate by either path; the menu handlers read its id.
     */
    Class__Bookmark bookmark;
    BookmarkRepository repository = new BookmarkRepository();
    /**
     * Set in onCreateOptionsMenu; showFavourite uses it, so it may only run once the menu exists.
     */
    MenuItem favouriteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        bookmark = (Class__Bookmark) getIntent().getSerializableExtra("list");
        // Without the extra, DataStore must already hold the video info, since its body is read
        // directly.
        if (bookmark == null) {
            Video_Body body = DataStore.getVideoInfo().getBody();
            bookmark = new Class__Bookmark();
            bookmark.setId(body.getObjectid());
            bookmark.setTitle(body.getObject_title());
            bookmark.setDirector(body.getDirector());
            bookmark.setCast(body.getCast());
            bookmark.setDuration(body.getDuration());
            bookmark.setReleased(body.getRelease_year());
            bookmark.setLanguange(body.getLanguage_text());
            // The player image path is appended to DataStore.baseUrl, so the bookmark stores a
            // full URL, and a bookmark passed back in later is loaded as it is, with no second
            // prefix.
            bookmark.setImageUrl(DataStore.baseUrl.concat(body.getImages().getPlayer()));
            bookmark.setDesc(body.getDescription());
            bookmark.setVideoUrl(body.getStreamInfo().getHls());
            bookmark.setMovie_genre(body.getGenre());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(bookmark.getTitle());

        // Glide shows the placeholder until the load ends, and caches both the source and the
        // resized image on disk.
        Glide.with(this)
                .load(bookmark.getImageUrl())
                .crossFade()
                .placeholder(R.drawable.defualt)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) findViewById(R.id.image));

        ((TextView) findViewById(R.id.details)).setText(getString(R.string.video_details, bookmark.getDirector(),
                bookmark.getCast(), bookmark.getMovie_genre(), bookmark.getDuration(), bookmark.getReleased(),
                bookmark.getLanguange()));
        ((TextView) findViewById(R.id.description)).setText(bookmark.getDesc());

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(bookmark.getVideoUrl()));
        videoView.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video, menu);
        favouriteItem = menu.findItem(R.id.action_favourite);
        // The title is set here rather than in onCreate because the menu item does not exist until
        // the menu is inflated.
        showFavourite();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_favourite) {
            // Each check reads the list again from preferences, so a change made on another screen
            // is seen here.
            if (repository.contains(this, bookmark.getId())) {
                repository.remove(this, bookmark.getId());
                Toast.makeText(this, R.string.removed_favourite, Toast.LENGTH_SHORT).show();
            } else {
                repository.add(this, bookmark);
                Toast.makeText(this, R.string.added_favourite, Toast.LENGTH_SHORT).show();
            }
            // Retitles the item to name the next action.
            showFavourite();
        } else if (id == android.R.id.home) {
            // Up acts like Back and returns to whichever screen opened this one.
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void showFavourite() {
        favouriteItem.setTitle(repository.contains(this, bookmark.getId())
                ? R.string.remove_favourite : R.string.add_favourite);
    }
}
