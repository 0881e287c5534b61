/*
 * Holds one icon of a work as loaded by IconUtils.loadIconGroups. name finds the entry in the
 * archive and title is shown. icon may be null when the entry is missing or isn't an image.
 */
package com.hi.zhuomian.desk.entity;

import android.graphics.Bitmap;

/**
 * 作品中的一个图标：name 是它在 icons 压缩包中的文件名，title 是显示的名称
 */
public class IconModel {
    private String name;
    private String title;
    private Bitmap icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
