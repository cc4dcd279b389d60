/*
 * Shows one image full screen, growing it out of the rectangle it was tapped in and shrinking it
 * back into that rectangle on exit. A caller builds the launch intent with createIntent. onCreate
 * reads the extras, places a temporary ImageView over the source rectangle, and loads the URL with
 * ImageLoader once layout has run. When the bitmap arrives, animateEnter moves that copy's frame
 * and drawable matrix to where the real preview view sits while the background fades to black,
 * then shows the preview view in its place. Back or a tap plays the reverse from the start matrix
 * saved in matrixValues, then finishes with no window transition.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

public class LargePreviewActivity extends FotorBaseActivity {
    /**
     * Animatable "animatedTransform" property that sets the ImageView's image matrix rather than a
     * view property. Its get always returns null, so animators built on it need both a start and
     * an end value, and both animate methods pass two.
     */
    private static final Property<ImageView, Matrix> MATRIX_PROPERTY
            = new Property<ImageView, Matrix>(Matrix.class, "animatedTransform") {
        @Override
        public Matrix get(ImageView imageView) {
            return null;
        }

        @Override
        public void set(ImageView view, Matrix matrix) {
            // animate the transformations on the drawable, rather than the imageview itself. this allows the
            // imageview bounds to be set to final dimensions, while a transformation is used to animate its visual
            // appearance.
            final Drawable drawable = view.getDrawable();
            if (drawable == null) {
                return;
            }
            // A null matrix makes the drawable fill the view again. Otherwise the bounds go back
            // to the intrinsic size, because the matrix maps from unscaled drawable pixels; a
            // drawable already stretched to the view would be scaled twice.
            if (matrix == null) {
                // identity - reset the drawable's bounds
                drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            } else {
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());

                if (view.getImageMatrix() == null) {
                    view.setImageMatrix(new Matrix());
                }
                view.setImageMatrix(matrix);
            }
            // Runs on every animation frame, including the null branch where only the drawable
            // bounds changed.
            view.invalidate();
        }
    };
    private FrameLayout previewContainer;
    private ImageView animatedImageView;
    private ImageView previewImageView;
    private AnimatorSet animatorSet;
    private View loadingView;

    /**
     * Thumbnail rectangle in window coordinates, taken from the intent. createAnimatedImageView
     * shifts it up by the status bar height in place, and onBackInvoke uses that shifted value as
     * the exit target.
     */
    private Rect sourceRect;
    private String photoUrl;
    private ScaleType scaleType;

    /**
     * The nine values of the copy's image matrix from before the enter animation. animateEnter
     * writes them and onBackInvoke passes them as the exit end matrix.
     */
    private float[] matrixValues = new float[9];

    private final LinearInterpolator linearInterpolator = new LinearInterpolator();

    /**
     * Waits until just before the first draw, so the preview view has been laid out and its
     * on-screen rect is valid when the load completes. The listener removes itself so it runs
     * once, and returns true so that draw still happens.
     */
    private void awaitLayoutThenLoad() {
        previewImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        previewImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        loadPreviewImage();
                        return true;
                    }
                }
        );
    }

    private void loadPreviewImage() {
        ImageLoader.getInstance().loadImage(photoUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                loadingView.setVisibility(View.VISIBLE);
                animatedImageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                loadingView.setVisibility(View.INVISIBLE);
                animatedImageView.setVisibility(View.INVISIBLE);
                EToast.makeText(LargePreviewActivity.this, R.string.fotor_image_picker_breaking_file, Toast.LENGTH_SHORT).show();
                // A failed load only shows a toast and closes; no exit animation plays.
                finishWithoutTransition();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                loadingView.setVisibility(View.INVISIBLE);
                animatedImageView.setVisibility(View.VISIBLE);
                animatedImageView.setImageBitmap(bitmap);
                previewImageView.setImageBitmap(bitmap);

                // Target frame for the enter animation: the preview view's on-screen rect, shifted
                // by the status bar height the same way sourceRect is.
                final Rect finalRect = new Rect();
                previewImageView.getGlobalVisibleRect(finalRect);
                finalRect.top -= getStatusBarHeight();
                finalRect.bottom -= getStatusBarHeight();

                animateEnter(finalRect.left, finalRect.top,
                        finalRect.width(), finalRect.height());
            }
        });

    }

    /**
     * Passing 0, 0 to overridePendingTransition stops the system window animation from playing
     * over the custom exit.
     */
    private void finishWithoutTransition() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Returns null when the URL is null or empty, so callers must check before starting the
     * activity. The three extra keys must match the ones readIntentExtras reads.
     */
    public static Intent createIntent(Context context, Rect sourceRect, ScaleType scaleType,
                                      String photoUrl) {
        if (TextUtils.isEmpty(photoUrl)) {
            return null;
        }
        Intent intent = new Intent(context, LargePreviewActivity.class);
        intent.putExtra("source_rect", sourceRect);
        intent.putExtra("scale_type", scaleType);
        intent.putExtra("photo_url", photoUrl);
        return intent;
    }

    /**
     * Returns a copy of the matrix a view draws its image with, measured in drawable pixels.
     * FIT_XY stretches the drawable bounds instead, so an identity image matrix is replaced by a
     * scale from intrinsic size to view size. For example, a 200x100 bitmap in a 400x400 view
     * gives 2 horizontally and 4 vertically. For FIT_XY the result stays null when the intrinsic
     * size is not positive.
     */
    public static Matrix computeImageMatrix(ImageView imageView) {
        int left = imageView.getLeft();
        int top = imageView.getTop();
        int right = imageView.getRight();
        int bottom = imageView.getBottom();
        Rect bounds = new Rect(left, top, right, bottom);

        Drawable imageDrawable = imageView.getDrawable();
        Matrix matrix = null;

        if (imageView.getScaleType() == ScaleType.FIT_XY) {
            Matrix imageMatrix = imageView.getImageMatrix();
            if (!imageMatrix.isIdentity()) {
                matrix = new Matrix(imageMatrix);
            } else {
//                create a transform that will scale to the final imageview size,
//                taking into effect the fact that matrices in the imageview should
//                be applied to a bitmap that has not already been scaled
                final int drawableWidth = imageDrawable.getIntrinsicWidth();
                final int drawableHeight = imageDrawable.getIntrinsicHeight();

                if (drawableWidth > 0 && drawableHeight > 0) {
                    float hRatio = (float) bounds.width() / drawableWidth;
                    float vRatio = (float) bounds.height() / drawableHeight;

                    matrix = new Matrix();
                    matrix.setScale(hRatio, vRatio);
                }
            }
        } else {
            // Other scale types already carry their scaling in the image matrix. A copy is
            // returned so later changes to the view leave the result unchanged.
            matrix = new Matrix(imageView.getImageMatrix());
        }
        return matrix;
    }

    private void createAnimatedImageView() {
        animatedImageView = new ImageView(this);
        previewContainer.addView(animatedImageView);
        animatedImageView.setScaleType(scaleType);
        // Global rects include the status bar. Subtracting its height puts the rect in the same
        // space as the margins set below.
        sourceRect.top -= getStatusBarHeight();
        sourceRect.bottom -= getStatusBarHeight();

        // addView gave the child FrameLayout default params, which are edited in place here. No
        // explicit relayout is requested; this runs from onCreate, before the first layout pass.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) animatedImageView.getLayoutParams();
        params.width = sourceRect.width();
        params.height = sourceRect.height();
        params.setMargins(sourceRect.left, sourceRect.top, 0, 0);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        sourceRect = intent.getParcelableExtra("source_rect");
        photoUrl = intent.getStringExtra("photo_url");
        scaleType = (ScaleType) intent.getSerializableExtra("scale_type");
    }

    /**
     * Animates the copy's frame from its current position to the given one and its matrix from its
     * own scale type to the preview's, while fading the background in. All three run together in
     * one 300 ms linear set.
     */
    private void animateEnter(final int finalLeft, final int finalTop, final int finalWidth,
                              final int finalHeight) {
        final Rect finalBounds = new Rect(finalLeft, finalTop, finalLeft + finalWidth, finalTop + finalHeight);
        // The left, top, right and bottom setters move the frame without a layout pass. The end
        // listener writes the same frame into the layout params so a later layout keeps the view
        // there.
        final PropertyValuesHolder frameLeftProp =
                PropertyValuesHolder.ofInt("left", animatedImageView.getLeft(), finalBounds.left);
        final PropertyValuesHolder frameTopProp =
                PropertyValuesHolder.ofInt("top", animatedImageView.getTop(), finalBounds.top);
        final PropertyValuesHolder frameRightProp =
                PropertyValuesHolder.ofInt("right", animatedImageView.getRight(), finalBounds.right);
        final PropertyValuesHolder frameBottomProp =
                PropertyValuesHolder.ofInt("bottom", animatedImageView.getBottom(), finalBounds.bottom);

        ObjectAnimator frameAnim = ObjectAnimator.ofPropertyValuesHolder(animatedImageView,
                frameLeftProp, frameTopProp, frameRightProp, frameBottomProp);

        frameAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) animatedImageView.getLayoutParams();
                params.height = finalHeight;
                params.width = finalWidth;
                params.setMargins(finalLeft, finalTop, 0, 0);
            }
        });

        // The start matrix is read while the copy still uses the caller's scale type, and is saved
        // for the exit. Only then is MATRIX set, which the image matrix applied by MATRIX_PROPERTY
        // needs in order to take effect.
        final Matrix imageMatrixStart = computeImageMatrix(animatedImageView);
        imageMatrixStart.getValues(matrixValues);
        animatedImageView.setScaleType(ScaleType.MATRIX);
        final Matrix imageMatrixEnd = computeImageMatrix(previewImageView);

        ObjectAnimator matrixAnimator = ObjectAnimator.ofObject(animatedImageView, MATRIX_PROPERTY,
                new MatrixEvaluator2(), new Matrix[]{imageMatrixStart, imageMatrixEnd});

        // ArgbEvaluator blends each channel separately, so 0 (transparent) goes smoothly to
        // 0xFF000000 (opaque black). Plain int steps between those values would flash through
        // unrelated colors.
        final ValueAnimator colorAnimator = ValueAnimator.ofInt(0, 0xFF000000);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                previewContainer.setBackgroundColor(color);
            }
        });


        // Kept in a field so onBackInvoke can ignore back while the enter animation runs; the
        // listeners clear it.
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(linearInterpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // the enter animation finished: show the preview image in
                                        // place of the animated copy
                                        if (animatorSet != null) {
                                            animatorSet = null;
                                            previewImageView.setVisibility(View.VISIBLE);
                                            animatedImageView.setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        // cleared so that onAnimationEnd, which follows a cancel,
                                        // leaves the views unchanged
                                        animatorSet = null;
                                    }
                                }
        );
        animatorSet.playTogether(frameAnim, matrixAnimator, colorAnimator);
        animatorSet.start();
    }

    /**
     * Interpolates each of the nine matrix values between the start and end matrix.
     */
    private class MatrixEvaluator2 implements TypeEvaluator<Matrix> {
        // reused to avoid allocation.
        float[] startValues = new float[9];
        float[] endValues = new float[9];

        // reused to avoid allocation.
        Matrix resultMatrix = new Matrix();

        /**
         * Interpolates each entry linearly; for example, a scale of 1 going to 3 gives 2 at
         * fraction 0.5. Results are written into the endValues buffer after each entry is read.
         * The same resultMatrix is returned on every call, so callers must not keep it between
         * frames.
         */
        @Override
        public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
            startValue.getValues(startValues);
            endValue.getValues(endValues);
            for (int i = 0; i < 9; i++) {
                float diff = endValues[i] - startValues[i];
                endValues[i] = startValues[i] + (fraction * diff);
            }
            resultMatrix.setValues(endValues);
            return resultMatrix;
        }
    }

    /**
     * Reverse of animateEnter. It shows the copy again and animates it from its current on-screen
     * frame to the given frame, and from its current matrix to originMatrixValues. Meanwhile black
     * fades to transparent on an accelerating curve, and the activity finishes at the end.
     */
    private void animateExit(final int finalLeft, final int finalTop, final int finalWidth,
                             final int finalHeight, final float[] originMatrixValues) {
        animatedImageView.setVisibility(View.VISIBLE);
        previewImageView.setVisibility(View.INVISIBLE);

        final PropertyValuesHolder frameLeftProp;
        final PropertyValuesHolder frameTopProp;
        final PropertyValuesHolder frameRightProp;
        final PropertyValuesHolder frameBottomProp;

        // Reads the current frame from the screen and shifts it like sourceRect, so both ends of
        // the animation are in the same space.
        Rect frame = new Rect();
        animatedImageView.getGlobalVisibleRect(frame);
        frame.top -= getStatusBarHeight();
        frame.bottom -= getStatusBarHeight();

        frameLeftProp = PropertyValuesHolder.ofInt("left", frame.left, finalLeft);
        frameTopProp = PropertyValuesHolder.ofInt("top", frame.top, finalTop);
        frameRightProp = PropertyValuesHolder.ofInt("right", frame.left + frame.width(),
                finalLeft + finalWidth);
        frameBottomProp = PropertyValuesHolder.ofInt("bottom", frame.top + frame.height(),
                finalTop + finalHeight);
        ObjectAnimator frameAnim = ObjectAnimator.ofPropertyValuesHolder(animatedImageView,
                frameLeftProp, frameTopProp, frameRightProp, frameBottomProp);


        // The copy already uses MATRIX after the enter animation, so this copies its current image
        // matrix.
        final Matrix imageMatrixStart = computeImageMatrix(animatedImageView);
        final Matrix imageMatrixEnd = new Matrix();
        imageMatrixEnd.setValues(originMatrixValues);
        animatedImageView.setScaleType(ScaleType.MATRIX);
        ObjectAnimator matrixAnimator = ObjectAnimator.ofObject(animatedImageView, MATRIX_PROPERTY,
                new MatrixEvaluator2(), imageMatrixStart, imageMatrixEnd);

        final ValueAnimator colorAnimator = ValueAnimator.ofInt(0xFF000000, 0);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                previewContainer.setBackgroundColor(color);
            }
        });

        AnimatorSet exitSet = new AnimatorSet();
        exitSet.setDuration(300);
        exitSet.setInterpolator(new AccelerateInterpolator());
        exitSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishWithoutTransition();
            }
        });
        exitSet.playTogether(frameAnim, matrixAnimator, colorAnimator);
        exitSet.start();
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected boolean needRequestedOrientationPortrait() {
        return false;
    }

    /**
     * Ignored while the enter animation is running. Otherwise it plays the exit back to the
     * shifted source rect and the saved start matrix.
     */
    @Override
    public void onBackInvoke() {
        if (animatorSet != null) {
            return;
        }
        animateExit(sourceRect.left, sourceRect.top, sourceRect.width(), sourceRect.height(), matrixValues);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.large_preview_activity);
        readIntentExtras();

        previewContainer = (FrameLayout) findViewById(R.id.preview_content);
        // A tap anywhere takes the same path as the back key.
        previewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Long clicks are consumed and do nothing.
        previewContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        previewImageView = (ImageView) findViewById(R.id.pre_image_view);
        // Stays hidden until the enter animation ends and puts it in place of the copy.
        previewImageView.setVisibility(View.INVISIBLE);
        loadingView = findViewById(R.id.loading_view);


        // Must come after readIntentExtras, which supplies sourceRect and scaleType. The copy must
        // exist before loading starts, because the load callbacks use it.
        createAnimatedImageView();
        awaitLayoutThenLoad();
    }
}
