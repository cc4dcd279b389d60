/*
 * Holds mutable settings next to ICU types: rules, a locale that starts as ROOT, keyBits that
 * starts at a shared static default, a code point map and two collator fields. The constructor
 * prepares the settings cache, and initCollator then fills the collator fields lazily.
 */
package com.tradplus.ads;

import com.ibm.icu.impl.e;
import com.ibm.icu.impl.f;
import com.ibm.icu.impl.i;
import com.ibm.icu.text.UnicodeSet;
import com.ibm.icu.util.ULocale;

import java.util.Map;

public final class CollatorSettings {
  private final static su5 defaultKeyBits;

  i dataBundle;
  UnicodeSet unicodeSet;
  public ii0 collator;
  ii0 defaultCollator;
  public Map<Integer, Integer> codePointMap;

  public String rules = "";
  public ULocale locale = ULocale.ROOT;
  public su5 keyBits = CollatorSettings.defaultKeyBits;

  public tx4.a<qi0> settingsCache;

  /**
   * A non-null cache is cloned; null yields a new tx4.a around a new qi0.
   */
  CollatorSettings(tx4.a<qi0> cache) {
    if (cache != null) {
      settingsCache = cache.clone();
    } else {
      settingsCache = new tx4.a<qi0>(new qi0());
    }
  }

  static{
    defaultKeyBits = su5.d(0, 0, 0, 0);
  }

  /**
   * defaultCollator is built from e.d().a only on the first call; every call then points collator
   * back at it.
   */
  void initCollator() {
    if (defaultCollator == null) {
      e ex = e.d();
      f base = ex.a;

      defaultCollator = new ii0(base);
    }
    collator = defaultCollator;
  }

  // Packs two parts of keyBits into one int.
  int computeKey() {
    // Example: j() of 3 and i() of 128 give 48 | 2 = 50.
    return (keyBits.j() << 4) | (keyBits.i() >> 6);
  }
}
