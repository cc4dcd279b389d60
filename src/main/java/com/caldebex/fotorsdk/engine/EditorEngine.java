package com.caldebex.fotorsdk.engine;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

/**
 * What an editing engine (the photo editor or the collage controller) offers its modules:
 * services, the main handler and the hosting activity.
 */
public interface EditorEngine {

    <T> T getService(Class<T> cls);

    Handler getHandler();

    FragmentActivity getSupportFragmentActivity();
}
