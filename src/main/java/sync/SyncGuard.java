/*
 * An empty marker type for the guard that UploadRunner holds.
 */
package sync;

public interface SyncGuard {
}
