// Stand-in for databinding-runtime's DataBinderMapper (not served here): only collectDependencies.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Has none of the real class's abstract lookups, such as getDataBinder.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
