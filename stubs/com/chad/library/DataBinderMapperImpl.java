// Stand-in for BaseRecyclerViewAdapterHelper's data-binding module mapper (not served here).
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
