/*
 * Wraps a single animated-hint text field whose hint string resource comes from the factory's
 * arguments. newInstance stores the id, onCreate reads it, and onViewCreated casts the inflated
 * root to the field and applies the hint. Each accessor null-checks the field, so calls made
 * before the view exists are ignored, or return an empty string in the case of getInputText.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;

public class SimpleEditTextFragment extends Fragment {
    private FotorAnimHintEditTextView hintEditText;

    private int hintResId;

    /**
     * Use this factory so that onCreate finds the "hint" argument it reads.
     */
    public static SimpleEditTextFragment newInstance(int hintResId) {
        SimpleEditTextFragment fragment = new SimpleEditTextFragment();
        Bundle args = new Bundle();
        args.putInt("hint", hintResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        hintResId = arguments.getInt("hint");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must itself be a FotorAnimHintEditTextView, because onViewCreated
        // casts the whole inflated view to that type.
        return inflater.inflate(R.layout.simple_edit_text_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintEditText = (FotorAnimHintEditTextView) view;
        hintEditText.setHintText(hintResId);
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public View getHintEditText() {
        return hintEditText;
    }

    /**
     * Takes the error as a string resource id, while setErrorText takes literal text.
     */
    public void setErrorRes(int errorStringRes) {
        if (hintEditText != null) {
            hintEditText.setError(errorStringRes);
        }
    }

    public void setErrorText(String errorText) {
        if (hintEditText != null) {
            hintEditText.setError(errorText);
        }
    }

    public String getInputText() {
        if (hintEditText == null) return "";
        // Reads the current contents of the inner EditText as a plain string.
        return hintEditText.getEditText().getText().toString();
    }

    public void clearInput() {
        if (hintEditText == null) return;
        // Clears the text but leaves any error shown on the field in place.
        hintEditText.getEditText().setText("");
    }

    public void clearFocus() {
        if (hintEditText != null) {
            hintEditText.clearFocus();
        }
    }

}
