/*
 * Groups avatar type keys as string constants so callers compare against one shared spelling.
 * Because they are compile-time constants, their text is copied into any class that uses them when
 * that class compiles.
 */
package com.caldebex.fotorsdk.api.pojo;

public final class AiAvatarsTypeRespKt {
    public static final String avatar_originality = "avatar_originality";
    public static final String avatar_business = "avatar_business";
    public static final String avatar_year_book = "avatar_year_book";
    public static final String fotor_app_avatar_year_book = "fotor_app_avatar_year_book";
    public static final String fotor_app_avatar_business = "fotor_app_ai_avatar_passport";
    public static final String avatar_christmas = "avatar_christmas";
    public static final String fotor_app_avatar_christmas = "fotor_app_avatar_christmas";
    public static final String fotor_mobile_ai_avatar = "fotor_mobile_ai_avatar";
}
