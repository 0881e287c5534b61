/*
 * Runs start-up work: only the ad SDK is initialised here, and app is not read.
 */
package com.hi.zhuomian.desk.helper;

import android.app.Application;

import com.hi.zhuomian.desk.ads.AdSdkInitializer;

/**
 * Start-up work of the app: the ad SDK must be initialised before AdManager is used.
 */
public final class AppInitializer {
    public static void init(Application app) {
        AdSdkInitializer.init();
    }
}
