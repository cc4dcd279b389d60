/*
 * Creates a view from a Context and binds data of type T at a given position.
 */
package com.tradplus.ads;

import android.content.Context;
import android.view.View;

public interface ViewHolderFactory<T> {
    View createView(Context context);

    void bind(Context context, int position, T data);
}
