/*
 * One shared instance that stores the application context passed to init, not the caller itself,
 * so no activity is held.
 */
package com.hi.zhuomian.desk.util.db;

import android.content.Context;

/**
 * Holds the application context for the app's local storage.
 */
public final class DbManager {
    private static final DbManager instance = new DbManager();
    private Context context;

    public static DbManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
