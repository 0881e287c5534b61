package com.hi.zhuomian.desk;

import android.util.SparseIntArray;

import androidx.databinding.c;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c {

  static {
    new SparseIntArray(0);
  }

  /**
   * Lists the mapper of each module whose bindings this app includes.
   */
  @Override
  public List<c> a() {
    ArrayList<c> result = new ArrayList<c>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
