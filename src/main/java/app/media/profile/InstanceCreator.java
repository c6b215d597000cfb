/*
 * Supplies a new ProfileFactory on every get(), built from the bound factory's seven parts, which
 * are shared by reference, and from this creator's kind.
 */
package app.media.profile;

import function.ValueSupplier;

public final class InstanceCreator implements ValueSupplier {
   public final int kind;
   public final ProfileFactory factory;

   public InstanceCreator(int kind, ProfileFactory factory) {
      this.kind = kind;
      this.factory = factory;
   }

   @Override
   public Object get() {
      ProfileFactory bound = this.factory;
      return new ProfileFactory(bound.primary, bound.secondary, bound.callbacks, bound.listeners, bound.extras, bound.auxiliary, bound.connection, this.kind);
   }
}
