/*
 * Binds the layout_face_swap_more_templates layout, rooted in a ConstraintLayout, to thirteen
 * typed child views: containers, a ViewPager, a tab layout, a tips guide view, gender images and
 * text, a title, and cancel and confirm text views. Both inflate overloads end in bind. bind looks
 * the children up one by one in field order and builds the instance only once all are found, so
 * every public field is non-null. Resource ids mix snake_case (R.id.iv_gender) and camel case
 * (R.id.ivGenderArrow), and each field name follows its own id, so renaming an id in the layout
 * requires editing the matching line in bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class LayoutFaceSwapMoreTemplatesBinding implements ViewBinding {
    /**
     * Private; getRoot() exposes it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout aiSelectThemeContainer;
    /**
     * No adapter is attached to the pager here, so callers set one before any pages appear.
     */
    @NonNull
    public final ViewPager aiSelectThemeViewPager;
    @NonNull
    public final FOTipsGuideView guideView;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final ImageView ivGenderArrow;
    @NonNull
    public final ImageView ivGenderDot;
    @NonNull
    public final LinearLayout llGenderContent;
    @NonNull
    public final LinearLayout llSelectContentContainer;
    @NonNull
    public final FotorTextView selectCancelBtn;
    @NonNull
    public final FotorTextView selectConfirmBtn;
    /**
     * selectThemeTopTab and aiSelectThemeViewPager are bound independently, and nothing here links
     * the tabs to the pager, so any linking is up to callers.
     */
    @NonNull
    public final DiscoverTabLayout selectThemeTopTab;
    @NonNull
    public final TextView selectTitle;
    @NonNull
    public final AppCompatTextView tvGender;

    /**
     * Private so an instance only comes from bind, after each of the thirteen arguments has been
     * checked for null.
     */
    private LayoutFaceSwapMoreTemplatesBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull LinearLayout aiSelectThemeContainer, @NonNull ViewPager aiSelectThemeViewPager,
                                               @NonNull FOTipsGuideView guideView, @NonNull ImageView ivGender, @NonNull ImageView ivGenderArrow,
                                               @NonNull ImageView ivGenderDot, @NonNull LinearLayout llGenderContent,
                                               @NonNull LinearLayout llSelectContentContainer, @NonNull FotorTextView selectCancelBtn,
                                               @NonNull FotorTextView selectConfirmBtn,
                                               @NonNull DiscoverTabLayout selectThemeTopTab, @NonNull TextView selectTitle,
                                               @NonNull AppCompatTextView tvGender) {
        this.rootView = rootView;
        this.aiSelectThemeContainer = aiSelectThemeContainer;
        this.aiSelectThemeViewPager = aiSelectThemeViewPager;
        this.guideView = guideView;
        this.ivGender = ivGender;
        this.ivGenderArrow = ivGenderArrow;
        this.ivGenderDot = ivGenderDot;
        this.llGenderContent = llGenderContent;
        this.llSelectContentContainer = llSelectContentContainer;
        this.selectCancelBtn = selectCancelBtn;
        this.selectConfirmBtn = selectConfirmBtn;
        this.selectThemeTopTab = selectThemeTopTab;
        this.selectTitle = selectTitle;
        this.tvGender = tvGender;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFaceSwapMoreTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFaceSwapMoreTemplatesBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives root layout params suited to parent while
        // keeping root as the layout's top view. Inflating with attach true would return parent
        // instead, and bind would then search parent.
        View root = inflater.inflate(R.layout.layout_face_swap_more_templates, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFaceSwapMoreTemplatesBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the exception below can name the missing view.
        int id;
        // Lookups run in field order and the first absent view ends the block. For example, with
        // the first six found and llGenderContent absent, id holds R.id.llGenderContent at the
        // break and the last six lookups are skipped.
        missingId:
        {
            id = R.id.ai_select_theme_container;
            LinearLayout aiSelectThemeContainer = ViewBindings.findChildViewById(rootView, id);
            if (aiSelectThemeContainer == null) {
                break missingId;
            }

            id = R.id.ai_select_theme_view_pager;
            ViewPager aiSelectThemeViewPager = ViewBindings.findChildViewById(rootView, id);
            if (aiSelectThemeViewPager == null) {
                break missingId;
            }

            id = R.id.guideView;
            FOTipsGuideView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            // The id here is iv_gender while the arrow below uses ivGenderArrow; both spellings
            // must match the layout exactly.
            id = R.id.iv_gender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.ivGenderArrow;
            ImageView ivGenderArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivGenderArrow == null) {
                break missingId;
            }

            id = R.id.iv_gender_dot;
            ImageView ivGenderDot = ViewBindings.findChildViewById(rootView, id);
            if (ivGenderDot == null) {
                break missingId;
            }

            id = R.id.llGenderContent;
            LinearLayout llGenderContent = ViewBindings.findChildViewById(rootView, id);
            if (llGenderContent == null) {
                break missingId;
            }

            id = R.id.ll_select_content_container;
            LinearLayout llSelectContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSelectContentContainer == null) {
                break missingId;
            }

            id = R.id.select_cancel_btn;
            FotorTextView selectCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectCancelBtn == null) {
                break missingId;
            }

            id = R.id.select_confirm_btn;
            FotorTextView selectConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectConfirmBtn == null) {
                break missingId;
            }

            id = R.id.select_theme_top_tab;
            DiscoverTabLayout selectThemeTopTab = ViewBindings.findChildViewById(rootView, id);
            if (selectThemeTopTab == null) {
                break missingId;
            }

            id = R.id.select_title;
            TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectTitle == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            // Typed as AppCompatTextView, so a view of another type under this id throws
            // ClassCastException at this assignment rather than being reported as missing.
            AppCompatTextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout, even after all thirteen children were found.
            return new LayoutFaceSwapMoreTemplatesBinding((ConstraintLayout) rootView, aiSelectThemeContainer,
                    aiSelectThemeViewPager, guideView, ivGender, ivGenderArrow, ivGenderDot, llGenderContent,
                    llSelectContentContainer, selectCancelBtn, selectConfirmBtn, selectThemeTopTab, selectTitle,
                    tvGender);
        }
        // The message shows the id's full resource name, for example <package>:id/llGenderContent,
        // so it names the layout id rather than the Java field. An unknown id makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
