/*
 * Shows short toasts from any thread by posting the work to the main looper, and keeps at most one
 * toast on screen by cancelling the previous one first. Every entry point resolves its text, from
 * a string resource or a format, and funnels into showMessage. Optional styling is held in static
 * fields where a sentinel marks "not set": 0xFEFFFFFF for the colours and -1 for the others. The
 * static context must be assigned before any toast is requested.
 */
package com.caldebex.fotorsdk.paid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ToastUtils {

    /**
     * Bound to the main looper, so toast creation and display run on the UI thread whatever thread
     * calls show.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;
    private static int backgroundColor = 0xFEFFFFFF;
    private static int backgroundResId = -1;
    private static int textColor = 0xFEFFFFFF;
    private static int textSize = -1;
    /**
     * Used both to load strings and to create toasts; it must be non-null before any show method
     * is called.
     */
    public static Context context;
    private static Toast toast;

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }



    public static void showResource(@StringRes int resourceId) {
        showResourceFor(resourceId, Toast.LENGTH_SHORT);
    }

    private static void showResourceFor(@StringRes int resourceId, int duration) {
        // getText returns styled text, but toString drops the styling before display.
        String msg = context.getResources().getText(resourceId).toString();
        showMessage(msg, duration);
    }

    private static void showFormattedResource(@StringRes int resourceId, int duration, Object... args) {
        String msg = String.format(context.getResources().getString(resourceId), args);
        showMessage(msg, duration);
    }

    public static void showFormatted(@StringRes int resourceId, Object... args) {
        // With zero varargs the string is shown as is, so a literal % in it is never passed
        // through String.format.
        if (args != null && args.length == 0) {
            showResourceFor(resourceId, Toast.LENGTH_SHORT);
        } else {
            showFormattedResource(resourceId, Toast.LENGTH_SHORT, args);
        }
    }

    public static void show(@NonNull CharSequence cs) {
        showMessage(cs, Toast.LENGTH_SHORT);
    }

    private static void showMessage(final CharSequence cs, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                cancelToast();
                toast = Toast.makeText(ToastUtils.context, cs, duration);
                // When the toast exposes no view, it is shown without any of the custom styling.
                if (toast.getView() == null) {
                    toast.show();
                    return;
                }
                TextView msgView = toast.getView().findViewById(android.R.id.message);
                final boolean hasTextColor = textColor != 0xFEFFFFFF;
                if (hasTextColor) {
                    msgView.setTextColor(textColor);
                }
                if (textSize != -1) {
                    msgView.setTextSize(textSize);
                }
                // Setting any one of the three values applies all three, so the others are passed
                // through even if they are still -1.
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                applyBackground(msgView);
                toast.show();
            }
        });
    }

    /**
     * A background resource takes priority over a background colour, and the message view's own
     * background is cleared so the resource shows through.
     */
    private static void applyBackground(TextView msgView) {
        if (backgroundResId != -1) {
            toast.getView().setBackgroundResource(backgroundResId);
            msgView.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != 0xFEFFFFFF) {
            final View toastView = toast.getView();
            final Drawable toastDrawable = toastView.getBackground();
            final Drawable msgDrawable = msgView.getBackground();
            if (toastDrawable != null && msgDrawable != null) {
                // tint the toast background and clear the message view's own background
                toastDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                msgView.setBackgroundColor(Color.TRANSPARENT);
            } else if (toastDrawable != null) {
                toastDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (msgDrawable != null) {
                msgDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                // With no drawable on either view, a flat colour is set on the toast view instead.
                toastView.setBackgroundColor(backgroundColor);
            }
        }
    }


}
