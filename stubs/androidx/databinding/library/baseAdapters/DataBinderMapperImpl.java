// Stand-in for databinding-runtime's baseAdapters module mapper (not served here).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
