package com.caldebex.fotorsdk.entity;

/** A font shown in the typeface grid with its language label as title. */
public class TypefaceInfo2 extends TypefaceInfo {
    public TypefaceInfo2() {
    }

    public TypefaceInfo2(TypefaceInfo other) {
        super(other);
    }
}
