// Stand-in for QMUI's arch module QMUISwipeBackActivityManager (not served here): swipe-back is not
// offered, so init has nothing to set up.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    /**
     * Empty, whereas QMUI registers activity lifecycle callbacks here.
     */
    public static void init(Application app) {
    }
}
