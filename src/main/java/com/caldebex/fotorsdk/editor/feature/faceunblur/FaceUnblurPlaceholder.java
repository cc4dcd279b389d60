/*
 * Empty final class that declares no fields, methods or behaviour.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

public final class FaceUnblurPlaceholder {}
