/*
 * Declares an empty final class with no fields or methods.
 */
package com.caldebex.fotorsdk.manager.dialog;

public final class DialogHelper {
}
