package com.caldebex.fotorsdk.entity;

/** The kind of a font pack; packs read from installed plugins are NORMAL. */
public enum TypefacePackType {
    NORMAL
}
