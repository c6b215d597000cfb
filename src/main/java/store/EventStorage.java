/*
 * An empty marker type for the event store that UploadRunner holds.
 */
package store;

public interface EventStorage {
}
