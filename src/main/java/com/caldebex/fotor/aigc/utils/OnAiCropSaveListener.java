/*
 * Single-method callback that is handed a saved file's path string.
 */
package com.caldebex.fotor.aigc.utils;

public interface OnAiCropSaveListener {
    void onSaved(String savePath);
}
