/*
 * Typed callback: onStart first, then onSuccess with the result or onError.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release;

public interface DataListener<T> {
    void onStart();
    void onSuccess(T result);
    void onError(String error);
}
