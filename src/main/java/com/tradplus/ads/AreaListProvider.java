package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.picturemarket.audit.entity.AreaEntity;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries a contributor can pick, each with its calling code (digits only), named in the
 * device language and sorted by name. The table comes from libphonenumber.
 */
public class AreaListProvider {

    private static List<AreaEntity> cache;
    private static Locale cacheLocale;

    public static synchronized List<AreaEntity> getAreaList(Context context) {
        Locale locale = Locale.getDefault();
        if (cache != null && locale.equals(cacheLocale)) {
            return new ArrayList<>(cache);
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<AreaEntity> list = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            String name = new Locale("", region).getDisplayCountry(locale);
            list.add(new AreaEntity(region, name, String.valueOf(util.getCountryCodeForRegion(region))));
        }
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(list, (x, y) -> collator.compare(x.getCountryName(), y.getCountryName()));
        cache = list;
        cacheLocale = locale;
        return new ArrayList<>(list);
    }
}
