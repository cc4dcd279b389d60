/*
 * Shows a two-button alert whose message depends on where the upload started, with every '*' in
 * the text coloured. onCreateDialog reads the source argument first, then builds the view, so the
 * message choice sees the right value. The buttons forward to the hosting activity if it
 * implements ResultListener; the reference is taken in onAttach and dropped in onDetach.
 */
package com.caldebex.fotor.contest.upload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class BatchEditDoneFragment extends FotorAlertDialog implements View.OnClickListener {

    /**
     * Implemented by the host activity to get the button clicks; without it, clicks do nothing.
     */
    protected interface ResultListener {
        void onPositiveClicked();
        void onNegativeClicked();
    }

    private BatchEditDoneFragment.ResultListener listener;
    // 0 = opened from a contest, 1 = opened from the home page
    private int uploadSource = 1;

    private FotorTextView titleText;
    private FotorTextView messageText;
    private FotorTextButton negativeButton;
    private FotorTextButton positiveButton;


    /**
     * Passes the source through the arguments Bundle, so it survives the fragment being recreated.
     */
    public static BatchEditDoneFragment newInstance(int uploadSource) {
        Bundle args = new Bundle();
        args.putInt("upload_from_source", uploadSource);
        BatchEditDoneFragment fragment = new BatchEditDoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View createContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.batch_edit_done_fragment, null);

        titleText = (FotorTextView) rootView.findViewById(R.id.message1);
        String messageStr;
        if (uploadSource == 0) {
            messageStr = getString(R.string.batch_edit_exist_no_edited_dialog_contest_message);
        } else {
            messageStr = getString(R.string.batch_edit_exist_no_edited_dialog_myhome_message);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(messageStr);
        // highlight every '*' in the message
        List<Integer> indexes = new ArrayList<>();
        // Collects star positions one by one: for "a*b*" it finds 1, then searches from 2 and
        // finds 3, then stops at -1.
        int longStar = messageStr.indexOf("*");
        while (longStar != -1) {
            indexes.add(longStar);
            // Moving past the found star keeps indexOf from returning the same position forever.
            longStar ++;
            longStar = messageStr.indexOf("*", longStar);
        }

        for (Integer index : indexes) {
            ForegroundColorSpan currentColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.fotor_controlNormal_light, null));
            builder.setSpan(currentColorSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        messageText = (FotorTextView) rootView.findViewById(R.id.message2);
        messageText.setText(builder);

        negativeButton = (FotorTextButton) rootView.findViewById(R.id.negative_btn);
        negativeButton.setOnClickListener(this);

        positiveButton = (FotorTextButton) rootView.findViewById(R.id.positive_btn);
        positiveButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing ResultListener is kept; any other host leaves listener null.
        if (context instanceof BatchEditDoneFragment.ResultListener) {
            listener = (BatchEditDoneFragment.ResultListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative_btn:
                // Clicks only notify the listener; this method does not dismiss the dialog.
                if (listener != null) {
                    listener.onNegativeClicked();
                }
                break;
            case R.id.positive_btn:
                if (listener != null) {
                    listener.onPositiveClicked();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 1 when the key is absent; with no arguments the field keeps its
            // default of 1.
            uploadSource = bundle.getInt("upload_from_source", 1);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = createContentView();
        builder.setView(contentView);
        AlertDialog dlg = builder.create();
        // Lets a tap outside close the dialog without calling either listener method.
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to an activity it has left.
        listener = null;
    }
}
