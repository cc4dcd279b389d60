/*
 * Dependency-injection qualifier annotation for parameters, methods and fields, with no
 * attributes.
 */
package com.tradplus.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@Qualifier
public @interface TargetQualifier {

}
