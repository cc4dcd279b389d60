/*
 * Static front for a ServiceProvider built once, through reflection, from ServiceImpl's
 * no-argument constructor when this class initializes. resolve and instantiate forward to that
 * instance.
 */
package com.tradplus.ads;

public class ServiceLocator {

    static {
        try {
            delegate = ServiceImpl.class.asSubclass(ServiceProvider.class).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // A reflective failure aborts class initialization, so this and every later use of
            // ServiceLocator throws.
            throw new RuntimeException(e);
        }
    }

    /**
     * This declaration has no initializer, so the instance assigned in the static block above is
     * kept.
     */
    private static ServiceProvider delegate;

    public static <T> T resolve(Object service) {
        return delegate.resolve(service);
    }

    public static Object instantiate(String className) {
        try {
            Class<?> serviceClass = ServiceLocator.class.getClassLoader()
                    .loadClass(className);
            return delegate.newInstance(serviceClass);
        } catch (ClassNotFoundException e) {
            // An unknown class name yields null rather than an exception.
            return null;
        }
    }
}
