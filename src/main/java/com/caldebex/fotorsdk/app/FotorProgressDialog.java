/*
 * Progress dialog whose body is a layout, inflated in onCreate, that holds a progress bar and a
 * message view. The static show overloads fill in defaults and pass to the six-argument version,
 * which builds, configures and shows the dialog. The views exist only after onCreate, so
 * setMessage keeps text in pendingMessage until then. Adding a button switches to a layout with
 * room for it, which must happen before show.
 */
package com.caldebex.fotorsdk.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

import com.caldebex.fotorsdk.R;

public class FotorProgressDialog extends AlertDialog {
    private Context context;
    private ProgressBar progressBar;
    private TextView messageView;
    @LayoutRes
    private int layoutResId = R.layout.fotor_alert_dialog_progress;
    /**
     * Message set before onCreate built the views; it is copied into messageView once they exist.
     */
    private CharSequence pendingMessage;

    public static FotorProgressDialog show(Context context, CharSequence title, CharSequence message){
        return show(context, title, message, false);
    }

    /**
     * Passing a cancel listener also makes the dialog cancelable.
     */
    public static FotorProgressDialog show(Context context, CharSequence title, CharSequence message, DialogInterface.OnCancelListener onCancelListener){
        return show(context, title, message, false, true, onCancelListener);
    }

    public static FotorProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate){
        return show(context, title, message, indeterminate, false, null);
    }

    public static FotorProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable){
        return show(context, title, message, indeterminate, cancelable, null);
    }

    public static FotorProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener){
        FotorProgressDialog fpd = new FotorProgressDialog(context);
        fpd.setTitle(title);
        fpd.setMessage(message);
        fpd.setCancelable(cancelable);
        fpd.setOnCancelListener(cancelListener);
        // On first display show runs onCreate, which inflates the layout and applies the message
        // set above.
        fpd.show();
        return fpd;
    }

    public FotorProgressDialog(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent, since setView hands the view to the dialog, which places it
        // itself.
        View container = inflater.inflate(layoutResId, null);
        progressBar = (ProgressBar) container
                .findViewById(android.R.id.progress);
        messageView = container.findViewById(R.id.message);
        messageView.setText(pendingMessage);
        setView(container);

        // setView must come first, because super.onCreate builds the AlertDialog content from the
        // view set here.
        super.onCreate(savedInstanceState);
    }

    /** The layout to inflate; it must hold android.R.id.progress and R.id.message. Set before show(). */
    public void setLayoutId(int layoutId) {
        layoutResId = layoutId;
    }

    @Override
    public void setButton(int whichButton, CharSequence text,
                           OnClickListener listener) {
        super.setButton(whichButton, text, listener);
        // A dialog with a button needs a different layout; this takes effect only if called before
        // onCreate has inflated the current one.
        layoutResId = R.layout.fotor_alert_dialog_progress_with_btn;
    }

    @Override
    public void setButton(int whichButton, CharSequence text, Message msg) {
        super.setButton(whichButton, text, msg);
        layoutResId = R.layout.fotor_alert_dialog_progress_with_btn;
    }

    @Override
    public void setMessage(CharSequence message) {
        // progressBar is set together with messageView in onCreate, so a non-null bar means the
        // view exists and the text goes straight to it.
        if(progressBar != null){
            messageView.setText(message);
        }else{
            pendingMessage = message;
        }
    }
}
