package com.caldebex.fotorsdk.ad;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: the subclass builds its content in initView(); onStart sizes the
 * window to getPercentWidth() of the screen width, with a transparent background and wrapped
 * height.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract View initView();

    /**
     * Share of the screen width the dialog takes; a value of 0 or less keeps the window's own width.
     */
    public float getPercentWidth() {
        return 0.8f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float percent = getPercentWidth();
        if (percent > 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setLayout((int) (metrics.widthPixels * percent), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
