package com.caldebex.fotorsdk.widget.etoast2;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message shown over the app: wraps a {@link Toast} so that calls can be chained.
 */
public class EToast {

    private final Toast toast;

    private EToast(Toast toast) {
        this.toast = toast;
    }

    public static EToast makeText(Context context, CharSequence text, int duration) {
        return new EToast(Toast.makeText(context, text, duration));
    }

    public static EToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    public EToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
