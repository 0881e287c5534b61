// Stand-in for QMUI's arch module QMUIActivity (not served here): an AppCompatActivity that
// registers the page with QMUI's default skin manager while it is started, so that QMUI's views
// (the top bar's images among them) are tinted from the page's theme.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {
    private QMUISkinManager skinManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinManager = QMUISkinManager.defaultInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        skinManager.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        skinManager.unRegister(this);
    }
}
