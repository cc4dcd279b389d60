/*
 * Lets the user page through the chosen pictures and confirm one for upload. Each picture gets a
 * fragment up front. Selecting a page loads the image with ImageLoader and then measures it with a
 * PictureMeasureTask, and the confirm button is enabled only for a picture whose load result and
 * measure type are both 1. Confirming opens UploadMarketPicActivity for the current picture. When
 * any activity result arrives, this screen finishes, passing RESULT_OK on when the upload
 * succeeded.
 */
package com.caldebex.fotor.picturemarket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.task.PictureMeasureTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.widget.SwipeOutViewPager;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoConfirmActivity extends BaseActivity implements View.OnClickListener {

    SwipeOutViewPager pager;
    PhotoPagerAdapter pagerAdapter;

    private TextView titleView;
    private Button confirmButton;

    private ArrayList<Picture> pictures;
    /**
     * One fragment per picture, in the same order, so a page index addresses both lists; the
     * adapter reads its count and items from here.
     */
    private List<UploadPhotoConfirmFragment> fragments = new ArrayList<UploadPhotoConfirmFragment>();
    private int currentPosition;
    /**
     * At most one measurement is held here; starting another cancels it, and the field is reset to
     * null when the measurement finishes or the screen is destroyed.
     */
    private PictureMeasureTask measureTask;

    /**
     * Taken from the "measure" extra, default true; when it is false, selecting a page neither
     * loads nor measures the picture.
     */
    private boolean measureOnLoad;

    private int pictureSource;

    /**
     * A first picture of album type 3 is removed before launch and the position is shifted to
     * match, so position 3 becomes 2; the caller's list is changed in place.
     */
    public static void start(Activity activity, ArrayList<Picture> pictures, int position, int pictureSource) {
        Intent intent = new Intent(activity, UploadPhotoConfirmActivity.class);
        if (pictures.get(0).getAlbumType() == 3) {
            pictures.remove(0);
            position--;
        }
        intent.putParcelableArrayListExtra("data", pictures);
        intent.putExtra("position", position);
        intent.putExtra("key_upload_picture_source", pictureSource);
        activity.startActivityForResult(intent, 1005);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_confirm);
        readIntent();
        if (savedInstanceState != null) {
            // A saved position replaces the one from the intent; readIntent has already created
            // the fragments.
            currentPosition = savedInstanceState.getInt("position");
        }
        pager = (SwipeOutViewPager) findViewById(R.id.pager);
        titleView = (TextView) findViewById(R.id.fotor_tv_title);
        findViewById(R.id.fotor_btn_back).setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.fotor_btn_confirm);
        confirmButton.setOnClickListener(this);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        setupPager();
        // This runs after setupPager and overrides its setting. Here only a loaded picture of
        // type 1 enables the button.
        if (pictures.get(currentPosition).getLoadResult() == 1
                && pictures.get(currentPosition).getMeasureType() == 1) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        if (measureTask != null) {
            measureTask.cancel(true);
            // Once measureTask is null, a late onMeasured skips its updates.
            measureTask = null;
        }
        pagerAdapter = null;
        fragments.clear();
        pager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentPosition);
    }

    /**
     * Measures a loaded picture only if its measure type is still 0, cancelling any running
     * measurement first; otherwise it shows the stored type and updates the button directly.
     */
    private void measurePicture(final Picture picture, final UploadPhotoConfirmFragment fragment) {
        if (picture.getMeasureType() == 0) {
            if (measureTask != null) {
                measureTask.cancel(true);
                measureTask = null;
            }
            measureTask = new PictureMeasureTask(this) {
                @Override
                public void onMeasured(Integer result) {
                    // The result is applied only while the field is non-null, so results arriving
                    // after onDestroy has cleared it are dropped; the button changes only if the
                    // picture is still the current page.
                    if (measureTask != null) {
                        picture.setMeasureType(result);
                        fragment.showMeasureType(result);
                        if (pictures.get(currentPosition) == picture) {
                            updateConfirmButton(picture.getLoadResult(), picture.getMeasureType());
                        }
                    }
                    measureTask = null;
                }
            };
            measureTask.execute(picture.getImageUri());
        } else {
            fragment.showMeasureType(picture.getMeasureType());
            updateConfirmButton(picture.getLoadResult(), picture.getMeasureType());
        }
    }

    /**
     * The button is on only when the image has loaded (1) and the measure type is 1; any other
     * load result, such as 2 for a failed load, turns it off.
     */
    private void updateConfirmButton(int loadResult, int measureType) {
        if (loadResult == 1) {
            confirmButton.setEnabled(measureType == 1);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    private void updateTitle() {
        // Positions are zero-based, so index 0 of 5 pictures shows "1/5".
        titleView.setText((currentPosition + 1) + "/" + pictures.size());
    }

    private void readIntent() {
        Intent intent = getIntent();
        pictureSource = intent.getIntExtra("key_upload_picture_source", 1);
        if (intent.hasExtra("data")) {
            pictures = intent.getParcelableArrayListExtra("data");
        }
        if (intent.hasExtra("position")) {
            // Fragments are built only when a position extra is present; without it,
            // currentPosition stays 0 and no fragments are created.
            currentPosition = intent.getIntExtra("position", -1);
        }
        if (pictures != null && currentPosition != -1) {
            createFragments();
        }
        measureOnLoad = intent.getBooleanExtra("measure", true);
    }

    private void createFragments() {
        for (Picture picture : pictures) {
            UploadPhotoConfirmFragment fragment = UploadPhotoConfirmFragment.newInstance(picture);
            fragments.add(fragment);
        }
    }

    private void setupPager() {
        // Keeps up to five pages on each side alive, so fragments near the current one keep their
        // views.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Sets the button and fragment from the current picture's measure type alone, before any
        // page event; onCreate then refines this using the load result as well.
        updateCurrentMeasure();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // When the offset is within 0.005 of 1, the page at position is fully off screen
                // and its preview is reset; within 0.005 of 0, the next page, if there is one, is
                // reset instead.
                if (Math.abs(positionOffset - 1.0f) < 0.005) {
                    UploadPhotoConfirmFragment fragment = fragments.get(position);
                    fragment.resetPreview();
                }
                if (Math.abs(positionOffset) < 0.005) {
                    if (position < fragments.size() - 1) {
                        UploadPhotoConfirmFragment fragment = fragments.get(position + 1);
                        fragment.resetPreview();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTitle();
                final UploadPhotoConfirmFragment fragment = fragments.get(position);
                final Picture picture = pictures.get(position);
                // A load result of 0 means not loaded, so the image is loaded and then measured; 1
                // means loaded, so only a missing measurement runs; any other value keeps confirm
                // off.
                if (measureOnLoad) {
                    int loadResult = picture.getLoadResult();
                    int measureType = picture.getMeasureType();
                    if (loadResult == 0) {
                        ImageLoader.getInstance().loadImage(picture.getImageUri().toString(), new SimpleImageLoadingListener() {
                            @Override
                            public void a(String imageUri, View view) {
                                super.a(imageUri, view);
                                // This callback disables the confirm button.
                                confirmButton.setEnabled(false);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                // A successful load is recorded as 1 before measuring, which lets
                                // the measurement enable the button.
                                picture.setLoadResult(1);
                                measurePicture(picture, fragment);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                super.onLoadingFailed(imageUri, view, failReason);
                                confirmButton.setEnabled(false);
                                // A failed load is recorded as 2, and later selections of this
                                // page keep confirm off without loading again.
                                picture.setLoadResult(2);
                            }
                        });
                    } else if (loadResult == 1) {
                        if (measureType == 0) {
                            measurePicture(picture, fragment);
                        } else {
                            fragment.showMeasureType(picture.getMeasureType());
                            updateConfirmButton(picture.getLoadResult(), picture.getMeasureType());
                        }
                    } else {
                        confirmButton.setEnabled(false);
                    }
                }
            }
        });
        // Selects the starting page only after the page listener is in place.
        pager.setCurrentItem(currentPosition);
    }

    private void updateCurrentMeasure() {
        // Only the measure type is read here, not the load result.
        Picture picture = pictures.get(currentPosition);
        int measureType = picture.getMeasureType();
        confirmButton.setEnabled(measureType == 1);
        UploadPhotoConfirmFragment fragment = fragments.get(currentPosition);
        fragment.showMeasureType(measureType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1006 is UploadMarketPicActivity, and its RESULT_OK is passed on; this screen
        // finishes after any result, including a cancelled upload.
        if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Confirm uploads the current picture with the source this screen was started with; the
        // only other registered view, the back button, acts as back.
        if (v == confirmButton) {
            UploadMarketPicActivity.start(this, pictures.get(currentPosition).getImageUri(), pictureSource);
            reportEvent("upload_photo_scan_next");
        } else {
            onBackPressed();
        }
    }

    /**
     * Returns the prebuilt fragments by index, so page i always shows the fragment made for
     * pictures.get(i).
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
