/*
 * Contract for one blocking load that returns its result.
 */
package com.caldebex.fotor.message.loader;

interface MessageLoader {
    MsgLoadResult load();
}
