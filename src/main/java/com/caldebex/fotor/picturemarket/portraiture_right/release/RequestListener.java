/*
 * Untyped callback: onStart first, then onSuccess or onError with a message.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release;

public interface RequestListener {
    void onStart();
    void onSuccess();
    void onError(String error);
}
