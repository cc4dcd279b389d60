/*
 * Finds the stack frame that called into TracedApi by scanning the stack trace of a newly created
 * exception.
 */
package com.tradplus.ads;

public final class CallerLocator {
  public final StackTraceElement getCallerLocation() {
    String simpleName = TracedApi.class.getSimpleName();
    return StackTraceUtils.findCaller(new Exception(), simpleName);
  }
}
