/*
 * Shows a full-window dialog that dims the screen except for a cut-out in the mask's shape,
 * centred on a point passed in the fragment arguments, and turns that cut-out into a tap target.
 * onCreate reads the centre before onCreateDialog builds the TryFocusMaskView. The view's
 * constructor needs that centre to place an invisible button, and onDraw uses it again on every
 * draw. The button's clicks come back to this fragment's onClick, and the dialog's overridden back
 * handling is the other way out. Both exits dismiss first and then call the optional callback.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.utils.DeviceUtils;

/**
 * Full-screen dim overlay with a hole in the mask bitmap's shape around focusCenter. Tapping the
 * hole dismisses and calls onConfirm. Back dismisses and calls onCancel.
 */
public class FotorTryFocusMaskDlg extends DialogFragment implements View.OnClickListener {
    /**
     * Centre of the cut-out in the mask view's coordinates. It must be set before the view is
     * built, because button placement and onDraw both dereference it.
     */
    private PointF focusCenter;

    public interface FocusMaskCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Optional. While null, dismissals still happen but nobody is notified.
     */
    private FocusMaskCallback listener;

    public void setFocusMaskCallback(FocusMaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is used without a null check, so this relies on onCreateDialog having
        // already produced the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.FotorTryFocusMaskDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs. The state-loss variant avoids the
        // exception a normal dismiss throws after the host has saved its state.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so outside touches and the default back handling do not close the
        // dialog; the Dialog subclass in onCreateDialog handles back itself.
        setCancelable(false);
        // Requires arguments holding a PointF under this key. Without arguments getArguments()
        // returns null and this line throws.
        focusCenter = (PointF) getArguments().get("arg_focus_btn_center");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        TryFocusMaskView maskView = new TryFocusMaskView(getActivity());
        Dialog dlg = new Dialog(getActivity(), R.style.FotorTryFocusMaskDialog) {
            @Override
            public void onBackPressed() {
                // Same order as onClick: dismiss first, then report the cancellation.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dlg;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Sizes the window to the screen dimensions from DeviceUtils instead of the theme's
            // default size.
            getDialog().getWindow().setLayout(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
        }
    }

    private class TryFocusMaskView extends FrameLayout {
        private Paint paint;
        private TextView button;
        private Bitmap maskBitmap;
        private int maskColor;

        public TryFocusMaskView(Context context) {
            this(context, null);
        }

        public TryFocusMaskView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TryFocusMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView();
        }

        private void initView() {
            // FrameLayout skips onDraw by default. This turns it back on so the mask gets painted.
            setWillNotDraw(false);
            // The software layer gives the view its own bitmap, so the XOR in onDraw blends only
            // with what this view drew there.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            maskColor = getResources().getColor(R.color.fotor_try_focus_mask_background);
            maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fotor_try_focus_btn_mask);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            // The layout is inflated before the button is added, so the button lands above that
            // content and receives taps over the cut-out.
            LayoutInflater.from(getActivity()).inflate(R.layout.fotor_try_focus_mask_layout, this);

            button = new TextView(getActivity());
            // The transparent button has the mask's size and is offset so its centre sits on
            // focusCenter. For example, centre (300, 500) and a 120x80 mask give left margin 240
            // and top margin 460.
            LayoutParams params = new LayoutParams(maskBitmap.getWidth(), maskBitmap.getHeight(), Gravity.LEFT | Gravity.TOP);
            params.leftMargin = (int) (focusCenter.x - maskBitmap.getWidth() / 2.f);
            params.topMargin = (int) (focusCenter.y - maskBitmap.getHeight() / 2.f);
            addView(button, params);
            button.setOnClickListener(FotorTryFocusMaskDlg.this);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Draws the mask shape first, at the same spot the button covers.
            canvas.drawBitmap(maskBitmap, focusCenter.x - maskBitmap.getWidth() / 2.f, focusCenter.y - maskBitmap.getHeight() / 2.f, paint);
            // XOR with the dim colour removes pixels where the mask is opaque, leaving a hole, and
            // fills the colour in where the layer is empty. Partly transparent mask edges give a
            // soft rim.
            canvas.drawColor(maskColor, PorterDuff.Mode.XOR);
        }
    }
}
