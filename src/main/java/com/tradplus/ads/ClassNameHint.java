/*
 * Runtime-retained annotation for types that carries a Class through value, which defaults to
 * void.class, and a class name string through className.
 */
package com.tradplus.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassNameHint {
    Class<?> value() default void.class;
    String className() default "";
}
