package com.caldebex.fotor.aigc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caldebex.photoeffectstudio.R;

/**
 * AlertDialog with a progress bar and an optional message from a custom layout. The message may be
 * set before or after the view is inflated.
 */
public class MaterialProgressDialog extends AlertDialog {
    private Context mContext;

    private ProgressBar mProgress;
    private TextView mMessageView;
    /**
     * Holds the message until onCreate builds the view. After that, setMessage writes to the view
     * instead.
     */
    private CharSequence mMessage;

    public static final String MESSAGE = "message";

    public MaterialProgressDialog(Context context) {
        super(context);
        init(context);
    }

    protected MaterialProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected MaterialProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * creates and displays a new modal progress dialog.
     *
     * @param context given activity context to display the dialog on.
     * @param title   the title of the dialog. if null,
     *                will not be displayed.
     * @param message the message to display with the dialog.
     *
     * @return the newly constructed styled progress dialog.
     */
    public static MaterialProgressDialog show(Context context, CharSequence title, CharSequence message) {
        return show(context, title, message, false);
    }

    /**
     * creates and displays a new modal progress dialog.
     *
     * @param context    given activity context to display the dialog on.
     * @param title      the title of the dialog. if null,
     *                   will not be displayed.
     * @param message    the message to display with the dialog.
     * @param indefinite not used.
     *
     * @return the newly constructed styled progress dialog.
     */
    public static MaterialProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indefinite) {
        return show(context, title, message, indefinite, false, null);
    }

    /**
     * creates and displays a new modal or non-modal progress dialog.
     *
     * @param context    given activity context to display the dialog on.
     * @param title      the title of the dialog. if null,
     *                   will not be displayed.
     * @param message    the message to display with the dialog.
     * @param indefinite not used.
     * @param cancelable if true, the back button and touching
     *                   outside the dialog will dismiss it.
     *
     * @return the newly constructed styled progress dialog.
     */
    public static MaterialProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indefinite, boolean cancelable) {
        return show(context, title, message, indefinite, cancelable, null);
    }

    /**
     * creates and displays a new modal or non-modal progress dialog.
     *
     * @param context        given activity context to display the dialog on.
     * @param title          the title of the dialog. if null,
     *                       will not be displayed.
     * @param message        the message to display with the dialog.
     * @param indefinite     not used.
     * @param cancelable     if true, the back button and touching
     *                       outside the dialog will dismiss it.
     * @param cancelListener this listener will be called when dismissed
     *                       by user interaction only. may be null.
     *
     * @return the newly constructed styled progress dialog.
     */
    public static MaterialProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indefinite,
                                              boolean cancelable, OnCancelListener cancelListener) {
        // Title, message and flags are stored before show(), which runs onCreate and applies the
        // stored message.
        MaterialProgressDialog dialog = new MaterialProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        if (null != dialog.getWindow()) {
            // An empty BitmapDrawable draws nothing, so only the layout's own background is
            // visible. show() repeats this for dialogs created without these helpers.
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        }
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The parent is null because setView supplies the container.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.material_alert_dialog_progress, null);
        mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
        mMessageView = (TextView) view.findViewById(R.id.message);
        mMessageView.setText(mMessage);
        // A null or empty message hides the text view so no blank row is left.
        if (TextUtils.isEmpty(mMessage)) {
            mMessageView.setVisibility(View.GONE);
        }
        // setView must come before super.onCreate, which installs the dialog content.
        setView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        // mProgress is set only in onCreate, so it tells whether the view exists yet.
        if (mProgress != null) {
            mMessageView.setText(message);
            mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        } else {
            mMessage = message;
        }
    }

    @Override
    public void show() {
        // The background is applied after super.show() so it also covers dialogs shown directly
        // rather than through the static helpers.
        super.show();
        if (null != this.getWindow()) {
            this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        }
    }
}
