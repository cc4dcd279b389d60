/*
 * Maps a deep-link scheme string or a type name to a ToolsItemType, returning null when nothing
 * matches. fromScheme compares the URI's authority, plus some query parameters that depend on the
 * host, against the scheme it obtains for each candidate type, and returns the first match in
 * getEntries order. from checks a small alias table first and then the enum constant names.
 */
package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.collection.ArrayMapKt;

import com.tradplus.ads.xa2;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

public final class ToolsTypeAssistant {
    public static final ToolsTypeAssistant INSTANCE = new ToolsTypeAssistant();

    private ToolsTypeAssistant() {
    }

    /**
     * Finds the tool type whose scheme has the same authority as the given scheme URI. Returns
     * null if nothing matches or anything throws, including when context is not the application (xa2).
     */
    public static final ToolsItemType fromScheme(Context context, String scheme) {
        try {
            // The incoming URI is parsed once, and its authority and its three possible query
            // parameters are read up front so that each candidate only needs its own scheme
            // parsed.
            Uri uri = Uri.parse(scheme);
            String host = uri.getAuthority();
            String queryType = uri.getQueryParameter("type");
            String querySubType = uri.getQueryParameter("subType");
            String queryTheme = uri.getQueryParameter("theme");
            Iterator<ToolsItemType> it = ToolsItemType.getEntries().iterator();
            while (it.hasNext()) {
                ToolsItemType itemType = it.next();
                // These four types are never matched by scheme, even when their scheme has the
                // same authority.
                if (itemType != ToolsItemType.more && itemType != ToolsItemType.edit && itemType != ToolsItemType.ai_tools && itemType != ToolsItemType.add) {
                    String scheme2 = ((xa2) context).j().k(itemType).getScheme();
                    // Candidates with a null or empty scheme are skipped rather than parsed.
                    if (scheme2 != null && scheme2.length() != 0) {
                        Uri tempUri = Uri.parse(scheme2);
                        if (Objects.equals(tempUri.getAuthority(), host)) {
                            // Objects.equals treats a parameter missing from both URIs (null on
                            // both sides) as equal, so a pictureTools link without subType matches
                            // a candidate that also lacks it.
                            if (Objects.equals(host, "pictureTools")) {
                                if (Objects.equals(tempUri.getQueryParameter("type"), queryType) && Objects.equals(tempUri.getQueryParameter("subType"), querySubType)) {
                                    return itemType;
                                }
                            } else if (Objects.equals(host, "mattingFunction")) {
                                if (Objects.equals(tempUri.getQueryParameter("type"), queryType) && Objects.equals(tempUri.getQueryParameter("theme"), queryTheme)) {
                                    return itemType;
                                }
                            } else if (!Objects.equals(host, "beauty") || Objects.equals(tempUri.getQueryParameter("type"), queryType)) {
                                return itemType;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(ToolsTypeAssistant.class.getSimpleName(), "fromScheme: ", e);
        }
        return null;
    }

    public static final ToolsItemType from(String type) {
        // The map is rebuilt on every call, and its keys are spellings that differ from the enum
        // constant names they stand for.
        Map<String, ToolsItemType> localToolsTypeMap = ArrayMapKt.arrayMapOf(
                new Pair<>("rotate", ToolsItemType.rotation),
                new Pair<>("editEntryAdd", ToolsItemType.edit),
                new Pair<>("contour", ToolsItemType.outline)
        );

        // Aliases take precedence, so "rotate" returns rotation before the name loop runs.
        ToolsItemType localType = localToolsTypeMap.get(type);
        if (localType != null) {
            return localType;
        }

        // The fallback is an exact, case-sensitive match against the constant name, such as
        // "outline".
        for (ToolsItemType itemType : ToolsItemType.getEntries()) {
            if (Objects.equals(itemType.name(), type)) {
                return itemType;
            }
        }

        return null;
    }
}
