/*
 * An empty marker type for the metrics store that UploadRunner holds.
 */
package store;

public interface MetricsStorage {
}
