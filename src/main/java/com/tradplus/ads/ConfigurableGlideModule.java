/*
 * Abstract base whose configure hook receives a Context, Glide and Registry and does nothing by
 * default.
 */
package com.tradplus.ads;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

public abstract class ConfigurableGlideModule {
  public void configure(Context context, Glide builder,
                        Registry registry) {

  }
}
