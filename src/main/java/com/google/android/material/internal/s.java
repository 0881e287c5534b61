package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

/**
 * Static helpers for window insets, relative padding, overlays and tint modes.
 */
public class s {

  public interface d_2 {

    /**
     * A callback for apply a {@link WindowInsetsCompat} based on the wanted insets. Additionally to
     * modifying the insets it can be modifying the target view e.g. applying wanted padding to
     * it.
     */
    WindowInsetsCompat a(
        View view, WindowInsetsCompat insets, e_2 initialPadding);
  }

  /** A mutable version of relative padding based on end and start and not left and right. */
  public static class e_2 {

    /**
     * Fields hold start, top, end and bottom in that order, matching the first constructor's
     * parameters.
     */
    public int a;
    public int b;
    public int c;
    public int d;

    public e_2(int start, int top, int end, int bottom) {
      this.a = start;
      this.b = top;
      this.c = end;
      this.d = bottom;
    }

    /**
     * Copies all four sides so the copy can be changed without touching the source.
     */
    public e_2(e_2 other) {
      this.a = other.a;
      this.b = other.b;
      this.c = other.c;
      this.d = other.d;
    }

    /** Applies the relative padding to a view. */
    public void a(View view) {
      ViewCompat.setPaddingRelative(view, a, b, c, d);
    }
  }

  /**
   * Adds a {@link d_2} to a {@link View} that adds the system window insets selected by the
   * view's attributes to its relative padding, applies that padding and then hands over to the
   * given listener, if any.
   */
  public static void a(
      final View view,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      final d_2 listener) {
    TypedArray a =
        view.getContext().obtainStyledAttributes(attrs, com.google.android.material.R.styleable.Insets, defStyleAttr, defStyleRes);
    final boolean paddingBottomSystemWindowInsets =
        a.getBoolean(com.google.android.material.R.styleable.Insets_paddingBottomSystemWindowInsets, false);
    final boolean paddingLeftSystemWindowInsets =
        a.getBoolean(com.google.android.material.R.styleable.Insets_paddingLeftSystemWindowInsets, false);
    final boolean paddingRightSystemWindowInsets =
        a.getBoolean(com.google.android.material.R.styleable.Insets_paddingRightSystemWindowInsets, false);
    // All three flags are read into finals before recycling, so the inset callback never touches
    // the TypedArray.
    a.recycle();
    b(
        view,
        new d_2() {
          @Override
          public WindowInsetsCompat a(
              View view, WindowInsetsCompat insets, e_2 padding) {
            if (paddingBottomSystemWindowInsets) {
              padding.d += insets.getSystemWindowInsetBottom();
            }

            // In RTL the left edge is the end side, so the left inset goes to end (c) and the
            // right inset to start (a). Example: RTL, left inset 24, end padding 0 gives end 24.
            boolean isRtl = s.h(view);
            if (paddingLeftSystemWindowInsets) {
              if (isRtl) {
                padding.c += insets.getSystemWindowInsetLeft();
              } else {
                padding.a += insets.getSystemWindowInsetLeft();
              }
            }
            if (paddingRightSystemWindowInsets) {
              if (isRtl) {
                padding.a += insets.getSystemWindowInsetRight();
              } else {
                padding.c += insets.getSystemWindowInsetRight();
              }
            }

            // Padding is applied before the listener runs, and the listener gets the same adjusted
            // padding object.
            padding.a(view);
            // Without a listener the insets are returned unchanged.
            return listener != null
                ? listener.a(view, insets, padding)
                : insets;
          }
        });
  }

  /**
   * Adds a {@link d_2} to a {@link View} that receives the insets together with a copy of the
   * view's initial relative padding, then requests the insets to be applied.
   */
  public static void b(final View view, final d_2 listener) {
    // Initial padding is captured once, at registration, as start/end rather than left/right.
    final e_2 padding =
        new e_2(
            ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        new androidx.core.view.OnApplyWindowInsetsListener() {
          @Override
          public WindowInsetsCompat onApplyWindowInsets(
              View v, WindowInsetsCompat insets) {
            // Each dispatch gets a fresh copy, so repeated passes add insets to the initial
            // padding instead of stacking. Example: bottom 16 with inset 48 gives 64 every time,
            // not 64 then 112.
            return listener.a(v, insets, new e_2(padding));
          }
        });
    // Asks for the insets to be dispatched now, or on first attach.
    j(view);
  }

  /**
   * Converts dp to px
   *
   * @param dp value to convert
   * @return px value
   */
  public static float c(Context context, int dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Returns the content view ({@code android.R.id.content}) in the window in which the provided
   * {@link View} is displayed.
   *
   * @param view A view whose hosting view's content view should be returned.
   * @return {@code ViewGroup} with id {@code android.R.id.content}, else the view's root if it is
   *     a {@code ViewGroup} other than the view itself, else <code>null</code>.
   */
  public static ViewGroup d(View view) {
    if (view == null) {
      return null;
    }
    View rootView = view.getRootView();
    ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
    if (contentView != null) {
      return contentView;
    }
    // A detached view is its own root, so this returns null rather than the view itself.
    if (rootView != view && rootView instanceof ViewGroup) {
      return (ViewGroup) rootView;
    }
    return null;
  }

  /**
   * Returns the overlay ({@link r}) for the provided {@link View}'s content view, or
   * <code>null</code> if there is none.
   *
   * @param view A view whose hosting view's content view's overlay should be returned.
   * @see #d(View)
   */
  public static ViewOverlayImpl e(View view) {
    return f(d(view));
  }

  /**
   * Returns the overlay ({@link r}) for the provided {@code view} or <code>null</code> if the
   * {@code view} is <code>null</code>.
   *
   * @param view A view whose overlay should be returned.
   * @see r
   */
  public static ViewOverlayImpl f(View view) {
    if (view == null) {
      return null;
    } else if (Build.VERSION.SDK_INT >= 18) {
      return new ViewOverlayApi18(view);
    } else {
      return ViewOverlayApi14.createFrom(view);
    }
  }

  /** Sums {@code ViewCompat.getElevation} over every ancestor of the view. */
  public static float g(View view) {
    float total = 0;
    ViewParent currentParent = view.getParent();
    // Stops at the first parent that is not a View, so a view with no parent sums to 0.
    while (currentParent instanceof View) {
      total += ViewCompat.getElevation((View) currentParent);
      currentParent = currentParent.getParent();
    }
    return total;
  }

  public static boolean h(View view) {
    return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Maps the listed integer codes to PorterDuff modes; any other value returns defaultMode.
   */
  public static PorterDuff.Mode i(int tintMode, PorterDuff.Mode defaultMode) {
    switch (tintMode) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  /**
   * If the view is attached, insets are requested at once; otherwise on the next attach.
   */
  public static void j(View view) {
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              // Removing itself first makes this one-shot, so later re-attaches do not request again
              // again.
              v.removeOnAttachStateChangeListener(this);
              ViewCompat.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
          });
    }
  }
}
