/*
 * An export outcome: Success holding a value, or Failure holding a Throwable.
 */
package com.caldebex.fotor.camera.hdr

sealed class HdrResult {
    class Success<T>(private val value: T) : HdrResult()
    class Failure(private val error: Throwable) : HdrResult()
}
