/*
 * Loads the native editor library when the class is loaded, then lets initSdk run the shared
 * FotorSDKInitiator setup at most once per process.
 */
package com.caldebex.fotorsdk.editor;

import android.content.Context;

import com.caldebex.fotorsdk.FotorSDKInitiator;

public class EditorSdkInitiator extends FotorSDKInitiator {
   private static boolean sdkInitialized = false;

   // Loads the native editor library, retrying once if the first attempt fails
   static {
      try {
         System.loadLibrary("fotor_sdk_editor");
      } catch (Error error) {
         System.loadLibrary("fotor_sdk_editor");
         error.printStackTrace();
      }
   }

   public static final void initSdk(Context context) {
      if (!sdkInitialized) {
         sdkInitialized = true;
         FotorSDKInitiator.initialize(context);
      }

   }
}
