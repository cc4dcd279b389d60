/*
 * Empty final class with no members; it holds no constants.
 */
package com.caldebex.fotorsdk.paid.subscribe;

public final class SubscribeConstants
{
}
