package com.hi.zhuomian.desk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hi.zhuomian.desk.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
  public MineAdapter(List<Integer> data) {
    super(R.layout.item_mine, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Integer item) {
    helper.setImageResource(R.id.iv_item_mine, item);
    // v_item_mine is hidden only on the row where getItemPosition(item) equals the last index, getItemCount() -
    // 1.
    helper.setVisible(R.id.v_item_mine, getItemPosition(item) != getItemCount() - 1);
  }
}
