/*
 * A mutable box for one value; the tests store an application Context in it.
 */
package holder;

public final class ContextHolder {
   public Object value;
}
