/*
 * Every operation reloads the whole list from the "bookmarks" preference entry, and any change
 * writes the whole list back as JSON. Nothing is cached in the object, so separate instances stay
 * in step. add skips an id already present and remove ignores an unknown one, and neither writes
 * in those cases.
 */
package com.alsavia.shadikiraat.videos.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavia.shadikiraat.videos.Data.DataClasses.Class__Bookmark;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the favourites, keyed by Id, as one JSON list in the app's own preferences, so they
 * outlive a restart.
 */
public class BookmarkRepository {
    private static final String PREFERENCES = "bookmarks";
    private static final String KEY = "bookmarks";

    public ArrayList<Class__Bookmark> getBookmarks(Context context) {
        String json = preferences(context).getString(KEY, null);
        // No entry yet means no favourites, returned as an empty list rather than null.
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<Class__Bookmark>>() {}.getType());
    }

    public boolean contains(Context context, String id) {
        return indexOf(getBookmarks(context), id) >= 0;
    }

    public void add(Context context, Class__Bookmark bookmark) {
        ArrayList<Class__Bookmark> bookmarks = getBookmarks(context);
        if (indexOf(bookmarks, bookmark.getId()) < 0) {
            bookmarks.add(bookmark);
            save(context, bookmarks);
        }
    }

    public void remove(Context context, String id) {
        ArrayList<Class__Bookmark> bookmarks = getBookmarks(context);
        int index = indexOf(bookmarks, id);
        if (index >= 0) {
            bookmarks.remove(index);
            save(context, bookmarks);
        }
    }

    private int indexOf(ArrayList<Class__Bookmark> bookmarks, String id) {
        for (int i = 0; i < bookmarks.size(); i++) {
            // A linear search in which the first match wins; add keeps ids unique, so there is at
            // most one match.
            if (bookmarks.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void save(Context context, ArrayList<Class__Bookmark> bookmarks) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new list.
        preferences(context).edit().putString(KEY, new Gson().toJson(bookmarks)).apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
