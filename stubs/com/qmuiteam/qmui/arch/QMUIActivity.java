// Stand-in for QMUI's arch module QMUIActivity (not served here): a plain AppCompatActivity.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
