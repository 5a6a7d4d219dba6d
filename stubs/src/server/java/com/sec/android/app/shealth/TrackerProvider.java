package com.sec.android.app.shealth;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Samsung Health app's tracker content provider (the app is not on this
 * machine). Register it for TrackerContract.CONTENT_URI's authority. It holds a few trackers in an
 * in-memory table; query reads them with the caller's selection, call "subscribe"/"unsubscribe"
 * changes a tracker's subscription_state.
 */
public class TrackerProvider extends ContentProvider {
    public static final String PACKAGE = "com.sec.android.app.shealth";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE tracker_info (tile_controller_id TEXT, package_name TEXT, type TEXT,"
                + " availability INTEGER, show_on_library INTEGER, introduction_activity_name TEXT,"
                + " subscription_activity_name TEXT, subscription_state TEXT, display_name_resource TEXT,"
                + " icon_resource TEXT)");
        add("tracker.pedometer", "TRACKER", 1, 1, "SUBSCRIBED");
        add("tracker.heartrate", "TRACKER", 1, 1, "UNSUBSCRIBED");
        add("tracker.sport_yoga_9002", "TRACKER", 1, 0, "SUBSCRIBED");
        add("tracker.sport_racquetball_6005", "TRACKER", 0, 0, "UNSUBSCRIBED");
        add("tracker.caffeine", "TRACKER", 0, 1, "UNSUBSCRIBED");
        add("tracker.sport_others", "TRACKER", 1, 1, "SUBSCRIBED");
        add("goal.activity", "GOAL", 1, 1, "SUBSCRIBED");
        return true;
    }

    private void add(String id, String type, int availability, int library, String state) {
        ContentValues v = new ContentValues();
        String name = id.substring(id.indexOf('.') + 1);
        v.put("tile_controller_id", id);
        v.put("package_name", PACKAGE);
        v.put("type", type);
        v.put("availability", availability);
        v.put("show_on_library", library);
        v.put("introduction_activity_name", PACKAGE + "." + name + ".IntroductionActivity");
        v.put("subscription_activity_name", PACKAGE + "." + name + ".SubscriptionActivity");
        v.put("subscription_state", state);
        v.put("display_name_resource", name + "_name");
        v.put("icon_resource", name + "_icon");
        db.insert("tracker_info", null, v);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("tracker_info", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"subscribe".equals(method) && !"unsubscribe".equals(method)) {
            return null;
        }
        ContentValues v = new ContentValues();
        v.put("subscription_state", "subscribe".equals(method) ? "SUBSCRIBED" : "UNSUBSCRIBED");
        db.update("tracker_info", v, "tile_controller_id = ?", new String[]{arg});
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
