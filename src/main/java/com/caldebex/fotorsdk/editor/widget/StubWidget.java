package com.caldebex.fotorsdk.editor.widget;

/**
 * Empty class with no fields or methods. It holds no state or behavior.
 */
public final class StubWidget {
}
