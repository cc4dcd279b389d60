/*
 * Immutable value holding a method's access flags, owner, name, descriptor and interface flag;
 * equals compares all five.
 */
package com.tradplus.ads;

public final class MethodSignature {

   private final int access;
   private final String owner;
   private final String name;
   private final String desc;
   private final boolean isInterface;

   public MethodSignature(int access, String owner, String name, String desc, boolean isInterface) {
      this.access = access;
      this.owner = owner;
      this.name = name;
      this.desc = desc;
      this.isInterface = isInterface;
   }

   public final String getDesc() {
      return this.desc;
   }

   public final String getName() {
      return this.name;
   }

   public final String getOwner() {
      return this.owner;
   }

   public final int getAccess() {
      return this.access;
   }

   public final boolean isInterfaceFlag() {
      return this.isInterface;
   }

   public boolean equals(Object other){
      return other == this ? true : (other instanceof MethodSignature ? this.access == ((MethodSignature)other).access && this.isInterface == ((MethodSignature)other).isInterface && this.owner.equals(((MethodSignature)other).owner) && this.name.equals(((MethodSignature)other).name) && this.desc.equals(((MethodSignature)other).desc) : false);
   }

   public int hashCode() {
      // Uses only fields that equals compares, so equal signatures hash alike. The interface flag
      // adds 64, and the product of the three string hashes may overflow and simply wraps.
      return this.access + (this.isInterface ? 64 : 0) + this.owner.hashCode() * this.name.hashCode() * this.desc.hashCode();
   }

   public String toString() {
      // Example: access 1, owner pkg/Foo, name run, descriptor ()V and interface true give
      // "pkg/Foo.run()V (1 itf)".
      return this.owner + '.' + this.name + this.desc + " (" + this.access + (this.isInterface ? " itf" : "") + ')';
   }
}
