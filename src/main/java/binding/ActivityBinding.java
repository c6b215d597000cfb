/*
 * Registers permission callbacks and adds or removes result listeners; the tests use
 * ProfileFactory through this type.
 */
package binding;

import plugin.PermissionCallback;
import plugin.ResultListener;

public interface ActivityBinding {
   void addCallback(PermissionCallback callback);

   void addListener(ResultListener listener);

   void removeListener(ResultListener listener);
}
