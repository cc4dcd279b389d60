/*
 * Runs a multi-step, mask-style guide loaded from a raw JSON resource. Each step shows a
 * background image with icons, texts, dots and stroked rectangles placed over it, plus next and
 * skip buttons. showGuide parses the JSON with Gson into guideEntity and resets frameIndex. It
 * renders at once if the view has width; otherwise it stores pendingRender, which onLayout posts
 * to the handler. renderFrame clears the overlay, decodes the step's bitmap and works out where
 * the image sits on screen; each add* helper then turns entries into child views that
 * addAttachment places relative to those bounds. Button clicks go through showFrame, which calls
 * onGuideFinished when the index reaches the frame count or no data is loaded.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.widget.entity.GuideFeatureEntity;
import com.caldebex.fotorsdk.widget.entity.GuideFeatureEntity.GuideAttachment;
import com.caldebex.fotorsdk.widget.entity.GuideFeatureEntity.GuideFrame;
import com.caldebex.fotorsdk.widget.entity.GuideFeatureEntity.GuideIcon;
import com.caldebex.fotorsdk.widget.entity.GuideFeatureEntity.GuideRect;
import com.caldebex.fotorsdk.widget.entity.GuideFeatureEntity.GuideRoundPoint;
import com.caldebex.fotorsdk.widget.entity.GuideFeatureEntity.GuideText;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 显示遮罩式的新手指导View
 */
public class FotorGuideView extends FrameLayout implements View.OnClickListener {
    /**
     * Created once in initViews and reused by loadGuideEntity on every showGuide call.
     */
    private Gson gson;

    private ImageView backgroundImage; // 新手指导的背景图片
    private RelativeLayout overlayLayout; // 新手指导的浮层，高度和backgroundImage保持一致
    private LinearLayout bottomBar; // 新手指导的下一步和跳过按钮Layout容器
    private FotorTextView nextButton; // 新手指导的下一步按钮
    private FotorTextView skipButton; // 新手指导的跳过按钮

    private GuideFeatureEntity guideEntity; // 新手指导的数据

    /**
     * showGuide resets this to 0 and showFrame sets it before renderFrame reads
     * frames.get(frameIndex), so it must stay below the frame count when rendering.
     */
    private int frameIndex = 0; // 当前显示的新手指导步骤

    /**
     * Read from a dimension resource in initViews; popup scaling keeps this much space above and
     * below the image.
     */
    private float paddingV; // 上下方内间距

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so posted renders
     * run on that thread.
     */
    private Handler handler;
    /**
     * Non-null only from a showGuide call made before the view had width until that task runs and
     * sets it back to null.
     */
    private Runnable pendingRender = null; // 等待执行的渲染任务

    /**
     * While true, showFrame returns without changing the step or notifying the listener.
     */
    private boolean locked = false; // 锁住View，不响应任何事件

    /**
     * When false, layoutButtons adds no buttons, renderFrame applies no scaling and onClick
     * ignores clicks.
     */
    private boolean popupMode = true; // 是否使用遮罩方式显示

    private GuideViewListener listener;

    public FotorGuideView(Context context) {
        this(context, null);
    }

    public FotorGuideView(Context context, AttributeSet attrs) {
        // Defaults come from the theme attribute fotorDefaultGuideViewStyle.
        this(context, attrs, R.attr.fotorDefaultGuideViewStyle);
    }

    public FotorGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        handler = new Handler();

        initViews();
    }

    /**
     * Scales by display density, e.g. 10 dp at density 2.0 gives 20 px; callers add 0.5f before
     * the int cast so the result rounds to nearest.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Relies on renderFrame having just cleared overlayLayout and bottomBar, because adding a view
     * that already has a parent throws IllegalStateException.
     */
    private void layoutButtons(RectF bounds) {
        if (popupMode) {
            // 加入下一步和跳过按钮
            overlayLayout.addView(bottomBar);
            // The cast holds because RelativeLayout gives the bar RelativeLayout params when it is
            // first added; on later frames the same params are kept, so the addRule calls only
            // repeat.
            RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams) (bottomBar.getLayoutParams());
            reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            reLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Places the bar slightly inside the image's bottom edge: the gap below the image plus
            // 1/32 of its height, e.g. view height 1000, bounds.bottom 900, height 800 gives 100 +
            // 25 = 125 px.
            reLayoutParams.bottomMargin = (int) (FotorGuideView.this.getHeight() - bounds.bottom + bounds.height()
                    * 0.03125f);
            bottomBar.setLayoutParams(reLayoutParams);

            // 加入跳过按钮
            bottomBar.addView(skipButton);
            ((LinearLayout.LayoutParams) (skipButton.getLayoutParams())).rightMargin = getResources()
                    .getDimensionPixelSize(R.dimen.fotor_guide_skip_btn_rightmargin);
            skipButton.setVisibility(View.VISIBLE);

            // 加入下一步按钮
            bottomBar.addView(nextButton);
            nextButton.setVisibility(View.VISIBLE);
            // The last step shows "got it" instead of "next"; clicking it still calls nextFrame,
            // which reaches the frame count and finishes the guide.
            if (frameIndex == guideEntity.getFrameNum() - 1) {
                nextButton.setText(R.string.fotor_got_it);
            } else {
                nextButton.setText(R.string.fotor_next);
            }
        }
    }

    /**
     * Wraps a view in RelativeLayout params built from the attachment: first alignment to the
     * parent with margins measured from the image bounds, then optional rules relative to another
     * view. The id set here lets other attachments name this view as their alignTargetId.
     */
    private void addAttachment(View view, GuideAttachment attachment, RectF bounds) {
        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        view.setId(attachment.getId());

        // 设置对象相对于父对象的位置和边距
        int marginH = (int) (attachment.getMarginH() * bounds.width());
        // By default both margins are fractions of the image bounds, e.g. marginH 0.1 on a 600 px
        // wide image gives 60 px.
        int marginV = (int) (attachment.getMarginV() * bounds.height());

        // Absolute attachments treat the margins as dp instead, e.g. 12 at density 3 gives 36 px.
        if (attachment.isAbsoluteDimen()) {
            marginH = (int) (dpToPx(attachment.getMarginH()) + 0.5f);
            marginV = (int) (dpToPx(attachment.getMarginV()) + 0.5f);
        }

        switch (attachment.getAlignParentH()) {
            case Start:
                reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                // Start alignment measures from the image's left edge rather than the view's, e.g.
                // bounds.left 40 and marginH 60 give leftMargin 100.
                reLayoutParams.leftMargin = (int) (bounds.left + marginH);
                break;
            case Center:
                // Centred placement applies no horizontal margin.
                reLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                break;
            case End:
                reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                reLayoutParams.rightMargin = (int) (bounds.left + marginH);
                break;
        }

        switch (attachment.getAlignParentV()) {
            case Start:
                reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                // Top alignment offsets from the image's top edge, e.g. bounds.top 50 plus marginV
                // 30 gives topMargin 80.
                reLayoutParams.topMargin = (int) (bounds.top + marginV);
                break;
            case Center:
                reLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                break;
            case End:
                reLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                reLayoutParams.bottomMargin = (int) (bounds.top + marginV);
                break;
        }

        // 设置对象对齐目标对象的位置和边距
        if (attachment.getAlignTargetId() != -1) {
            if (attachment.isAlignTargetAbove()) {
                reLayoutParams.addRule(RelativeLayout.ABOVE, attachment.getAlignTargetId());
                reLayoutParams.bottomMargin = marginV;
            }
            if (attachment.isAlignTargetBelow()) {
                reLayoutParams.addRule(RelativeLayout.BELOW, attachment.getAlignTargetId());
                reLayoutParams.topMargin = marginV;
            }
            if (attachment.isAlignTargetLeft()) {
                reLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, attachment.getAlignTargetId());
            }
            if (attachment.isAlignTargetRight()) {
                reLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, attachment.getAlignTargetId());
            }
            if (attachment.isLeftOf()) {
                reLayoutParams.addRule(RelativeLayout.LEFT_OF, attachment.getAlignTargetId());
            }
            if (attachment.isRightOf()) {
                reLayoutParams.addRule(RelativeLayout.RIGHT_OF, attachment.getAlignTargetId());
            }
        }

        overlayLayout.addView(view, reLayoutParams);
    }

    /**
     * Each icon is found by drawable file name and decoded; an icon whose bitmap decodes to null
     * is left out silently.
     */
    private void addIcons(List<GuideIcon> icons, RectF bounds) {
        // 加入需要显示的icon
        for (GuideIcon icon : icons) {
            int resId = FotorResUtils.getDrawableId(getContext(), icon.getIconResFileName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses half the memory of ARGB_8888 but has no alpha channel; inDither smooths
            // the reduced colour depth.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            if (iconBitmap != null) {
                ImageView iconView = new ImageView(getContext());
                iconView.setImageBitmap(iconBitmap);
                addAttachment(iconView, icon, bounds);
            }
        }
    }

    /**
     * A plain View that clips all of its own drawing, background included, to its bounds shrunk by
     * four insets. It is used to crop rectangle outlines and, with zero insets, to host dots.
     */
    private class InsetClipView extends View {
        private float leftInset = 0f;
        private float topInset = 0f;
        private float rightInset = 0f;
        private float bottomInset = 0f;

        public InsetClipView(Context context) {
            super(context);
        }

        public void setBottomInset(float bottomInset) {
            this.bottomInset = bottomInset;
        }

        public void setLeftInset(float leftInset) {
            this.leftInset = leftInset;
        }

        public void setRightInset(float rightInset) {
            this.rightInset = rightInset;
        }

        public void setTopInset(float topInset) {
            this.topInset = topInset;
        }

        @Override
        public void draw(Canvas canvas) {
            // clip the canvas by the insets on each side
            RectF inset = new RectF(leftInset, topInset, getWidth() - rightInset, getHeight() - bottomInset);
            // Saving first lets restore drop the clip, so views drawn after this one are not cut.
            canvas.save();
            // E.g. width 200 with leftInset 10 and rightInset 30 shows only x from 10 to 170.
            canvas.clipRect(inset);
            super.draw(canvas);
            canvas.restore();
            // note canvas is restored to unclipped state at this point
        }
    }

    /**
     * Stacks two full-size layers, backgroundImage below and overlayLayout above. bottomBar and
     * the buttons are created here but attached only by layoutButtons.
     */
    private void initViews() {
        paddingV = getResources().getDimension(R.dimen.fotor_guide_padding_v);

        backgroundImage = new ImageView(getContext());
        // CENTER_INSIDE centres the image and only ever scales it down; renderFrame relies on this
        // centring when it mirrors the left and top gaps.
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backgroundImage.setBackgroundColor(Color.TRANSPARENT);
        this.addView(backgroundImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        overlayLayout = new RelativeLayout(getContext());
        this.addView(overlayLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);

        gson = new Gson();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Inflated against overlayLayout without attaching; only the button found by id is kept in
        // a field.
        View nextBtnContainer = layoutInflater.inflate(R.layout.fotor_guide_view_next_btn, overlayLayout, false);
        nextButton = (FotorTextView) nextBtnContainer.findViewById(R.id.fotor_guide_view_next_btn);
        nextButton.setOnClickListener(this);

        View skipBtnContainer = layoutInflater.inflate(R.layout.fotor_guide_view_skip_btn, overlayLayout, false);
        skipButton = (FotorTextView) skipBtnContainer.findViewById(R.id.fotor_guide_view_skip_btn);
        skipButton.setOnClickListener(this);

        // Both buttons exist by now, so their initial visibility matches popup mode.
        setIsPopupGuide(true);
    }

    // 加载内嵌的JSON，获取显示都内容
    private void loadGuideEntity(int resId) {
        // A resId of 0, or any exception while reading or parsing, leaves guideEntity with its
        // previous value, which may be null.
        if (resId != 0) {
            try {
                InputStream ins = getResources().openRawResource(resId);
                if (ins != null) {
                    InputStreamReader jsonReader = new InputStreamReader(ins);
                    // Gson fills GuideFeatureEntity from the JSON by matching field names.
                    guideEntity = gson.fromJson(jsonReader, GuideFeatureEntity.class);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each entry becomes a rounded, stroked outline hosted in an InsetClipView. It is positioned
     * through addAttachment, then sized either as a fraction of the image bounds or in dp.
     */
    private void addRects(List<GuideRect> rects, RectF bounds) {
        for (GuideRect rect : rects) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for text it cannot parse.
            int strokeColor = Color.parseColor(rect.getStrokeColor());

            float ltR = dpToPx(rect.getLeftTopRadius());
            float rtR = dpToPx(rect.getRightTopRadius());
            float lbR = dpToPx(rect.getLeftBottomRadius());
            float rbR = dpToPx(rect.getRightBottomRadius());
            // RoundRectShape takes x/y radius pairs clockwise from the top-left corner, so the
            // bottom-right pair comes before the bottom-left one.
            float[] roundRect = new float[] { ltR, ltR, rtR, rtR, rbR, rbR, lbR, lbR };

            // With no inner rectangle the shape is solid, and the STROKE style below turns it into
            // an outline.
            RoundRectShape rect2d = new RoundRectShape(roundRect, null, null);

            ShapeDrawable drawable = new ShapeDrawable(rect2d);
            Paint paint = drawable.getPaint();

            float dashWidth = dpToPx(rect.getDashWidth());
            float dashGap = dpToPx(rect.getDashGap());
            float strokeWidth = dpToPx(rect.getStrokeWidth());

            paint.setStyle(Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);

            // The line is dashed only when both the dash and the gap are positive; phase 1 shifts
            // the pattern start by one pixel.
            if (dashWidth > 0 && dashGap > 0) {
                PathEffect effect = new DashPathEffect(new float[] { dashWidth, dashGap }, 1);
                paint.setPathEffect(effect);
            }

            // A stroke is centred on its path, so insetting by half its width keeps the whole line
            // inside the view, e.g. a 4 px stroke is inset by 2 px.
            float insetWidth = strokeWidth / 2;

            float rectWidth = rect.getRectWidth() * bounds.width();
            float rectHeight = rect.getRectHeight() * bounds.height();

            if (rect.isWidthUseDp()) {
                rectWidth = dpToPx(rect.getRectWidth());
            }
            if (rect.isHeightUseDp()) {
                rectHeight = dpToPx(rect.getRectHeight());
            }

            InsetDrawable insetDrawable = new InsetDrawable(drawable, (int) (insetWidth + 0.5f));
            InsetClipView insetCanvas = new InsetClipView(getContext());
            insetCanvas.setLeftInset(dpToPx(rect.getCropInsetLeft()));
            insetCanvas.setTopInset(dpToPx(rect.getCropInsetTop()));
            insetCanvas.setRightInset(dpToPx(rect.getCropInsetRight()));
            insetCanvas.setBottomInset(dpToPx(rect.getCropInsetBottom()));

            insetCanvas.setBackgroundDrawable(insetDrawable);

            // addAttachment must come first: the view has no layout params until it is added, and
            // the WRAP_CONTENT size set there is replaced below.
            addAttachment(insetCanvas, rect, bounds);

            ViewGroup.LayoutParams layoutParams = insetCanvas.getLayoutParams();
            layoutParams.width = (int) (rectWidth + 0.5f);
            layoutParams.height = (int) (rectHeight + 0.5f);
            insetCanvas.setLayoutParams(layoutParams);
        }
    }

    private void notifyFinished() {
        if (listener != null) {
            listener.onGuideFinished();
        }
    }

    /**
     * When there is no data or the index reaches the frame count, only the finish callback runs;
     * the view itself stays visible.
     */
    private void showFrame(int frameIdx) {
        if (locked) {
            return;
        }
        frameIndex = frameIdx;
        if (guideEntity != null && frameIndex < guideEntity.getFrameNum()) {
            renderFrame();
        } else {
            notifyFinished();
        }
    }

    /**
     * Each point becomes a filled circle whose diameter is twice the radius in dp, rounded, e.g.
     * radius 4 dp at density 2 gives 16 px.
     */
    private void addRoundPoints(List<GuideRoundPoint> roundPoints, RectF bounds) {
        for (GuideRoundPoint roundPoint : roundPoints) {
            int color = Color.parseColor(roundPoint.getColor());
            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            Paint paint = drawable.getPaint();

            paint.setColor(color);
            paint.setStyle(Style.FILL_AND_STROKE);
            paint.setAntiAlias(true);

            int diameter = (int) (dpToPx(roundPoint.getRadius()) * 2 + 0.5f);

            drawable.setBounds(0, 0, diameter, diameter);

            InsetClipView view = new InsetClipView(getContext());
            view.setBackgroundDrawable(drawable);
            addAttachment(view, roundPoint, bounds);

            // The params exist only because addAttachment has added the view; the WRAP_CONTENT
            // size is replaced with the diameter.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = diameter;
            layoutParams.height = diameter;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds the overlay for frameIndex from scratch and, in popup mode, scales the image and
     * the overlay together.
     */
    private void renderFrame() {
        if (guideEntity == null) {
            return;
        }

        // Clearing both containers drops the previous step's views and frees bottomBar and the
        // buttons to be added again.
        overlayLayout.removeAllViews();
        bottomBar.removeAllViews();

        GuideFrame frame = guideEntity.getFrames().get(frameIndex);

        Bitmap frameBitmap = null;
        // With no image name, backgroundImage keeps whatever it showed before, and the bounds fall
        // back to the whole view.
        if (frame.getResFileName() != null) {
            int resId = FotorResUtils.getDrawableId(getContext(), frame.getResFileName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            frameBitmap = BitmapFactory.decodeResource(getResources(), resId, options);

            backgroundImage.setImageBitmap(frameBitmap);
        }

        // 获取图片显示边界和转化矩阵
        RectF bounds = new RectF();

        if (frameBitmap != null) {
            // Get the image's bounds.
            Matrix imageMatrix = backgroundImage.getImageMatrix();
            // Mapping an empty rectangle through the image matrix gives the drawn image's top-left
            // offset. The right and bottom edges then mirror it because of the centring, e.g.
            // width 1080 with left 90 gives right 990.
            imageMatrix.mapRect(bounds);
            bounds.right = backgroundImage.getWidth() - bounds.left; // left边距和right边距一致
            bounds.bottom = backgroundImage.getHeight() - bounds.top;// top边距和bottom边距一致
        } else {
            // Without a bitmap the bounds start at (0,0) and cover the whole view.
            bounds.right = FotorGuideView.this.getWidth();
            bounds.bottom = FotorGuideView.this.getHeight();
        }

        // Add order sets the drawing order: icons first, then texts, dots and rectangles, then the
        // button bar on top.
        List<GuideIcon> icons = frame.getGuideIcons();
        if (icons != null) {
            addIcons(icons, bounds);
        }

        List<GuideText> texts = frame.getGuideTextItems();
        if (texts != null) {
            addTexts(texts, bounds);
        }

        List<GuideRoundPoint> roundPoints = frame.getGuideRoundPoints();
        if (roundPoints != null) {
            addRoundPoints(roundPoints, bounds);
        }

        List<GuideRect> rects = frame.getGuideRects();
        if (rects != null) {
            addRects(rects, bounds);
        }

        layoutButtons(bounds);

        if (popupMode) {
            // Shrinks both layers so the image height fits the view height minus paddingV at top
            // and bottom, and never enlarges them. E.g. height 1000, paddingV 50 and image height
            // 1000 give a scale of 0.9. The shared centre pivot and equal scale keep the overlay
            // aligned with the image.
            final float scaleV = (FotorGuideView.this.getHeight() - paddingV * 2f) / bounds.height();
            final float scaleValue = scaleV < 1f ? scaleV : 1f;
            final float pivotX = FotorGuideView.this.getWidth() / 2f;
            final float pivotY = FotorGuideView.this.getHeight() / 2f;

            backgroundImage.setPivotX(pivotX);
            backgroundImage.setPivotY(pivotY);

            overlayLayout.setPivotX(pivotX);
            overlayLayout.setPivotY(pivotY);

            // 设置缩放值
            backgroundImage.setScaleX(scaleValue);
            backgroundImage.setScaleY(scaleValue);

            overlayLayout.setScaleX(scaleValue);
            overlayLayout.setScaleY(scaleValue);
        }
    }

    /**
     * Text comes from a string resource looked up by name and its size is in sp. Multi-line text
     * is capped at a fraction of the image width, e.g. 0.5 of 800 px gives 400 px.
     */
    private void addTexts(List<GuideText> texts, RectF bounds) {
        for (GuideText guideText : texts) {
            FotorTextView textView = new FotorTextView(getContext());

            textView.setText(FotorResUtils.getStringId(getContext(), guideText.getResTextName()));
            textView.setTextColor(Color.parseColor(guideText.getTextColor()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, guideText.getTextSize());

            if (guideText.isSingleLine()) {
                textView.setMaxLines(1);
            } else {
                textView.setMaxWidth((int) (bounds.width() * guideText.getMaxWidth()));
            }

            switch (guideText.getTextAlign()) {
                case Left:
                    textView.setGravity(Gravity.LEFT);
                    break;
                case Center:
                    textView.setGravity(Gravity.CENTER);
                    break;
                case Right:
                    textView.setGravity(Gravity.RIGHT);
                    break;
            }

            addAttachment(textView, guideText, bounds);
        }
    }

    /**
     * Past the last step this ends the guide through showFrame.
     */
    public void nextFrame() {
        showFrame(frameIndex + 1);
    }

    /**
     * Makes the view visible, loads the JSON and starts at step 0. A zero or unreadable resource
     * leaves any previously loaded data in use.
     */
    public void showGuide(int resId) {
        this.setVisibility(View.VISIBLE);

        loadGuideEntity(resId);
        frameIndex = 0;
        // Zero width means no layout has happened yet, so the bounds and the image matrix could
        // not be computed.
        if (this.getWidth() > 0) {
            renderFrame();
        } else {
            // Deferred until onLayout posts it, so the frame renders with real sizes.
            pendingRender = new Runnable() {

                @Override
                public void run() {
                    renderFrame();
                    pendingRender = null;
                }
            };
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are hidden outside popup mode, so clicks are ignored there.
        if (!popupMode) {
            return;
        }
        if (v == nextButton) {
            nextFrame();
        } else if (v == skipButton) {
            if (listener != null) {
                // Skip reports onGuideSkipped, then jumps to the frame count, which also fires
                // onGuideFinished unless the view is locked.
                listener.onGuideSkipped();
            }
            showFrame(guideEntity.getFrameNum());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Posting rather than running defers the render until this layout pass completes; every
        // layout while the task is pending posts it again.
        if (pendingRender != null) {
            handler.post(pendingRender);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setGuideViewListener(GuideViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides both buttons at once; the layout and scaling change only on the next
     * renderFrame.
     */
    public void setIsPopupGuide(boolean popup) {
        popupMode = popup;
        if (nextButton != null) {
            nextButton.setVisibility(popupMode ? View.VISIBLE : View.GONE);
        }
        if (skipButton != null) {
            skipButton.setVisibility(popupMode ? View.VISIBLE : View.GONE);
        }
    }

    public interface GuideViewListener {

        void onGuideSkipped();

        void onGuideFinished();
    }
}
