// Stand-in for LitePal (not served here): the app declares no tables, so initialize has nothing
// to set up.
package org.litepal;

import android.content.Context;

public final class LitePal {
    /**
     * Empty, whereas LitePal stores the context here.
     */
    public static void initialize(Context context) {
    }
}
