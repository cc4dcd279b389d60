/*
 * Lets the user rotate an editor image in quarter turns and flip it on either axis, and on apply
 * produces the transformed bitmap and its parameters for the host callback. Each button press
 * updates the shared rotateDegree and flip flags, rebuilds rotateMatrix or flipMatrix from them,
 * and applies view matrix × rotate × flip to the image view at once. A scale or 3D animation then
 * plays from the old look to the new one. The animating flag drops presses until that animation
 * ends. A configuration change only sets matrixPending, and applyPendingMatrix later rebuilds both
 * matrices for the new view size.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.RotateParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;
import com.caldebex.fotorsdk.widget.entity.Rotate3dAnimation;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;

public class RotateFeature extends AbstractFeature implements View.OnClickListener, FotorImageView.FotorImageViewLayoutListener {

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(RotateFeature.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private FotorNavigationButton flipHorizontalButton;
    private FotorNavigationButton flipVerticalButton;
    private FotorNavigationButton rotateLeftButton;
    private FotorNavigationButton rotateRightButton;
    private FotorImageView imageView;
    private LinearLayout panelContainer;

    /**
     * Maps the source bitmap's pixels about its center. It combines the quarter turn with the
     * scale that keeps the turned image fitted to the view.
     */
    private Matrix rotateMatrix = new Matrix();
    private Matrix flipMatrix = new Matrix();

    /**
     * 仅仅表示：从原始图像可以翻转为当前图像
     * Data for rotate result fitscreen image's localmatrix
     */
    private int rotateDegree = 0;
    /**
     * Flip flags are stored in source-bitmap axes, not screen axes, so onApply can pass them
     * straight to the bitmap rotation together with rotateDegree.
     */
    private boolean flipVertical = false;
    private boolean flipHorizontal = false;
    /**
     * Set when an animation starts and cleared in its end listener. While set, flipImage and
     * rotateImage return at once.
     */
    private boolean animating = false;

    /**
     * Set by onConfigurationChanged and consumed once by applyPendingMatrix.
     */
    private boolean matrixPending = false;
    private final RectF contentBounds = new RectF();

    public RotateFeature(EditorHost host) {
        super(host);
    }

    /**
     * Sends one analytics event with the given action, the last pressed button (empty before any
     * press) and whether any transform is currently set.
     */
    private void reportSpinEvent(String eventAction) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("action_type", eventAction);
        hashMap.put("button_position", buttonPosition);
        hashMap.put("is_valid", isValid);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_spin", hashMap);
    }

    /**
     * Flips about the screen axis named by isFlipVertical, which may map to the other source axis
     * once the image has been rotated.
     */
    private void flipImage(final boolean isFlipVertical) {
        if (animating) {
            return;
        }
        animating = true;
        int degree = rotateDegree / 90;
        // At 90 or 270 degrees (also -90 or -270) the source axes lie sideways on screen. A
        // vertical flip on screen then toggles the source's horizontal flag, and the reverse.
        if (degree % 2 != 0) {
            if (isFlipVertical) {
                flipHorizontal = !flipHorizontal;
            } else {
                flipVertical = !flipVertical;
            }
        } else {
            if (isFlipVertical) {
                flipVertical = !flipVertical;
            } else {
                flipHorizontal = !flipHorizontal;
            }
        }
        updateFlipMatrix();
        // The rotation is pre-concatenated before the flip, so each source point is flipped first,
        // then rotated, then mapped by the view matrix.
        Matrix matrix = imageView.getImageViewMatrix();
        matrix.preConcat(rotateMatrix);
        matrix.preConcat(flipMatrix);
        imageView.setImageMatrix(matrix);

        float centerX = imageView.getWidth() / 2f;
        float centerY = imageView.getHeight() / 2f;
        // The matrix already shows the final image, so the 3D turn runs from 180 to 0 degrees
        // about the view center and ends on that state.
        Animation anim = new Rotate3dAnimation(context, 180, 0, centerX, centerY, 0.0f, false, isFlipVertical);
        anim.setDuration(350);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(anim);
    }

    /**
     * The left button passes true, which subtracts 90 degrees; the right button passes false,
     * which adds 90. The final matrix is set at once, and the scale and rotation animations start
     * from the old look.
     */
    private void rotateImage(final boolean clockWise) {
        if (animating) return;

        animating = true;
        int degree = 90 * (clockWise ? -1 : 1);
        final int oldDegree = rotateDegree;
        // Java's % keeps the sign, so rotateDegree stays between -270 and 270. For example, 0 - 90
        // gives -90, and four left presses give -360 % 360 = 0.
        rotateDegree = (rotateDegree + degree) % 360;
        rotateMatrix.reset();
        float sizeW = sourceBitmap.getWidth();
        float sizeH = sourceBitmap.getHeight();
        float centerX = sizeW / 2f;
        float centerY = sizeH / 2f;
        //计算旋转矩阵
        float viewW = imageView.getWidth();
        float viewH = imageView.getHeight();
        float scale0 = calcFitScale(viewW, viewH, sizeW, sizeH);
        float scale90 = calcFitScale(viewW, viewH, sizeH, sizeW);
        // Ratio of the sideways fit to the upright fit. For a 1000x2000 view and a 2000x1000
        // bitmap, scale0 = min(0.5, 2) = 0.5 and scale90 = min(1, 1) = 1, so the ratio is 2.
        float scale = scale90 / scale0;

        float scaleStart = 1;
        float scaleShrink = 1;
        int factor = oldDegree / 90;
        // Leaving a sideways angle means the new angle is upright. The matrix then needs no extra
        // scale, and the animation starts from the sideways size, the ratio. Otherwise the new
        // angle is sideways, the matrix scales by the ratio, and the animation starts at its
        // inverse so the first frame matches the old size.
        if (factor % 2 != 0) {
            scaleShrink = scale;
            //旋转矩阵缩放值应该复原
            scale = 1;
        } else {
            //回弹缩放 = 90度时缩放的倒数
            scaleShrink = 1.0f / scale;
        }

        int scaleType = 0;
        float scaleShrinkMiddle = scaleShrink * 0.9f;
        float scaleRebound;
        float scaleEnd;

        // With ratio 2 from upright, scaleShrink is 0.5. anim1 goes 0.5 to 0.45, then anim2 starts
        // at 150 ms and goes from 1 to 1/0.45, about 2.22. When the image gets smaller instead,
        // anim2 starts at scaleShrink and dips to 0.9, and anim3 brings it back by 1/0.9.
        if (scaleShrink <= 1) { //旋转后变小
            scaleType = 1;
            scaleRebound = 1.0f / scaleShrinkMiddle;
            scaleEnd = 1;
        } else {
            //旋转后变大
            scaleStart = scaleShrink;
            scaleRebound = 0.9f;
            scaleEnd = 1.0f / 0.9f;
        }
        rotateMatrix.setRotate(rotateDegree, centerX, centerY);
        rotateMatrix.postScale(scale, scale, centerX, centerY);
        Matrix matrix = imageView.getImageViewMatrix();
        matrix.preConcat(rotateMatrix);
        matrix.preConcat(flipMatrix);
        imageView.setImageMatrix(matrix);

        //组合动画
        AnimationSet set = new AnimationSet(true);
        Animation anim1, anim2, anim3;
        //先缩小，再放大回弹，这样才能柔和
        anim1 = new ScaleAnimation(scaleShrink, scaleShrinkMiddle, scaleShrink, scaleShrinkMiddle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(150);
        if (scaleType != 0) {
            set.addAnimation(anim1);
        }

        anim2 = new ScaleAnimation(scaleStart, scaleRebound, scaleStart, scaleRebound, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setDuration(200);
        if (scaleType != 0) {
            anim2.setStartOffset(150);
        }
        set.addAnimation(anim2);

        //第二次缩放回弹
        anim3 = new ScaleAnimation(1.0f, scaleEnd, 1.0f, scaleEnd, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim3.setDuration(150);
        anim3.setStartOffset(200);
        if (scaleType == 0) {
            set.addAnimation(anim3);
        }
        // Starts at -degree so the view looks unrotated at first and then turns to the new angle
        // the matrix already holds.
        Animation anim4 = new RotateAnimation(-degree, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim4.setDuration(350);
        set.addAnimation(anim4);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(set);
    }

    /**
     * Returns the smaller of the width and height ratios, the largest uniform scale that fits dstW
     * by dstH inside the view. For example, a 1000x1000 view and a 2000x1000 size give min(0.5, 1)
     * = 0.5.
     */
    private float calcFitScale(float viewW, float viewH, float dstW, float dstH) {
        float sX = (viewW - 0) / dstW;
        float sY = (viewH - 0) / dstH;
        float scale = !(sX < sY) ? sY : sX;
        return scale;
    }

    /**
     * Rebuilds the flip from the flags about the bitmap center. The else branches scale by 1 and
     * leave the matrix unchanged.
     */
    private void updateFlipMatrix() {
        flipMatrix.reset();
        float sizeW = sourceBitmap.getWidth();
        float sizeH = sourceBitmap.getHeight();
        float centerX = sizeW / 2f;
        float centerY = sizeH / 2f;
        if (flipVertical) {
            flipMatrix.postScale(1, -1, centerX, centerY);
        } else {
            flipMatrix.postScale(1, 1, centerX, centerY);
        }
        if (flipHorizontal) {
            flipMatrix.postScale(-1, 1, centerX, centerY);
        } else {
            flipMatrix.postScale(1, 1, centerX, centerY);
        }
    }

    /**
     * Rebuilds the same rotation and fit scale that rotateImage left in place, but from the stored
     * angle alone and with the current view size, for use after a layout change.
     */
    private void updateRotateMatrix() {
        rotateMatrix.reset();
        float sizeW = sourceBitmap.getWidth();
        float sizeH = sourceBitmap.getHeight();
        float centerX = sizeW / 2f;
        float centerY = sizeH / 2f;
        //计算旋转矩阵
        float viewW = imageView.getWidth();
        float viewH = imageView.getHeight();
        float scale0 = calcFitScale(viewW, viewH, sizeW, sizeH);
        float scale90 = calcFitScale(viewW, viewH, sizeH, sizeW);
        // The sideways ratio applies only at 90 or 270 degrees; an upright image keeps scale 1.
        float scale = (rotateDegree / 90) % 2 != 0 ? scale90 / scale0 : 1;

        rotateMatrix.setRotate(rotateDegree, centerX, centerY);
        rotateMatrix.postScale(scale, scale, centerX, centerY);
    }

    @Override
    public View createMainPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_fitscreen_draw_panel, null);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_rotate);
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.ROTATE;
    }

    @Override
    protected void onReset() {

    }
    @Override
    public void applyPendingMatrix() {
        // The view size may have changed since the matrices were built, so both are recomputed
        // before being composed onto a fresh view matrix. The flag is then cleared so later calls
        // do nothing.
        if (matrixPending) {
            updateFlipMatrix();
            updateRotateMatrix();
            Matrix matrix = imageView.getImageViewMatrix();
            matrix.preConcat(rotateMatrix);
            matrix.preConcat(flipMatrix);
            imageView.setImageMatrix(matrix);
            matrixPending = false;
        }
    }

    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Rotate.name().toLowerCase();
    }
    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    @Override
    protected void onApply() {
        // The output bitmap is built from the untouched source and the accumulated state. The
        // preview matrices play no part in it.
        Bitmap resultBmp = BitmapUtils.rotateBitmap(sourceBitmap, rotateDegree, flipVertical, flipHorizontal);
        // The result and the analytics reports are sent only when a callback is set. The spin
        // event below is reported in either case.
        if (callback != null) {
            RotateParams params = new RotateParams();
            params.setPng(isPng);
            params.setDegree(rotateDegree);
            params.setIsFlipH(flipHorizontal);
            params.setIsFlipV(flipVertical);
            callback.onFeatureApplied(this, resultBmp, new BaseParams[]{params});
            // An angle that has come back to 0 or flips that cancel out report nothing here.
            if (rotateDegree != 0) {//有旋转
                AnalyticsHub.reportSingle("edit_rotate_item_apply", "item", "rotate");
            }
            if (flipHorizontal || flipVertical) {//有翻转
                AnalyticsHub.reportSingle("edit_rotate_item_apply", "item", "flip");
            }
        }
        reportSpinEvent("apply");
    }

    public void updateContentBounds() {
        // Copies the host image view's current content rectangle into this feature's own RectF.
        RectF bounds = host.getContext().getImageView().getImageContentBounds();
        contentBounds.set(bounds);
    }

    @Override
    public String getFeatureKey() {
        return "rotate";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only marks the matrices stale here; the rebuild waits for applyPendingMatrix.
        matrixPending = true;
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        imageView.setImageBitmap(null);
    }

    @Override
    protected void onHide() {
        super.onHide();
    }

    /**
     * Registers this feature as the layout listener of the image view.
     */
    protected void loadImage() {
        imageView.setImageBitmap(sourceBitmap);
        imageView.setFotorImageViewLayoutListener(this);
    }

    protected void adjustImageLayout() {
        float bottomMarginOffset = getFooterHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Rounds the footer height to the nearest pixel (for non-negative heights) so the image
        // sits above the footer. The cast requires the image view's parent to be a FrameLayout.
        params.bottomMargin = (int) (bottomMarginOffset+0.5f);
        imageView.requestLayout();
    }

    protected void updateChangedState() {
        // Valid only while some transform is in effect. Four quarter turns or two flips on the
        // same axis bring it back to false.
        if (rotateDegree != 0 || flipHorizontal || flipVertical) {
            isValid = true;
        }else {
            isValid = false;
        }
    }

    protected boolean isConfirmRequired() {
        return false;
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        reportSpinEvent("cancel");
    }

    @Override
    public void onClick(View v) {
        // A view that matches none of the buttons still reaches the reports below, with an empty
        // button position. A press made while animating also reaches them even though the
        // transform was skipped.
        if (!actionEnabled) {
            return;
        }
        String buttonPos = "";
        if (v == flipHorizontalButton) {
            flipImage(false);
            buttonPos = "flip_h";
        } else if (v == flipVerticalButton) {
            flipImage(true);
            buttonPos = "flip_v";
        } else if (v == rotateLeftButton) {
            rotateImage(true);
            buttonPos = "left";
        } else if (v == rotateRightButton) {
            rotateImage(false);
            buttonPos = "right";
        }
        updateChangedState();
        AnalyticsHub.reportSingle("edit_rotate_item_click", "item", buttonPos);
        // Stored before reportSpinEvent so the spin event carries this press's button.
        buttonPosition = buttonPos;
        reportSpinEvent("click");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createOperationPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_flip_operation_panel, null);
    }

    @Override
    protected void initViews() {
        // Wiring order matters: the buttons come from the operation panel, and imageView must be
        // found before loadImage and adjustImageLayout use it.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.rotation);
        panelContainer = (LinearLayout) getOperationPanel().findViewById(R.id.fotor_rotate_pan_container);
        flipHorizontalButton = (FotorNavigationButton) panelContainer.findViewById(R.id.fotor_flip_h);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton = (FotorNavigationButton) panelContainer.findViewById(R.id.fotor_flip_v);
        flipVerticalButton.setOnClickListener(this);
        rotateLeftButton = (FotorNavigationButton) panelContainer.findViewById(R.id.fotor_rotate_left);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton = (FotorNavigationButton) panelContainer.findViewById(R.id.fotor_rotate_right);
        rotateRightButton.setOnClickListener(this);

        imageView = (FotorImageView) getDrawPanel().findViewById(R.id.fotor_fitscreen_imageview);
        // Touch is turned off, so the image matrix changes only through the rotate and flip
        // buttons.
        imageView.setTouchable(false);
        imageView.setDrawMargin(0);
        imageView.setShowTransportBackground(isPng);
        loadImage();
        adjustImageLayout();
    }
}
