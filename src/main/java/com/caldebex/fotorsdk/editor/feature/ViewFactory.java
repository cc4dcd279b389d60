/*
 * Callback that builds and returns a View using the LayoutInflater it is given.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.LayoutInflater;
import android.view.View;

public interface ViewFactory {
  View createView(LayoutInflater inflater);
}
