/*
 * Shows one guide page: a looping Lottie animation with a title and subtitle. Their resources
 * depend on the page position from the arguments and on whether the user counts as an old user.
 * newInstance stores the position, onCreate reads it back, and onCreateView inflates and fills the
 * layout. The animation view is kept in a field so that pause and resume, from both the lifecycle
 * and the pager's visibility hint, can stop and restart it. If GuideFragment set listener,
 * onViewCreated reports an 80dp offset through it.
 */
package com.caldebex.fotor.guide;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.photoeffectstudio.R;

/**
 * guide page fragment
 */

public class GuideItemFragment extends Fragment {

    private int position;
    public GuideOffsetListener listener;

    private void initViews(View view, int pos) {
        // The same preference check GuideFragment uses to choose its page count, so the page
        // content and the number of pages agree.
        boolean isOldUser = PreferenceUtils2.isGuideUpdate(getActivity());

        Log.d("initGeneralView", "" + isOldUser);

        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.guide_image);
        TextView title = (TextView) view.findViewById(com.facebook.R.id.title);
        TextView subTitle = (TextView) view.findViewById(R.id.sub_title);
        rootView = (View) view.findViewById(R.id.rootview);
        rootView.setBackgroundResource(isOldUser ? R.drawable.shape_guide_upgrade : R.drawable.shape_guide_newinstall);

        // Page-0 resources are the defaults. The switch overrides them for pages 1 and 2, and any
        // other position keeps them.
        String titleStr = getString(isOldUser ? R.string.old_guide_title1 : R.string.new_guide_title1);
        String subTitleStr = getString(isOldUser ? R.string.old_guide_desc1 : R.string.new_guide_desc1);
        String imageBasePath = isOldUser ? "anims/guide/olduser1/" : "anims/guide/user1/";
        String animationName = isOldUser ? "user_upgrade1.json" : "user_new_1.json";

        switch (pos) {
            case 0:
                break;
            case 1:
                titleStr = getString(isOldUser ? R.string.old_guide_title2 : R.string.new_guide_title2);
                subTitleStr = getString(isOldUser ? R.string.old_guide_desc2 : R.string.new_guide_desc2);
                imageBasePath = isOldUser ? "anims/guide/olduser2/" : "anims/guide/user3/";
                animationName = isOldUser ? "user_upgrade2.json" : "user_new3.json";
                break;
            case 2:
                // Page 2 has only new-user resources; old users get just two item pages, so they
                // never reach this case.
                titleStr = getString(R.string.new_guide_title3);
                subTitleStr = getString(R.string.new_guide_desc3);
                imageBasePath = "anims/guide/user2/";
                animationName = "user_new2.json";
                break;
        }

        title.setText(titleStr);
        subTitle.setText(subTitleStr);

        // Lottie loads the JSON from the assets path and its images from the images folder under
        // the same base. For example, page 0 for a new user uses anims/guide/user1/user_new_1.json
        // with anims/guide/user1/images.
        lottieAnimationView.setImageAssetsFolder(imageBasePath + "images");
        lottieAnimationView.setAnimation(imageBasePath + animationName);

        // repeat forever
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
        // Kept so that onPause, onResume and setUserVisibleHint can control playback after the
        // view is built.
        this.animationView = lottieAnimationView;
        this.titleView = title;
        this.subTitleView = subTitle;
    }

    public static GuideItemFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        GuideItemFragment fragment = new GuideItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GuideActionListener) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave position at 0, which shows the first page's content.
            position = bundle.getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_guide_item_general_layout, container, false);
        initViews(view, position);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    LottieAnimationView animationView;
    TextView titleView;
    TextView subTitleView;
    View rootView;

    @Override
    public void onPause() {
        super.onPause();
        // The field is null until onCreateView has run.
        if (this.animationView != null) {
            this.animationView.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.animationView != null) {
            this.animationView.resumeAnimation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.listener != null) {
            // 80dp converted to pixels; GuideFragment ignores the value and uses a fixed screen
            // fraction instead.
            int offset = SizeUtils.dp2px(80f);
            this.listener.onOffsetChanged(offset);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // With the deprecated FragmentPagerAdapter constructor, the adapter calls this as a page
        // becomes or stops being the current one, so only the visible page animates. It can arrive
        // before the view exists, which is why the animation view is checked for null.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("setUserVisibleHint() called with: isVisibleToUser = [" + isVisibleToUser + "]" + this);

        if (isVisibleToUser) {
            if (this.animationView != null) {
                this.animationView.resumeAnimation();
            }

        } else {
            if (this.animationView != null) {
                this.animationView.pauseAnimation();
            }
        }
    }
}
