/*
 * Supplies a panel's view, inflating it with the given layout inflater.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.LayoutInflater;
import android.view.View;

public interface PanelViewCreator {
    View createView(LayoutInflater inflater);
}
