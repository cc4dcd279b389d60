/*
 * Flat list of feature kinds with no fields or methods; each constant is identified only by its
 * name and ordinal.
 */
package com.caldebex.fotorsdk.plugins;

/**
 * Inserting or reordering constants changes the ordinal() values of the constants after them.
 */
public enum JumperFeatureType {
    Effect, AdvanceAdjust, TonyEnhance, SuperResolution,
    Crop, Rotate, Distort, Enhance, Scene, Text,
    TiltShift, Sticker, Frame, Mosaic, Background,
    Filter, ObjectRemover, Resize, FaceUnblur, OLD_PHOTO_RESTORER,
    AIextender,
    AIReplace,

    BEAUTY_MAKEUP_AI, //ai美妆。
    BEAUTY_MAKEUP,  //美妆。

    BEAUTY_CLOTHES_AI,  //cluthes
    photo_enhancer_ai, //拍摄保真，画质增强

    BEAUTY_MUSCLE_AI,

}
