/*
 * Builds views for layout tags in a fixed order: InflaterManager's interceptors, then its
 * factories, then reflection by class name. Any android:onClick attribute on the resulting view is
 * then wired up. Reflection tries a bare name such as TextView under the android.widget,
 * android.view and android.webkit prefixes in turn. The found (Context, AttributeSet) constructor
 * is cached in a static map keyed by the tag name. Click handlers are resolved by name on the
 * first click by walking the view's context chain.
 */
package com.tradplus.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ViewInflater {
    /**
     * Tried in this order for names without a dot; the first prefix that yields a view wins.
     */
    private static final String[] WIDGET_PACKAGE_PREFIXES = new String[] {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    /**
     * Shared by all instances and keyed by the tag name as written, without any added prefix.
     */
    private static final Map<String, Constructor<? extends View>> CONSTRUCTOR_CACHE = new CompactMap<>();

    private static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[] {
            Context.class, AttributeSet.class
    };

    private static final int[] ONCLICK_ATTRS = new int[] {
            android.R.attr.onClick
    };

    /**
     * Argument array reused for constructor calls; createViewByName fills it before each creation
     * and clears it afterwards.
     */
    private final Object[] constructorArgs = new Object[2];

    /**
     * Does nothing unless the view's context is a ContextWrapper and
     * ViewClickHelper.hasClickListeners returns true. Otherwise it reads android:onClick from the
     * layout attributes and, if set, installs a listener that calls the named method, then
     * recycles the TypedArray.
     */
    private void applyOnClickAttribute(View view, AttributeSet attrs) {
        Context context = view.getContext();
        if (!(context instanceof ContextWrapper) || !ViewClickHelper.hasClickListeners(view)) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, ONCLICK_ATTRS);
        String handlerName = ta.getString(0);
        if (handlerName != null) {
            view.setOnClickListener(new DeclaredOnClickListener(view, handlerName));
        }
        ta.recycle();
    }

    /**
     * Returns null on any failure, so the caller can try the next prefix. Failures include a class
     * missing under this prefix, a class that is not a View, or one lacking a (Context,
     * AttributeSet) constructor. A constructor is cached only after it was found.
     */
    private View createView(Context context, String name, String prefix) throws ClassNotFoundException, InflateException {
        Constructor<? extends View> constructor = CONSTRUCTOR_CACHE.get(name);

        try {
            if (constructor == null) {
                Class<? extends View> clazz = context.getClassLoader().loadClass(
                        (prefix != null) ? (prefix + name) : name).asSubclass(View.class);

                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            constructor.setAccessible(true);
            // Relies on createViewByName having filled constructorArgs beforehand.
            return constructor.newInstance(constructorArgs);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the first non-null view from the interceptors, or null when none creates one.
     */
    private View tryInterceptors(Context context, String name, AttributeSet attrs) {
        View result = null;
        for (InflateInterceptor interceptor : InflaterManager.getInstance().getInterceptors()) {
            View view = interceptor.onCreateView(context, name, attrs);
            if (view != null) {
                result = view;
                break;
            }
        }
        return result;
    }

    /**
     * Same search over the factory list, consulted only after every interceptor returned null.
     */
    private View tryFactories(Context context, String name, AttributeSet attrs) {
        View result = null;
        for (InflateInterceptor inflaterFactory : InflaterManager.getInstance().getFactories()) {
            View view = inflaterFactory.onCreateView(context, name, attrs);
            if (view != null) {
                result = view;
                break;
            }
        }
        return result;
    }

    public final View createViewFromTag(View parent, String name,
                                        Context context, AttributeSet attrs) {
        View result = tryInterceptors(context, name, attrs);
        if (result == null) {
            result = tryFactories(context, name, attrs);
        }
        if (result == null) {
            result = createViewByName(context, name, attrs);
        }
        if (result != null) {
            // Resolve android:onClick handlers declared in the layout.
            applyOnClickAttribute(result, attrs);
        }
        return result;
    }

    /**
     * A tag named view takes its real class from the class attribute. TextView has no dot, so
     * android.widget.TextView is tried first and then the other prefixes, while com.example.Custom
     * is loaded as written. The finally block clears the arguments so the context and attributes
     * are not held after the call.
     */
    public View createViewByName(Context context, String name, AttributeSet attrs) {
        if ("view".equals(name)) {
            name = attrs.getAttributeValue(null, "class");
        }

        try {
            constructorArgs[0] = context;
            constructorArgs[1] = attrs;

            if (-1 == name.indexOf('.')) {
                for (int i = 0; i < WIDGET_PACKAGE_PREFIXES.length; i++) {
                    final View view = createView(context, name, WIDGET_PACKAGE_PREFIXES[i]);
                    if (view != null) {
                        return view;
                    }
                }
                return null;
            }
            return createView(context, name, null);
        } catch (Exception e) {
            return null;
        } finally {
            constructorArgs[0] = null;
            constructorArgs[1] = null;
        }
    }
    /**
     * Finds the handler on the first click and keeps the method and the context that declares it
     * for later clicks.
     */
    private static class DeclaredOnClickListener implements View.OnClickListener {
        private final View view;
        private final String onClickName;
        private Method method;
        private Context context;

        public DeclaredOnClickListener(View view, String onClickName) {
            this.view = view;
            this.onClickName = onClickName;
        }

        /**
         * Starting from the view's context, checks each unrestricted context for a public method
         * of that name taking a View. It steps to the base context of each ContextWrapper until
         * the chain ends. If nothing matches, it throws IllegalStateException naming the method
         * and, when the view has an id, its resource entry name.
         */
        private void resolveClickMethod(Context context, String onClickName) {
            while (context != null) {
                try {
                    if (!context.isRestricted()) {
                        // getMethod reports a missing method by throwing, which is caught so the
                        // search moves on to the base context.
                        final Method method = context.getClass().getMethod(onClickName, View.class);
                        if (method != null) {
                            this.method = method;
                            this.context = context;
                            return;
                        }
                    }
                } catch (NoSuchMethodException e) {
                }

                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    context = null;
                }
            }

            final int id = view.getId();
            final String idText = id == View.NO_ID ? "" : " with id '" + view.getContext().getResources().getResourceEntryName(id) + "'";
            throw new IllegalStateException("Could not find method " + onClickName + "(View)" +
                    " in a parent or ancestor Context for android:onClick " +
                    "attribute defined on view " + view.getClass() + idText);
        }

        @Override
        public void onClick(View v) {
            if (method == null) {
                resolveClickMethod(this.view.getContext(), onClickName);
            }
            try {
                // Invokes on the context where the method was found, which may be a base context
                // rather than the view's own; reflection failures are rethrown as
                // IllegalStateException.
                method.invoke(context, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
        }
    }
}
