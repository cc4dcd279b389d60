/*
 * Supplies a token directly or through a Play services Task, and accepts TokenListeners.
 */
package com.tradplus.ads;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

  interface TokenListener {
  }

  String getToken();

  Task<String> requestToken();

  void addListener(TokenListener listener);

}
