/*
 * An empty marker type, added to and removed from an ActivityBinding.
 */
package plugin;

public interface ResultListener {
}
