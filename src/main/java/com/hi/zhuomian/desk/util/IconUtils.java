/*
 * Reads the icons of a work and saves a picked icon. loadIconGroups takes grouping and labels from
 * a bundled text asset and decodes each icon from the work's icons archive through loadIcon.
 * IconsPickerActivity turns a drawable id into a Uri with getResourceUri and then copies it into
 * the image cache with saveIcon.
 */
package com.hi.zhuomian.desk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hi.zhuomian.desk.App;
import com.hi.zhuomian.desk.entity.IconModel;

import org.zeroturnaround.zip.ZipUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * 作品图标：读取 icons 压缩包中的图标，保存选中的图标
 */
public final class IconUtils {
    /** Which icon goes into which of the five groups, and its label: "group,name,title" lines. */
    private static final String ICON_GROUPS = "icon_groups.txt";

    /**
     * Always returns five lists, some possibly empty. A line "3,a.png,Clock" adds a model to the
     * third list, at index 2. Lines with fewer than three fields, such as blank ones, are skipped.
     * The group must be 1 to 5, and only the third field becomes the title, so a title can't
     * contain a comma.
     */
    public static ArrayList<ArrayList<IconModel>> loadIconGroups(Context context, String iconsPath) {
        ArrayList<ArrayList<IconModel>> groups = new ArrayList<>();
        for (int i = 0; i < 5; i++) groups.add(new ArrayList<>());
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(ICON_GROUPS), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] fields = line.split(",");
                if (fields.length < 3) continue;
                IconModel model = new IconModel();
                model.setName(fields[1]);
                model.setTitle(fields[2]);
                // The archive is opened once per line. An entry missing from it leaves the icon
                // null instead of failing.
                model.setIcon(loadIcon(iconsPath, fields[1]));
                groups.get(Integer.parseInt(fields[0]) - 1).add(model);
            }
        } catch (IOException e) {
            throw new IllegalStateException(ICON_GROUPS + " can't be read", e);
        }
        return groups;
    }

    /** The bitmap of one entry of the icons archive, or null when there is none. */
    public static Bitmap loadIcon(String iconsPath, String name) {
        byte[] bytes = ZipUtil.unpackEntry(new File(iconsPath), name);
        // decodeByteArray also gives null when the bytes aren't an image.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }

    /** Copies the image behind the Uri into a new file of the image cache; null when it can't. */
    public static String saveIcon(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // createTempFile adds a unique part to the name, so earlier saved icons are never
            // overwritten. It fails when the cache folder doesn't exist, and that returns null.
            File file = File.createTempFile("icon", ".png", new File(App.getInstance().getCacheImagePath()));
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
