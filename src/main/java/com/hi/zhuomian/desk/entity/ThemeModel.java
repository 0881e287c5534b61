/*
 * Describes one work, which is a folder under the app's theme cache, and builds these models from
 * disk. loadModels lists the folders and calls getModel for each. getModel keeps the folder name
 * and path and pulls six fields out of the folder's description.xml by plain text search, not an
 * XML parser. IconUtils2.createDescriptionFile writes the same tags back. The model is Parcelable,
 * so it can be put into an Intent or Bundle.
 */
package com.hi.zhuomian.desk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hi.zhuomian.desk.App;
import com.hi.zhuomian.desk.util.IconUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作品：主题缓存目录下的一个文件夹，主题信息来自其中的 description.xml
 */
public class ThemeModel implements Parcelable {
    private String name;
    private String nameEn;
    private String nameCn;
    private String author;
    private String designer;
    private String des;
    private String version;
    private String path;

    public ThemeModel() {
    }

    /** One model per work folder under the theme cache, in name order. */
    public static ArrayList<ThemeModel> loadModels() {
        File root = App.getInstance().getThemeCachePath();
        // Only directories count, so stray files in the root are skipped. listFiles gives null
        // when the root is missing or unreadable, and that yields an empty list.
        File[] folders = root.listFiles(File::isDirectory);
        ArrayList<ThemeModel> models = new ArrayList<>();
        if (folders == null) return models;
        // listFiles gives no order. All entries share the root, so sorting by File's path order
        // sorts them by folder name.
        Arrays.sort(folders);
        for (File folder : folders) models.add(getModel(root.getAbsolutePath(), folder.getName()));
        return models;
    }

    /** The work name stored in folder/name, with what its description.xml says. */
    public static ThemeModel getModel(String folder, String name) {
        ThemeModel model = new ThemeModel();
        model.name = name;
        model.path = folder + "/" + name;
        File description = new File(model.path, "description.xml");
        // Without a description.xml the model keeps only name and path, and every text field stays
        // null.
        if (description.isFile()) {
            // readFile gives an empty text on a read error. tag then finds nothing, so an
            // unreadable file also leaves the fields null.
            String xml = IconUtils2.readFile(description.getAbsolutePath());
            model.nameEn = tag(xml, "title");
            model.nameCn = tag(xml, "title-cn");
            model.author = tag(xml, "author");
            model.designer = tag(xml, "designer");
            model.des = tag(xml, "briefinfo");
            model.version = tag(xml, "version");
        }
        return model;
    }

    /**
     * Returns the text between the first <tag> and the first </tag>. It returns null when the
     * opening tag is absent or the closing one is missing or comes first. The content starts
     * tag.length() + 2 characters after start: for "<author>Li</author>", start is 0 and the
     * content runs from 8 to where </author> begins, giving "Li". The closing bracket is part of
     * the search, so "<title>" never matches "<title-cn>".
     */
    private static String tag(String xml, String tag) {
        int start = xml.indexOf("<" + tag + ">");
        int end = xml.indexOf("</" + tag + ">");
        return start < 0 || end < start ? null : xml.substring(start + tag.length() + 2, end);
    }

    /**
     * Folder names in list order, with the same length and indices as models.
     */
    public static String[] getModelsName(List<ThemeModel> models) {
        String[] names = new String[models.size()];
        for (int i = 0; i < names.length; i++) names[i] = models.get(i).getName();
        return names;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must be
     * added at the same place in both.
     */
    protected ThemeModel(Parcel in) {
        name = in.readString();
        nameEn = in.readString();
        nameCn = in.readString();
        author = in.readString();
        designer = in.readString();
        des = in.readString();
        version = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(nameCn);
        dest.writeString(author);
        dest.writeString(designer);
        dest.writeString(des);
        dest.writeString(version);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThemeModel> CREATOR = new Creator<ThemeModel>() {
        @Override
        public ThemeModel createFromParcel(Parcel in) {
            return new ThemeModel(in);
        }

        @Override
        public ThemeModel[] newArray(int size) {
            return new ThemeModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDesigner() {
        return designer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
