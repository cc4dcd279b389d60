/*
 * Dialog overlay that inflates a guide layout and closes on either of two taps. Tapping the
 * content area just closes it, while the tab button first calls the host activity's
 * GuideActionListener and then closes. Closing always writes the home-page-guide preference as
 * false before dismissing.
 */
package com.caldebex.fotor.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppPrefs;

public class MyHomeGuideFragment extends DialogFragment implements View.OnClickListener {
    public interface GuideActionListener {
        void onGuideAction();
    }

    private View contentView;
    private View tabButton;
    private GuideActionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myhome_page_guide_layout, container, false);
        contentView = view.findViewById(R.id.myhome_page_guide_content);
        contentView.setOnClickListener(this);
        tabButton = view.findViewById(R.id.my_homepage_tab_btn);
        tabButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface; otherwise the
        // tab button just closes the guide.
        if (context instanceof GuideActionListener) {
            listener = (GuideActionListener) context;
        }
    }

    private void closeGuide() {
        AppPrefs.setShowMyHomePageGuide(getContext(), false);
        // Allowing state loss lets the dismiss run even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        if (v == contentView) {
            closeGuide();
        } else if (v == tabButton) {
            if (listener != null) {
                listener.onGuideAction();
            }
            closeGuide();
        }
    }
}
