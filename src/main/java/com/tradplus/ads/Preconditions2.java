package com.tradplus.ads;

/**
 * Some object pre-condition checks, similar to Guava's Preconditions class.
 */
public final class Preconditions2 {

    /**
     * Ensure that no arguments are null. If null arguments are encountered
     * throw a NPE
     */
    public static void requireNonNullElements(final Object... objects) {
        for (final Object obj : objects) {
            obj.getClass();
        }
    }

    /**
     * Throw an IAE if the argument is false. This is just a
     * simple assertTrue call.
     *
     * @param expression   the argument to check
     */
    static void checkState(final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throw an IAE if the argument is false. This is just a
     * simple assertTrue call.
     *
     * @param expression   the argument to check
     * @param message   the errorMessage to use for the IAE
     */
    static void checkStateWithMessage(final boolean expression, final String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T requireNonNull(final T object) {
        object.getClass();
        return object;
    }

    /**
     * Checks if object is not null, throws NPE with the provided error message otherwise.
     */
    public static <T> T requireNonNullWithMessage(final T object, final String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }

        return object;
    }
}
