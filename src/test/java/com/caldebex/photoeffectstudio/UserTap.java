package com.caldebex.photoeffectstudio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The tests' one way to tap: only what a user could tap on the phone-sized screen (411 x 891 dp,
 * the start command's size). A view is tapped when it is shown, has a width and a height, has its
 * centre within the window and the screen (after scrolling to it, as a user would), no other shown
 * view that takes touches lies over that centre, in its window or in a dialog or popup above, and it
 * is enabled (a disabled view's listener runs on performClick, but a touch does nothing).
 */
public final class UserTap {
    private UserTap() {
    }

    /** Checks that a user could tap the view (shown and enabled), then clicks it and lets the main looper run. */
    public static void tap(View view) {
        assertReachable(view);
        if (!view.isEnabled()) {
            fail(describe(view) + " is disabled: a touch does nothing");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap at the view's centre, handed down its window's views as Android does: for views
     * that take taps as touches rather than clicks (a canvas's slots, a grid's cells). The same checks
     * as tap first.
     */
    public static void touch(View view) {
        assertReachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Checks that a user sees the view on the phone-sized screen, with its size and nothing over its centre:
     * neither a view that takes touches nor one drawn over it with a ground of its own.
     */
    public static void assertShown(View view) {
        int[] centre = assertReachable(view);
        View[] over = new View[1];
        drawnOver(view.getRootView(), view, centre[0], centre[1], new boolean[1], over);
        if (over[0] != null) {
            fail(describe(view) + " is covered at its centre by " + describe(over[0]) + ", drawn over it");
        }
    }

    /**
     * Checks that a touch at the view's centre reaches it: shown with its size on the phone-sized screen, and no
     * view that takes touches over its centre (a plain sign drawn over a tappable box lets the touch through).
     * Returns the centre, in window coordinates.
     */
    private static int[] assertReachable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int widthDp = Math.round(metrics.widthPixels / metrics.density);
        int heightDp = Math.round(metrics.heightPixels / metrics.density);
        if (Math.min(widthDp, heightDp) != 411 || Math.max(widthDp, heightDp) != 891) {
            fail("the screen is " + widthDp + " x " + heightDp + " dp, not the phone's 411 x 891 dp:"
                    + " give the test @Config(qualifiers = \"w411dp-h891dp\")");
        }
        String name = describe(view);
        if (!view.isShown()) {
            fail(name + " is not shown");
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getAlpha() == 0f) {
                fail(name + " is see-through (alpha 0 on " + describe(v) + ")");
            }
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            fail(name + " is " + view.getWidth() + " x " + view.getHeight() + " px");
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            fail(name + " has its centre at " + x + ", " + y + ", outside its window of "
                    + root.getWidth() + " x " + root.getHeight() + " px");
        }
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        int sx = onScreen[0] + view.getWidth() / 2;
        int sy = onScreen[1] + view.getHeight() / 2;
        if (sx < 0 || sy < 0 || sx >= metrics.widthPixels || sy >= metrics.heightPixels) {
            fail(name + " has its centre at " + sx + ", " + sy + ", off the screen of "
                    + metrics.widthPixels + " x " + metrics.heightPixels + " px");
        }
        View target = touchTarget(root, x, y);
        if (target != null && !within(target, view) && !within(view, target)) {
            fail(name + " is covered at its centre by " + describe(target));
        }
        View above = windowAbove(root, sx, sy);
        if (above != null) {
            fail(name + " is covered by the window of " + describe(above) + " (" + ((WindowManager.LayoutParams) above.getLayoutParams()).getTitle() + ")");
        }
        return new int[] {x, y};
    }

    /** The view that takes a touch at x, y (window coordinates) as Android hands it down: children on top first. */
    private static View touchTarget(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // drawn last (and higher Z) lies on top and is asked first
            List<View> children = drawingOrder((ViewGroup) view);
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = touchTarget(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return takesTouches(view) ? view : null;
    }

    /**
     * Walks the window's views in drawing order (children after their parent, higher Z later) and keeps in
     * over[0] the last one after view, and neither inside it nor holding it, that draws a ground of its own
     * at x, y (window coordinates). passed[0] turns true once view is drawn.
     */
    private static void drawnOver(View at, View view, int x, int y, boolean[] passed, View[] over) {
        if (at.getVisibility() != View.VISIBLE || at.getAlpha() == 0f || !contains(at, x, y)) {
            return;
        }
        if (at == view) {
            passed[0] = true;
            return;
        }
        if (passed[0] && drawsGround(at.getBackground())) {
            over[0] = at;
        }
        if (at instanceof ViewGroup) {
            for (View child : drawingOrder((ViewGroup) at)) {
                drawnOver(child, view, x, y, passed, over);
            }
        }
    }

    /** A group's children in the order they are drawn: by index, and higher Z later. */
    private static List<View> drawingOrder(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
        return children;
    }

    /** Whether a background draws something when the view is at rest (a ripple with no content draws only on a press). */
    private static boolean drawsGround(Drawable ground) {
        if (ground == null || !ground.isVisible() || ground.getAlpha() == 0) {
            return false;
        }
        if (ground instanceof ColorDrawable) {
            return Color.alpha(((ColorDrawable) ground).getColor()) > 0;
        }
        if (ground instanceof RippleDrawable) {
            RippleDrawable ripple = (RippleDrawable) ground;
            for (int i = 0; i < ripple.getNumberOfLayers(); i++) {
                if (ripple.getId(i) != android.R.id.mask && drawsGround(ripple.getDrawable(i))) {
                    return true;
                }
            }
            return false;
        }
        if (ground instanceof DrawableContainer && ground.getCurrent() != ground) {
            return drawsGround(ground.getCurrent());
        }
        if (ground instanceof GradientDrawable) {
            // a fill of one colour, a gradient's colours, or only a stroke round the edge
            android.content.res.ColorStateList color = ((GradientDrawable) ground).getColor();
            return color == null ? ((GradientDrawable) ground).getColors() != null
                    : Color.alpha(color.getColorForState(ground.getState(), color.getDefaultColor())) > 0;
        }
        return true;
    }

    private static boolean takesTouches(View view) {
        return view.isClickable() || view.isLongClickable() || view.isContextClickable() || hasTouchListener(view)
                || view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView || view instanceof RecyclerView
                || view instanceof AbsListView || view instanceof ViewPager;
    }

    /** Whether the view has an OnTouchListener (a bottom sheet's, say, which takes every touch on the sheet). */
    private static boolean hasTouchListener(View view) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return false;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("a view's touch listener can't be read", e);
        }
    }

    private static boolean contains(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight();
    }

    /** Whether inner is outer or lies inside it. */
    private static boolean within(View inner, View outer) {
        for (ViewParent v = inner.getParent(); inner != outer; v = v.getParent()) {
            if (!(v instanceof View)) {
                return false;
            }
            inner = (View) v;
        }
        return true;
    }

    /**
     * A dialog's or popup's window added after root's that takes a touch at sx, sy (screen coordinates).
     * Only windows of root's own activity count (a dialog has its activity's token, a popup the window
     * it hangs on): another activity's dialog lies in that activity's layer, under the one in front.
     */
    private static View windowAbove(View root, int sx, int sy) {
        List<View> roots = rootViews();
        java.util.Set<android.os.IBinder> ours = new java.util.HashSet<>();
        ours.add(root.getWindowToken());
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            ours.add(((WindowManager.LayoutParams) root.getLayoutParams()).token);
        }
        for (int i = roots.indexOf(root) + 1; i > 0 && i < roots.size(); i++) {
            View other = roots.get(i);
            if (!(other.getLayoutParams() instanceof WindowManager.LayoutParams) || !other.isShown()) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) other.getLayoutParams();
            if (!ours.contains(params.token)) {
                continue;
            }
            ours.add(other.getWindowToken());
            if (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    || (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            int[] at = new int[2];
            other.getLocationOnScreen(at);
            boolean over = sx >= at[0] && sy >= at[1] && sx < at[0] + other.getWidth() && sy < at[1] + other.getHeight();
            if (over || (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                return other;
            }
        }
        return null;
    }

    /** The root view of each window, oldest first (WindowManagerGlobal keeps them in the order they were added). */
    @SuppressWarnings("unchecked")
    private static List<View> rootViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("the windows' root views can't be read", e);
        }
    }

    private static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
