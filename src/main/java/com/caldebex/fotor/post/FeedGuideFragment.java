/*
 * Shows a feed guide overlay as a fragment placed over the activity's content view, and records in
 * GuidePreference that the feed guide was shown whenever it closes through its own taps or
 * hideGuide. showGuide reuses a fragment already registered under the given tag and adds it only
 * if it is not yet added. Taps on the background container or the guide button just close it,
 * while the last button first tells the host activity, if it implements FeedGuideListener, and
 * then closes.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.preference.GuidePreference;
import com.caldebex.photoeffectstudio.R;

public class FeedGuideFragment extends DialogFragment implements View.OnClickListener{

    private View guideButton;
    private View container;
    private View lastButton;

    private FeedGuideListener listener;

    /**
     * Adds the fragment with a plain transaction into android.R.id.content instead of calling
     * show(), so the layout is placed inside the activity's content view.
     */
    public static void showGuide(FragmentManager fm, String tag){
        FragmentTransaction ft = fm.beginTransaction();
        FeedGuideFragment fragment = (FeedGuideFragment) fm.findFragmentByTag(tag);
        if (fragment == null){
            fragment = new FeedGuideFragment();
        }
        // The isAdded check stops repeated calls from adding the same instance twice;
        // commitAllowingStateLoss lets this run even after the activity saved its state.
        if (!fragment.isAdded()){
            ft.add(android.R.id.content, fragment, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The shown flag is written before dismissing, so every close path persists it.
     */
    private void dismissGuide(){
        GuidePreference.setFeedGuideShown(getContext(), true);
        dismissAllowingStateLoss();
    }

    public void hideGuide(){
        dismissGuide();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface; otherwise the
        // last button only dismisses.
        if (context instanceof FeedGuideListener){
            this.listener = (FeedGuideListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields set in onCreateView.
        if (v == container || v == guideButton){
            dismissGuide();
        } else if (v == lastButton){
            if (this.listener != null){
                listener.onLastClicked();
            }
            dismissGuide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.feed_guide_layout, container, false);
        this.container = root.findViewById(R.id.feed_guide_container);
        this.container.setOnClickListener(this);
        this.lastButton = root.findViewById(R.id.last_btn);
        this.lastButton.setOnClickListener(this);
        this.guideButton = root.findViewById(R.id.feed_guide_btn);
        this.guideButton.setOnClickListener(this);
        return root;
    }

    public interface FeedGuideListener{
        void onLastClicked();
    }
}
