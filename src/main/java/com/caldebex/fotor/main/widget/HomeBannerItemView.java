/*
 * Builds a home-screen banner entirely in code, as a ConstraintLayout holding three full-size
 * media layers and three text views. A video player, a Lottie animation and a background image are
 * stacked in that order, so each later layer draws above the earlier ones. A title and a link
 * label share one anchor just above a two-line description that is pinned near the bottom.
 * initViews runs from the constructor, so every child field is set once construction returns. The
 * constraints are applied at the end of initViews, after all children have been added.
 */
package com.caldebex.fotor.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public class HomeBannerItemView extends ConstraintLayout {
    /**
     * Package-private, so code in the same package can reach these child views directly; initViews
     * creates and attaches each one.
     */
    ImageView backgroundImage;
    PlayerView playerView;
    LottieAnimationView animationView;
    LinearGradientTextView titleText;
    LinearGradientTextView linkText;
    TextView descriptionText;

    /**
     * This is the only constructor shown, and it builds the whole child tree straight after the
     * superclass constructor.
     */
    public HomeBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // video player
        playerView = new PlayerView(context);
        // A generated id is required because ConstraintSet refers to children by id; a child left
        // at NO_ID could not be connected below.
        playerView.setId(View.generateViewId());
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        playerView.setUseController(false);
        // Added first, so it is the lowest layer. The animation and image views added later cover
        // it at the same full size. With the controller disabled, only bare video shows, and zoom
        // mode scales the video to fill the view, cropping any overflow.
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //animation view
        animationView = new LottieAnimationView(context);
        animationView.setId(View.generateViewId());
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(animationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //image view
        backgroundImage = new ImageView(context);
        backgroundImage.setId(View.generateViewId());
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added last of the three media layers, so it draws on top of both the animation and the
        // video wherever its content is opaque.
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //link text view
        linkText = new LinearGradientTextView(context, null);
        linkText.setId(View.generateViewId());
        linkText.setTextColor(Color.WHITE);
        linkText.setTextSize(26F);

        linkText.setMaxLines(1);
        // Radius 6 with a 6-pixel offset down and to the right, in translucent black.
        linkText.setShadowLayer(6, 6, 6, Color.parseColor("#4D000000"));
        linkText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_banner_arrow, 0);
        // Converts 7 dp to pixels and truncates; for example, at density 2.75 this gives 19.25,
        // which becomes 19 px.
        linkText.setCompoundDrawablePadding((int) (7 * context.getResources().getDisplayMetrics().density));
        // INVISIBLE still measures and lays out the view, unlike GONE. It sits at the same anchor
        // as the title, so showing it needs no relayout of the constraints.
        linkText.setVisibility(INVISIBLE);
        linkText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams linkLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linkLayoutParams.leftMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        addView(linkText, linkLayoutParams);


        //title text view
        titleText = new LinearGradientTextView(context, null);
        titleText.setId(View.generateViewId());
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(26F);
        // Caps the title at 380 dp, for example 1140 px at density 3. Longer text stays on one
        // line and is cut with an ellipsis at the end. The link label has no such cap.
        titleText.setMaxWidth((int) (380 * context.getResources().getDisplayMetrics().density));
        titleText.setMaxLines(1);
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_banner_arrow, 0);
        titleText.setCompoundDrawablePadding((int) (7 * context.getResources().getDisplayMetrics().density));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        layoutParams.leftMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        addView(titleText, layoutParams);


        //description text view
        descriptionText = new TextView(context);
        descriptionText.setId(View.generateViewId());
        descriptionText.setTextColor(Color.parseColor("#ABFFFFFF"));
        descriptionText.setTextSize(16F);
        descriptionText.setMaxLines(2);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams descriptionLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.leftMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        // The 140 dp bottom margin takes effect through the bottom-to-bottom constraint below and
        // lifts the description, and with it both labels, well above the banner's lower edge.
        descriptionLayoutParams.rightMargin = (int) (80 * context.getResources().getDisplayMetrics().density);
        descriptionLayoutParams.bottomMargin = (int) (140 * context.getResources().getDisplayMetrics().density);
        addView(descriptionText, descriptionLayoutParams);


        // clone must run after every addView, because it copies the layout params of the children
        // present at that moment; a child added later would receive no constraints from this set.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        // Anchoring the title's bottom to the description's top means the title always sits
        // directly above the description, however many lines the description takes (at most 2).
        constraintSet.connect(titleText.getId(), ConstraintSet.BOTTOM, descriptionText.getId(), ConstraintSet.TOP);
        constraintSet.connect(titleText.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);

        constraintSet.connect(linkText.getId(), ConstraintSet.BOTTOM, descriptionText.getId(), ConstraintSet.TOP);
        constraintSet.connect(linkText.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);

        constraintSet.connect(descriptionText.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(descriptionText.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        // Writes the collected constraints back into the children's layout params, replacing the
        // params they were added with.
        constraintSet.applyTo(this);
    }

}
