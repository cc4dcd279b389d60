/*
 * Turns the all-tools screen layout into an object holding typed references to its views, so
 * callers use fields instead of searching by ID. Both inflate overloads build the view tree from
 * the layout resource, optionally add it to a parent, and pass it to bind. bind resolves each
 * required view by ID in a fixed order and either returns a fully populated binding or throws at
 * the first view it cannot find, so no instance holds a null field. The fields are final and set
 * once by the private constructor, and the root view also fills contentRoot.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.ScrollAwareNestedScrollView;
import com.caldebex.fotorsdk.editor.widget.XFrameLayout;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, because the constructor is private; every public field refers to
 * a view within the tree returned by getRoot.
 */
public final class ActivityAllToolsBinding implements ViewBinding {

    @NonNull
    private final XFrameLayout rootView;

    @NonNull
    public final FrameLayout aiToolsLayout;

    @NonNull
    public final LinearLayout aitoolsGuide;

    @NonNull
    public final FrameLayout appbarContentLayout;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final FotorImageButton backIconTools;

    @NonNull
    public final ImageView bgAiToolsTestbIcon;

    @NonNull
    public final View bordView;

    /**
     * Not found by ID: bind fills it by casting the root, so it is the same object getRoot
     * returns, and changes made through either reference affect one view.
     */
    @NonNull
    public final XFrameLayout contentRoot;

    @NonNull
    public final TextView editAddTips;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final ImageView guideLeftIcon;

    @NonNull
    public final TextView guideText;

    @NonNull
    public final TextView headTileDisplay;

    @NonNull
    public final CoordinatorLayout layoutCoordinator;

    @NonNull
    public final FrameLayout layoutEditAddTips;

    @NonNull
    public final RelativeLayout layoutHeadTitleEdit;

    @NonNull
    public final LinearLayout layoutHomeDisplay;

    @NonNull
    public final ScrollAwareNestedScrollView nestScrollview;

    @NonNull
    public final LinearLayout recentLayout;

    /**
     * One of nine RecyclerView fields; each is looked up separately, so a layout lacking any one
     * of them makes bind fail.
     */
    @NonNull
    public final RecyclerView recyclerAiTools;

    @NonNull
    public final RecyclerView recyclerAiVideo;

    @NonNull
    public final RecyclerView recyclerBatch;

    @NonNull
    public final RecyclerView recyclerBeauty;

    @NonNull
    public final RecyclerView recyclerCutout;

    @NonNull
    public final RecyclerView recyclerEdit;

    @NonNull
    public final RecyclerView recyclerRecent;

    @NonNull
    public final RecyclerView recyclerSplicing;

    @NonNull
    public final RecyclerView recyclerViewHomeDisplay;

    @NonNull
    public final FrameLayout textDesLayout;

    @NonNull
    public final FOTipsGuideView tipsGuideLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView toolsCount;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final FotorTextView tvGotIt;

    /**
     * Only copies references; every null and type check has already run in bind, and the arguments
     * arrive in the same order as the field declarations.
     */
    private ActivityAllToolsBinding(@NonNull XFrameLayout rootView,
            @NonNull FrameLayout aiToolsLayout, @NonNull LinearLayout aitoolsGuide,
            @NonNull FrameLayout appbarContentLayout, @NonNull AppBarLayout appbarLayout,
            @NonNull FotorImageButton backIconTools, @NonNull ImageView bgAiToolsTestbIcon,
            @NonNull View bordView, @NonNull XFrameLayout contentRoot,
            @NonNull TextView editAddTips, @NonNull LinearLayout editLayout,
            @NonNull ImageView guideLeftIcon, @NonNull TextView guideText,
            @NonNull TextView headTileDisplay, @NonNull CoordinatorLayout layoutCoordinator,
            @NonNull FrameLayout layoutEditAddTips, @NonNull RelativeLayout layoutHeadTitleEdit,
            @NonNull LinearLayout layoutHomeDisplay, @NonNull ScrollAwareNestedScrollView nestScrollview,
            @NonNull LinearLayout recentLayout, @NonNull RecyclerView recyclerAiTools,
            @NonNull RecyclerView recyclerAiVideo, @NonNull RecyclerView recyclerBatch,
            @NonNull RecyclerView recyclerBeauty, @NonNull RecyclerView recyclerCutout,
            @NonNull RecyclerView recyclerEdit, @NonNull RecyclerView recyclerRecent,
            @NonNull RecyclerView recyclerSplicing, @NonNull RecyclerView recyclerViewHomeDisplay,
            @NonNull FrameLayout textDesLayout, @NonNull FOTipsGuideView tipsGuideLayout,
            @NonNull TextView title, @NonNull RelativeLayout titleLayout,
            @NonNull TextView toolsCount, @NonNull TextView tvCancel, @NonNull TextView tvDone,
            @NonNull FotorTextView tvGotIt) {
        this.rootView = rootView;
        this.aiToolsLayout = aiToolsLayout;
        this.aitoolsGuide = aitoolsGuide;
        this.appbarContentLayout = appbarContentLayout;
        this.appbarLayout = appbarLayout;
        this.backIconTools = backIconTools;
        this.bgAiToolsTestbIcon = bgAiToolsTestbIcon;
        this.bordView = bordView;
        this.contentRoot = contentRoot;
        this.editAddTips = editAddTips;
        this.editLayout = editLayout;
        this.guideLeftIcon = guideLeftIcon;
        this.guideText = guideText;
        this.headTileDisplay = headTileDisplay;
        this.layoutCoordinator = layoutCoordinator;
        this.layoutEditAddTips = layoutEditAddTips;
        this.layoutHeadTitleEdit = layoutHeadTitleEdit;
        this.layoutHomeDisplay = layoutHomeDisplay;
        this.nestScrollview = nestScrollview;
        this.recentLayout = recentLayout;
        this.recyclerAiTools = recyclerAiTools;
        this.recyclerAiVideo = recyclerAiVideo;
        this.recyclerBatch = recyclerBatch;
        this.recyclerBeauty = recyclerBeauty;
        this.recyclerCutout = recyclerCutout;
        this.recyclerEdit = recyclerEdit;
        this.recyclerRecent = recyclerRecent;
        this.recyclerSplicing = recyclerSplicing;
        this.recyclerViewHomeDisplay = recyclerViewHomeDisplay;
        this.textDesLayout = textDesLayout;
        this.tipsGuideLayout = tipsGuideLayout;
        this.title = title;
        this.titleLayout = titleLayout;
        this.toolsCount = toolsCount;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvGotIt = tvGotIt;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower XFrameLayout return type, so callers get the
     * root's own type without casting.
     */
    @Override
    @NonNull
    public XFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so per LayoutInflater the root's layout_ attributes are not turned
     * into layout params and the view is left unattached for the caller to place.
     */
    @NonNull
    public static ActivityAllToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly; when false, parent only supplies layout params for the root, or none if it is
     * null.
     */
    @NonNull
    public static ActivityAllToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, because inflating with true
        // would return the parent instead of the layout's root, and bind needs the root to search
        // its children and cast it.
        View root = inflater.inflate(R.layout.activity_all_tools, parent, false);
        if (attachToParent) {
            // addView keeps the layout params already created from parent during inflation.
            parent.addView(root);
        }
        // Runs after the optional addView, so if bind throws, the inflated root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one inflated here, provided its root is an XFrameLayout and
     * it contains every required ID; otherwise it throws NullPointerException naming the first
     * missing ID, or ClassCastException at the root cast if the root has another type and no
     * earlier lookup failed.
     */
    @NonNull
    public static ActivityAllToolsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the ID
        // whose lookup failed.
        int id;
        // Labeled block used as the single exit for failures: any null lookup breaks out, skips
        // the return, and falls through to the throw. Lookups run in the same order as the
        // constructor parameters, so the reported ID is the first missing one in that order.
        missingId: {
            id = R.id.ai_tools_layout;
            // The result type is inferred from the variable, so a view of an unrelated class under
            // this ID throws ClassCastException on assignment instead of yielding null.
            FrameLayout aiToolsLayout = ViewBindings.findChildViewById(rootView, id);
            // Example: if the layout lacked this view, id would still equal R.id.ai_tools_layout
            // at the break, and the exception message would name that resource.
            if (aiToolsLayout == null) {
                break missingId;
            }

            id = R.id.aitoolsGuide;
            LinearLayout aitoolsGuide = ViewBindings.findChildViewById(rootView, id);
            if (aitoolsGuide == null) {
                break missingId;
            }

            id = R.id.appbarContentLayout;
            FrameLayout appbarContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarContentLayout == null) {
                break missingId;
            }

            id = R.id.appbarLayout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.back_icon_tools;
            FotorImageButton backIconTools = ViewBindings.findChildViewById(rootView, id);
            if (backIconTools == null) {
                break missingId;
            }

            id = R.id.bg_ai_tools_testb_icon;
            ImageView bgAiToolsTestbIcon = ViewBindings.findChildViewById(rootView, id);
            if (bgAiToolsTestbIcon == null) {
                break missingId;
            }

            id = R.id.bordView;
            // Typed as plain View, so any view class under this ID is accepted and only its
            // absence fails.
            View bordView = ViewBindings.findChildViewById(rootView, id);
            if (bordView == null) {
                break missingId;
            }

            // findChildViewById searches below rootView, not rootView itself, so the root is taken
            // by a direct cast; a root of another type throws ClassCastException here rather than
            // the missing-ID exception.
            XFrameLayout contentRoot = (XFrameLayout) rootView;

            id = R.id.edit_add_tips;
            TextView editAddTips = ViewBindings.findChildViewById(rootView, id);
            if (editAddTips == null) {
                break missingId;
            }

            id = R.id.edit_layout;
            LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.guide_left_icon;
            ImageView guideLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (guideLeftIcon == null) {
                break missingId;
            }

            id = R.id.guideText;
            TextView guideText = ViewBindings.findChildViewById(rootView, id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.head_tile_display;
            TextView headTileDisplay = ViewBindings.findChildViewById(rootView, id);
            if (headTileDisplay == null) {
                break missingId;
            }

            id = R.id.layoutCoordinator;
            CoordinatorLayout layoutCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoordinator == null) {
                break missingId;
            }

            id = R.id.layout_edit_add_tips;
            FrameLayout layoutEditAddTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditAddTips == null) {
                break missingId;
            }

            id = R.id.layout_head_title_edit;
            RelativeLayout layoutHeadTitleEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadTitleEdit == null) {
                break missingId;
            }

            id = R.id.layout_home_display;
            LinearLayout layoutHomeDisplay = ViewBindings.findChildViewById(rootView, id);
            if (layoutHomeDisplay == null) {
                break missingId;
            }

            id = R.id.nest_scrollview;
            // The layout must use ScrollAwareNestedScrollView or a subclass for this ID, or the
            // assignment throws ClassCastException.
            ScrollAwareNestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestScrollview == null) {
                break missingId;
            }

            id = R.id.recent_layout;
            LinearLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
            if (recentLayout == null) {
                break missingId;
            }

            // The RecyclerView lookups from here to recycler_view_home_display only fetch the
            // views; adapters and layout managers are not set anywhere in this class.
            id = R.id.recycler_ai_tools;
            RecyclerView recyclerAiTools = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAiTools == null) {
                break missingId;
            }

            id = R.id.recycler_ai_video;
            RecyclerView recyclerAiVideo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAiVideo == null) {
                break missingId;
            }

            id = R.id.recycler_batch;
            RecyclerView recyclerBatch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBatch == null) {
                break missingId;
            }

            id = R.id.recycler_beauty;
            RecyclerView recyclerBeauty = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBeauty == null) {
                break missingId;
            }

            id = R.id.recycler_cutout;
            RecyclerView recyclerCutout = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCutout == null) {
                break missingId;
            }

            id = R.id.recycler_edit;
            RecyclerView recyclerEdit = ViewBindings.findChildViewById(rootView, id);
            if (recyclerEdit == null) {
                break missingId;
            }

            id = R.id.recycler_recent;
            RecyclerView recyclerRecent = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecent == null) {
                break missingId;
            }

            id = R.id.recycler_splicing;
            RecyclerView recyclerSplicing = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSplicing == null) {
                break missingId;
            }

            id = R.id.recycler_view_home_display;
            RecyclerView recyclerViewHomeDisplay = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewHomeDisplay == null) {
                break missingId;
            }

            id = R.id.text_des_layout;
            FrameLayout textDesLayout = ViewBindings.findChildViewById(rootView, id);
            if (textDesLayout == null) {
                break missingId;
            }

            id = R.id.tips_guide_layout;
            FOTipsGuideView tipsGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsGuideLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tools_count;
            TextView toolsCount = ViewBindings.findChildViewById(rootView, id);
            if (toolsCount == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_got_it;
            // Last lookup; reaching the return below means every required view was found with a
            // matching type.
            FotorTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
            if (tvGotIt == null) {
                break missingId;
            }

            // Repeats the cast already done for contentRoot, so the rootView and contentRoot
            // arguments are the same object.
            return new ActivityAllToolsBinding((XFrameLayout) rootView, aiToolsLayout, aitoolsGuide,
                    appbarContentLayout, appbarLayout, backIconTools, bgAiToolsTestbIcon, bordView,
                    contentRoot, editAddTips, editLayout, guideLeftIcon, guideText, headTileDisplay,
                    layoutCoordinator, layoutEditAddTips, layoutHeadTitleEdit, layoutHomeDisplay,
                    nestScrollview, recentLayout, recyclerAiTools, recyclerAiVideo, recyclerBatch,
                    recyclerBeauty, recyclerCutout, recyclerEdit, recyclerRecent, recyclerSplicing,
                    recyclerViewHomeDisplay, textDesLayout, tipsGuideLayout, title, titleLayout,
                    toolsCount, tvCancel, tvDone, tvGotIt);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName gives
        // the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is created, and because the exception is unchecked, inflate passes it through
        // to its own caller unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
