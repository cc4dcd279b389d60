/*
 * Shows the publish ad as a dialog: an image from imageUrl that reports an album event and opens
 * targetUrl when tapped, plus a close button. setArguments copies both URLs into fields.
 * onCreateDialog builds an AlertDialog around the view from initView and gives it a transparent
 * window background. onStart widens the window to 85 percent of the screen width.
 */
package com.caldebex.fotorsdk.ad.adforpixbe;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdConstants.PixbeAdKey;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PixbePublishAdDialog extends DialogFragment {

    /**
     * Empty defaults let initView run even when no arguments were set.
     */
    private String imageUrl = "";
    private String targetUrl = "";

    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pixbe_ad_publish, null, false);

        ImageView image = (ImageView) view.findViewById(R.id.dialog_pixbe_ad_publish_image);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_pixbe_ad_publish_close);

        ImageLoader.getInstance().displayImage(imageUrl,image);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses even if the state was already saved, where a plain dismiss would throw
                // on the fragment commit.
                dismissAllowingStateLoss();
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the jump, and taps outside it do not dismiss it
                // because of the setting below.
                PixbeAdManager.getInstance().reportAdEvent(getActivity(),"album");
                JumpHelper.jump(getActivity(),targetUrl);
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = initView();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if(window != null){
            // Clears the default dialog background so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            if(window != null){
                // Sized in onStart, once the dialog window exists; e.g. a 1080 px wide screen
                // gives 918 px, and the height wraps the content.
                window.setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // A null bundle leaves both URLs at their current values, empty by default.
        if(args == null) return;
        imageUrl = args.getString(PixbeAdKey.IMAGE_URL_KEY,"");
        targetUrl = args.getString(PixbeAdKey.TARGET_URI_KEY,"");
    }
}
