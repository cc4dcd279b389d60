/*
 * Dialog where the user types the text. The host activity, if it implements TextInputListener,
 * gets each edit live through the TextWatcher and the final text at most once per attach. The done
 * button and the back key submit and then dismiss. If neither ran, onDetach sends the current text
 * instead, and submitText clears the listener so it is never sent twice. The caller must supply a
 * "default_text" argument.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.caldebex.fotorsdk.FotorCompatBaseDialogFragment;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.TextFeatureEditText;

public class TextFeatureInputFragment extends FotorCompatBaseDialogFragment implements View.OnClickListener, TextFeatureEditText.OnKeyBackListener {

    private TextFeatureEditText inputField;
    private View doneButton;
    private String defaultText;

    public interface TextInputListener {
        void onTextSubmitted(String text);

        void onTextChanged(String text);
    }

    private TextInputListener listener;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onTextChanged(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void submitText() {
        if (listener != null) {
            String text = inputField.getText().toString();
            listener.onTextSubmitted(text);
            // Clearing the listener stops onDetach from sending the same text again.
            listener = null;
        }
        dismissAllowingStateLoss();
    }

    public static TextFeatureInputFragment newInstance() {
        return new TextFeatureInputFragment();
    }

    @Override
    public void onKeyBack() {
        submitText();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TextInputListener) {
            listener = (TextInputListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            submitText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog recreated from saved state is closed at once, before the style and arguments
        // are read. Otherwise getArguments must not be null.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }
        setStyle(STYLE_NO_TITLE, R.style.TextFeatureDialogTheme);
        defaultText = getArguments().getString("default_text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Outside taps cannot dismiss the dialog, so it closes through done, back or the host.
        getDialog().setCanceledOnTouchOutside(false);

        View rootView = inflater.inflate(R.layout.fotor_text_feature_input_layout, container, false);
        doneButton = rootView.findViewById(R.id.text_input_done);
        doneButton.setOnClickListener(this);
        inputField = rootView.findViewById(R.id.text_input_et);
        inputField.setOnKeyBackListener(this);
        inputField.addTextChangedListener(textWatcher);
        inputField.requestFocus();
        // Shows the keyboard when the dialog opens and resizes the window above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        String defaultHint = getString(R.string.fotor_text_default_text);
        // Prefills only real text: an empty value or the default placeholder string leaves the
        // field empty. The cursor is placed at the end.
        if (!TextUtils.isEmpty(defaultText) && !defaultText.equals(defaultHint)) {
            inputField.setText(defaultText);
            inputField.setSelection(defaultText.length());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inputField.removeTextChangedListener(textWatcher);
    }

    /**
     * Catches dismissals that skipped submitText: whatever is in the field is sent, if the
     * listener is still set and the view was created.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // onDetach的时候，把fragment中的文字回传
        if (listener != null) {
            if (inputField != null) {
                String text = inputField.getText().toString();
                listener.onTextSubmitted(text);
            }
        }
        listener = null;
    }
}
