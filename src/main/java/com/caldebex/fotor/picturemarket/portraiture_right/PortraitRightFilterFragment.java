/*
 * Shows a dialog of four review-status check boxes used to filter by status codes 0 to 3.
 * showFilter passes the current codes in as arguments, onCreate reads them, and initView binds the
 * boxes and ticks the matching ones through initData and checkOption. Confirming gathers the
 * ticked codes through collectSelected, hands them to the host activity when it implements
 * FilterListener, and closes the dialog; resetting only clears the boxes and reports nothing.
 * checkOption and collectSelected map each code to the same box, so the two must change together.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;

public class PortraitRightFilterFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Codes passed in at creation, read only once to tick the initial boxes.
     */
    private ArrayList<Integer> selectedTypes;
    private AppCompatCheckBox waitReviewBox;
    private AppCompatCheckBox reviewingBox;
    private AppCompatCheckBox passedBox;
    private AppCompatCheckBox rejectedBox;

    private FilterListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes only from the host context; a host that does not implement
        // FilterListener leaves it null, and confirming then does nothing.
        if (context instanceof FilterListener) {
            listener = (FilterListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_close_btn:
                dismissFilter();
                break;
            case R.id.filter_confirm_btn:
                applyFilter();
                break;
            case R.id.filter_reset_btn:
                resetChecks();
                break;
            case R.id.tv_faq_status:
                // Opens a fixed status help page in the in-app web view.
                Intent intent = new Intent(getActivity(), ShareableWebViewActivity.class);
                intent.putExtra("extra_web_url", "https://media.example/affiliate/photographer/document-status.html");
                startActivity(intent);
                break;
        }
    }

    private void dismissFilter() {
        dismissAllowingStateLoss();
    }

    private void applyFilter() {
        // Without a listener the dialog also stays open.
        if (listener == null) {
            return;
        }
        // A fresh list is filled in the fixed order 0, 1, 2, 3, so it holds each ticked code once,
        // in ascending order.
        ArrayList<Integer> list=new ArrayList<>();
        collectSelected(list);
        listener.onFilterSelected(list);
        dismissFilter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, com.facebook.R.style.Theme_AppCompat_Light_Dialog_Alert);
        Bundle intent = getArguments();
        // Arguments are expected to be set, as showFilter does; a null list is allowed and ticks
        // nothing.
        selectedTypes = intent.getIntegerArrayList("filter_type");
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        if (enter) {
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_in);
        } else {
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_out);
        }
        return anim;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.portrait_right_filter_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to an activity it has left.
        listener = null;
    }

    public static void showFilter(ArrayList<Integer> values, FragmentManager fragmentManager) {
        // An existing fragment under the same tag is reused as it is, and the values passed in are
        // then ignored.
        PortraitRightFilterFragment fragment = (PortraitRightFilterFragment) fragmentManager.findFragmentByTag("filter_tag");
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("filter_type", values);
            fragment = new PortraitRightFilterFragment();
            fragment.setArguments(bundle);
        }
        // Added without a container, so it shows as a dialog; committing while allowing state loss
        // lets this run even after the host has saved its state.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, "filter_tag");
            ft.commitAllowingStateLoss();
        }
    }

    private void resetChecks() {
        waitReviewBox.setChecked(false);
        reviewingBox.setChecked(false);
        passedBox.setChecked(false);
        rejectedBox.setChecked(false);
    }

    /**
     * Codes other than 0 to 3 match no case and are ignored.
     */
    private void checkOption(int value) {
        switch (value) {
            case 0:
                waitReviewBox.setChecked(true);
                break;
            case 1:
                reviewingBox.setChecked(true);
                break;

            case 2:
                passedBox.setChecked(true);
                break;

            case 3:
                rejectedBox.setChecked(true);
                break;
        }
    }

    private void collectSelected(ArrayList<Integer> ret) {
        if (waitReviewBox.isChecked()) {
            ret.add(0);
        }
        if (reviewingBox.isChecked()) {
            ret.add(1);
        }
        if (passedBox.isChecked()) {
            ret.add(2);
        }
        if (rejectedBox.isChecked()) {
            ret.add(3);
        }
    }

    private void initData() {
        if (selectedTypes != null && selectedTypes.size() > 0) {
            for (Integer type : selectedTypes) {
                checkOption(type);
            }
        }
    }

    private void initView(View view) {
        FotorTextButton confirmBtn = view.findViewById(R.id.filter_confirm_btn);
        confirmBtn.setOnClickListener(this);
        FotorTextButton resetBtn = view.findViewById(R.id.filter_reset_btn);
        resetBtn.setOnClickListener(this);
        FotorTextButton close = view.findViewById(R.id.filter_close_btn);
        close.setOnClickListener(this);

        waitReviewBox = view.findViewById(R.id.wait_review_view);
        reviewingBox = view.findViewById(R.id.reviewing_view);
        passedBox = view.findViewById(R.id.passed_view);
        rejectedBox = view.findViewById(R.id.rejected_view);

        View tvFAQ = view.findViewById(R.id.tv_faq_status);
        tvFAQ.setOnClickListener(this);
        // Runs after the four boxes are bound, since checkOption ticks them.
        initData();
    }

    protected interface FilterListener {
        void onFilterSelected(ArrayList<Integer> values);
    }
}
