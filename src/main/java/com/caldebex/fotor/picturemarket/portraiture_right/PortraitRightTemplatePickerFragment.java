/*
 * Fragment that inflates the template picker layout and reports a tap on its adult or child area
 * to a listener as an int: 0 for adult, 1 for child.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldebex.photoeffectstudio.R;

public class PortraitRightTemplatePickerFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Click listeners can only be attached here, after onCreateView has inflated the two
        // areas.
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.fl_adult).setOnClickListener(this);
        view.findViewById(R.id.fl_child).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.portrait_right_template_picker_layout, container, false);
        return view;
    }

    /**
     * Package-private and possibly null; until setListener is called, taps are ignored.
     */
    OnGenderSelectedListener listener;

    public void setListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Other view ids fall through both branches and do nothing.
        if (id == R.id.fl_adult) {
            if (listener != null) {
                listener.onGenderSelected(0);
            }
        } else if (id == R.id.fl_child) {
            if (listener != null) {
                listener.onGenderSelected(1);
            }
        }
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(int gender);
    }
}
