/*
 * Renders each ThemeModel into an item_home row by writing the model's name into tv_item1; no
 * other field of the model is shown.
 */
package com.hi.zhuomian.desk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.entity.ThemeModel;

import java.util.List;

public class ThemeAdapter extends BaseQuickAdapter<ThemeModel, BaseViewHolder> {

    public ThemeAdapter(List<ThemeModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeModel item) {

        helper.setText(R.id.tv_item1,item.getName());
    }
}
