/*
 * Empty final class that declares no fields or methods.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

public final class OldPhotoRestorerConstants {}
