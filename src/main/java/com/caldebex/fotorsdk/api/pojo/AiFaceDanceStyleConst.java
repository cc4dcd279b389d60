/*
 * Holds two fixed string constants and one shared instance; the private constructor allows no
 * other instance.
 */
package com.caldebex.fotorsdk.api.pojo;

public final class AiFaceDanceStyleConst {

    public static final AiFaceDanceStyleConst INSTANCE = new AiFaceDanceStyleConst();

    public static final String USER_TEMPLATE_ID = "user_template_";

    public static final String CUSTOM_ID = "customize_video";

    private AiFaceDanceStyleConst() {
    }

}
