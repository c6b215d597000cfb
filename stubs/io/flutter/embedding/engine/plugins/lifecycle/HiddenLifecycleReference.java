// Stand-in for the Flutter embedding's HiddenLifecycleReference, which no registry here serves.
package io.flutter.embedding.engine.plugins.lifecycle;

import androidx.lifecycle.Lifecycle;

public final class HiddenLifecycleReference {
   /**
    * Flutter's class keeps this private, read through getLifecycle(), absent here.
    */
   public final Lifecycle lifecycle;

   public HiddenLifecycleReference(Lifecycle lifecycle) {
      this.lifecycle = lifecycle;
   }
}
