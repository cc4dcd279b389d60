/*
 * Declares an empty final class with no fields or methods.
 */
package com.caldebex.fotorsdk.store.v2.manage;

public final class ManageHelper {
}
