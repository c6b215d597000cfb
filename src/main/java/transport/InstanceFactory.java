/*
 * A ValueSupplier subtype that declares no members of its own.
 */
package transport;

import function.ValueSupplier;

public interface InstanceFactory extends ValueSupplier {
}
