/*
 * Keeps the collected AI background ids as one '|'-joined string in MmkvStore under the key
 * ai_background_collected. Every operation rereads the stored string, so there is no in-memory
 * copy to keep in sync. add skips empty and already-present ids and puts new ones in front, so the
 * newest id comes first. remove rebuilds the string from the ids that remain.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import kotlin.text.StringsKt;

import com.tradplus.ads.MmkvStore;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class AiBackgroundCollection {
    /**
     * This is the shared instance, and the private constructor stops others from being made.
     */
    public static final AiBackgroundCollection INSTANCE = new AiBackgroundCollection();

    private AiBackgroundCollection() {
    }

    public final ArrayList<String> getCollectedIds() {
        CharSequence collectedRaw = getCollectedRaw();
        // An empty store returns an empty list before splitting, because splitting an empty string
        // would give a single empty id.
        if (collectedRaw.length() == 0) {
            return new ArrayList<>(0);
        }
        // split the stored value on "|"
        return new ArrayList<>((Collection) StringsKt.split(collectedRaw, new String[]{"|"}, false, 0));
    }

    private final String getCollectedRaw() {
        // A missing key reads as an empty string, which the methods treat as no collected ids.
        String stringOrDefault = MmkvStore.getInstance().getString("ai_background_collected", "");
        Intrinsics.checkNotNullExpressionValue(stringOrDefault, "getString(...)");
        return stringOrDefault;
    }

    public final void add(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        String joined;
        if (id.length() == 0) {
            return;
        }
        if (contains(id)) {
            return;
        }
        String collectedRaw = getCollectedRaw();
        if (collectedRaw.length() == 0) {
            joined = id;
        } else {
            // Example: adding "b" while the store holds "a" stores "b|a".
            joined = id + "|" + collectedRaw;
        }
        MmkvStore.getInstance().putString("ai_background_collected", joined);
    }

    public final boolean contains(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return getCollectedIds().contains(id);
    }

    public final void remove(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (id.length() == 0) {
            return;
        }
        if (!contains(id)) {
            return;
        }
        ArrayList<String> collectedIds = getCollectedIds();
        // ArrayList.remove(Object) drops only the first matching entry. The loop below then
        // rejoins the rest in their order, so removing "b" from "c|b|a" stores "c|a".
        collectedIds.remove(id);
        String joined = "";
        Iterator<String> it = collectedIds.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (joined.length() == 0) {
                joined = next;
            } else {
                joined = (joined + "|") + next;
            }
        }
        MmkvStore.getInstance().putString("ai_background_collected", joined);
    }
}
