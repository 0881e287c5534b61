/*
 * Shows a list of drawable resource ids as images in item_icons_picker rows, one id per row, each
 * passed unchanged to iv_item.
 */
package com.hi.zhuomian.desk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hi.zhuomian.desk.R;

import java.util.List;

public class IconPickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
  public IconPickerAdapter(List<Integer> data) {
    super(R.layout.item_icons_picker, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Integer item) {
    helper.setImageResource(R.id.iv_item, item);
  }
}
