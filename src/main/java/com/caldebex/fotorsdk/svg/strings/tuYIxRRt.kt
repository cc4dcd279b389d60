package com.caldebex.fotorsdk.svg.strings

/**
 * Miscellaneous string constants.
 */
object tuYIxRRt {
    /** Closes one argument and opens the next in a log line. */
    @JvmField var BsiYwkZkHgTnWT = "], tag = ["
}
