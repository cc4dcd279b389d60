/*
 * A FrameLayout for footer content that gives index-based access to its first two children.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.AnimatorSet;

public class FotorFooterContainer extends FrameLayout {

    private Handler handler = new Handler();
    private AnimatorSet animListener = null;

    public FotorFooterContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorFooterContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    public View getFirstView() {
        // ViewGroup.getChildAt returns null for an index past the child count, so this and
        // getSecondView return null when those children are absent.
        return getChildAt(0);
    }

    public View getSecondView() {
        return getChildAt(1);
    }

    public void setFooterAnimListener(FooterAnimListener listener) {
    }

    public interface FooterAnimListener {
    }
}
