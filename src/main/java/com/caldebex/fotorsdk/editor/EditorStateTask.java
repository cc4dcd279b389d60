/*
 * Runnable that, when run, passes the held EditorState to the static
 * EditorState.updateEditorState.
 */
package com.caldebex.fotorsdk.editor;

public final class EditorStateTask implements Runnable {
   public final EditorState manager;

   public EditorStateTask(EditorState manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      EditorState.updateEditorState(this.manager);
   }
}
