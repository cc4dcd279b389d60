/*
 * Runnable that, when run, asks the held EditorState to refresh the editor through refreshEditor.
 */
package com.caldebex.fotorsdk.editor;

public final class EditorRefreshTask implements Runnable {
   public final EditorState manager;

   public EditorRefreshTask(EditorState manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      this.manager.refreshEditor();
   }
}
