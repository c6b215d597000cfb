/*
 * An empty marker type, registered through ActivityBinding.addCallback.
 */
package plugin;

public interface PermissionCallback {
}
