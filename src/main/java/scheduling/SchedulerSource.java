/*
 * A ValueSupplier subtype; the tests adapt a DependencySource to it with a method reference.
 */
package scheduling;

import function.ValueSupplier;

public interface SchedulerSource extends ValueSupplier {
}
