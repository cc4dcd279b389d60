/*
 * Shows a dialog-styled prompt asking the user to turn on notifications, with a picture, a close
 * button and a set button. onCreate wires both buttons to onClick and zooms the content in, while
 * closing or pressing back zooms it out once through dismissWithZoom. The set button asks for
 * notification permission and leaves the screen open. When the result for request code 22000 comes
 * back, the app-start count is reset if notifications are now on, and the activity finishes.
 */
package com.caldebex.fotor.settings.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotorsdk.BaseDialogActivity;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.photoeffectstudio.R;

public class PushNotificationActivity extends BaseDialogActivity implements View.OnClickListener {

    private View contentView;
    private View closeButton;
    private View setButton;
    /**
     * Guards dismissWithZoom so repeated back or close presses start the zoom-out animation only
     * once.
     */
    private boolean zoomedOut = false;

    @Override
    public void finishDialog() {
        finish();
    }

    private void trackClick(String buttonType) {
    }

    private void dismissWithZoom() {
        if(!this.zoomedOut) {
            beginZoomOut(this.contentView);
            this.zoomedOut = true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 22000) {
            PushNotificationHelper.resetPromptCountIfEnabled(this);
            finish();
        }

    }

    /**
     * Back does not finish the activity directly; it takes the same animated path as the close
     * button.
     */
    @Override
    public void onBackPressed() {
        this.trackClick("cancel");
        this.dismissWithZoom();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.notification_close_btn:
                this.trackClick("cancel");
                this.dismissWithZoom();
                break;
            case R.id.now_set_btn:
                NotificationPermissionHelper.requestPermission(this);
                this.trackClick("set");
                break;
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.push_notification_activity);

            DynamicHeightCardImageView imageView = findViewById(R.id.notification_image_view);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.system_notification_prompt_back, getTheme());
            // The cast requires the resource to be a BitmapDrawable; any other drawable type
            // throws ClassCastException here.
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            imageView.setImageBitmap(bm);

            imageView.setHeightRatio(0.75);

            this.contentView = this.findViewById(R.id.notification_content);
            this.closeButton = this.findViewById(R.id.notification_close_btn);
            this.closeButton.setOnClickListener(this);
            this.setButton = this.findViewById(R.id.now_set_btn);
            this.setButton.setOnClickListener(this);
            // contentView must be assigned before this call and before any dismissWithZoom call,
            // since both animate it.
            this.beginZoomIn(this.contentView);
    }
}
