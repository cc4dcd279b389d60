/*
 * Binds the activity_personal layout: bind looks up every required descendant of an inflated root
 * by resource ID, in a fixed order, and hands the typed references to a private constructor that
 * stores them in public final fields. The inflate overloads inflate the layout, optionally add it
 * to a parent, and then run bind on it, so every instance, however obtained, comes out of bind.
 * The network-error block is held as a nested ErrorNetWorkCommonBinding rather than as a view. The
 * first lookup that returns null stops binding and throws a NullPointerException naming that ID;
 * the root itself is cast, not looked up, and getRoot returns it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.AgentClickLayout;
import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.main.discover.view.BannerImageView;
import com.caldebex.fotor.widget.DrawableCenterTextView;
import com.caldebex.fotor.widget.StrongViewPager;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotor.widget.XCoordinatorLayout;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.TRadiusTabLayout;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one reference per bound widget, each set once in the constructor and never reassigned, so
 * callers reach the layout's views through these fields instead of repeated findViewById calls.
 */
public final class ActivityPersonalBinding implements ViewBinding {
    /**
     * Each view field below is non-null once bind returns, because bind constructs an instance
     * only after every lookup has succeeded.
     */
    public final ConstraintLayout clUserProfile;
    /**
     * For the custom view types, the cast in bind requires the layout element carrying the
     * matching ID to be this class or a subclass of it.
     */
    public final UserRoleView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivMoreMenu;
    public final ImageView ivShare;
    public final BannerImageView ivTopBanner;
    public final AppBarLayout layoutAppBar;
    public final XCoordinatorLayout layoutCoordinator;
    /**
     * Holds a nested binding, not a view: bind finds the included container by
     * R.id.layout_personal_net_error and passes it to ErrorNetWorkCommonBinding.bind, so the
     * included layout's own children are reached through this object.
     */
    public final ErrorNetWorkCommonBinding layoutPersonalNetError;
    public final PixSwipeRefreshLayout layoutRefresh;
    public final ConstraintLayout layoutReward;
    public final LinearLayout layoutSubmitBtn;
    public final TRadiusTabLayout layoutTabs;
    /**
     * A ConstraintLayout Barrier is a helper view that positions the views it references; bind
     * still requires it and treats its absence like any other missing ID.
     */
    public final Barrier likeBarrier;
    public final ImageView listRewardIv;
    public final LinearLayout llSocialsList;
    /**
     * Private backing for getRoot; bind passes the same object here and to rootPersonal, so both
     * fields refer to the one inflated root.
     */
    private final AgentClickLayout rootView;
    /**
     * Public alias of the root, the same object getRoot returns; it comes from casting the bound
     * view, not from an ID lookup.
     */
    public final AgentClickLayout rootPersonal;
    public final Space spaceProfileBottom;
    public final ImageView submitIcon;
    public final TextView submitText;
    public final TextView tvBio;
    public final ImageView tvBioExpand;
    public final DrawableCenterTextView tvEditProfileBtn;
    public final DrawableCenterTextView tvFollowBtn;
    public final TextView tvFollowerName;
    public final TextView tvFollowerNum;
    public final TextView tvFollowingName;
    public final TextView tvFollowingNum;
    public final TextView tvJoinedDays;
    public final TextView tvLikeName;
    public final TextView tvLikeNum;
    public final TextView tvSocialsTitle;
    public final TextView tvTotalReward;
    public final FotorTextView tvUsername;
    public final TextView tvWinName;
    public final TextView tvWinNum;
    public final View viewFollowerSeparate;
    public final View viewFollowingSeparate;
    public final View viewSocialsBg;
    public final View viewTopBg;
    public final View viewWinSeparate;
    public final StrongViewPager vpTabs;

    /**
     * Private so that instances are only made by bind, after all lookups have succeeded; it stores
     * each argument and performs no checks of its own. The first parameter feeds rootView, and
     * bind passes that same AgentClickLayout again as rootPersonal.
     */
    private ActivityPersonalBinding(AgentClickLayout rootView, ConstraintLayout clUserProfile, UserRoleView ivAvatar, ImageView ivBack, ImageView ivMoreMenu, ImageView ivShare, BannerImageView ivTopBanner, AppBarLayout layoutAppBar, XCoordinatorLayout layoutCoordinator, ErrorNetWorkCommonBinding layoutPersonalNetError, PixSwipeRefreshLayout layoutRefresh, ConstraintLayout layoutReward, LinearLayout layoutSubmitBtn, TRadiusTabLayout layoutTabs, Barrier likeBarrier, ImageView listRewardIv, LinearLayout llSocialsList, AgentClickLayout rootPersonal, Space spaceProfileBottom, ImageView submitIcon, TextView submitText, TextView tvBio, ImageView tvBioExpand, DrawableCenterTextView tvEditProfileBtn, DrawableCenterTextView tvFollowBtn, TextView tvFollowerName, TextView tvFollowerNum, TextView tvFollowingName, TextView tvFollowingNum, TextView tvJoinedDays, TextView tvLikeName, TextView tvLikeNum, TextView tvSocialsTitle, TextView tvTotalReward, FotorTextView tvUsername, TextView tvWinName, TextView tvWinNum, View viewFollowerSeparate, View viewFollowingSeparate, View viewSocialsBg, View viewTopBg, View viewWinSeparate, StrongViewPager vpTabs) {
        // Assignments mirror the parameter list one to one, so adding a view means extending the
        // fields, this list and the call in bind together.
        this.rootView = rootView;
        this.clUserProfile = clUserProfile;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivMoreMenu = ivMoreMenu;
        this.ivShare = ivShare;
        this.ivTopBanner = ivTopBanner;
        this.layoutAppBar = layoutAppBar;
        this.layoutCoordinator = layoutCoordinator;
        this.layoutPersonalNetError = layoutPersonalNetError;
        this.layoutRefresh = layoutRefresh;
        this.layoutReward = layoutReward;
        this.layoutSubmitBtn = layoutSubmitBtn;
        this.layoutTabs = layoutTabs;
        this.likeBarrier = likeBarrier;
        this.listRewardIv = listRewardIv;
        this.llSocialsList = llSocialsList;
        this.rootPersonal = rootPersonal;
        this.spaceProfileBottom = spaceProfileBottom;
        this.submitIcon = submitIcon;
        this.submitText = submitText;
        this.tvBio = tvBio;
        this.tvBioExpand = tvBioExpand;
        this.tvEditProfileBtn = tvEditProfileBtn;
        this.tvFollowBtn = tvFollowBtn;
        this.tvFollowerName = tvFollowerName;
        this.tvFollowerNum = tvFollowerNum;
        this.tvFollowingName = tvFollowingName;
        this.tvFollowingNum = tvFollowingNum;
        this.tvJoinedDays = tvJoinedDays;
        this.tvLikeName = tvLikeName;
        this.tvLikeNum = tvLikeNum;
        this.tvSocialsTitle = tvSocialsTitle;
        this.tvTotalReward = tvTotalReward;
        this.tvUsername = tvUsername;
        this.tvWinName = tvWinName;
        this.tvWinNum = tvWinNum;
        this.viewFollowerSeparate = viewFollowerSeparate;
        this.viewFollowingSeparate = viewFollowingSeparate;
        this.viewSocialsBg = viewSocialsBg;
        this.viewTopBg = viewTopBg;
        this.viewWinSeparate = viewWinSeparate;
        this.vpTabs = vpTabs;
    }

    /**
     * Resolves each required child of view by ID and casts it to the declared field type, nesting
     * one if per lookup so the constructor is reached only when every lookup is non-null. Before
     * each search the local i is set to the ID about to be looked up, so when a lookup fails, i
     * still names that ID as control falls out of the nesting to the throw at the end. The lookup
     * order is the reporting order: if both tv_bio and vp_tabs were absent, tv_bio, checked
     * earlier, is the one named.
     */
    public static ActivityPersonalBinding bind(View view) {
        // Seeds i with the first ID so a miss at the very first lookup is reported under that
        // name.
        int i = R.id.cl_user_profile;
        // A null from ViewBindings.findChildViewById means no view with that ID was found, and
        // that is the only failure this chain checks; a view found with an unexpected class fails
        // the cast with a ClassCastException instead.
        ConstraintLayout clUserProfile = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_user_profile);
        if (clUserProfile != null) {
            i = R.id.iv_avatar;
            UserRoleView ivAvatar = (UserRoleView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
            if (ivAvatar != null) {
                i = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    i = R.id.iv_more_menu;
                    ImageView ivMoreMenu = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_menu);
                    if (ivMoreMenu != null) {
                        i = R.id.iv_share;
                        ImageView ivShare = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_share);
                        if (ivShare != null) {
                            i = R.id.iv_top_banner;
                            BannerImageView ivTopBanner = (BannerImageView) ViewBindings.findChildViewById(view, R.id.iv_top_banner);
                            if (ivTopBanner != null) {
                                i = R.id.layout_app_bar;
                                AppBarLayout layoutAppBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.layout_app_bar);
                                if (layoutAppBar != null) {
                                    i = R.id.layout_coordinator;
                                    XCoordinatorLayout layoutCoordinator = (XCoordinatorLayout) ViewBindings.findChildViewById(view, R.id.layout_coordinator);
                                    if (layoutCoordinator != null) {
                                        i = R.id.layout_personal_net_error;
                                        // Fetched as a plain View because the included layout is
                                        // bound separately; a null here stops binding just like
                                        // any other missing ID.
                                        View netErrorView = ViewBindings.findChildViewById(view, R.id.layout_personal_net_error);
                                        if (netErrorView != null) {
                                            // Delegates lookup of the included layout's own
                                            // children to ErrorNetWorkCommonBinding.bind before
                                            // this chain continues with its next ID.
                                            ErrorNetWorkCommonBinding layoutPersonalNetError = ErrorNetWorkCommonBinding.bind(netErrorView);
                                            i = R.id.layout_refresh;
                                            PixSwipeRefreshLayout layoutRefresh = (PixSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.layout_refresh);
                                            if (layoutRefresh != null) {
                                                i = R.id.layoutReward;
                                                ConstraintLayout layoutReward = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutReward);
                                                if (layoutReward != null) {
                                                    i = R.id.layoutSubmitBtn;
                                                    LinearLayout layoutSubmitBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutSubmitBtn);
                                                    if (layoutSubmitBtn != null) {
                                                        i = R.id.layout_tabs;
                                                        TRadiusTabLayout layoutTabs = (TRadiusTabLayout) ViewBindings.findChildViewById(view, R.id.layout_tabs);
                                                        if (layoutTabs != null) {
                                                            i = R.id.likeBarrier;
                                                            // Absence of the barrier aborts binding exactly as a
                                                            // missing visible widget would, since every ID in
                                                            // this chain is required.
                                                            Barrier likeBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.likeBarrier);
                                                            if (likeBarrier != null) {
                                                                i = R.id.listRewardIv;
                                                                ImageView listRewardIv = (ImageView) ViewBindings.findChildViewById(view, R.id.listRewardIv);
                                                                if (listRewardIv != null) {
                                                                    i = R.id.ll_socials_list;
                                                                    LinearLayout llSocialsList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_socials_list);
                                                                    if (llSocialsList != null) {
                                                                        // The root is not searched for: the bound view
                                                                        // itself is cast to AgentClickLayout, so bind needs
                                                                        // the layout's root element to be that type. No
                                                                        // update of i precedes this step because it never
                                                                        // yields a missing-view result; a root of another
                                                                        // type throws ClassCastException rather than the
                                                                        // missing-view error.
                                                                        AgentClickLayout rootPersonal = (AgentClickLayout) view;
                                                                        // Lookups resume after the cast, and i moves on from
                                                                        // R.id.ll_socials_list, which was already satisfied.
                                                                        i = R.id.space_profile_bottom;
                                                                        Space spaceProfileBottom = (Space) ViewBindings.findChildViewById(view, R.id.space_profile_bottom);
                                                                        if (spaceProfileBottom != null) {
                                                                            i = R.id.submitIcon;
                                                                            ImageView submitIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.submitIcon);
                                                                            if (submitIcon != null) {
                                                                                i = R.id.submitText;
                                                                                TextView submitText = (TextView) ViewBindings.findChildViewById(view, R.id.submitText);
                                                                                if (submitText != null) {
                                                                                    // Each remaining step keeps the same pattern: record
                                                                                    // the ID in i, search, cast, and descend only when
                                                                                    // the result is non-null.
                                                                                    i = R.id.tv_bio;
                                                                                    TextView tvBio = (TextView) ViewBindings.findChildViewById(view, R.id.tv_bio);
                                                                                    if (tvBio != null) {
                                                                                        i = R.id.tv_bio_expand;
                                                                                        ImageView tvBioExpand = (ImageView) ViewBindings.findChildViewById(view, R.id.tv_bio_expand);
                                                                                        if (tvBioExpand != null) {
                                                                                            i = R.id.tv_edit_profile_btn;
                                                                                            DrawableCenterTextView tvEditProfileBtn = (DrawableCenterTextView) ViewBindings.findChildViewById(view, R.id.tv_edit_profile_btn);
                                                                                            if (tvEditProfileBtn != null) {
                                                                                                i = R.id.tv_follow_btn;
                                                                                                DrawableCenterTextView tvFollowBtn = (DrawableCenterTextView) ViewBindings.findChildViewById(view, R.id.tv_follow_btn);
                                                                                                if (tvFollowBtn != null) {
                                                                                                    i = R.id.tv_follower_name;
                                                                                                    TextView tvFollowerName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_follower_name);
                                                                                                    if (tvFollowerName != null) {
                                                                                                        i = R.id.tv_follower_num;
                                                                                                        TextView tvFollowerNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_follower_num);
                                                                                                        if (tvFollowerNum != null) {
                                                                                                            i = R.id.tv_following_name;
                                                                                                            TextView tvFollowingName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_following_name);
                                                                                                            if (tvFollowingName != null) {
                                                                                                                i = R.id.tv_following_num;
                                                                                                                TextView tvFollowingNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_following_num);
                                                                                                                if (tvFollowingNum != null) {
                                                                                                                    i = R.id.tv_joined_days;
                                                                                                                    TextView tvJoinedDays = (TextView) ViewBindings.findChildViewById(view, R.id.tv_joined_days);
                                                                                                                    if (tvJoinedDays != null) {
                                                                                                                        i = R.id.tv_like_name;
                                                                                                                        TextView tvLikeName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_like_name);
                                                                                                                        if (tvLikeName != null) {
                                                                                                                            i = R.id.tv_like_num;
                                                                                                                            TextView tvLikeNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_like_num);
                                                                                                                            if (tvLikeNum != null) {
                                                                                                                                i = R.id.tv_socials_title;
                                                                                                                                TextView tvSocialsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_socials_title);
                                                                                                                                if (tvSocialsTitle != null) {
                                                                                                                                    i = R.id.tvTotalReward;
                                                                                                                                    TextView tvTotalReward = (TextView) ViewBindings.findChildViewById(view, R.id.tvTotalReward);
                                                                                                                                    if (tvTotalReward != null) {
                                                                                                                                        i = R.id.tv_username;
                                                                                                                                        FotorTextView tvUsername = (FotorTextView) ViewBindings.findChildViewById(view, R.id.tv_username);
                                                                                                                                        if (tvUsername != null) {
                                                                                                                                            i = R.id.tv_win_name;
                                                                                                                                            TextView tvWinName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_win_name);
                                                                                                                                            if (tvWinName != null) {
                                                                                                                                                i = R.id.tv_win_num;
                                                                                                                                                TextView tvWinNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_win_num);
                                                                                                                                                if (tvWinNum != null) {
                                                                                                                                                    i = R.id.view_follower_separate;
                                                                                                                                                    // Separator and background views are bound as plain
                                                                                                                                                    // View, so no cast is applied and a view of any
                                                                                                                                                    // class with this ID satisfies the lookup.
                                                                                                                                                    View viewFollowerSeparate = ViewBindings.findChildViewById(view, R.id.view_follower_separate);
                                                                                                                                                    if (viewFollowerSeparate != null) {
                                                                                                                                                        i = R.id.view_following_separate;
                                                                                                                                                        View viewFollowingSeparate = ViewBindings.findChildViewById(view, R.id.view_following_separate);
                                                                                                                                                        if (viewFollowingSeparate != null) {
                                                                                                                                                            i = R.id.view_socials_bg;
                                                                                                                                                            View viewSocialsBg = ViewBindings.findChildViewById(view, R.id.view_socials_bg);
                                                                                                                                                            if (viewSocialsBg != null) {
                                                                                                                                                                i = R.id.view_top_bg;
                                                                                                                                                                View viewTopBg = ViewBindings.findChildViewById(view, R.id.view_top_bg);
                                                                                                                                                                if (viewTopBg != null) {
                                                                                                                                                                    i = R.id.view_win_separate;
                                                                                                                                                                    View viewWinSeparate = ViewBindings.findChildViewById(view, R.id.view_win_separate);
                                                                                                                                                                    if (viewWinSeparate != null) {
                                                                                                                                                                        i = R.id.vp_tabs;
                                                                                                                                                                        // Last lookup in the chain; once it succeeds every
                                                                                                                                                                        // local is non-null and the constructor can run.
                                                                                                                                                                        StrongViewPager vpTabs = (StrongViewPager) ViewBindings.findChildViewById(view, R.id.vp_tabs);
                                                                                                                                                                        if (vpTabs != null) {
                                                                                                                                                                            // Passes rootPersonal twice, once as the private
                                                                                                                                                                            // rootView behind getRoot and once as the public
                                                                                                                                                                            // rootPersonal field. Arguments must follow the
                                                                                                                                                                            // constructor's parameter order; many parameters
                                                                                                                                                                            // share the types TextView, ImageView and View, so a
                                                                                                                                                                            // swap would still compile but tie fields to the
                                                                                                                                                                            // wrong widgets.
                                                                                                                                                                            return new ActivityPersonalBinding(rootPersonal, clUserProfile, ivAvatar, ivBack, ivMoreMenu, ivShare, ivTopBanner, layoutAppBar, layoutCoordinator, layoutPersonalNetError, layoutRefresh, layoutReward, layoutSubmitBtn, layoutTabs, likeBarrier, listRewardIv, llSocialsList, rootPersonal, spaceProfileBottom, submitIcon, submitText, tvBio, tvBioExpand, tvEditProfileBtn, tvFollowBtn, tvFollowerName, tvFollowerNum, tvFollowingName, tvFollowingNum, tvJoinedDays, tvLikeName, tvLikeNum, tvSocialsTitle, tvTotalReward, tvUsername, tvWinName, tvWinNum, viewFollowerSeparate, viewFollowingSeparate, viewSocialsBg, viewTopBg, viewWinSeparate, vpTabs);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since success returns from inside the
        // nesting. getResourceName turns the recorded ID into its full package:type/entry name;
        // for example, a missing iv_back yields a name ending in id/iv_back.
        String resourceName = view.getResources().getResourceName(i);
        // Reports the failure as a NullPointerException carrying that name; no binding object is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Convenience form with no parent: the inflated view stays detached, and with no parent no
     * layout parameters are generated for its root.
     */
    public static ActivityPersonalBinding inflate(LayoutInflater layoutInflater) {
        // Equivalent to the three-argument form with a null parent and z false, so addView is
        // never reached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates activity_personal and binds it, optionally attaching the result to viewGroup first.
     */
    public static ActivityPersonalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false for attachToRoot makes LayoutInflater return the new root rather than the
        // parent, which is the view bind must cast to AgentClickLayout; a non-null viewGroup still
        // supplies layout parameters for that root.
        View view = layoutInflater.inflate(R.layout.activity_personal, viewGroup, false);
        // Attaching is done by hand here, so a true z requires a non-null viewGroup. Because
        // addView runs before bind, a bind failure leaves the view already added to the parent.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Narrows ViewBinding's View return type to AgentClickLayout, so callers get the concrete root
     * type without a cast.
     */
    @Override
    public AgentClickLayout getRoot() {
        return this.rootView;
    }
}
