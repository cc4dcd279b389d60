/*
 * Binds a row of edit, collage and camera buttons that forward clicks to an optional
 * ToolsListener. Each handler reads the listener at click time, so setListener works before or
 * after bindItem, and a null listener makes clicks do nothing. Edit and collage clicks go through
 * the Defaults helpers, whose bit masks swap arguments for fixed defaults.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.Button;

import com.caldebex.photoeffectstudio.R;

public class ToolsParentHolder extends MainViewHolder {
    public interface ToolsListener {
        void onEditClick(boolean hasEffect, String album);
        void onCollageClick(boolean photoTemplate);
        void onCameraClick();

        // 带默认参数的调用入口
        final class Defaults {
            /**
             * Bit 0 of mask replaces photoTemplate with false, and a non-null handler throws
             * UnsupportedOperationException.
             */
            public static void collageClickDefaults(ToolsListener listener, boolean photoTemplate, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: collageClick");
                }
                listener.onCollageClick((mask & 1) != 0 ? false : photoTemplate);
            }

            /**
             * Bit 0 forces hasEffect to false and bit 1 forces album to an empty string, e.g.
             * (true, "a", 3) delivers onEditClick(false, "").
             */
            public static void editClickDefaults(ToolsListener listener, boolean hasEffect, String album, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editClick");
                }
                listener.onEditClick((mask & 1) != 0 ? false : hasEffect, (mask & 2) != 0 ? "" : album);
            }
        }
    }

    private final Button editButton;
    private final Button collageButton;
    private final Button cameraButton;
    /**
     * Null until setListener is called.
     */
    private ToolsListener listener;

    public ToolsParentHolder(View itemView) {
        super(itemView);
        editButton = (Button) itemView.findViewById(R.id.main_tools_edit);
        collageButton = (Button) itemView.findViewById(R.id.main_tools_collage);
        cameraButton = (Button) itemView.findViewById(R.id.main_tools_camera);
    }

    private static final void handleEditClick(ToolsParentHolder owner, View viewClicked) {
        if (owner.listener != null) {
            ToolsListener listener = owner.listener;
            // Mask 3 defaults both arguments, so the listener gets an empty album rather than the
            // null passed here.
            ToolsListener.Defaults.editClickDefaults(listener, false, null, 3, null);
        }
    }

    private static final void handleCollageClick(ToolsParentHolder owner, View viewClicked) {
        if (owner.listener != null) {
            ToolsListener listener = owner.listener;
            // Mask 1 defaults photoTemplate, so the listener always gets false.
            ToolsListener.Defaults.collageClickDefaults(listener, false, 1, null);
        }
    }

    private static final void handleCameraClick(ToolsParentHolder owner, View viewClicked) {
        if (owner.listener != null) {
            ToolsListener listener = owner.listener;
            listener.onCameraClick();
        }
    }

    @Override
    public void bindItem(MainItem data) {
        // The data argument is unused; binding only reattaches the three handlers.
        ToolsParentHolder holder = this;
        editButton.setOnClickListener(viewClicked -> handleEditClick(holder, viewClicked));
        collageButton.setOnClickListener(viewClicked -> handleCollageClick(holder, viewClicked));
        cameraButton.setOnClickListener(viewClicked -> handleCameraClick(holder, viewClicked));
    }

    /**
     * Returns this for chaining.
     */
    public final MainViewHolder setListener(ToolsListener listener2) {
        listener = listener2;
        return this;
    }
}
