/*
 * Loads the wallpaper URLs of one category from the bundled wallpaper.json. That file maps each
 * category key to an object whose data array holds objects with a url. getWallpaper reads and
 * parses the whole asset on every call and wraps each url in a DataDTO.
 */
package com.hi.zhuomian.desk.entity;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的壁纸列表，读自 assets/wallpaper.json
 */
public class WallpaperModel2 {
    private final List<DataDTO> data = new ArrayList<>();

    /** The wallpapers of the category; an unknown category has none. */
    public static WallpaperModel2 getWallpaper(Context context, String name) {
        WallpaperModel2 model = new WallpaperModel2();
        try (InputStream in = context.getAssets().open("wallpaper.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream and, with a non-empty buffer, never returns
            // 0.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONObject category = new JSONObject(bytes.toString("UTF-8")).optJSONObject(name);
            // A missing category gives an empty list. A category without data, or an item without
            // url, throws and surfaces as the IllegalStateException below.
            JSONArray list = category == null ? new JSONArray() : category.getJSONArray("data");
            for (int i = 0; i < list.length(); i++) model.data.add(new DataDTO(list.getJSONObject(i).getString("url")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("wallpaper.json can't be read", e);
        }
        return model;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private final String url;

        public DataDTO(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
