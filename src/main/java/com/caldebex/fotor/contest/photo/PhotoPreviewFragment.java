/*
 * Shows one photo, loaded by URL from the fragment arguments, in a FotorImageView whose root view
 * fades in once the view is created. A single tap calls dismiss, which fades the root out and then
 * removes the fragment through its activity's support fragment manager. The animating flag, raised
 * by both fades, makes dismiss ignore calls while either fade runs, so a tap during the fade-in or
 * a second tap during the fade-out does nothing.
 */
package com.caldebex.fotor.contest.photo;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.caldebex.fotor.ImageOptions;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.collage.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.widget.FotorImageView;

/**
 * @desc 查看大图显示的Fragment
 */

public class PhotoPreviewFragment extends Fragment {
    private static final String TAG = PhotoPreviewFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * onCreate reads this key from the arguments, so the fragment must be created with an
     * arguments Bundle set.
     */
    private static String KEY_PHOTO_URL = "key_photo_url";

    private String photoUrl;

    private View rootView;

    /**
     * Loading, empty-URI and failure all show the same transparent drawable, so nothing visible
     * appears until the photo arrives; results are cached in memory and on disk, and EXIF
     * orientation is applied.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.fotor_transparent).showImageForEmptyUri(R.drawable.fotor_transparent)
            .showImageOnFail(R.drawable.fotor_transparent).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .a(ImageOptions.DEFAULT).build();

    public PhotoPreviewFragment() {

    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoUrl = getArguments().getString(KEY_PHOTO_URL);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflated against the container but not attached, since the fragment manager adds the
        // returned view itself.
        rootView = LayoutInflater.from(getActivity()).inflate(com.caldebex.photoeffectstudio.R.layout.con_photo_preview_activity, container, false);
        FotorImageView imageView = (FotorImageView) rootView.findViewById(com.caldebex.photoeffectstudio.R.id.ivPhoto);
        imageView.setDrawMargin(0);
        imageView.setFotorImageViewListener(new FotorImageView.FotorImageViewListener() {
            @Override
            public void onSingleTap(FotorImageView imageView) {
                LOGGER.info("onSingleClick:imageView = [" + imageView + "]");
                dismiss();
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
        // Loading is asynchronous, so the fade-in below starts at once and may run over the
        // transparent placeholder.
        ImageLoader.getInstance().displayImage(photoUrl, imageView, displayOptions);

        fadeIn();

        return rootView;
    }

    /**
     * True from the start of either fade until it ends or is cancelled; dismiss tests it.
     */
    boolean animating = false;

    private void fadeIn() {
        // Root alpha goes from 0 to 1 over 400 ms.
        final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0.0f, 1f);
        animating = true;
        fadeInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Cleared in both onAnimationEnd and onAnimationCancel, so one of them must fire or dismiss stays blocked.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animating = false;
            }
        });
        fadeInAnimator.setDuration(400);
        fadeInAnimator.start();
    }

    private void fadeOut() {
        // Root alpha goes from 1 to 0 over 400 ms, after which the fragment is removed.
        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
        animating = true;
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            // Removal happens in both onAnimationEnd and onAnimationCancel, so the fragment is removed however the fade ends.
            @Override
            public void onAnimationEnd(Animator animator) {
                removeSelf();
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                removeSelf();
                animating = false;
            }
        });
        fadeOutAnimator.setDuration(400);
        fadeOutAnimator.start();
    }

    private void removeSelf() {
        // getActivity is null once the fragment is detached, and then nothing is removed;
        // otherwise commit schedules the removal instead of running it at once.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public void dismiss() {
        // Does nothing while a fade is running, so repeated taps start only one fade-out and one
        // removal.
        if (!animating) {
            fadeOut();
        }
    }
}
