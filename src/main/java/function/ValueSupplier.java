/*
 * A single-method supplier that returns Object, so callers must cast the result.
 */
package function;

public interface ValueSupplier {
   Object get();
}
