/*
 * Empty final class with no fields or methods; it carries no state or behaviour.
 */
package com.caldebex.fotorsdk.paid;

public final class PaidPlaceholder {
}
