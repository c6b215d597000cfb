/*
 * An empty marker type; UploadRunner only stores an instance of it.
 */
package backend;

public interface BackendLookup {
}
