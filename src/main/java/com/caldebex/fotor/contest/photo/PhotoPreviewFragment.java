package com.caldebex.fotor.contest.photo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.a_2;
import com.c.a.j;
import com.caldebex.fotor.ImageOptions;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.uil.core.DisplayImageOptions;
import com.caldebex.fotorsdk.uil.core.ImageLoader;
import com.caldebex.fotorsdk.widget.FotorImageView;

/**
 * @desc 查看大图显示的Fragment
 */

public class PhotoPreviewFragment extends Fragment {
    private static final String TAG = PhotoPreviewFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private static String KEY_PHOTO_URL = "key_photo_url";

    private String photoUrl;

    private View rootView;

    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().a(R.drawable.fotor_transparent).b(R.drawable.fotor_transparent)
            .c(R.drawable.fotor_transparent).a(true).c(true).d(true)
            .a(ImageOptions.DEFAULT).a();

    public PhotoPreviewFragment() {

    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must supply arguments containing KEY_PHOTO_URL. getArguments() returning null
        // would throw here.
        photoUrl = getArguments().getString(KEY_PHOTO_URL);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(com.caldebex.photoeffectstudio.R.layout.con_photo_preview_activity, container, false);
        FotorImageView imageView = (FotorImageView) rootView.findViewById(com.caldebex.photoeffectstudio.R.id.ivPhoto);
        imageView.setDrawMargin(0);
        imageView.setFotorImageViewListener(new FotorImageView.FotorImageViewListener() {
            @Override
            public void onSingleClick(FotorImageView imageView) {
                LOGGER.info("onSingleClick:imageView = [" + imageView + "]");
                // A single tap starts the fade-out, which then removes the fragment. The tap is
                // ignored while a fade is running.
                dismiss();
            }

            @Override
            public void onDoubleClick(FotorImageView imageView) {

            }

            @Override
            public void onLongClick(FotorImageView imageView) {

            }

            @Override
            public void onScaleChanged(FotorImageView imageView) {

            }
        });
        ImageLoader.getInstance().displayImage(photoUrl, imageView, displayOptions);

        // Runs on every view creation, so a recreated view fades in again.
        fadeIn();

        return rootView;
    }

    /**
     * True while either fade runs. dismiss checks it so a second tap cannot start an overlapping
     * fade-out.
     */
    boolean animating = false;

    private void fadeIn() {
        final j fadeInAnimator = j.a(rootView, "alpha", 0.0f, 1f);
        animating = true;
        fadeInAnimator.a(new a_2.a_3() {
            @Override
            public void a(a_2 animator) {

            }

            @Override
            public void b(a_2 animator) {

            }

            @Override
            public void c(a_2 animator) {
                // Cleared in both c and d, so one of them must fire or dismiss stays blocked.
                animating = false;
            }

            @Override
            public void d(a_2 animator) {
                animating = false;
            }
        });
        fadeInAnimator.b(400);
        fadeInAnimator.a();
    }

    private void fadeOut() {
        final j fadeOutAnimator = j.a(rootView, "alpha", 1f, 0f);
        animating = true;
        fadeOutAnimator.a(new a_2.a_3() {
            @Override
            public void a(a_2 animator) {

            }

            @Override
            public void b(a_2 animator) {

            }

            // Removal happens in both c and d, so the fragment is removed however the fade ends.
            @Override
            public void c(a_2 animator) {
                removeSelf();
                animating = false;
            }

            @Override
            public void d(a_2 animator) {
                removeSelf();
                animating = false;
            }
        });
        fadeOutAnimator.b(400);
        fadeOutAnimator.a();
    }

    /**
     * If the fragment is already detached there is no activity, so removal is skipped.
     */
    private void removeSelf() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public void dismiss() {
        if (!animating) {
            fadeOut();
        }
    }
}
