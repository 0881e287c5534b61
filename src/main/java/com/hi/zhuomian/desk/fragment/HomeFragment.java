/*
 * Home screen that lists stored icon themes in a three-column grid and lets the user create or
 * delete them. The grid is built only after storage permission is granted. The add button, the
 * empty view and the category labels request permission again and then show an ad, and the name
 * dialog opens only when that ad closes. A created theme is added to the adapter and opened in
 * IconsActivity with the chosen category. Deletion goes from long press to menu, then
 * confirmation, file delete and adapter removal. updateEmptyView reruns after each list change.
 */
package com.hi.zhuomian.desk.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hi.zhuomian.desk.App;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.ViewIds;
import com.hi.zhuomian.desk.activity.IconsActivity;
import com.hi.zhuomian.desk.activity.ThemeGuidanceActivity;
import com.hi.zhuomian.desk.adapter.ThemeAdapter;
import com.hi.zhuomian.desk.ads.AdFragment;
import com.hi.zhuomian.desk.entity.ThemeModel;
import com.hi.zhuomian.desk.util.FileUtils;
import com.hi.zhuomian.desk.util.IconUtils2;
import com.hi.zhuomian.desk.util.view.GridSpacingDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import kotlin.Pair;
import kotlin.TuplesKt;
import org.jetbrains.anko.internals.AnkoInternals;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeFragment extends AdFragment {
    private ThemeAdapter themeAdapter;
    /**
     * Maps view ids to views for findCachedViewById; it is emptied in onDestroyView so views from
     * an old layout are not returned.
     */
    private HashMap viewCache;

    /**
     * 作品类型
     */
    private String themeType = "";

    private void showNewThemeDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getContext());
        builder.setTitle("新建作品");
        builder.setPlaceholder("请输入作品名称");
        builder.addAction("取消", CancelDialogListener.INSTANCE);
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                String name = builder.getEditText().getText().toString();
                // An empty name shows a toast and keeps the dialog open; only a non-empty name
                // dismisses it.
                if (name.length() == 0) {
                    Toast.makeText(getContext(), "请输入作品名称！", Toast.LENGTH_LONG).show();
                    return;
                }
                dialog.dismiss();

                // Status 2 means created and 1 means a theme with that name already exists; any
                // other value is reported as a failure.
                int themeStatus = IconUtils2.createTheme(getContext(), name);
                if (themeStatus == 2) {
                    //创建成功
                    File cacheFolder = App.getInstance().getThemeCachePath();
                    // The model is rebuilt from the theme cache folder and the entered name, not
                    // from the value createTheme returns.
                    ThemeModel model = ThemeModel.getModel(cacheFolder.getAbsolutePath(), name);
                    if (themeAdapter != null) {
                        themeAdapter.addData(model);
                    }
                    updateEmptyView();

                    Pair[] pairs = new Pair[]{
                            TuplesKt.to("data", model),
                            TuplesKt.to("type", themeType)
                    };
                    // The new model goes under the "data" extra and the current category under
                    // "type".
                    AnkoInternals.internalStartActivity(requireActivity(), IconsActivity.class, pairs);
                } else if (themeStatus == 1) {
                    Toast.makeText(getContext(), "作品已存在！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "创建失败", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.show();
    }

    private void showDeleteDialog(final ThemeModel model) {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("确定删除此作品？");
        builder.addAction("取消", CancelDeleteListener.INSTANCE);
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // The adapter entry is removed only when the files were deleted, so a failed
                // delete leaves the grid unchanged.
                boolean flag = FileUtils.deleteFile(model.getPath());
                if (flag) {
                    Toast.makeText(getContext(), "删除成功！", Toast.LENGTH_LONG).show();
                    if (themeAdapter != null) {
                        themeAdapter.remove(model);
                    }
                    updateEmptyView();
                } else {
                    Toast.makeText(getContext(), "删除失败！", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.show();
    }

    /**
     * 供同包的列表监听器打开删除确认框
     */
    static void openDeleteDialog(HomeFragment fragment, ThemeModel model) {
        fragment.showDeleteDialog(model);
    }

    private void requestStoragePermission(final boolean isReload) {
        // Asks for the whole storage group; the callback drives both first-time grid setup and the
        // create flow.
        XXPermissions.with(getActivity()).permission(new String[][]{Permission.Group.STORAGE}).request(new OnPermissionCallback() {
            @Override
            public final void onGranted(List<String> list, boolean isAllGranted) {
                // A partial grant only shows a toast. The grid is built once, and the ad, followed
                // by the create dialog, runs only for user-triggered requests.
                if (isAllGranted) {
                    if (themeAdapter == null) setupRecycler();
                    if (isReload) showAdOnEntry();
                } else Toast.makeText(getContext(), "无法访问本地存储！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied(List list, boolean z) {
                // Denial falls through to the library's default handling.
                OnPermissionCallback.super.onDenied(list, z);
            }
        });
    }

    private void setupRecycler() {
        // The click and long-click listeners look items up by position in this list, not in the
        // adapter.
        final ArrayList<ThemeModel> themes = ThemeModel.loadModels();

        themeAdapter = new ThemeAdapter(themes);
        if (themeAdapter != null) {
            themeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the tapped theme with only the "data" extra; unlike the create path,
                    // it sends no "type".
                    Pair[] pairs = new Pair[]{
                            TuplesKt.to("data", themes.get(position))
                    };
                    AnkoInternals.internalStartActivity(requireActivity(), IconsActivity.class, pairs);
                }
            });
        }
        if (themeAdapter != null) {
            themeAdapter.setOnItemLongClickListener(new ItemLongClickListener(this, themes));
        }

        ((RecyclerView) findCachedViewById(ViewIds.recycler_home)).setLayoutManager(new GridLayoutManager(requireContext(), 3));
        ((RecyclerView) findCachedViewById(ViewIds.recycler_home)).addItemDecoration(new GridSpacingDecoration(3,
                QMUIDisplayHelper.dp2px(getActivity(), 14),
                QMUIDisplayHelper.dp2px(getActivity(), 14)));
        ((RecyclerView) findCachedViewById(ViewIds.recycler_home)).setAdapter(themeAdapter);
        // Shows the empty view when the loaded list has no themes.
        updateEmptyView();
    }

    /**
     * The empty view is visible whenever there is no adapter yet, as before permission is granted,
     * or when the adapter has zero items.
     */
    private void updateEmptyView() {
        ((RelativeLayout) findCachedViewById(ViewIds.ll_empty)).setVisibility(themeAdapter != null && themeAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Wires the top bar, the empty view and the category labels once per fragment instance, then
     * requests storage to load the grid.
     */
    @Override
    protected void onFirstShow() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).setTitle("首页");
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).addLeftImageButton(R.mipmap.ic_helper, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnkoInternals.internalStartActivity(requireActivity(), ThemeGuidanceActivity.class, new Pair[0]);
            }
        });
        ((QMUITopBarLayout) findCachedViewById(ViewIds.top_bar)).addRightImageButton(R.mipmap.ic_home_add, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestStoragePermission(true);
            }
        });
        ((RelativeLayout) findCachedViewById(ViewIds.ll_empty)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestStoragePermission(true);
            }
        });

        // Passing false loads the grid if permission is granted but does not start the ad and
        // create flow.
        requestStoragePermission(false);

        ((TextView) findCachedViewById(ViewIds.tv_game)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestStoragePermission(true);
                // The category is stored here and read only later, when the create dialog's
                // confirm button builds the extras.
                themeType = "游戏";
            }
        });
        ((TextView) findCachedViewById(ViewIds.tv_anime)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestStoragePermission(true);
                themeType = "动漫";
            }
        });
        ((TextView) findCachedViewById(ViewIds.tv_star)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestStoragePermission(true);
                themeType = "明星";
            }
        });
        ((TextView) findCachedViewById(ViewIds.tv_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestStoragePermission(true);
                themeType = "豪车";
            }
        });
        ((TextView) findCachedViewById(ViewIds.tv_photography)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestStoragePermission(true);
                themeType = "摄影";
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // Posted to the top bar's queue, so the dialog opens on a later main-thread pass rather
        // than inside the ad callback.
        findCachedViewById(ViewIds.top_bar).post(new Runnable() {
            @Override
            public final void run() {
                showNewThemeDialog();
            }
        });
    }

    /**
     * Closing the ad dialog does nothing here; only onAdClosed opens the create dialog.
     */
    @Override
    protected void onAdDialogClosed() {

    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks up each id once and reuses the view. Returns null while the fragment has no view. An
     * id not found in the layout is stored as null and looked up again on the next call. For
     * example, the first call for recycler_home runs findViewById and caches the result; later
     * calls read the map.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so they are dropped before a new view can
        // be created.
        clearViewCache();
    }
}
