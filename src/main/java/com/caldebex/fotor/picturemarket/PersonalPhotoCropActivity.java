/*
 * Shows a photo fetched by URL in a crop view, and when apply is tapped hands the chosen crop
 * region and the loaded bitmap to the base class's startSave. The URL arrives as an intent extra
 * built by newIntent. onCreate reads it, binds the views and then starts the load, whose listener
 * toggles the progress bar and keeps apply disabled until a bitmap arrives. Back returns
 * RESULT_CANCELED and closes.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.caldebex.fotor.BaseCropActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.widget.FotorCropImageView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;

public class PersonalPhotoCropActivity extends BaseCropActivity implements View.OnClickListener {

    /**
     * Extra key shared by newIntent and onCreate; both must use it for the URL to reach the load.
     */
    private static final String KEY_PHOTO_URL = "personal_photo_url";

    private FotorImageButton backButton;
    private FotorImageButton applyButton;
    private FotorCropImageView cropImageView;
    private String photoUrl;
    /**
     * Set only in onLoadingComplete, so it stays null if loading fails, and apply stays disabled
     * in that case.
     */
    private Bitmap bitmap;

    private View progressBar;

    public static Intent newIntent(Context context, String photoUrl) {
        Intent intent = new Intent(context, PersonalPhotoCropActivity.class);
        intent.putExtra(KEY_PHOTO_URL, photoUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_photo_crop_activity);
        photoUrl = getIntent().getStringExtra(KEY_PHOTO_URL);

        backButton = (FotorImageButton) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        applyButton = (FotorImageButton) findViewById(R.id.apply_btn);
        applyButton.setOnClickListener(this);

        progressBar = findViewById(R.id.fotor_progress_bar);
        cropImageView = (FotorCropImageView) findViewById(R.id.crop_imageview);
        // Runs after every view lookup because the listener callbacks touch progressBar,
        // applyButton and cropImageView.
        loadImage();
    }

    private void loadImage() {
        ImageLoader.getInstance().loadImage(photoUrl, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
                applyButton.setEnabled(false);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
                applyButton.setEnabled(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                applyButton.setEnabled(true);
                bitmap = loadedImage;
                cropImageView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected int getOutputSize() {
        // Fixed value handed to the base crop class through this override.
        return 500;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.apply_btn:
                startSave(cropImageView.getRealCropRect(), bitmap);
                break;
        }
    }
}
