/*
 * Re-exports layout view ids as constants under the field names the pages use. A page can then
 * look a view up by that name while the layout keeps its own id. Every field only copies one R.id
 * value; nothing is computed.
 */
package com.hi.zhuomian.desk;

/**
 * The view ids that the pages look up, under the names they use; each is an id of the layouts.
 */
public final class ViewIds {
    public static final int ad_container = R.id.ad_container;
    public static final int banner_container = R.id.banner_container;
    /**
     * A few names differ from their ids: btnSubmit is btn_submit, recyclerMine is recycler_mine
     * and tvVersion is tv_version. Renaming an id in a layout means changing the right-hand side
     * here, not the field name.
     */
    public static final int btnSubmit = R.id.btn_submit;
    public static final int btn_theme_apply = R.id.btn_theme_apply;
    public static final int et_theme_apply1 = R.id.et_theme_apply1;
    public static final int et_theme_apply2 = R.id.et_theme_apply2;
    public static final int et_theme_apply3 = R.id.et_theme_apply3;
    public static final int et_theme_apply4 = R.id.et_theme_apply4;
    public static final int et_theme_apply5 = R.id.et_theme_apply5;
    public static final int ll_empty = R.id.ll_empty;
    public static final int rb_theme_apply1 = R.id.rb_theme_apply1;
    public static final int recyclerMine = R.id.recycler_mine;
    public static final int recycler_home = R.id.recycler_home;
    public static final int recycler_icons_picker = R.id.recycler_icons_picker;
    public static final int recycler_wallpaper1 = R.id.recycler_wallpaper1;
    public static final int recycler_wallpaper2 = R.id.recycler_wallpaper2;
    public static final int rg_theme_apply = R.id.rg_theme_apply;
    public static final int top_bar = R.id.top_bar;
    public static final int tvVersion = R.id.tv_version;
    public static final int tv_anime = R.id.tv_anime;
    public static final int tv_car = R.id.tv_car;
    public static final int tv_game = R.id.tv_game;
    public static final int tv_photography = R.id.tv_photography;
    public static final int tv_star = R.id.tv_star;
}
