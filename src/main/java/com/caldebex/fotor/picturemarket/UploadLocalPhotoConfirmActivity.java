/*
 * Shows the local pictures from the picker as swipeable full pages, so the user can check them one
 * at a time and confirm the upload. The list arrives through the static pendingPictures field.
 * onCreate copies it, builds one fragment per picture at the same index, and wires up a pager, a
 * title, a counter and a checkbox. Ticking the checkbox adds or removes the current picture in the
 * shared SelectedPhotos store, whose listener callback updates the counter and the limit flag.
 * Each page reports its preview load through onPreviewLoaded; a loaded page may be measured in the
 * background, and the result enables or disables the checkbox. Confirming uploads the selection or
 * returns it, as the picker does.
 */
package com.caldebex.fotor.picturemarket;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.upload.AsyncBatchUploadActivity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.task.PictureMeasureTask;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.SwipeOutViewPager;
import com.caldebex.photoeffectstudio.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadLocalPhotoConfirmActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SelectedPhotos.SelectionListener, BaseUploadPhotoConfirmFragment.PhotoConfirmCallback {

    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(UploadLocalPhotoConfirmActivity.class
            .getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Used only as the denominator of the selected counter, e.g. 3 selected shows 3/9; the limit
     * itself is reported by SelectedPhotos.
     */
    private static final int MAX_COUNT = 9;

    SwipeOutViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;

    private int currentPosition;
    private TextView titleView;
    private FotorTextView selectedCountView;
    private AppCompatCheckBox selectCheckBox;
    private View confirmButton;

    /**
     * Holds the measurement currently running; onDestroy cancels whatever is left.
     */
    private PictureMeasureTask measureTask;
    /**
     * Holds one fragment per picture, at the same index as pictures; the pager adapter hands out
     * these prebuilt instances.
     */
    private final List<UploadLocalPhotoConfirmFragment> fragments = new ArrayList<>();
    /**
     * Maps an image id to whether its preview loaded. It is filled by onPreviewLoaded for any page
     * and read by getSelectionState when a page is selected.
     */
    private final Map<Integer, Boolean> measureStates = new HashMap<>();

    /**
     * Taken from the measure extra, true when absent; start never sets it, so it is true for
     * screens launched through start.
     */
    private boolean measureEnabled;
    /**
     * Mirrors the last limit state SelectedPhotos reported; updateCheckBox uses it to lock
     * unselected pictures.
     */
    private boolean limitReached;

    /**
     * True from onCreate until onDestroy; a preview success after that no longer starts a
     * measurement.
     */
    private boolean isAlive;
    private int pictureSource;
    private ArrayList<Picture> pictures;
    /**
     * The picture list travels through this static field instead of the Intent. start fills it,
     * onCreate copies it, and it is set to null once the screen finishes, so a recreated screen
     * (after a rotation) finds it again.
     */
    private static ArrayList<Picture> pendingPictures;
    private int contestId;

    /**
     * Copies the list into pendingPictures before starting, so later changes to the caller's list
     * do not reach this screen. A null list becomes empty, which makes onCreate finish at once.
     * The request code 1005 is the one the picker watches for.
     */
    public static void start(Activity context, int defaultIndex, int pictureSource, int contestId, List<Picture> pictures) {
        Intent intent = new Intent(context, UploadLocalPhotoConfirmActivity.class);
        intent.putExtra("position", defaultIndex);
        intent.putExtra("key_upload_picture_source", pictureSource);
        intent.putExtra("params_contest_id", contestId);
        List<Picture> pics = pictures == null ? new ArrayList<Picture>() : pictures;
        pendingPictures = new ArrayList<>();
        pendingPictures.clear();
        pendingPictures.addAll(pics);
        context.startActivityForResult(intent, 1005);
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_confirm);
        // handleIntent must run first: it sets currentPosition, which the saved state below may
        // then replace.
        handleIntent();
        // Finishes at once when no list was handed over, for example when the list was empty or
        // was released when an earlier screen finished.
        if (pendingPictures == null || pendingPictures.size() == 0) {
            finish();
            return;
        }
        if (pendingPictures != null) {
            pictures = new ArrayList<>();
            pictures.addAll(pendingPictures);
            createFragments();
        }
        isAlive = true;
        // After recreation the saved page wins over the position from the intent.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("position");
        }

        viewPager = (SwipeOutViewPager) findViewById(R.id.pager);
        titleView = (TextView) findViewById(R.id.fotor_tv_title);
        selectedCountView = (FotorTextView) findViewById(R.id.fotor_tv_selected_count);

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.fotor_btn_back).setOnClickListener(this);

        selectCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_select);
        selectCheckBox.setOnCheckedChangeListener(this);

        // The checkbox and other views must be bound before setupPager, because its
        // updateCurrentMeasure reads the checkbox. currentPosition must be a valid index into
        // pictures here.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        setupPager();
        // Runs after setupPager, so its enabled state replaces the one updateCurrentMeasure set.
        updateCheckBox(pictures.get(currentPosition).getImageId());
        updateTitle();
        // Registered last; removeListener in onDestroy pairs with it.
        SelectedPhotos.addListener(this);

    }

    private void setupPager() {
        // Keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        updateCurrentMeasure();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset close to 1 means the page at position has almost left the screen, so
                // its preview is released. An offset close to 0 with a next page present means the
                // pager rests on position, so the next page's preview is released. Both are
                // compared within 0.005 rather than exactly.
                if (Math.abs(positionOffset - 1) < 0.005) {
                    fragments.get(position).releasePreview();
                }
                if (Math.abs(positionOffset) < 0.005 && position < fragments.size() - 1) {
                    fragments.get(position + 1).releasePreview();
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTitle();
                UploadLocalPhotoConfirmFragment fragment = fragments.get(position);
                Picture picture = pictures.get(position);
                updateCheckBox(picture.getImageId());
                // The value here is the preview state from getSelectionState. Only a loaded
                // preview (1) may be measured; a page not loaded yet (0) or one that failed (2)
                // gets a disabled checkbox. A later onPreviewLoaded can still measure that page if
                // it is current.
                int measureType = getSelectionState(picture.getImageId());
                if (measureType == 1) {
                    if (measureEnabled) {
                        applyMeasure(fragment, picture);
                    }
                } else {
                    selectCheckBox.setSelected(false);
                    selectCheckBox.setEnabled(false);
                }
            }
        });
        viewPager.setCurrentItem(currentPosition);
    }

    private void createFragments() {
        for (Picture picture : pictures) {
            UploadLocalPhotoConfirmFragment fragment = UploadLocalPhotoConfirmFragment.newInstance(picture);
            fragments.add(fragment);
        }
    }

    private void updateCurrentMeasure() {
        // Measure type 1 enables the checkbox; the fragment also receives the type so it can show
        // or hide its size warning.
        int currentMeasureType = pictures.get(currentPosition).getMeasureType();
        selectCheckBox.setEnabled(currentMeasureType == 1);
        UploadLocalPhotoConfirmFragment fragment = fragments.get(currentPosition);
        fragment.updateMeasureType(currentMeasureType);
    }

    private void updateTitle() {
        // Shows a one-based page counter, e.g. 3/10 for index 2 of ten pictures.
        titleView.setText(MessageFormat.format("{0}/{1}", currentPosition + 1, pictures.size()));
    }

    private void handleIntent() {
        Intent intent = getIntent();
        pictureSource = intent.getIntExtra("key_upload_picture_source", 1);
        // Without a position extra, currentPosition keeps its default of 0.
        if (intent.hasExtra("position")) {
            currentPosition = intent.getIntExtra("position", 0);
        }
        measureEnabled = intent.getBooleanExtra("measure", true);
        contestId = intent.getIntExtra("params_contest_id", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1100 is passed on and closes this screen; the picker then
        // forwards it again under 1005 and closes too.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    public void onLimitStateChanged(boolean isLimit) {
        // Called by SelectedPhotos; the confirm button stays disabled while nothing is selected.
        this.limitReached = isLimit;
        selectedCountView.setText(MessageFormat.format("{0}/{1}", SelectedPhotos.getSelectedCount(), MAX_COUNT));
        confirmButton.setEnabled(SelectedPhotos.getSelectedCount() > 0);
    }

    @Override
    public void onPreviewLoaded(int imageId, boolean success) {
        // Recorded for every page, not just the current one, so onPageSelected can act on a
        // preview that finished while its page was off screen.
        measureStates.put(imageId, success);
        Picture currentPicture = pictures.get(currentPosition);
        int currentImageId = currentPicture.getImageId();
        // ignore pages not current
        if (currentImageId != imageId) {
            return;
        }
        // current page loaded its image
        if (success && isAlive) {
            if (measureEnabled) {
                applyMeasure(fragments.get(currentPosition), pictures.get(currentPosition));
            }
        } else {
            // current page load failed
            selectCheckBox.setEnabled(false);
            selectCheckBox.setSelected(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts on the current picture. setChecked calls in updateCheckBox and updateSelectionState
        // also reach here when they change the state, so forcing the box off removes the current
        // picture from the selection.
        Picture picture = pictures.get(currentPosition);
        int imageId = picture.getImageId();
        Uri localUri = picture.getImageUri();
        if (isChecked) {
            SelectedPhotos.addSelected(imageId, localUri);
        } else {
            SelectedPhotos.removeSelected(imageId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Same routing as the picker's multi-select confirm: sources 0, 1, 2, 4 and 5 start
            // the batch upload, 3 returns the entities, and any other source does nothing.
            Map<Integer, Uri> selectedUris = SelectedPhotos.getSelectedUris();
            if (selectedUris != null && selectedUris.size() > 0) {
                if (pictureSource == 0) {
                    submitPictures(selectedUris);
                } else if (pictureSource == 3) {
                    // hand the selection back to the caller instead of uploading
                    ArrayList<UploadEntity> uploadListData = convertToEntities(selectedUris);
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("upload_result_data", uploadListData);
                    Intent result = new Intent();
                    result.putExtras(args);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                } else if (pictureSource == 2 || pictureSource == 1 || pictureSource == 4||pictureSource==5) {
                    submitPictures(selectedUris);
                }
            } else {
                logger.e("no selected image uri.");
            }
        } else {
            // Besides the confirm button only the back button is registered, so every other click
            // means going back.
            onBackPressed();
        }
    }

    private void applyMeasure(final UploadLocalPhotoConfirmFragment fragment, final Picture picture) {
        // A measure type of 0 means not measured yet and starts an async measurement; any other
        // value is a cached result applied at once.
        int measureType = picture.getMeasureType();
        // measure now
        if (measureType == 0) {
            measurePicture(picture, fragment);
        } else {
            // use cached measured value
            fragment.updateMeasureType(measureType);
            updateSelectionState(picture.getImageId(), picture.getMeasureType());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        SelectedPhotos.removeListener(this);
        // Cancelling and nulling the task makes a late onMeasured skip its updates.
        if (measureTask != null) {
            measureTask.cancel(true);
            measureTask = null;
        }
        fragments.clear();
        pagerAdapter = null;
        // Kept while the screen is only being recreated; released once it finishes.
        if (isFinishing()) {
            pendingPictures = null;
        }
    }

    private void updateSelectionState(int imageId, int state) {
        // Ignores results for a picture that is no longer on the current page, because a
        // measurement may finish after the user swiped away.
        Picture picture = pictures.get(currentPosition);
        int currentImageId = picture.getImageId();
        if (currentImageId != imageId) {
            return;
        }
        // Type 1 restores the normal checkbox logic. Any other type disables and unticks the box,
        // which also drops that picture from the selection.
        if (state == 1) {
            updateCheckBox(imageId);
        } else {
            selectCheckBox.setEnabled(false);
            selectCheckBox.setChecked(false);
        }
    }

    private void updateCheckBox(int imageId) {
        // When the limit is reached, only already-selected pictures keep an enabled, ticked box,
        // so they can still be removed; unselected ones are locked. Otherwise the box is enabled
        // and mirrors the selection.
        boolean isSelected = SelectedPhotos.isSelected(imageId);
        if (limitReached) {
            if (isSelected) {
                selectCheckBox.setChecked(true);
                selectCheckBox.setEnabled(true);
            } else {
                selectCheckBox.setChecked(false);
                selectCheckBox.setEnabled(false);
            }
        } else {
            selectCheckBox.setEnabled(true);
            selectCheckBox.setChecked(isSelected);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate so a recreated screen reopens on the same page.
        outState.putInt("position", currentPosition);
    }

    private void measurePicture(Picture picture, final UploadLocalPhotoConfirmFragment fragment) {
        // The checkbox stays disabled until a result arrives through updateSelectionState.
        selectCheckBox.setEnabled(false);
        int measureType = picture.getMeasureType();
        // measure now

        if (measureType == 0) {
            // Only one measurement runs at a time; starting one for a new page cancels the
            // previous one.
            if (measureTask != null) {
                measureTask.cancel(true);
                measureTask = null;
            }
            measureTask = new PictureMeasureTask(UploadLocalPhotoConfirmActivity.this, picture) {

                @Override
                public void onMeasured(Picture result) {
                    // A null field means the task was cancelled or the screen destroyed, so the
                    // result is dropped. Otherwise the type is stored on the Picture, so a later
                    // visit takes the cached branch.
                    if (measureTask != null) {
                        picture.setMeasureType(result.getMeasureType());
                        fragment.updateMeasureType(result.getMeasureType());
                        updateSelectionState(picture.getImageId(), picture.getMeasureType());
                    }
                    measureTask = null;
                }

                @Override
                public void onMeasureStart(Picture picture) {
                }

                @Override
                public void onMeasureCancelled() {
                    measureTask = null;
                }
            };
            measureTask.execute();
        } else {
            // use cached measured value
            fragment.updateMeasureType(measureType);
            updateSelectionState(picture.getImageId(), picture.getMeasureType());
        }
    }

    // 0: preview not loaded yet, 1: preview loaded, 2: preview failed to load
    private int getSelectionState(int imageId) {
        // For example, an id stored with true gives 1, one stored with false gives 2, and an id
        // never stored gives 0.
        return measureStates.containsKey(imageId) ? measureStates.get(imageId) ?
                1
                : 2 : 0;
    }

    /**
     * Serves the prebuilt fragments by index instead of creating new ones.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Builds one UploadEntity per selected entry, mapping the image id to its local URI, in the
     * key-set order of the given map.
     */
    private ArrayList<UploadEntity> convertToEntities(@NonNull Map<Integer, Uri> picturesMap) {
        Set<Integer> keySet = picturesMap.keySet();
        ArrayList<UploadEntity> result = new ArrayList<>();
        for (Integer key : keySet) {
            Uri uri = picturesMap.get(key);
            UploadEntity entity = new UploadEntity();
            entity.setImageId(key);
            entity.setLocalImageUri(uri);
            result.add(entity);
        }
        return result;
    }

    private void submitPictures(@NonNull Map<Integer, Uri> picturesMap) {
        // Starts the batch upload with the current source and contest id.
        AsyncBatchUploadActivity.start(this, convertToEntities(picturesMap), pictureSource, contestId);
    }

}
