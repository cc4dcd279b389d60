/*
 * Supplies a fragment whose view is an empty FrameLayout that fills its container.
 */
package com.caldebex.fotor.contest.detail;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlankFragment extends Fragment{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = new FrameLayout(getActivity());
    // MATCH_PARENT on both axes so the blank view covers the whole container.
    ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    view.setLayoutParams(p);
    return view;
  }
}
