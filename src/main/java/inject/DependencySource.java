/*
 * A ValueSupplier subtype, so a lambda with no arguments can implement it.
 */
package inject;

import function.ValueSupplier;

public interface DependencySource extends ValueSupplier {
}
