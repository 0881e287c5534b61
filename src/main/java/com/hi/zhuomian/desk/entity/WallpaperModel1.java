/*
 * Supplies the fixed list of wallpaper categories, each with a key, a displayed title and an icon
 * drawable.
 */
package com.hi.zhuomian.desk.entity;

import com.hi.zhuomian.desk.R;

import java.util.ArrayList;

/**
 * 壁纸分类：name 是分类在壁纸数据文件中的键
 */
public class WallpaperModel1 {
    private final String name;
    private final String title;
    private final int icon;

    public WallpaperModel1(String name, String title, int icon) {
        this.name = name;
        this.title = title;
        this.icon = icon;
    }

    /**
     * Builds a new list on every call, always in the order scenery, anime, pet. Each key must be a
     * top-level key of wallpaper.json for WallpaperModel2.getWallpaper to find its wallpapers.
     */
    public static ArrayList<WallpaperModel1> getModels1() {
        ArrayList<WallpaperModel1> models = new ArrayList<>();
        models.add(new WallpaperModel1("scenery", "风景", R.mipmap.ic_wallpaper_scenery));
        models.add(new WallpaperModel1("anime", "动漫", R.mipmap.ic_wallpaper_anime));
        models.add(new WallpaperModel1("pet", "萌宠", R.mipmap.ic_wallpaper_pet));
        return models;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
