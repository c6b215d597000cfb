/*
 * An empty marker type; the binding test gives one to ProfileFactory.
 */
package host;

public interface ActivityHost {
}
