/*
 * An empty marker type; the tests pass one to ProfileFactory and read it back as auxiliary.
 */
package engine;

public interface JobCallbacks {
}
