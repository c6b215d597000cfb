/*
 * Holds everything an upload run needs, such as storage, scheduling, locking and time sources,
 * with no behavior of its own. Every part is set once in the constructor and may be null. The
 * tests expect ProfileFactory.get() to build a new runner on every call, taking the context from a
 * ContextHolder and the other parts from suppliers.
 */
package upload;

import android.content.Context;

import backend.BackendLookup;
import clock.UptimeClock;
import clock.WallClock;
import store.EventStorage;
import store.MetricsStorage;
import sync.SyncGuard;

import java.util.concurrent.Executor;

public final class UploadRunner {
   public final Context context;
   public final BackendLookup backendLookup;
   public final EventStorage eventStorage;
   public final WorkPlanner workPlanner;
   public final Executor executor;
   public final SyncGuard syncGuard;
   /**
    * The wall clock and the uptime clock are distinct types, so passing one in the other's slot
    * does not compile.
    */
   public final WallClock wallClock;
   public final UptimeClock uptimeClock;
   public final MetricsStorage metricsStorage;

   public UploadRunner(Context context, BackendLookup backendLookup, EventStorage eventStorage, WorkPlanner workPlanner, Executor executor, SyncGuard syncGuard, WallClock wallClock, UptimeClock uptimeClock, MetricsStorage metricsStorage) {
      this.context = context;
      this.backendLookup = backendLookup;
      this.eventStorage = eventStorage;
      this.workPlanner = workPlanner;
      this.executor = executor;
      this.syncGuard = syncGuard;
      this.wallClock = wallClock;
      this.uptimeClock = uptimeClock;
      this.metricsStorage = metricsStorage;
   }
}
