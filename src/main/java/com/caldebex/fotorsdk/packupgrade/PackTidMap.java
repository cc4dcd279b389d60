/*
 * Loads a JSON object from a raw resource that maps legacy pack ids to numeric tids, and answers
 * lookups against it. Lookups return 0 for any id with no mapping.
 */
package com.caldebex.fotorsdk.packupgrade;

import android.content.Context;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class PackTidMap {
    /**
     * Built once from the constructor. If reading or parsing throws, it is replaced by an empty
     * map.
     */
    private HashMap<String, Long> legacyIdToTid;

    public PackTidMap(Context context) {
        loadTidMap(context);
    }

    private void loadTidMap(Context context) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.fotor_pack_tid_map);
            InputStreamReader reader = new InputStreamReader(inputStream);
            Gson gson = new Gson();
            legacyIdToTid = gson.fromJson(reader, new TypeToken<HashMap<String, Long>>() {
            }.getType());
            FotorIOUtils.closeSilently(reader);
            FotorIOUtils.closeSilently(inputStream);
        } catch (Exception ignore) {
            legacyIdToTid = new HashMap<>();
        }
    }

    public long getTid(String legacyPackId) {
        Long tid = legacyIdToTid.get(legacyPackId);
        // Unknown or null ids give 0. Callers in this package treat a value of 0 or less as "no
        // tid".
        return tid != null ? tid.longValue() : 0;
    }
}
