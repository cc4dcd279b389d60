/*
 * Stacks a draggable album panel over a header that holds two lists and a cover view, and slides
 * the panel vertically by changing its top margin. A press whose raw Y falls inside the view
 * passed to setTouchView is intercepted. onTouchEvent then moves the panel with the finger and, on
 * release, animates it to one of three rest positions: a small peek margin, just below the header
 * lists, or far down near the bottom. setTouchView must be called before the first touch. The
 * listener hears when an animation ends at the lowest position or at one of the two higher ones.
 */
package com.caldebex.fotorsdk.collage.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.collage.R;

public class CollagePickerContainer extends FrameLayout {

    private GestureDetector gestureDetector;

    private FrameLayout albumContainer;
    private View radioCover;

    private View radioRecyclerView;
    private View previewRecyclerView;
    /**
     * These are starting values in pixels. previewHeight and radioHeight are replaced by measured
     * heights once the album has been laid out.
     */
    private int previewHeight = SizeUtils.dp2px(90);
    /**
     * Space kept below the panel in its lowest position, since expandedTop is the container height
     * minus the preview height minus this value.
     */
    private final int collapsedHeight = SizeUtils.dp2px(95);

    /**
     * Stays zero until onAlbumLaidOut runs, so snapping to the lowest position before then targets
     * radioHeight alone.
     */
    private int expandedTop = 0;
    private int radioHeight = SizeUtils.dp2px(72);
    /**
     * Top margin of the highest rest position. The radio cover is shown only when an animation
     * frame lands exactly on this value.
     */
    private final int peekHeight = SizeUtils.dp2px(20);

    /**
     * Raw Y of the previous down or move event. Each move shifts the panel by the change since
     * then.
     */
    float lastTouchY;
    /**
     * Set on down when the press is below the panel's top edge. Moves drag the panel only while
     * this is true, and release clears it.
     */
    boolean touchingAlbum = false;

    private ValueAnimator albumAnimator;

    private OnCollagePreviewExpandedListener expandedListener;

    public static interface OnCollagePreviewExpandedListener {
        void onFullyExpanded(int index);

        void onCollapsed();
    }

    private View touchView;

    public CollagePickerContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CollagePickerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestures(context);
    }


    /**
     * The layout is inflated with no parent, so its layout params are built here. The initial
     * margin uses the dp defaults and is corrected when the posted callback runs after layout.
     */
    private void addAlbumContainer() {
        View album = LayoutInflater.from(getContext()).inflate(R.layout.layout_album_container, null);
        albumContainer = (FrameLayout) album;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.topMargin = previewHeight + radioHeight;
        addView(album, lp);

        albumContainer.post(this::onAlbumLaidOut);
    }

    private void addHeaderView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_collage_album_header, null);
        radioRecyclerView = header.findViewById(R.id.fotor_collage_radio_recyclerview);
        previewRecyclerView = header.findViewById(R.id.fotor_collage_preview_recyclerview);
        radioCover = header.findViewById(R.id.radio_cover);
        addView(header);
    }

    /**
     * distanceY is the previous Y minus the current Y. Moving the finger up by 30 px gives 30 and
     * lowers the margin by 30, which keeps the panel under the finger.
     */
    private void moveAlbum(float distanceY) {
        LogUtils.d("changeViewsLocation distanceY = " + distanceY);
        FrameLayout.LayoutParams lp = (LayoutParams) albumContainer.getLayoutParams();
        lp.topMargin -= distanceY;
        albumContainer.setLayoutParams(lp);
        albumContainer.postInvalidate();
    }

    /**
     * Returns the view's top edge in window coordinates, which the touch code compares against
     * MotionEvent raw Y values.
     */
    private int getWindowY(View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        LogUtils.d("location = " + GsonUtils.toJson(location));
        return location[1];
    }

    private void initGestures(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                int windowY = getWindowY(touchView);
                touchingAlbum = e.getRawY() > windowY && e.getRawY() < windowY + touchView.getMeasuredHeight();
                if (e.getPointerCount() == 1 && touchingAlbum) {
                    radioCover.setVisibility(View.GONE);
                    return true;
                }
                return super.onDown(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (touchingAlbum) {
                    moveAlbum(distanceY);
                    return true;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        // The header is added before the album, so the album is drawn above it wherever they
        // overlap.
        addHeaderView();
        addAlbumContainer();
    }

    private void onAlbumLaidOut() {
        // Runs after previewHeight is reassigned, so the measured height is used here.
        previewHeight = previewRecyclerView.getMeasuredHeight();
        // With a 1800 px container, a 270 px preview and a 285 px collapsed height, expandedTop is
        // 1245.
        expandedTop = getMeasuredHeight() - previewHeight - collapsedHeight;
        radioHeight = radioRecyclerView.getMeasuredHeight();

        LayoutParams lp = (LayoutParams) albumContainer.getLayoutParams();
        // Places the panel directly under the preview and radio lists, which is the middle rest
        // position.
        lp.topMargin = previewHeight + radioHeight;
        albumContainer.setLayoutParams(lp);
    }

    private void animateToExpanded() {
        animateAlbumTo(radioHeight + expandedTop);
    }

    private void animateToMiddle() {
        animateAlbumTo(radioHeight + previewHeight);
    }

    /**
     * Animates the top margin from its current value over 150 ms, linearly because a null
     * interpolator means linear. Any running animation is cancelled first so two animations never
     * write the margin at once.
     */
    private void animateAlbumTo(final int targetHeight) {
        LayoutParams lp = (LayoutParams) albumContainer.getLayoutParams();
        final int currentHeight = lp.topMargin;
        if (albumAnimator != null) {
            albumAnimator.cancel();
        }
        ValueAnimator va = ValueAnimator.ofInt(currentHeight, targetHeight);
        albumAnimator = va;
        va.setInterpolator(null);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams lp = (LayoutParams) albumContainer.getLayoutParams();
                lp.topMargin = animValue;
                albumContainer.setLayoutParams(lp);
                requestLayout();
                LogUtils.d("animatedValue = " + animValue + " currentHeight = " + currentHeight + " lp.topMargin " + lp.topMargin + " targetHeight " + targetHeight);
                radioCover.setVisibility(peekHeight == animValue ? VISIBLE : GONE);
                // Only the final frame notifies. Reaching radioHeight + expandedTop reports fully
                // expanded. Any target no larger than radioHeight + previewHeight, including the
                // peek margin, reports collapsed.
                if (animValue == targetHeight && expandedListener != null) {
                    if (targetHeight == (expandedTop + radioHeight)) {
                        expandedListener.onFullyExpanded(expandedTop);
                    } else if (targetHeight <= radioHeight + previewHeight) {
                        expandedListener.onCollapsed();
                    }
                }
            }
        });
        va.setDuration(150);
        va.start();
    }

    private void animateToPeek() {
        animateAlbumTo(peekHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is intercepted, and only when the raw Y lies strictly inside
        // touchView's vertical span. Once intercepted, the rest of the gesture goes to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int windowY = getWindowY(touchView);
            return (ev.getRawY() > windowY && ev.getRawY() < windowY + touchView.getMeasuredHeight());
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On release the panel snaps according to its top margin. Each test uses OR, so the lower
        // threshold decides. With radioHeight 200, previewHeight 270 and expandedTop 1000, a
        // margin above 700 goes to the lowest position, above 235 to the middle, and anything else
        // to peek.
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_UP) {
            touchingAlbum = false;
            int currentTop = ((LayoutParams) albumContainer.getLayoutParams()).topMargin;
            if (currentTop > (expandedTop / 2 + radioHeight) || currentTop > (previewHeight * 2 + radioHeight)) {
                animateToExpanded();
            } else if (currentTop > previewHeight + radioHeight || currentTop > (previewHeight + radioHeight) / 2) {
                animateToMiddle();
            } else {
                animateToPeek();
            }
            return true;
        } else if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancelling stops a snap in progress, so the drag starts from the margin the panel
            // has right now.
            if (albumAnimator != null) {
                albumAnimator.cancel();
            }
            int windowY = getWindowY(albumContainer);
            touchingAlbum = event.getRawY() > windowY;
            radioCover.setVisibility(GONE);
            lastTouchY = event.getRawY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diffY = lastTouchY - event.getRawY();
            if (touchingAlbum) {
                moveAlbum(diffY);
                lastTouchY = event.getRawY();
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnCollagePreviewExpandedListener(OnCollagePreviewExpandedListener listener) {
        this.expandedListener = listener;
    }

    public void setTouchView(View view) {
        this.touchView = view;
    }
}
