package com.caldebex.fotorsdk.paid.subscribe;

/**
 * What a finished subscription flow gave, carried by SubscribeTypeEvent: a Pro or Super Pro
 * purchase, or a restore of an earlier one.
 */
public enum SubscribeType {
    PRO,
    SUPER_PRO,
    RESTORE
}
