/*
 * Never navigates: checkShouldJump returns false and generateIntent returns null. Instead, the
 * interrupted-jump callback turns the scheme's key and optional values parameters into an event
 * name and a map, then passes them to the onLogEvent hook, which does nothing here.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

class AnalyticsMockJumper extends BaseJumper {

    static final String PARAM_KEY = "key";
    static final String PARAM_VALUES = "values";

    public AnalyticsMockJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    /**
     * Parses "a:1,b:2" into {a=1, b=2}. Returns null for empty input, for input that splits into
     * no pieces such as ",", or when any piece lacks exactly one colon, such as "a:1,b" or
     * "a:1:2". A later duplicate key overwrites the earlier one.
     */
    private Map<String, String> genSubKeyValues(String values) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }

        String[] keyValues = values.split(",");
        if (keyValues.length == 0) {
            return null;
        }

        Map<String, String> resultMap = new HashMap<>();

        String[] mOneKeyValue;
        for (String keyValue : keyValues) {
            mOneKeyValue = keyValue.split(":");
            if (mOneKeyValue.length != 2) {
                return null;
            }

            resultMap.put(mOneKeyValue[0], mOneKeyValue[1]);
        }

        return resultMap;
    }

    private boolean hasSubKeyValues() {
        return mUri.getQueryParameterNames().contains(PARAM_VALUES);
    }

    @Override
    public boolean checkShouldJump(Context context) {
        return false;
    }

    @Nullable
    @Override
    public Intent generateIntent(@NonNull Context context) {
        return null;
    }

    void onJumpInterrupted(Context context) {
        String mEventKey = mUri.getQueryParameter(PARAM_KEY);
        if (TextUtils.isEmpty(mEventKey)) {
            return;
        }

        String mEventValues = null;
        boolean hasSubKeyValues = hasSubKeyValues();
        if (hasSubKeyValues) {
            mEventValues = mUri.getQueryParameter(PARAM_VALUES);
        }
        // A values parameter that is present but empty drops the event, whereas an absent one logs
        // the event with a null map.
        if (hasSubKeyValues && TextUtils.isEmpty(mEventValues)) {
            return;
        }

        Map<String, String> subKeyValueMap = genSubKeyValues(mEventValues);
        // Malformed values drop the event as well.
        if (hasSubKeyValues && subKeyValueMap == null) {
            return;
        }

        onLogEvent(context, mEventKey, subKeyValueMap);
    }

    @Override
    public void onJumpInterrupted(FragmentActivity activity) {
        // The application context is passed, so the event does not hold on to the activity.
        onJumpInterrupted(activity.getApplicationContext());
    }

    protected void onLogEvent(Context context, String key, Map<String, String> subKeyValueMap) {

    }
}
