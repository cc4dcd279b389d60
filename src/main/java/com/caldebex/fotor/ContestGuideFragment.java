/*
 * Shows a guide page with a close and a join button and reports the user's choice to a listener,
 * with join true only for the join button. The listener is picked in onAttach, preferring the
 * parent fragment over the host activity, and cleared in onDetach.
 */
package com.caldebex.fotor;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.caldebex.photoeffectstudio.R;

public class ContestGuideFragment extends Fragment implements View.OnClickListener {

    private ImageButton closeButton;
    private ImageButton joinButton;

    /**
     * Stays null when neither the parent fragment nor the context implements the interface; taps
     * then only disable the buttons.
     */
    private ContestGuideListener listener;

    public interface ContestGuideListener {
        void onGuideAction(ContestGuideFragment guideFragment, boolean join);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton || v == joinButton) {
            if (v == closeButton) {
            }
            boolean join = (v == joinButton);

            // Both buttons are disabled before the callback, so a second tap cannot report another
            // action; nothing in this class enables them again.
            closeButton.setEnabled(false);
            joinButton.setEnabled(false);

            if (listener != null) {
                listener.onGuideAction(this, join);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a nested guide reports to its parent even when
        // the activity also implements the interface.
        if (getParentFragment() instanceof ContestGuideListener) {
            listener = (ContestGuideListener) getParentFragment();
        } else if (context instanceof ContestGuideListener) {
            listener = (ContestGuideListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contest_guide_fragment_page, container, false);

        closeButton = (ImageButton) view.findViewById(R.id.contest_guide_close_btn);
        joinButton = (ImageButton) view.findViewById(R.id.contest_guide_join_btn);

        closeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);

        return view;
    }
}
