// Stand-in for AndroidEventBus (org.simple:androideventbus, not served on Maven Central): only what this app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A process-wide event bus. Registered objects receive, through their {@link Subscriber} methods,
 * each posted event whose class fits the method's one parameter and whose tag equals the
 * method's tag; the method runs on the thread its {@link ThreadMode} names.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "";
    private static final String TAG = "EventBus";
    private static volatile EventBus defaultInstance;

    /** Registered objects (by identity, in registration order) and their subscriber methods. */
    private final List<Object> targets = new ArrayList<>();
    private final List<List<SubscriberMethod>> targetMethods = new ArrayList<>();
    private final List<StickyEvent> stickyEvents = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /** Registers every {@link Subscriber} method of the object and of its super classes. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<SubscriberMethod> methods = findMethods(subscriber.getClass());
        synchronized (this) {
            if (indexOf(subscriber) < 0) {
                // The object is held by a strong reference here until unregister is called,
                // whereas AndroidEventBus keeps its subscribers through weak references.
                targets.add(subscriber);
                targetMethods.add(methods);
            }
        }
    }

    /** Registers the object, then hands it the sticky events that its methods accept. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
        if (subscriber == null) {
            return;
        }
        List<StickyEvent> events;
        synchronized (this) {
            events = new ArrayList<>(stickyEvents);
        }
        for (StickyEvent sticky : events) {
            deliver(subscriber, sticky.event, sticky.tag);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            int index = indexOf(subscriber);
            if (index >= 0) {
                targets.remove(index);
                targetMethods.remove(index);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Object> current;
        synchronized (this) {
            current = new ArrayList<>(targets);
        }
        for (Object target : current) {
            deliver(target, event, tag == null ? DEFAULT_TAG : tag);
        }
    }

    /** Keeps the event for objects that register with {@link #registerSticky} later, and posts it. */
    public void postSticky(Object event) {
        postSticky(event, DEFAULT_TAG);
    }

    public void postSticky(Object event, String tag) {
        if (event == null) {
            return;
        }
        synchronized (this) {
            stickyEvents.add(new StickyEvent(event, tag == null ? DEFAULT_TAG : tag));
        }
        post(event, tag);
    }

    /** Drops the kept sticky events of the given class. */
    public void removeStickyEvent(Class<?> eventClass) {
        synchronized (this) {
            for (int i = stickyEvents.size() - 1; i >= 0; i--) {
                if (stickyEvents.get(i).event.getClass() == eventClass) {
                    stickyEvents.remove(i);
                }
            }
        }
    }

    private void deliver(Object target, Object event, String tag) {
        List<SubscriberMethod> methods;
        synchronized (this) {
            int index = indexOf(target);
            if (index < 0) {
                return;
            }
            methods = targetMethods.get(index);
        }
        for (SubscriberMethod method : methods) {
            if (method.tag.equals(tag) && method.eventType.isInstance(event)) {
                dispatch(target, method, event);
            }
        }
    }

    private void dispatch(Object target, SubscriberMethod method, Object event) {
        Runnable call = () -> {
            // An object unregistered while the call waited on another thread receives nothing.
            synchronized (EventBus.this) {
                if (indexOf(target) < 0) {
                    return;
                }
            }
            invoke(target, method.method, event);
        };
        switch (method.mode) {
            case POST:
                call.run();
                break;
            case ASYNC:
                asyncExecutor.execute(call);
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
        }
    }

    private int indexOf(Object target) {
        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i) == target) {
                return i;
            }
        }
        return -1;
    }

    private static void invoke(Object target, Method method, Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            // An exception from a subscriber method is rethrown on the thread that runs the call,
            // the poster's for POST, whereas AndroidEventBus catches it and only prints its stack
            // trace.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static List<SubscriberMethod> findMethods(Class<?> type) {
        List<SubscriberMethod> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation == null || m.getParameterTypes().length != 1) {
                    continue;
                }
                // An override in a sub class stands for the method it overrides.
                String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                if (seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                m.setAccessible(true);
                found.add(new SubscriberMethod(m, boxed(m.getParameterTypes()[0]), annotation.tag(), annotation.mode()));
            }
        }
        return found;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static final class SubscriberMethod {
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        SubscriberMethod(Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
            this.mode = mode;
        }
    }

    private static final class StickyEvent {
        final Object event;
        final String tag;

        StickyEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
