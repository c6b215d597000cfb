/*
 * A bounded recycling pool. acquire() pops the most recently released instance and asks creator
 * for a new one only when none is held. release() keeps an instance while fewer than size are held
 * and drops it otherwise, so with size 0 every acquire creates.
 */
package pool;

import function.ValueSupplier;

import java.util.ArrayList;

public final class ObjectPools {
   public final int size;
   public final ValueSupplier creator;
   public final ArrayList released = new ArrayList();

   private ObjectPools(int size, ValueSupplier creator) {
      this.size = size;
      this.creator = creator;
   }

   public static ObjectPools create(int size, ValueSupplier creator) {
      return new ObjectPools(size, creator);
   }

   public Object acquire() {
      return this.released.isEmpty() ? this.creator.get() : this.released.remove(this.released.size() - 1);
   }

   public void release(Object instance) {
      if (this.released.size() < this.size) {
         this.released.add(instance);
      }
   }
}
