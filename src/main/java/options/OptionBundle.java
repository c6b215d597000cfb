/*
 * An empty type; StreamConfig holds one as options, which may be null.
 */
package options;

public final class OptionBundle {
}
