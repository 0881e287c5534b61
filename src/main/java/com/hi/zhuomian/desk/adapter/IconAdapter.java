/*
 * Binds IconModel entries to item_icons rows, drawing each icon's bitmap into iv_item, or the
 * ic_default image when no bitmap is set.
 */
package com.hi.zhuomian.desk.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.entity.IconModel;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<IconModel, BaseViewHolder> {
  public IconAdapter(List<IconModel> data) {
    super(R.layout.item_icons, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, IconModel item) {
    if (item.getIcon() != null) {
      helper.setImageBitmap(R.id.iv_item, item.getIcon());
    } else {
      helper.setImageResource(R.id.iv_item, R.mipmap.ic_default);
    }
    // TextUtils.isEmpty treats both null and "" as empty, so a missing title falls back to
    // getName().
    helper.setText(R.id.tv_item, TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
  }
}
