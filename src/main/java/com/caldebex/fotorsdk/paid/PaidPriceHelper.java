/*
 * Builds a price label and two percentage labels for a fixed set of annual subscription products,
 * based on the country of the device's default locale. formatPriceDisplay checks the product id
 * against an allow-list, upper-cases the country code and looks it up in a base-rate table. The
 * price shown is the store price divided by that base rate. A second rate, taken from the high or
 * the standard table according to the caller's flag, becomes only a percentage string. An unknown
 * product or a country missing from either table gives null instead of a Triple.
 */
package com.caldebex.fotorsdk.paid;

import kotlin.collections.CollectionsKt;

import android.util.Log;

import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.editor.art.changesky.strings.LiteralStrings;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite.Av.RuRwTtSDaGigJ;
import kotlin.TuplesKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;
import kotlin.collections.MapsKt;

public final class PaidPriceHelper {
    /**
     * Shared stateless instance; the private constructor leaves this field as the only way to
     * reach the class.
     */
    public static final PaidPriceHelper instance = new PaidPriceHelper();

    private PaidPriceHelper() {
    }

    /**
     * Returns (price text, base percent, second percent) or null. Example: country IN,
     * useHighDiscount false, googlePrice 3.5. The base rate 0.7 gives 3.5 / 0.7 = "5.00" and
     * "70%", and the standard rate 0.8 gives "80%".
     */
    public final Triple<String, String, String> formatPriceDisplay(Store2Product item, boolean useHighDiscount) {
        String moneyCodeFront;
        // The list is rebuilt as a mutable list on each call, so the debug branch can add a test
        // id without changing any shared list.
        List productIds = CollectionsKt.mutableListOf(new String[]{"android.fotor.subscribe.pro.annualplan.original", "fotor.subscribe.pro.annualplan", "fotor.subscribe.pro.annualplan.7days", "fotor.subscribe.pro.annualplan.original"});
        if (EnvironmentSwitch.isDebug()) {
            productIds.add("fotor.subscribe.pro.annualplan.test");
            String simpleName = PaidPriceHelper.class.getSimpleName();
            Log.d(simpleName, "getOriginalPrice: productId=" + (item != null ? item.productId : null));
        }
        String text = "";
        // A null item maps to an empty id, which is not in the list, so the method returns null
        // before item is dereferenced below.
        String str = item != null ? item.productId : null;
        if (str == null) {
            str = text;
        }
        if (!productIds.contains(str)) {
            return null;
        }
        // A null country also becomes the empty string, which no rate table holds, so the
        // base-rate lookup ends the call with null.
        String country = Locale.getDefault().getCountry();
        if (country != null) {
            text = country;
        }
        Locale locale = Locale.ROOT;
        String upperCase = text.toUpperCase(locale);
        if (EnvironmentSwitch.isDebug()) {
            String simpleName2 = PaidPriceHelper.class.getSimpleName();
            Log.d(simpleName2, "getOriginalPrice: country=" + upperCase);
        }
        Float baseDiscountRate = getBaseDiscountRate(upperCase);
        if (baseDiscountRate != null) {
            float floatValue = baseDiscountRate.floatValue();
            // The flag only picks which table supplies the second percentage; the price text
            // always uses the base rate.
            Float highDiscountRate = useHighDiscount ? getHighDiscountRate(upperCase) : getStandardDiscountRate(upperCase);
            if (highDiscountRate != null) {
                float floatValue2 = highDiscountRate.floatValue();
                Locale locale2 = Locale.ENGLISH;
                // Locale.ENGLISH fixes a dot separator and two decimals whatever the device
                // locale, so the result is 5.00 rather than 5,00.
                String format = String.format(locale2, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(item.googlePrice / floatValue)}, 1));
                if (item.moneyCodeFront()) {
                    moneyCodeFront = item.getMoneyCode() + format;
                } else {
                    moneyCodeFront = format + item.getMoneyCode();
                }
                // The int cast truncates each rate to a whole percent, e.g. 0.7 becomes "70%" and
                // 0.4 becomes "40%".
                String basePercent = (int) (floatValue * 100) + "%";
                String discountPercent = (int) (floatValue2 * 100) + "%";
                return new Triple<>(moneyCodeFront, basePercent, discountPercent);
            }
            return null;
        }
        return null;
    }

    /**
     * Base rates by upper-case country code: 0.7 for most listed countries, 0.6 for TO, TM, SR and
     * FM, 0.4 for ID, DZ, VE, IQ, BO and TN. An unlisted country returns null. The map is rebuilt
     * on every call.
     */
    private final Float getBaseDiscountRate(String country) {
        return (Float) MapsKt.mapOf(TuplesKt.to("IN", Float.valueOf(0.7f)), TuplesKt.to("PK", Float.valueOf(0.7f)), TuplesKt.to("KE", Float.valueOf(0.7f)), TuplesKt.to("KH", Float.valueOf(0.7f)), TuplesKt.to("NP", Float.valueOf(0.7f)), TuplesKt.to("UZ", Float.valueOf(0.7f)), TuplesKt.to("KG", Float.valueOf(0.7f)), TuplesKt.to("CM", Float.valueOf(0.7f)), TuplesKt.to("SN", Float.valueOf(0.7f)), TuplesKt.to("ZM", Float.valueOf(0.7f)), TuplesKt.to("UG", Float.valueOf(0.7f)), TuplesKt.to("TJ", Float.valueOf(0.7f)), TuplesKt.to("RW", Float.valueOf(0.7f)), TuplesKt.to("MM", Float.valueOf(0.7f)), TuplesKt.to("ML", Float.valueOf(0.7f)), TuplesKt.to("BJ", Float.valueOf(0.7f)), TuplesKt.to("TD", Float.valueOf(0.7f)), TuplesKt.to("YE", Float.valueOf(0.7f)), TuplesKt.to("NE", Float.valueOf(0.7f)), TuplesKt.to("CG", Float.valueOf(0.7f)), TuplesKt.to("SB", Float.valueOf(0.7f)), TuplesKt.to("GW", Float.valueOf(0.7f)), TuplesKt.to("BF", Float.valueOf(0.7f)), TuplesKt.to("TH", Float.valueOf(0.7f)), TuplesKt.to("VN", Float.valueOf(0.7f)), TuplesKt.to("TO", Float.valueOf(0.6f)), TuplesKt.to("TM", Float.valueOf(0.6f)), TuplesKt.to("SR", Float.valueOf(0.6f)), TuplesKt.to("FM", Float.valueOf(0.6f)), TuplesKt.to("ID", Float.valueOf(0.4f)), TuplesKt.to("DZ", Float.valueOf(0.4f)), TuplesKt.to("VE", Float.valueOf(0.4f)), TuplesKt.to("IQ", Float.valueOf(0.4f)), TuplesKt.to("BO", Float.valueOf(0.4f)), TuplesKt.to("TN", Float.valueOf(0.4f))).get(country);
    }

    /**
     * Second-rate table used when useHighDiscount is false: mostly 0.8, with 0.7 for PK and for
     * the countries whose base rate is 0.4.
     */
    private final Float getStandardDiscountRate(String country) {
        return (Float) MapsKt.mapOf(TuplesKt.to("IN", Float.valueOf(0.8f)), TuplesKt.to("PK", Float.valueOf(0.7f)), TuplesKt.to("KE", Float.valueOf(0.8f)), TuplesKt.to("KH", Float.valueOf(0.8f)), TuplesKt.to("NP", Float.valueOf(0.8f)), TuplesKt.to("UZ", Float.valueOf(0.8f)), TuplesKt.to("KG", Float.valueOf(0.8f)), TuplesKt.to("CM", Float.valueOf(0.8f)), TuplesKt.to("SN", Float.valueOf(0.8f)), TuplesKt.to("ZM", Float.valueOf(0.8f)), TuplesKt.to("UG", Float.valueOf(0.8f)), TuplesKt.to("TJ", Float.valueOf(0.8f)), TuplesKt.to("RW", Float.valueOf(0.8f)), TuplesKt.to("MM", Float.valueOf(0.8f)), TuplesKt.to("ML", Float.valueOf(0.8f)), TuplesKt.to("BJ", Float.valueOf(0.8f)), TuplesKt.to("TD", Float.valueOf(0.8f)), TuplesKt.to("YE", Float.valueOf(0.8f)), TuplesKt.to("NE", Float.valueOf(0.8f)), TuplesKt.to("CG", Float.valueOf(0.8f)), TuplesKt.to("SB", Float.valueOf(0.8f)), TuplesKt.to("GW", Float.valueOf(0.8f)), TuplesKt.to("BF", Float.valueOf(0.8f)), TuplesKt.to("TH", Float.valueOf(0.8f)), TuplesKt.to("VN", Float.valueOf(0.8f)), TuplesKt.to("TO", Float.valueOf(0.8f)), TuplesKt.to("TM", Float.valueOf(0.8f)), TuplesKt.to("SR", Float.valueOf(0.8f)), TuplesKt.to("FM", Float.valueOf(0.8f)), TuplesKt.to("ID", Float.valueOf(0.7f)), TuplesKt.to("DZ", Float.valueOf(0.7f)), TuplesKt.to("VE", Float.valueOf(0.7f)), TuplesKt.to("IQ", Float.valueOf(0.7f)), TuplesKt.to("BO", Float.valueOf(0.7f)), TuplesKt.to("TN", Float.valueOf(0.7f))).get(country);
    }

    /**
     * Second-rate table used when useHighDiscount is true; every value is 0.9, so only the key set
     * decides between "90%" and a null result.
     */
    private final Float getHighDiscountRate(String country) {
        return (Float) MapsKt.mapOf(TuplesKt.to("IN", Float.valueOf(0.9f)), TuplesKt.to("PK", Float.valueOf(0.9f)), TuplesKt.to("KE", Float.valueOf(0.9f)), TuplesKt.to("KH", Float.valueOf(0.9f)), TuplesKt.to("NP", Float.valueOf(0.9f)), TuplesKt.to("UZ", Float.valueOf(0.9f)), TuplesKt.to("KG", Float.valueOf(0.9f)), TuplesKt.to("CM", Float.valueOf(0.9f)), TuplesKt.to("SN", Float.valueOf(0.9f)), TuplesKt.to("ZM", Float.valueOf(0.9f)), TuplesKt.to("UG", Float.valueOf(0.9f)), TuplesKt.to("TJ", Float.valueOf(0.9f)), TuplesKt.to("RW", Float.valueOf(0.9f)), TuplesKt.to("MM", Float.valueOf(0.9f)), TuplesKt.to("ML", Float.valueOf(0.9f)), TuplesKt.to("BJ", Float.valueOf(0.9f)), TuplesKt.to("TD", Float.valueOf(0.9f)), TuplesKt.to("YE", Float.valueOf(0.9f)), TuplesKt.to("NE", Float.valueOf(0.9f)), TuplesKt.to("CG", Float.valueOf(0.9f)), TuplesKt.to("SB", Float.valueOf(0.9f)), TuplesKt.to("GW", Float.valueOf(0.9f)), TuplesKt.to(RuRwTtSDaGigJ.rWYoUFejAtgw, Float.valueOf(0.9f)), TuplesKt.to("TH", Float.valueOf(0.9f)), TuplesKt.to("VN", Float.valueOf(0.9f)), TuplesKt.to("TO", Float.valueOf(0.9f)), TuplesKt.to("TM", Float.valueOf(0.9f)), TuplesKt.to("SR", Float.valueOf(0.9f)), TuplesKt.to("FM", Float.valueOf(0.9f)), TuplesKt.to("ID", Float.valueOf(0.9f)), TuplesKt.to("DZ", Float.valueOf(0.9f)), TuplesKt.to("VE", Float.valueOf(0.9f)), TuplesKt.to("IQ", Float.valueOf(0.9f)), TuplesKt.to(LiteralStrings.BO, Float.valueOf(0.9f)), TuplesKt.to("TN", Float.valueOf(0.9f))).get(country);
    }
}
