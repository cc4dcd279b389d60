/*
 * Shows a dialog with two radio groups, one for photo status and one for portrait status. The
 * groups are pre-checked from a map in the arguments, and the selection goes back through
 * FilterListener on confirm. Both directions use the same map keys, "key_pic_filter_type" and
 * "key_portrait_filter_type", and the same integer codes. checkPhotoStatus and checkPortraitStatus
 * turn codes into checked buttons, and addPhotoStatus and addPortraitStatus turn checked buttons
 * back into codes. The static show method creates or reuses the fragment under one tag, and the
 * host must implement FilterListener for confirm to deliver anything.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureFilterFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Filter map read from the arguments in onCreate. It is used only to set the first checks and
     * is never written back.
     */
    private HashMap<String, ArrayList<Integer>> filterTypes;

    private RadioGroup photoStatusGroup;
    private FotorTextButton closeButton;
    private FotorTextButton resetButton;
    private FotorTextButton confirmButton;

    private RadioGroup portraitStatusGroup;

    private RadioButton sellingRadio;
    private RadioButton reviewingRadio;
    private RadioButton reviewErrorRadio;
    private RadioButton photoClosingRadio;

    private RadioButton portraitCompleteRadio;
    private RadioButton portraitNoCompleteRadio;
    private RadioButton portraitNoInvolvedRadio;

    /**
     * Cleared in onDetach so the fragment keeps no reference to a detached host.
     */
    private FilterListener listener;

    protected interface FilterListener{
        void onFilterApplied(HashMap<String, ArrayList<Integer>> filterTypes);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FilterListener leaves listener null, and confirm then
        // does nothing.
        if (context instanceof FilterListener) {
            listener = (FilterListener)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, com.facebook.R.style.Theme_AppCompat_Light_Dialog_Alert);
        Bundle b = getArguments();
        // Needs arguments that hold a map under "filter_type", as show supplies. The cast is
        // unchecked, and initData reads the map without a null check.
        filterTypes = (HashMap<String, ArrayList<Integer>>)b.getSerializable("filter_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getContext());
        View v = inflater1.inflate(R.layout.picture_filter_fragment, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Uses the same fade-in and fade-out resources whatever transit or nextAnim is passed.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_in);
        } else {
            return AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_out);
        }
    }
    private void initView(View v) {
        confirmButton = (FotorTextButton) v.findViewById(R.id.filter_confirm_btn);
        confirmButton.setOnClickListener(this);
        resetButton = (FotorTextButton) v.findViewById(R.id.filter_reset_btn);
        resetButton.setOnClickListener(this);
        closeButton = (FotorTextButton) v.findViewById(R.id.filter_close_btn);
        closeButton.setOnClickListener(this);

        photoStatusGroup = (RadioGroup) v.findViewById(R.id.photo_status_group);
        // Starts with nothing checked, so only codes present in the map end up checked.
        photoStatusGroup.clearCheck();
        portraitStatusGroup = (RadioGroup) v.findViewById(R.id.portrait_status_group);

        photoStatusGroup.clearCheck();
        sellingRadio = (RadioButton) v.findViewById(R.id.selling_view);
        reviewingRadio = (RadioButton) v.findViewById(R.id.reviewing_view);
        reviewErrorRadio = (RadioButton) v.findViewById(R.id.review_error_view);
        photoClosingRadio = (RadioButton) v.findViewById(R.id.photo_closing_view);

        portraitCompleteRadio = (RadioButton) v.findViewById(R.id.portrait_complete);
        portraitNoCompleteRadio = (RadioButton) v.findViewById(R.id.portrait_no_complete);
        portraitNoInvolvedRadio = (RadioButton) v.findViewById(R.id.portrait_no_involved);

        v.findViewById(R.id.tv_faq_status).setOnClickListener(this);

        initData();
    }

    /**
     * A missing or empty list for either key leaves that group unchecked.
     */
    private void initData() {

        List<Integer> photoList = filterTypes.get("key_pic_filter_type");
        if (photoList != null && photoList.size() > 0) {
            // Codes are applied in list order. When the buttons sit directly in the group,
            // checking one unchecks the one before. For example, with photo list [0, 3], reviewing
            // is checked first and closing ends up checked.
            for (Integer status: photoList) {
                checkPhotoStatus(status);
            }
        }

        List<Integer> portraitList = filterTypes.get("key_portrait_filter_type");
        if (portraitList != null && portraitList.size() > 0) {
            for (Integer status: portraitList) {
                checkPortraitStatus(status);
            }
        }
    }

    /**
     * Portrait codes are 2 complete, 1 not complete and 0 not involved; any other code is ignored.
     * addPortraitStatus must map back to the same numbers.
     */
    private void checkPortraitStatus(int status) {
        switch (status) {
            case 2:
                portraitCompleteRadio.setChecked(true);
                break;
            case 1:
                portraitNoCompleteRadio.setChecked(true);
                break;

            case 0:
                portraitNoInvolvedRadio.setChecked(true);
                break;
        }
    }

    /**
     * Photo codes are 0 reviewing, 1 selling, 2 review error and 3 closing; other codes are
     * ignored. addPhotoStatus uses the same table in reverse.
     */
    private void checkPhotoStatus(int status) {
        switch (status) {
            case 0:
                reviewingRadio.setChecked(true);
                break;
            case 1:
                sellingRadio.setChecked(true);
                break;
            case 2:
                reviewErrorRadio.setChecked(true);
                break;

            case 3:
                photoClosingRadio.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_confirm_btn:
                collectSelection();
                break;
            case R.id.filter_reset_btn:
                clearSelection();
                break;
            case R.id.filter_close_btn:
                dismissFilter();
                break;
            // Opens the status explanation page in ShareableWebViewActivity without dismissing the
            // dialog.
            case R.id.tv_faq_status: {
                Intent intent = new Intent(getActivity(), ShareableWebViewActivity.class);
                intent.putExtra("extra_web_url", "https://media.photomarket.example/affiliate/photographer/status-overview.html");
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Only unchecks the buttons. Nothing reaches the listener until confirm is pressed.
     */
    private void clearSelection() {

        photoStatusGroup.clearCheck();
        portraitStatusGroup.clearCheck();

    }

    /**
     * Without a listener, confirm returns before dismissing, so the dialog stays open.
     */
    private void collectSelection(){
        if (listener == null)
            return;
        ArrayList<Integer> pictureFilterList = new ArrayList<>();
        // Only direct children of each group are inspected, and each checked RadioButton adds its
        // code. For example, with reviewing and portrait-complete checked, the listener gets [0]
        // under the photo key and [2] under the portrait key.
        for (int i = 0, len = photoStatusGroup.getChildCount(); i < len; i++) {
            View v = photoStatusGroup.getChildAt(i);
            if (v instanceof RadioButton) {
                RadioButton radioButton = (RadioButton)v;
                if (radioButton.isChecked()) {
                    addPhotoStatus(radioButton.getId(), pictureFilterList);
                }
            }
        }

        ArrayList<Integer> portraitFilterList = new ArrayList<>();

        for (int i = 0, len = portraitStatusGroup.getChildCount(); i < len; i++) {
            View v = portraitStatusGroup.getChildAt(i);
            if (v instanceof RadioButton) {
                RadioButton radioButton = (RadioButton)v;
                if (radioButton.isChecked()) {
                    addPortraitStatus(radioButton.getId(), portraitFilterList);
                }
            }
        }

        // Both keys are always present. A group with nothing checked yields an empty list rather
        // than a missing key.
        HashMap<String,ArrayList<Integer>> filters = new HashMap<>();
        filters.put("key_pic_filter_type", pictureFilterList);
        filters.put("key_portrait_filter_type", portraitFilterList);
        listener.onFilterApplied(filters);
        dismissFilter();
    }

    private void addPhotoStatus(int id, List<Integer> pictureFilterList) {

        switch (id) {
            case R.id.reviewing_view:
                pictureFilterList.add(0);
                break;
            case R.id.selling_view:
                pictureFilterList.add(1);
                break;

            case R.id.review_error_view:
                pictureFilterList.add(2);
                break;

            case R.id.photo_closing_view:
                pictureFilterList.add(3);
                break;
        }
    }

    private void addPortraitStatus(int id, List<Integer> portraitFilterList) {

        switch (id) {
            case R.id.portrait_no_involved:
                portraitFilterList.add(0);
                break;
            case R.id.portrait_no_complete:
                portraitFilterList.add(1);
                break;

            case R.id.portrait_complete:
                portraitFilterList.add(2);
                break;
        }
    }

    /**
     * A fragment already registered under "filter_tag" is reused as it is, with its old arguments,
     * so filterTypes takes effect only when a new fragment is made. commitAllowingStateLoss lets
     * the dialog be added even after the host has saved its state.
     */
    public static void show(final HashMap<String, ArrayList<Integer>> filterTypes, FragmentManager manager) {

        PictureFilterFragment fragment = (PictureFilterFragment)manager.findFragmentByTag("filter_tag");
        if (fragment == null) {
            Bundle b = new Bundle();
            b.putSerializable("filter_type", filterTypes);
            fragment = new PictureFilterFragment();
            fragment.setArguments(b);
        }
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(fragment, "filter_tag");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Allows state loss, so closing still works after the host has saved its state.
     */
    private void dismissFilter() {
        dismissAllowingStateLoss();
    }
}
