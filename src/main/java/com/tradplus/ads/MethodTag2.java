/*
 * Method annotation kept at runtime, so it can be read by reflection; it is included in generated
 * docs and carries one optional string value that defaults to empty.
 */
package com.tradplus.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTag2 {

    String value() default "";

}
