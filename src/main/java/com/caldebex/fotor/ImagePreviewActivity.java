/*
 * Shows a swipeable full-screen preview of the Picture list passed in the launching Intent,
 * opening at a given index, with edit, share and back buttons. The inner ImagePagerAdapter
 * inflates one item per page, keeps its holders weakly by position, and loads a medium thumbnail
 * into each through the shared ThumbnailLoader. A single tap on an image toggles a fading mask
 * view, and when a page settles the zoom of its neighbours is reset. The pager zooms in on the
 * first resume and shrinks while the root fades out on back before finishing, and EditorLauncher
 * is told when the preview shows and gets every activity result.
 */
package com.caldebex.fotor;

import com.nineoldandroids.animation.Animator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.caldebex.fotor.widget.utils.DepthPageTransformer;
import com.caldebex.fotorsdk.imagepicker.ThumbnailLoader;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.ShareUtil;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.widget.FotorHorImagePager;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = ImagePreviewActivity.class
            .getSimpleName();

    /**
     * Console logger tagged with the simple class name; here it only logs the received picture
     * list.
     */
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(
            TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    private View root;
    private FotorHorImagePager pager;
    private LayoutInflater inflater;
    private ThumbnailLoader thumbnailLoader;

    /**
     * Filled in onCreate from the Intent; the adapter's count and every page lookup index into it,
     * so it must be set before any adapter is installed.
     */
    private ArrayList<Picture> pictures;
    /**
     * Index of the page shown first; 0 when the extra is absent.
     */
    private int initialIndex;
    private ImageButton editButton;
    private ImageButton shareButton;
    private FotorImageButton backButton;
    private View mask;
    /**
     * True until the first onResume has played the zoom-in, so later resumes skip the animation
     * and the setPreviewShowing call.
     */
    private boolean animateOnResume = true;

    private void exitActivity() {
        finish();
    }

    @Override
    protected void onOrientationChanged(int oldOrientation, int orientation) {
        super.onOrientationChanged(oldOrientation, orientation);
        if (pager != null) {
            if (thumbnailLoader != null) {
                thumbnailLoader.clearMemory();
            }
            int current = pager.getCurrentItem();
            pager.setAdapter(new ImagePagerAdapter());
            pager.setCurrentItem(current);
        }
    }

    /**
     * Built in onCreate as 0→1 and 1→0 alpha animations and reused on every toggle, so
     * setControlsVisible must not run before onCreate.
     */
    Animation showAnimation;
    Animation hideAnimation;

    public void setControlsVisible(boolean visible) {
        // Both are cancelled first, so a quick second tap interrupts the running fade instead of
        // overlapping it; each fade then lasts 400 ms.
        showAnimation.cancel();
        hideAnimation.cancel();
        showAnimation.setDuration(400);
        hideAnimation.setDuration(400);
        if (visible) {
            mask.setVisibility(View.VISIBLE);
            mask.startAnimation(showAnimation);
        } else {
            mask.setVisibility(View.GONE);
            mask.startAnimation(hideAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts true and toggleControls flips it before applying it, so the first single tap hides
     * the mask and the second shows it again.
     */
    boolean controlsVisible = true;

    public void toggleControls() {
        controlsVisible = !controlsVisible;
        setControlsVisible(controlsVisible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        EditorLauncher.handleEditorResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish at once: over 300 ms the pager scales from full to half size while
        // the whole root fades out, and the listener finishes the activity when the set ends or is
        // cancelled.
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(pager, "scaleX", 1f, 0.5f);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(pager, "scaleY", 1f, 0.5f);
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(root, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAni, scaleYAni, alphaAni);
        set.setDuration(300);
        set.start();
        // Attaching the listener after start() still works because the set reports its end on a
        // later frame, not inside start().
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                exitActivity();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                exitActivity();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Share and edit both act on the page the pager is showing now.
        if (v == shareButton || v == editButton) {
            final Picture picture = pictures.get(pager.getCurrentItem());
            if (v == shareButton) {
                trackEvent("Fotor_Homepage_Preview_Share");
                // Sharing needs the loader's cached file for the picture; with no file on disk the
                // tap records only the first tracking event.
                File file = thumbnailLoader.getCacheFile(picture);

                if (file != null && file.exists()) {
                    Uri imageUri = ShareUtil.getShareUri(this, file.getAbsolutePath());
                    // The path of the URI from ShareUtil is wrapped as a content URI under the
                    // "<package>.fileprovider" authority, and ShareParams carries both URIs to
                    // ShareActivity.
                    Uri fileProviderUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imageUri.getPath()));
                    ShareActivity.start(this, new ShareParams(imageUri,fileProviderUri));
                    trackEventWithParam("fotor_share_event_click", "fotor_share_event_click", "album_share");
                }
            } else {
                trackEvent("Fotor_Homepage_Preview_Edit");
                Uri imageUri = picture.getImageUri();
                // Editing starts only when isPictureValid accepts the URI. Otherwise the
                // tap does nothing.
                if (com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity.isPictureValid(this, imageUri, true)) {
                    EditorLauncher.launchEditor(this, imageUri);
                }
            }
        } else if (v == backButton) {
            // Back button takes the same animated exit as the system back key.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 11) {
            // The guard matches the API level the call is tied to; false keeps a touch outside the
            // window from finishing the activity.
            setFinishOnTouchOutside(false);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.home_image_preview);
        Intent intent = getIntent();
        // Key must match the one the caller uses exactly, or the list is null.
        pictures = intent
                .getParcelableArrayListExtra("extra_pictrues");
        initialIndex = intent.getIntExtra("extra_initial_index", 0);
        LOGGER.info("pictures." + pictures);

        root = findViewById(R.id.imagepreview_root);
        pager = (FotorHorImagePager) findViewById(R.id.imagepreview_viewpager);
        inflater = LayoutInflater.from(this);
        thumbnailLoader = ThumbnailLoader.getInstance(this);

        pager.setAdapter(new ImagePagerAdapter());
        // Set after the adapter so the index applies to a populated pager; ViewPager clamps an
        // index past the last page to the last page.
        pager.setCurrentItem(initialIndex);
        pager.setOnPageChangeListener(this);
        // API 17 and up gets the depth transformer; older devices get only a fixed margin between
        // pages.
        if (Build.VERSION.SDK_INT >= 17) {
            pager.setPageTransformer(true,
                    new DepthPageTransformer());
        } else {
            int pageMargin = getResources().getDimensionPixelOffset(
                    R.dimen.image_preview_page_margin);
            pager.setPageMargin(pageMargin);
        }
        // Keeps two pages alive on each side, so up to five holders exist at once and
        // onPageScrolled can reach both neighbours.
        pager.setOffscreenPageLimit(2);

        editButton = (ImageButton) findViewById(R.id.imagepreview_edit);
        shareButton = (ImageButton) findViewById(R.id.imagepreview_share);
        backButton = (FotorImageButton) findViewById(R.id.imagepreview_back);
        mask = findViewById(R.id.mask_view);
        editButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EditorLauncher.setPreviewShowing(false);
        // Detaching the adapter makes the pager call destroyItem for its live pages, which clears
        // each image's drawable.
        pager.setAdapter(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // once a page has settled, reset the zoom of its neighbours
        if (positionOffset == 0f && pager.getAdapter() != null) {
            ImagePagerAdapter pagerAdapter = (ImagePagerAdapter) pager
                    .getAdapter();
            int left = position - 1;
            int right = position + 1;
            if (left >= 0) {
                ImagePagerAdapter.PictureHolder sholder = pagerAdapter.getHolder(left);
                if (sholder != null) {
                    sholder.image.resetZoom();
                }
            }
            // A neighbour whose holder has been collected or never built is skipped through the
            // null check.
            if (right < pictures.size()) {
                ImagePagerAdapter.PictureHolder sholder = pagerAdapter.getHolder(right);
                if (sholder != null) {
                    sholder.image.resetZoom();
                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animateOnResume) {
            // The preview flag is raised only on this first resume; onDestroy lowers it.
            EditorLauncher.setPreviewShowing(true);
            // Pager grows from zero to full size on both axes over 300 ms.
            ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(pager, "scaleX", 0f,
                    1.0f);
            ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(pager, "scaleY", 0f,
                    1.0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleXAni, scaleYAni);
            set.setDuration(300);
            set.start();
            animateOnResume = false;
        }
    }

    /**
     * Page keys are PictureHolder objects rather than views; isViewFromObject maps each holder
     * back to its item view.
     */
    class ImagePagerAdapter extends PagerAdapter {

        /**
         * Position to weak holder reference; destroyItem leaves entries in place, so a position
         * shown again reuses its holder unless it has been collected, in which case obtainHolder
         * inflates a new one.
         */
        private SparseArray<WeakReference<PictureHolder>> holders = new SparseArray<WeakReference<PictureHolder>>();

        public ImagePagerAdapter() {

        }

        private PictureHolder obtainHolder(LayoutInflater inflater,
                                           ViewGroup container, int position) {
            PictureHolder viewHolder = getHolder(position);
            if (viewHolder == null) {
                View itemView = inflater.inflate(
                        R.layout.home_image_preview_item, null);
                viewHolder = new PictureHolder(itemView);

                holders.put(position,
                        new WeakReference<PictureHolder>(viewHolder));
            }
            return viewHolder;
        }

        public PictureHolder getHolder(int position) {
            WeakReference<PictureHolder> weakReference = holders.get(position);
            return weakReference != null ? weakReference.get() : null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {

            // Removes the view and drops its drawable so the image's bitmap is not held while off
            // screen; the holder stays in the map.
            PictureHolder viewHolder = (PictureHolder) object;
            container.removeView(viewHolder.itemView);
            viewHolder.image.setImageDrawable(null);
        }

        @Override
        public int getCount() {
            return pictures.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Picture picture = pictures.get(position);
            PictureHolder viewHolder = obtainHolder(inflater, container,
                    position);
            // The false argument tells Universal Image Loader not to take the target size from the
            // view's measured size; the MEDIUM thumbnail is requested.
            thumbnailLoader.display(new ImageViewAware(
                    viewHolder.image, false), picture,
                    0, ThumbnailLoader.Thumbnail.MEDIUM, null);
            container.addView(viewHolder.itemView);
            // The holder, not the view, is returned as this page's key.
            return viewHolder;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            PictureHolder holder = (PictureHolder) object;
            return holder.itemView == view;
        }

        /**
         * Uses RecyclerView.ViewHolder here only for its itemView field.
         */
        public class PictureHolder extends RecyclerView.ViewHolder {
            public FotorImageView image;

            public PictureHolder(View itemView) {
                super(itemView);

                image = (FotorImageView) itemView
                        .findViewById(R.id.imagepreview_picture);
                image.setFitSize(true);
                image.setDrawMargin(0f);
                image.setFotorImageViewListener(new FotorImageView.FotorImageViewListener() {

                    @Override
                    public void onSingleTap(FotorImageView imageView) {
                        // Single tap on any page toggles the enclosing activity's mask; the other
                        // gestures do nothing.
                        toggleControls();
                    }

                    @Override
                    public void onDoubleTap(FotorImageView imageView) {
                    }

                    @Override
                    public void onLongPressStart(FotorImageView imageView) {
                    }

                    @Override
                    public void onScaleEnd(FotorImageView imageView) {
                    }
                });

            }
        }
    }

}
