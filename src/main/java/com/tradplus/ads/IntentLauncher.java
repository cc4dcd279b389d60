package com.tradplus.ads;

import android.content.Intent;
import android.os.Looper;

/**
 * Holds a target component and the intent used to launch it.
 *
 * @param <T> the target type
 * @param <C> the concrete launcher type returned for chaining
 */
public abstract class IntentLauncher<C extends IntentLauncher<C, T>, T> {
    protected final C self;
    protected final MainLooperController handler;
    protected Intent intent;
    protected boolean enabled;
    protected T target;

    public IntentLauncher(T target) {
        this.target = target;
        // Unchecked cast; holds only if each subclass declares itself as C, so chained calls
        // return the subclass.
        this.self = (C) this;

        // Resolved for the main looper; postEvent queues its work on this handler.
        this.handler = (MainLooperController) ServiceLocator.resolve(Looper.getMainLooper());
    }

    public IntentLauncher(T target, Intent intent) {
        this.self = (C) this;

        this.target = target;
        this.intent = intent;
        this.handler = (MainLooperController) ServiceLocator.resolve(Looper.getMainLooper());
    }

    public T getTarget() {
        return this.target;
    }

    public Intent getIntent() {
        Intent localIntent;
        if (this.intent == null) {
            localIntent = new Intent(TestEnvironment.application, this.target.getClass());
        } else {
            localIntent = intent;
        }

        // A caller's intent without a component is changed in place to point at the target's
        // class.
        if (localIntent.getComponent() == null) {
            localIntent.setClass(TestEnvironment.application, this.target.getClass());
        }
        return localIntent;
    }

    // Invokes the named method on the target through the main looper.
    protected C postEvent(final String methodName, final ReflectionInvoker.Argument<?>... parameters) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ReflectionInvoker.invoke(target, methodName, parameters);
            }
        });
        return (C) this;
    }
}
