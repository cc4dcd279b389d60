/*
 * Supplies a token string asynchronously as a Play services Task.
 */
package com.tradplus.ads;

import com.google.android.gms.tasks.Task;

public interface TokenProvider2 {

  Task<String> getToken();
}
