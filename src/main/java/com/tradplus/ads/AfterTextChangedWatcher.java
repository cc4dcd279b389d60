package com.tradplus.ads;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher that reports only the changed text, through {@link #onAfterTextChanged(Editable)}. */
public abstract class AfterTextChangedWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    /** The text after the change. */
    protected abstract void onAfterTextChanged(Editable s);
}
