/*
 * Picks a localized string from a list of I18nAttr entries using the default Locale. getI18nName
 * needs an exact language_country match and falls back to the en_US name. getI18nTitle matches by
 * language prefix, handles HK and TW regions separately, and falls back to the first English
 * title. Both return an empty string for an empty list.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class AiGeneratorStyleLabelKt {

    public static final String getI18nName(List<I18nAttr> list) {
        if (list.isEmpty()) {
            return "";
        }

        final Locale defaultLocale = Locale.getDefault();
        final String env = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
        String enName = "";

        final Iterator<I18nAttr> iterator = list.iterator();

        while (iterator.hasNext()) {
            final I18nAttr it = iterator.next();
            final String attrEnv = it.getEnv();
            // Entries with an empty env or name are skipped, so they can neither match nor serve
            // as the English fallback.
            if (attrEnv != null && attrEnv.length() != 0) {
                final String name = it.getName();
                if (name != null && name.length() != 0) {
                    // An exact case-insensitive env match returns at once; each en_US entry
                    // overwrites enName, so the last one in the list wins, and "" comes back when
                    // neither is found.
                    if (StringsKt.equals(env, it.getEnv(), true)) {
                        return it.getName();
                    }
                    if (StringsKt.equals("en_US", it.getEnv(), true)) {
                        enName = it.getName();
                    }
                }
            }
        }

        return enName;
    }

    /**
     * Picks the title matching the default locale, falling back to the English one.
     */
    public static final String getI18nTitle(List<I18nAttr> list) {
        if (list.isEmpty()) {
            return "";
        }

        I18nAttr enLabel = null;
        // The English fallback is the first entry whose env starts with lowercase "en", compared
        // case-sensitively.
        for (I18nAttr attr : list) {
            String env = attr.getEnv();
            if (env != null && StringsKt.startsWith(env, "en", false)) {
                enLabel = attr;
                break;
            }
        }

        String title;
        if (enLabel == null || (title = enLabel.getTitle()) == null) {
            title = "";
        }

        final Locale locale = Locale.getDefault();
        final String local = locale.getLanguage();
        final String country = locale.getCountry();
        // An empty language returns "" even when an English title was found.
        if (local != null && local.length() != 0 && !list.isEmpty()) {
            // Outside HK and TW, the first env starting with the language wins, e.g. language "fr"
            // takes "fr_CA" if it comes before "fr_FR"; a null title keeps the English one.
            if (!StringsKt.startsWith(country, "HK", false) && !StringsKt.startsWith(country, "TW", false)) {
                I18nAttr localLabel = null;
                for (I18nAttr attr : list) {
                    String env = attr.getEnv();
                    if (env != null && StringsKt.startsWith(env, local, false)) {
                        localLabel = attr;
                        break;
                    }
                }

                if (localLabel != null) {
                    String localTitle = localLabel.getTitle();
                    if (localTitle != null) {
                        title = localTitle;
                    }
                }

                return title;
            } else {
                // The first entry ending in either HK or TW is taken, whichever comes first,
                // without comparing it to the device's own region.
                I18nAttr resultValue = null;
                for (I18nAttr attr : list) {
                    String env = attr.getEnv();
                    if (env == null || !StringsKt.endsWith(env, "HK", false)) {
                        String otherEnv = attr.getEnv();
                        if (otherEnv == null || !StringsKt.endsWith(otherEnv, "TW", false)) {
                            continue;
                        }
                    }
                    resultValue = attr;
                    break;
                }

                if (resultValue != null) {
                    final String resultTitle = resultValue.getTitle();
                    if (resultTitle != null) {
                        title = resultTitle;
                    }
                }

                return title;
            }
        } else {
            return "";
        }
    }

}
