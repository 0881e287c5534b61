/*
 * Application subclass that installs MultiDex when its base context is attached, then in onCreate
 * publishes itself as a static singleton and runs the permission, swipe-back, app, LitePal and
 * database setup in that order. It also hands out working folders, two under the app's cache
 * directory and two under external storage, and creates each one on demand before returning it.
 */
package com.hi.zhuomian.desk;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.hi.zhuomian.desk.helper.AppInitializer;
import com.hi.zhuomian.desk.util.db.DbManager;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import com.hjq.permissions.XXPermissions;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static App instance;

    public String getCacheImagePath() {
        File file = new File(getCacheDir().getAbsolutePath() + "/image");
        // The folder is also created when the path exists as a plain file; the image and theme
        // getters differ only in subfolder name and in returning a String versus a File.
        if (!file.exists() || file.isFile()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called right after super, so the base context exists; doing it here loads the extra dex
        // files before any of onCreate's setup code runs.
        MultiDex.install(this);
    }

    public File getThemeCachePath() {
        File file = new File(getCacheDir().getAbsolutePath() + "/theme");
        if (!file.exists() || file.isFile()) {
            file.mkdirs();
        }
        return file;
    }

    public File getHuaweiThemeDir() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Huawei/Themes");
        if (!file.exists() || file.isFile()) {
            file.mkdirs();
        }
        return file;
    }

    public static App getInstance() {
        return instance;
    }

    public String getExternalImagePath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
        File file = new File(path);
        if (!file.exists() || file.isFile()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so getInstance already returns this app while they
        // run.
        App.instance = this;
        new Handler(instance.getMainLooper());
        XXPermissions.setScopedStorage(true);
        QMUISwipeBackActivityManager.init(this);
        AppInitializer.init(this);
        LitePal.initialize(this);
        DbManager.getInstance().init(this);
    }
}
