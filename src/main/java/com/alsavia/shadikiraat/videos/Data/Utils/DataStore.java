/*
 * Holds app-wide state in static fields: the url templates and key used to build requests, the
 * item list, the chart list and the last fetched video info. Getters return the stored reference
 * itself, so a change to a returned list is seen by every other reader.
 */
package com.alsavia.shadikiraat.videos.Data.Utils;

import com.alsavia.shadikiraat.videos.Data.DataClasses.Items;
import com.alsavia.shadikiraat.videos.Data.DataClasses.VideoInfo;

import java.util.List;

public class DataStore {
    public static String baseUrl = "";
    public static String apiKey = "";
    public static String chartUrlTemplate = "";
    public static String videoUrlTemplate = "";

    private static List<Items> itemList;

    public static List<Items> getItemList() {
        return itemList;
    }

    public static void setVideoInfo(VideoInfo videoInfo) {
        DataStore.videoInfo = videoInfo;
    }

    public static void setItemList(List<Items> itemList) {
        DataStore.itemList = itemList;
    }

    private static List<Items> chartList;

    public static List<Items> getChartList() {
        return chartList;
    }

    public static void setChartList(List<Items> chartList) {
        DataStore.chartList = chartList;
    }

    public static VideoInfo getVideoInfo() {
        return videoInfo;
    }

    private static VideoInfo videoInfo;
}
