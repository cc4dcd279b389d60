/*
 * Shows one page of the large preview. getInstance creates the requested page class and stores the
 * item and options in its arguments. onViewCreated reads them back, sets the thumbnail bounds,
 * tap-to-close and the video button, and then loads the picture through ZoomMediaLoader's loader.
 * The spinner is hidden when the load ends either way. onStop stops the page's loads. The
 * remaining public methods let the preview activity run the transforms, the background colour,
 * scale checks and the swipe guide. The static listener is shared by every page.
 */
package com.caldebex.fotor.aigc.imagepreview.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.aigc.imagepreview.GPreviewActivity;
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo;
import com.caldebex.fotor.aigc.imagepreview.ZoomMediaLoader;
import com.caldebex.fotor.aigc.imagepreview.enitity.IThumbViewInfo;
import com.caldebex.fotor.aigc.imagepreview.loader.IZoomMediaLoader;
import com.caldebex.fotor.aigc.imagepreview.wight.SmoothImageView;
import com.caldebex.photoeffectstudio.R;

/**
 * One page of the large preview: the zoomable picture, a spinner while it loads, the play button of
 * a video's cover and the swipe guide.
 */
public class BasePhotoFragment extends Fragment {
    private static final String KEY_ITEM = "key_item";
    /**
     * Holds whether this is the page the preview opened on; transformIn acts only when it is true.
     */
    private static final String KEY_CURRENT = "is_trans_photo";
    private static final String KEY_SINGLE_FLING = "isSingleFling";
    private static final String KEY_DRAG = "isDrag";
    private static final String KEY_SENSITIVITY = "sensitivity";
    private static final String KEY_SHOW_AS_BITMAP = "show_as_bitmap";

    /** Told when the play button of a video's cover is tapped; the preview clears it on close. */
    public static View.OnClickListener listener;

    /** Told once the page's picture has loaded. */
    public interface LoadListener {
        void onLoaded();
    }

    public LoadListener loadListener;

    private IThumbViewInfo item;
    private boolean isTransPhoto;
    private SmoothImageView photoView;
    private ProgressBar loading;
    private LottieAnimationView lottieView;
    private View rootView;

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item,
                                                boolean currentIndex, boolean isSingleFling, boolean isDrag,
                                                float sensitivity, boolean showAsBitmap) {
        BasePhotoFragment fragment;
        try {
            // newInstance needs a public no-argument constructor; any failure falls back to a
            // plain BasePhotoFragment so the page still shows.
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        Bundle bundle = new Bundle();
        // Stored in the arguments rather than in fields so the item survives the fragment being
        // recreated.
        bundle.putParcelable(KEY_ITEM, item);
        bundle.putBoolean(KEY_CURRENT, currentIndex);
        bundle.putBoolean(KEY_SINGLE_FLING, isSingleFling);
        bundle.putBoolean(KEY_DRAG, isDrag);
        bundle.putFloat(KEY_SENSITIVITY, sensitivity);
        bundle.putBoolean(KEY_SHOW_AS_BITMAP, showAsBitmap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_photo_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.root_view_);
        photoView = view.findViewById(R.id.photoView);
        loading = view.findViewById(R.id.loading);
        lottieView = view.findViewById(R.id.lottie_view);
        View btnVideo = view.findViewById(R.id.btnVideo);
        Bundle args = getArguments();
        // Without arguments or an item, the views are found but nothing is bound or loaded.
        if (args == null) {
            return;
        }
        item = args.getParcelable(KEY_ITEM);
        isTransPhoto = args.getBoolean(KEY_CURRENT);
        if (item == null) {
            return;
        }
        Rect bounds = item.getBounds();
        // The bounds may be null, for example when PreViewInfo was never given them.
        photoView.setThumbRect(bounds);
        if (args.getBoolean(KEY_SINGLE_FLING)) {
            // A single tap closes the preview.
            photoView.setOnClickListener(v -> {
                // Closes only when the host is a GPreviewActivity; in another activity, the tap
                // does nothing.
                if (getActivity() instanceof GPreviewActivity) {
                    ((GPreviewActivity) getActivity()).transformOut();
                }
            });
        }
        // A null or empty video url hides the play button.
        boolean isVideo = item.getVideoUrl() != null && !item.getVideoUrl().isEmpty();
        btnVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The static listener is read at tap time, so whatever was set last is the one that is
        // told.
        btnVideo.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        lottieView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // A PreViewInfo loads its big url, which falls back to its url; any other IThumbViewInfo
        // loads getUrl.
        String path = item instanceof PreViewInfo ? ((PreViewInfo) item).getPhotoBigUrl() : item.getUrl();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        // With no loader set, nothing loads and the spinner stays visible.
        if (loader != null) {
            loader.displayImage(this, path, photoView, new IZoomMediaLoader.LoadCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    loading.setVisibility(View.GONE);
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                }

                @Override
                public void onLoadFailed() {
                    // On a failed load, the spinner hides but loadListener is not told.
                    loading.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onStop() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            // Stops the page's loads before the fragment itself stops.
            loader.onStop(this);
        }
        super.onStop();
    }

    public IThumbViewInfo getBeanViewInfo() {
        return item;
    }

    /** Grows the picture out of its thumbnail; only the page the preview opened on does. */
    public void transformIn() {
        // photoView is null until the view has been created, so an early call does nothing.
        if (photoView != null && isTransPhoto) {
            photoView.transformIn(null);
        }
    }

    /** Shrinks the picture back into its thumbnail, then tells the listener. */
    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (photoView != null) {
            photoView.transformOut(listener);
        }
    }

    /** Whether the page is laid out and can run its transform. */
    public boolean isTransformCompleted() {
        // Checks isLaidOut because the transform needs the view's measured size.
        return photoView != null && photoView.isLaidOut();
    }

    /** Sets the page's background colour (0 clears it before closing). */
    public void changeBg(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    public void resetScale() {
        if (photoView != null) {
            photoView.setScale(1f);
        }
    }

    /** True while the picture is not zoomed in. */
    public boolean checkScale() {
        // A page without a view counts as not zoomed; for example, a scale of 1.5 returns false
        // and a scale of 1.0 returns true.
        return photoView == null || photoView.getScale() <= 1f;
    }

    /** True while the picture is away from its place (being dragged). */
    public boolean checkMoved() {
        // Any non-zero translation on either axis counts as moved; a page without a view counts as
        // not moved.
        return photoView != null && (photoView.getTranslationX() != 0f || photoView.getTranslationY() != 0f);
    }

    /** Shows the swipe guide once; it is not offered again after it has been seen. */
    public void showLottieView() {
        if (lottieView != null) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
            // Saving false under this key means that later checks of the key will not show the
            // guide again.
            SPUtils.getInstance().put("need_prev_digital_image_guide", false);
        }
    }

    public void hideLottieView() {
        // Cancels the animation only while the guide is showing, so calling this repeatedly does
        // no harm.
        if (lottieView != null && lottieView.getVisibility() == View.VISIBLE) {
            lottieView.cancelAnimation();
            lottieView.setVisibility(View.GONE);
        }
    }
}
