// Plain stand-in for the ad network's SDK (an ad service is not rebuilt here): no network, no
// real ads; it hands the app's ad code plain placeholder ads so its flows run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private final DislikeInfo dislikeInfo = new DislikeInfo(Arrays.asList(
            new FilterWord("不感兴趣", null),
            new FilterWord("内容不适", Arrays.asList(new FilterWord("低俗", null), new FilterWord("虚假", null))),
            new FilterWord("看过了", null)));

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored, while the real ad rotates its banners at this interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /** Reports a plain view marked as an ad, with a close mark that opens the dislike dialog. */
    public void render() {
        LinearLayout view = new LinearLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        TextView mark = new TextView(context);
        mark.setText("广告");
        mark.setTextColor(Color.BLACK);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        view.addView(mark, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        view.addView(close);
        // Reports success at once, with a fixed 600 by 90 size. It never calls onAdShow,
        // onAdClicked or onRenderFail, while the real render is asynchronous.
        if (listener != null) listener.onRenderSuccess(view, 600, 90);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int errorCode);

        void onRenderSuccess(View view, float width, float height);
    }
}
