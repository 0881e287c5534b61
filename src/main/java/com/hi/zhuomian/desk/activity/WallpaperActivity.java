/*
 * Shows a swipeable list of wallpapers and acts on the one in view. It can simply download it, or
 * download, compress and pack it into one of the user's saved themes. The adapter's selection
 * callback keeps imageUrl pointing at the current item, and downloadImage reads that field when a
 * download starts. The theme path runs downloadImage, then compressAndSave and packThemeAndApply
 * on one worker thread. It then either opens ThemeApplyActivity or copies the theme file on a
 * second thread in applyThemeFile. The progress indicator shown at the start stays up across these
 * steps and is dismissed by the step that ends the chain.
 */
package com.hi.zhuomian.desk.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hi.zhuomian.desk.App;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.adapter.VideoWallpaperAdapter;
import com.hi.zhuomian.desk.base.BaseActivity;
import com.hi.zhuomian.desk.entity.ThemeModel;
import com.hi.zhuomian.desk.entity.WallpaperModel2;
import com.hi.zhuomian.desk.util.DownloadCallback;
import com.hi.zhuomian.desk.util.FileUtils;
import com.hi.zhuomian.desk.util.ImageDownloader;
import com.hi.zhuomian.desk.view.wallpaper.SlidingRecyclerView;

import com.nanchen.compresshelper.CompressHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.zeroturnaround.zip.ZipUtil;
import org.zeroturnaround.zip.FileSource;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 壁纸大图操作页面
 */
public final class WallpaperActivity extends BaseActivity {

    private boolean lockScreenMode;
    /**
     * URL of the wallpaper in view. It is set from the starting position and then by each adapter
     * selection, and downloadImage reads it when a download starts.
     */
    private String imageUrl;
    /**
     * Created lazily in findViewCached. Maps view ids to views found in this activity's layout.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    protected void initViews() {
        ((ImageView) findViewCached(R.id.iv_close)).setOnClickListener(v -> finish());
        // Defaults to 0 when the extra is absent. It must index an item of the loaded list,
        // because getWallpaper(currentPosition) is read below.
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        String currentName = getIntent().getStringExtra("currentName");
        // Each selection replaces imageUrl, so a later button press downloads the item now in
        // view, not the one the page opened on.
        VideoWallpaperAdapter adapter = new VideoWallpaperAdapter(this, (position, item) -> imageUrl = item.getUrl());
        ((SlidingRecyclerView) findViewCached(R.id.slide_list)).setAdapter(adapter);
        // The list content is the wallpaper set looked up by the currentName intent extra, and the
        // adapter items come from its data.
        WallpaperModel2 wallpaperModel = WallpaperModel2.getWallpaper(this, currentName);
        adapter.setItems(wallpaperModel.getData());
        ((SlidingRecyclerView) findViewCached(R.id.slide_list)).scrollToPosition(currentPosition);
        imageUrl = adapter.getWallpaper(currentPosition).getUrl();
        ((ImageView) findViewCached(R.id.tv_makeTheme)).setOnClickListener(v -> {
            lockScreenMode = false;
            // Posting to the list view runs the picker after the UI thread finishes the work
            // already queued, such as handling this click.
            findViewCached(R.id.slide_list).post(WallpaperActivity.this::showThemePicker);
        });
        ((ImageView) findViewCached(R.id.tv_saveWallpaper)).setOnClickListener(v -> {
            lockScreenMode = true;
            // Plain save: fromPicker is false, so downloadImage stops after the download and shows
            // a toast.
            downloadImage(false, null);
        });
    }

    /**
     * 下载当前壁纸，从作品选择弹窗进入时继续压缩并设置到作品
     *
     * @param fromPicker 是否从作品选择弹窗中
     * @param model      选择的作品
     */
    private void downloadImage(final boolean fromPicker, final ThemeModel model) {
        // Dismissed by whichever step ends the chain: the failure callback, the success toast, or
        // a later step of the theme path.
        showProgress("");
        ImageDownloader.Companion.download(this, imageUrl, new DownloadCallback() {
            @Override
            public void onSuccess(String destAddr) {
                // Both conditions are needed to go on to compression. A picker call with a null
                // model falls back to the plain-save toast.
                if (fromPicker && model != null) {
                    compressAndSave(destAddr, model);
                } else {
                    dismissProgress();
                    Toast.makeText(activity, "下载成功！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                // A failed download only hides the progress; no message is shown.
                dismissProgress();
            }
        });
    }

    /**
     * 在后台线程压缩图片，成功后写入作品的theme.hwt
     *
     * @param imageAddr 下载后的图片路径
     * @param model     目标作品
     */
    private void compressAndSave(final String imageAddr, final ThemeModel model) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The current time in milliseconds becomes the compressed file's name, so runs
                // started in different milliseconds write different files.
                String date = String.valueOf(System.currentTimeMillis());
                CompressHelper.Builder builder = new CompressHelper.Builder(WallpaperActivity.this);
                // Downscales to at most 2160 by 2160 and re-encodes as JPEG at quality 80. The
                // output goes into the app's cache image directory.
                builder.setMaxWidth(2160.0F);
                builder.setMaxHeight(2160.0F);
                builder.setQuality(80);
                builder.setFileName(date);
                builder.setCompressFormat(Bitmap.CompressFormat.JPEG);
                builder.setDestinationDirectoryPath(App.getInstance().getCacheImagePath());
                File imageFile = builder.build().compressToFile(new File(imageAddr));
                //原图不再使用
                FileUtils.deleteFile(imageAddr);
                // A null or missing result means compression failed. The dialog is posted to the
                // UI thread because this code runs on the worker thread.
                if (imageFile == null || !imageFile.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(WallpaperActivity.this);
                            dialogBuilder.setMessage("图片太大，压缩失败，不可设置为壁纸！");
                            dialogBuilder.addAction("确定", CloseDialogListener.instance);
                            dialogBuilder.show();
                        }
                    });
                } else {
                    // Packing runs on this same worker thread, so the theme archive is written off
                    // the UI thread.
                    packThemeAndApply(imageFile, model);
                }
            }
        }).start();
    }

    /**
     * Copies the theme's theme.hwt into the app's Huawei theme directory as nameEn.hwt on a new
     * thread. It then hides the progress and shows a success or failure toast on the UI thread. It
     * is reached from packThemeAndApply only when nameEn is not empty.
     */
    private void applyThemeFile(final ThemeModel model) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sourceAddr = model.getPath() + "/theme.hwt";
                File newHuaweiThemeFile = App.getInstance().getHuaweiThemeDir();
                String destAddr = newHuaweiThemeFile.getAbsolutePath() + "/" + model.getNameEn() + ".hwt";
                // The boolean returned by copyFile decides which toast is shown.
                final boolean applied = FileUtils.copyFile(sourceAddr, destAddr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(activity, applied ? "设置成功！" : "设置失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the UI thread through the post in initViews. It lists the saved themes, or explains
     * that there are none.
     */
    private void showThemePicker() {
        ArrayList<ThemeModel> models = ThemeModel.loadModels();
        if (models.isEmpty()) {
            QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
            dialogBuilder.setMessage("您还没有作品可以设置壁纸哦~");
            dialogBuilder.addAction("确定", DismissDialogListener.instance);
            dialogBuilder.show();
        } else {
            QMUIDialog.MenuDialogBuilder choiceDialog = new QMUIDialog.MenuDialogBuilder(this);
            choiceDialog.setTitle("选择作品");
            // Menu item i maps to models.get(i), so the names must come from the same list in the
            // same order. The picked theme starts a download with fromPicker true.
            choiceDialog.addItems(ThemeModel.getModelsName(models), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    downloadImage(true, models.get(i));
                }
            });
            choiceDialog.show();
        }
    }

    /**
     * Called on the compression thread. Pairs the same compressed image with three wallpaper entry
     * names and passes them, with the model's theme.hwt, to ZipUtil.addOrReplaceEntries.
     */
    private void packThemeAndApply(final File imageFile, final ThemeModel model) {
        String themeAddr = model.getPath() + "/theme.hwt";
        // theme.hwt is handled as a zip archive. Each of the three entries is replaced if present
        // and added otherwise.
        ZipUtil.addOrReplaceEntries(new File(themeAddr),
                new FileSource[]{new FileSource("wallpaper/home_wallpaper_0.jpg", imageFile),
                        new FileSource("wallpaper/unlock_wallpaper_0.jpg", imageFile),
                        new FileSource("wallpaper/unlock_wallpaper_1.jpg", imageFile)});
        // The compressed copy is deleted only after ZipUtil.addOrReplaceEntries returns.
        FileUtils.deleteFile(imageFile.getAbsolutePath());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With an empty nameEn, the model is handed to ThemeApplyActivity under the key
                // data. Otherwise applyThemeFile copies the file under that name and keeps the
                // progress up until the copy ends.
                if (TextUtils.isEmpty(model.getNameEn())) {
                    dismissProgress();
                    AnkoInternals.internalStartActivity(WallpaperActivity.this, ThemeApplyActivity.class, new Pair[]{TuplesKt.to("data", model)});
                } else {
                    applyThemeFile(model);
                }
            }
        });
    }

    /**
     * 查找视图并缓存结果
     */
    public View findViewCached(int id) {
        // The map is created on first use. A null lookup is stored, but get then returns null
        // again, so findViewById is repeated for ids that are not found.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
