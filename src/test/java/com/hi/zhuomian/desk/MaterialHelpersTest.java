/*
 * Robolectric tests, run through AppTest, that pin down what the app expects from Material
 * Components helpers: padding driven by window insets, view and window lookups, density and
 * elevation sums, tint-mode parsing, theme-overlay wrapping and the generated data-binding mapper
 * list. Each test builds its own views or contexts from app(), so the tests share no state beyond
 * the application.
 */
package com.hi.zhuomian.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.s;
import com.google.android.material.theme.a.a;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MaterialHelpersTest extends AppTest {
    /**
     * Resource id that the wrapped context's theme must equal; it is the style named by the
     * attribute value in themeOverlayWrapsOnce.
     */
    private static final int OVERLAY = com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dark;

    /**
     * Builds a view in the given direction with relative padding start 1, top 2, end 3 and bottom
     * 4. It gives the view attributes that opt bottom, left and right padding into system-window
     * insets, then dispatches insets of 10, 20, 30 and 40 (left, top, right, bottom).
     */
    private static View paddedView(int layoutDirection) {
        View view = new View(app());
        view.setLayoutDirection(layoutDirection);
        view.setPaddingRelative(1, 2, 3, 4);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.paddingBottomSystemWindowInsets, "true")
                .addAttribute(com.google.android.material.R.attr.paddingLeftSystemWindowInsets, "true")
                .addAttribute(com.google.android.material.R.attr.paddingRightSystemWindowInsets, "true").build();
        s.a(view, attrs, 0, 0, null);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        ViewCompat.dispatchApplyWindowInsets(view, insets);
        // The same insets are dispatched a second time so the tests can check that padding does
        // not pile up; each expected value holds the inset only once.
        ViewCompat.dispatchApplyWindowInsets(view, insets);
        return view;
    }

    @Test
    public void systemWindowInsetsAddToTheRelativePadding() {
        View ltr = paddedView(View.LAYOUT_DIRECTION_LTR);
        // LTR: start 1 + left 10 = 11 and end 3 + right 30 = 33. Top stays 2 because no top
        // attribute was set, and bottom is 4 + 40 = 44.
        assertEquals(11, ltr.getPaddingStart());
        assertEquals(33, ltr.getPaddingEnd());
        assertEquals(2, ltr.getPaddingTop());
        assertEquals(44, ltr.getPaddingBottom());

        View rtl = paddedView(View.LAYOUT_DIRECTION_RTL);
        assertTrue(s.h(rtl));
        // In RTL, start is the right side, so 1 + right 30 = 31; end is the left side, so 3 + left
        // 10 = 13.
        assertEquals(31, rtl.getPaddingStart());
        assertEquals(13, rtl.getPaddingEnd());
    }

    @Test
    public void lookups() {
        // Launching MainActivity gives a real attached hierarchy, in which the tab layout sits
        // under the window's content frame.
        Activity activity = start(MainActivity.class, new android.content.Intent());
        View tabs = activity.findViewById(R.id.tab_layout);
        assertSame(activity.findViewById(android.R.id.content), s.d(tabs));
        assertNotNull(s.e(tabs));
        // A detached view with no parent is expected to yield null.
        assertNull(s.d(new View(app())));
        assertNull(s.f(null));
        // The expected value is 2 dp in pixels, that is 2 × density; at density 1.0 this is 2.0.
        assertEquals(2 * app().getResources().getDisplayMetrics().density, s.c(app(), 2), 0.001f);

        FrameLayout outer = new FrameLayout(app());
        FrameLayout inner = new FrameLayout(app());
        View leaf = new View(app());
        outer.setElevation(3);
        inner.setElevation(4);
        outer.addView(inner);
        inner.addView(leaf);
        // The expected 7 is outer 3 + inner 4, the elevations of the leaf's ancestors. The leaf's
        // own elevation is 0, and the outer frame, which has no elevated parent, expects 0 even
        // though its own elevation is 3.
        assertEquals(7f, s.g(leaf), 0.001f);
        assertEquals(0f, s.g(outer), 0.001f);
    }

    @Test
    public void tintModes() {
        // Each integer is paired with the mode the test expects for it. For 4, which is not among
        // these, the expected result is the default passed as the second argument.
        assertEquals(PorterDuff.Mode.SRC_OVER, s.i(3, null));
        assertEquals(PorterDuff.Mode.SRC_IN, s.i(5, null));
        assertEquals(PorterDuff.Mode.SRC_ATOP, s.i(9, null));
        assertEquals(PorterDuff.Mode.MULTIPLY, s.i(14, null));
        assertEquals(PorterDuff.Mode.SCREEN, s.i(15, null));
        assertEquals(PorterDuff.Mode.ADD, s.i(16, null));
        assertEquals(PorterDuff.Mode.DARKEN, s.i(4, PorterDuff.Mode.DARKEN));
    }

    @Test
    public void themeOverlayWrapsOnce() {
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.materialThemeOverlay,
                        "@style/ThemeOverlay.MaterialComponents.Dark").build();
        // Wrapping the application context with an overlay attribute must produce a
        // ContextThemeWrapper that carries the overlay style.
        Context wrapped = a.c(app(), overlay, 0, 0);
        assertEquals(OVERLAY, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Passing the already wrapped context back must return that same instance, so overlays do
        // not stack. An attribute set without the overlay must return the input context unchanged.
        assertSame(wrapped, a.c(wrapped, overlay, 0, 0));
        assertSame(app(), a.c(app(), Robolectric.buildAttributeSet().build(), 0, 0));
    }

    @Test
    public void mapperListsBothModuleMappers() {
        // The base-adapters mapper must come first and the adapter library's mapper second; adding
        // or removing a data-binding module changes this count.
        List<androidx.databinding.DataBinderMapper> mappers = new DataBinderMapperImpl().collectDependencies();
        assertEquals(2, mappers.size());
        assertTrue(mappers.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertTrue(mappers.get(1) instanceof com.chad.library.DataBinderMapperImpl);
    }
}
