/*
 * Creates new works from the bundled template and reads and writes their text files. createTheme
 * copies every file listed in TEMPLATE from assets/template into a new folder of the theme cache.
 * ThemeModel.getModel later reads that folder's description.xml through readFile, and
 * createDescriptionFile writes it again from a model's fields.
 */
package com.hi.zhuomian.desk.util;

import android.content.Context;

import com.hi.zhuomian.desk.App;
import com.hi.zhuomian.desk.entity.ThemeModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 作品文件：新建作品、读写 description.xml
 */
public final class IconUtils2 {
    /** The files of a new work, copied from assets/template. */
    private static final String[] TEMPLATE = {"description.xml", "icons", "theme.hwt"};

    /** 1 when a work of that name exists, 2 when it was made, 0 when it can't be made. */
    public static int createTheme(Context context, String name) {
        File folder = new File(App.getInstance().getThemeCachePath(), name);
        // An existing folder counts as an existing work even if it lacks template files, and
        // nothing in it is touched.
        if (folder.exists()) return 1;
        try {
            if (!folder.mkdirs()) return 0;
            for (String file : TEMPLATE) {
                try (InputStream in = context.getAssets().open("template/" + file)) {
                    Files.copy(in, new File(folder, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return 2;
        } catch (IOException e) {
            // A copy that fails partway removes the whole new folder, so loadModels never lists a
            // half-made work.
            FileUtils.deleteFile(folder.getAbsolutePath());
            return 0;
        }
    }

    /** The file's text, or an empty text when it can't be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes the work's description.xml into its folder; null when it can't. */
    public static File createDescriptionFile(ThemeModel theme) {
        // These tag names must stay the same as the ones ThemeModel.getModel reads, or the saved
        // fields come back null.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HwTheme>\n"
                + "    <title>" + theme.getNameEn() + "</title>\n"
                + "    <title-cn>" + theme.getNameCn() + "</title-cn>\n"
                + "    <author>" + theme.getAuthor() + "</author>\n"
                + "    <designer>" + theme.getDesigner() + "</designer>\n"
                + "    <briefinfo>" + theme.getDes() + "</briefinfo>\n"
                + "    <version>" + theme.getVersion() + "</version>\n"
                + "</HwTheme>\n";
        File file = new File(theme.getPath(), "description.xml");
        try {
            // Files.write replaces any existing description.xml. It fails when the work's folder
            // is missing, and that returns null.
            Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
