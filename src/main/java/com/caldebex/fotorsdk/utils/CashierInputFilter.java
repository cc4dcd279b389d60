package com.caldebex.fotorsdk.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Money amount input: digits with at most one decimal point and at most decimalDigits digits after
 * it; while hasMax is set, an edit that would make the amount exceed maxValue is refused. An edit
 * that breaks a rule is dropped as a whole; deletions always pass.
 */
public class CashierInputFilter implements InputFilter {

    private final BigDecimal maxValue;
    private final int decimalDigits;
    private boolean hasMax = true;

    public CashierInputFilter(int maxValue, int decimalDigits) {
        this.maxValue = BigDecimal.valueOf(maxValue);
        this.decimalDigits = decimalDigits;
    }

    /** Turned off while the code itself sets a value (e.g. the whole balance), then on again. */
    public void setHasMax(boolean hasMax) {
        this.hasMax = hasMax;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '.' ? i != point : (c < '0' || c > '9')) {
                return "";
            }
        }
        if (point == 0 || (point >= 0 && (decimalDigits <= 0 || result.length() - point - 1 > decimalDigits))) {
            return "";
        }
        if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            return "";
        }
        if (hasMax && new BigDecimal(result).compareTo(maxValue) > 0) {
            return "";
        }
        return null;
    }
}
