/*
 * Gives implementers one place to fetch a service by its class, a Handler, a Context, a
 * FragmentActivity and a flag saying whether the host is active.
 */
package com.caldebex.fotorsdk.engine;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public interface EngineHost {

    public <T> T getService(Class<T> cls);

    public Handler getHandler();

    public Context getContext2();

    public boolean isActive();

    public FragmentActivity getActivity2();

}
