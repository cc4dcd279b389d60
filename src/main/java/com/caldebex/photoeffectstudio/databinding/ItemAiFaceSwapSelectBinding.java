/*
 * Gives typed access to the child views of the item_ai_face_swap_select layout, so callers can
 * reach them without repeated lookups. The inflate overloads build the layout and pass its root to
 * bind; callers holding an already inflated root can call bind directly. bind looks up nine child
 * views in a fixed order and creates the instance only when every one is found; otherwise it
 * throws an exception naming the first ID it could not find. The root FrameLayout is exposed
 * twice, as aiTypeSelectBack and through getRoot, because bind passes the same object for both.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.GradientView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiFaceSwapSelectBinding implements ViewBinding {
    /**
     * Refers to the same FrameLayout as rootView, so any change made through this field also
     * affects the view that getRoot returns.
     */
    public final FrameLayout aiTypeSelectBack;
    public final TextView centerTitle;
    public final ImageView checkedBtn;
    public final GradientView frontBg;
    public final RoundedImageView image;
    public final RoundedImageView imageMask;
    public final ImageView ivLocalStyle;
    public final RoundedImageView ivTag;
    private final FrameLayout rootView;
    public final LinearLayout llLocalStyle;
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private ItemAiFaceSwapSelectBinding(FrameLayout rootView, FrameLayout aiTypeSelectBack, TextView centerTitle, ImageView checkedBtn, GradientView frontBg, RoundedImageView image, RoundedImageView imageMask, ImageView ivLocalStyle, RoundedImageView ivTag, LinearLayout llLocalStyle, TextView title) {
        this.rootView = rootView;
        this.aiTypeSelectBack = aiTypeSelectBack;
        this.centerTitle = centerTitle;
        this.checkedBtn = checkedBtn;
        this.frontBg = frontBg;
        this.image = image;
        this.imageMask = imageMask;
        this.ivLocalStyle = ivLocalStyle;
        this.ivTag = ivTag;
        this.llLocalStyle = llLocalStyle;
        this.title = title;
    }

    /**
     * Inflates with no parent, so there is no ViewGroup from which to build the root's layout
     * params, and the root stays detached until a caller adds it.
     */
    public static ItemAiFaceSwapSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiFaceSwapSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater uses parent only to build layout params and does not
        // attach the root. Attaching is left to addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_ai_face_swap_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a child view is missing, the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    public static ItemAiFaceSwapSelectBinding bind(View rootView) {
        // The cast comes before any lookup. A root that is not a FrameLayout therefore fails with
        // ClassCastException before any missing child is reported.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id always holds the ID being looked up at that moment, so when the nested checks stop
        // early it names the view that was not found.
        int id = R.id.center_title;
        // findChildViewById searches the root's descendants and returns null when none has the
        // given ID. Each nested if below tests that null.
        TextView centerTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.center_title);
        if (centerTitle != null) {
            id = R.id.checkedBtn;
            ImageView checkedBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.checkedBtn);
            if (checkedBtn != null) {
                id = R.id.front_bg;
                GradientView frontBg = (GradientView) ViewBindings.findChildViewById(rootView, R.id.front_bg);
                if (frontBg != null) {
                    id = R.id.image;
                    RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                    if (image != null) {
                        id = R.id.imageMask;
                        RoundedImageView imageMask = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.imageMask);
                        if (imageMask != null) {
                            id = R.id.iv_local_style;
                            ImageView ivLocalStyle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_local_style);
                            if (ivLocalStyle != null) {
                                id = R.id.ivTag;
                                RoundedImageView ivTag = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.ivTag);
                                if (ivTag != null) {
                                    id = R.id.ll_local_style;
                                    LinearLayout llLocalStyle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_local_style);
                                    if (llLocalStyle != null) {
                                        id = R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                        if (title != null) {
                                            // Reached only after all nine lookups return non-null
                                            // views. frameLayout fills both the root slot and the
                                            // aiTypeSelectBack slot.
                                            return new ItemAiFaceSwapSelectBinding(frameLayout, frameLayout, centerTitle, checkedBtn, frontBg, image, imageMask, ivLocalStyle, ivTag, llLocalStyle, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if center_title and checkedBtn are found but front_bg is not, id was last set
        // to R.id.front_bg, so the message ends with a resource name of the form
        // package:id/front_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the FrameLayout given to bind, the same object as aiTypeSelectBack.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
