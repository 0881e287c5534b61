package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/** Utility class that wraps a context in an overlay theme using {@link ContextThemeWrapper}. */
public class a {
  private static final int[] a = {android.R.attr.theme, com.google.android.material.R.attr.theme};
  private static final int[] b_4 = {com.google.android.material.R.attr.materialThemeOverlay};

  /**
   * Returns android:theme when set, else the second attribute's resource, else 0.
   */
  private static int a(Context context, AttributeSet attributeSet) {
    TypedArray config = context.obtainStyledAttributes(attributeSet, a);
    int androidTheme = config.getResourceId(0, 0);

    int appTheme = config.getResourceId(1, 0);
    config.recycle();
    return androidTheme == 0 ? appTheme : androidTheme;
  }

  /**
   * Returns the overlay resource id, or 0 when none is given.
   */
  private static int b(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    TypedArray config =
        context.obtainStyledAttributes(attributeSet, b_4, defStyleAttr, defStyleRes);
    int materialTheme = config.getResourceId(0, 0);
    config.recycle();
    return materialTheme;
  }

  /**
   * Wraps the given {@link Context} in the overlay theme read from the attributes, unless there is
   * none or the context already uses it, and then applies the view's own theme attribute on top.
   */
  public static Context c(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    int wrapResid = b(context, attributeSet, defStyleAttr, defStyleRes);
    // True when the context is already a ContextThemeWrapper whose getThemeResId() equals wrapResid; then no second wrapper of
    // the same overlay is made.
    boolean shouldWrap =
        (context instanceof ContextThemeWrapper) && (((ContextThemeWrapper) context).getThemeResId() == wrapResid);
    if (wrapResid != 0 && !shouldWrap) {
      Context themedContext = new ContextThemeWrapper(context, wrapResid);

      // Apply the view's theme attribute if one was specified
      int androidThemeResId = a(context, attributeSet);
      if (androidThemeResId != 0) {
        // Applied with force true, so the view's own theme overrides values from the overlay.
        themedContext.getTheme().applyStyle(androidThemeResId, true);
      }
      return themedContext;
    }
    return context;
  }
}
