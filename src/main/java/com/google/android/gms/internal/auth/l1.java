package com.google.android.gms.internal.auth;

import java.io.IOException;

/**
 * Implements s1 by handing each call to the two collaborators passed in and to a stored default
 * instance, built only through the factory e.
 */
final class l1 implements s1 {
   private final f2 b;
   private final r0 c;
   private final zzfw a;

   private l1(f2 fieldHelper, r0 extensionSchema, zzfw defaultInstance) {
      this.b = fieldHelper;
      this.c = extensionSchema;
      this.a = defaultInstance;
   }

   static l1 e(f2 fieldHelper, r0 extensionSchema, zzfw defaultInstance) {
      return new l1(fieldHelper, extensionSchema, defaultInstance);
   }

   /**
    * Compares only what b.a returns for each message; if that result is null for the first
    * message, the equals call throws.
    */
   public final boolean a(Object message, Object other) {
      Object messageUnknown = b.a(message);
      Object otherUnknown = b.a(other);
      if (!messageUnknown.equals(otherUnknown)) {
         return false;
      }

      return true;
   }

   public final void b(Object message, byte[] data, int position, int limit, i0 registry) throws IOException {
      zzeu messageLite = (zzeu) message;
      if (messageLite.zzc == zzgz.zza()) {
         messageLite.zzc = zzgz.zzc();
      }

      zzet extendableMessage = (zzet) message;
      throw null;
   }

   public final void c(Object message, Object other) {
      u1.f(b, message, other);
   }

   public final boolean d(Object message) {
      c.a(message);
      throw null;
   }

   /**
    * Hashes the same b.a result that a compares, so messages that a finds equal get the same hash.
    */
   public final int zza(Object message) {
      int hashCode = b.a(message).hashCode();

      return hashCode;
   }

   public final Object zzd() {
      return ((zzes) ((zzeu) a).zzi(5, null, null)).zzg();
   }

   /**
    * Calls b.e before c.b, and each is given the same message.
    */
   public final void zze(Object message) {
      b.e(message);
      c.b(message);
   }
}
