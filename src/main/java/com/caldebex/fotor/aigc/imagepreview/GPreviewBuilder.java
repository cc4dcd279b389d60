package com.caldebex.fotor.aigc.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.caldebex.fotor.aigc.imagepreview.enitity.IThumbViewInfo;
import com.caldebex.fotor.aigc.imagepreview.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the large picture preview (GPreviewActivity) over an activity or a fragment's activity:
 * the pictures, the one to start on, the page indicator and the gestures the pages allow.
 */
public final class GPreviewBuilder {
    /** How the position among several pictures shows. */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> className;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(fragment.getActivity());
    }

    /** Another preview activity (a GPreviewActivity subclass) to open instead. */
    public GPreviewBuilder to(Class<?> className) {
        this.className = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra("position", currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra("type", type);
        return this;
    }

    /** Whether the indicator shows when there is a single picture. */
    public GPreviewBuilder setSingleShowType(boolean isShow) {
        intent.putExtra("isShow", isShow);
        return this;
    }

    /** Whether a single tap on a picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra("isSingleFling", isSingleFling);
        return this;
    }

    /** Whether a picture may be dragged down to close the preview. */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra("isDrag", isDrag);
        return this;
    }

    public GPreviewBuilder setDuration(int duration) {
        intent.putExtra("duration", duration);
        return this;
    }

    /** The page fragment class (a BasePhotoFragment subclass). */
    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        intent.putExtra("className", fragmentClass);
        return this;
    }

    /** Told when the EXIF panel of a picture opens. */
    public GPreviewBuilder setExifShowListener(View.OnClickListener listener) {
        GPreviewActivity.mListener = listener;
        return this;
    }

    public void start() {
        if (activity == null) {
            return;
        }
        intent.setClass(activity, className != null ? className : GPreviewActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
