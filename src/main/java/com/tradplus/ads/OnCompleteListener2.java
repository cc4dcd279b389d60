/*
 * Package-private callback with one no-argument completion notification.
 */
package com.tradplus.ads;

interface OnCompleteListener2 {
  void onComplete();
}
