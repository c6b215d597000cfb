/*
 * Holds one of several unrelated setups in shared untyped slots, chosen by the kind value each
 * constructor fixes. The no-argument constructor picks an SDK strategy by platform level and
 * prepares three lists, the Context constructor prepares a non-focusable, non-touchable sub-panel
 * window, the executor constructor stores job executors and listeners beside an object pool, and
 * the host constructor keeps callback and listener sets for an activity binding. buildVideoConfig
 * and buildAudioConfig read the slots as builder properties and fail with the names of any that
 * are null. get() resolves video encoder settings for kind 3 and otherwise assembles an upload
 * runner from dependency sources.
 */
package app.media.profile;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import backend.BackendLookup;
import binding.ActivityBinding;
import camera.StreamConfig;
import camera.Timebase;
import camera.VideoProfileInfo;
import clock.UptimeClock;
import clock.WallClock;
import compat.CurrentStrategy;
import compat.LevelStrategy;
import config.VideoSettingsBuilder;
import encoder.AudioSettings;
import encoder.DataSpace;
import encoder.VideoSettings;
import engine.JobCallbacks;
import executor.TaskExecutor;
import function.ValueSupplier;
import holder.ContextHolder;
import host.ActivityHost;
import inject.DependencySource;
import log.DebugLogger;
import media.ColorDepthRange;
import options.OptionBundle;
import platform.SdkStrategy;
import plugin.PermissionCallback;
import plugin.ResultListener;
import pool.ObjectPools;
import recorder.VideoRequest;
import scheduling.SchedulerSource;
import store.EventStorage;
import store.MetricsStorage;
import sync.SyncGuard;
import transport.InstanceFactory;
import upload.UploadRunner;
import upload.WorkPlanner;
import video.FrameRates;
import video.VideoConfigHelper;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ProfileFactory implements ActivityBinding, ValueSupplier, InstanceFactory {
   /**
    * Fixed at construction; get() branches on it, so it must match how the slots were filled.
    */
   public final int kind;
   /**
    * Each slot's type depends on kind, so every read casts; a cast that does not match the stored
    * object throws ClassCastException.
    */
   public Object listeners;
   public Object extras;
   public Object auxiliary;
   public Object connection;
   public Object primary;
   public Object secondary;
   public Object callbacks;

   public ProfileFactory(int kind) {
      this.kind = kind;
   }

   /**
    * Stores every slot as given, so the caller decides the layout, for example kind 3 for the
    * video settings path in get().
    */
   public ProfileFactory(Object primary, Object secondary, Object callbacks, Object listeners, Object extras, Object auxiliary, Object connection, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.callbacks = callbacks;
      this.listeners = listeners;
      this.extras = extras;
      this.auxiliary = auxiliary;
      this.connection = connection;
   }

   public ProfileFactory() {
      this.kind = 5;
      SdkStrategy strategy;
      // Levels below 29 use strategy 0, 29 to 32 use 1, 33 uses 2, and 34 and above use
      // CurrentStrategy.
      if (Build.VERSION.SDK_INT < 29) {
         strategy = new LevelStrategy(0);
      } else if (29 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 33) {
         strategy = new LevelStrategy(1);
      } else if (Build.VERSION.SDK_INT == 33) {
         strategy = new LevelStrategy(2);
      } else {
         if (34 > Build.VERSION.SDK_INT || Build.VERSION.SDK_INT >= Integer.MAX_VALUE) {
            throw new UnsupportedOperationException("This sdk version is not supported yet.");
         }

         strategy = new CurrentStrategy();
      }

      // The strategy goes in callbacks, while listeners, extras and auxiliary start as empty
      // lists.
      this.callbacks = strategy;
      this.listeners = new ArrayList();
      this.extras = new ArrayList();
      this.auxiliary = new ArrayList();
   }

   public ProfileFactory(Context context) {
      this.kind = 0;
      // The layout params object is kept in listeners and configured at the end of the
      // constructor.
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      this.listeners = params;
      this.extras = new Rect();
      // Two two-element int arrays, presumably x and y pairs, left for later position work.
      this.auxiliary = new int[2];
      this.connection = new int[2];
      this.primary = context;
      View view = LayoutInflater.from(context).inflate(2131427355, null);
      this.secondary = view;
      // The text view is looked up inside the inflated root, so it belongs to the view held in
      // secondary.
      this.callbacks = (TextView)view.findViewById(2131230851);
      params.setTitle(ProfileFactory.class.getSimpleName());
      params.packageName = context.getPackageName();
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
      params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.format = PixelFormat.TRANSLUCENT;
      params.windowAnimations = 2131689476;
      // Not focusable and not touchable, so the panel shows over the app without taking key or
      // touch input.
      params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
   }

   public ProfileFactory(TaskExecutor diskExecutor, TaskExecutor sourceExecutor, TaskExecutor unlimitedExecutor, TaskExecutor animationExecutor, JobCallbacks jobListener, JobCallbacks resourceListener) {
      this.kind = 9;
      // The pool gets 150 and a creator bound to this instance; it sits in connection beside the
      // executors and listeners.
      this.connection = ObjectPools.create(150, new InstanceCreator(23, this));
      this.primary = diskExecutor;
      this.secondary = sourceExecutor;
      this.callbacks = unlimitedExecutor;
      this.listeners = animationExecutor;
      this.extras = jobListener;
      this.auxiliary = resourceListener;
   }

   public ProfileFactory(ActivityHost host, Lifecycle lifecycle) {
      this.kind = 2;
      // Five separate sets keep each registration unique; adding the same object twice has no
      // effect.
      this.callbacks = new HashSet();
      this.listeners = new HashSet();
      this.extras = new HashSet();
      this.auxiliary = new HashSet();
      this.connection = new HashSet();
      this.primary = host;
      // The lifecycle is wrapped here rather than stored directly in the slot.
      this.secondary = new HiddenLifecycleReference(lifecycle);
   }

   /**
    * Writes to the callbacks set, so it only works on an instance from the host constructor.
    */
   public void addCallback(PermissionCallback callback) {
      ((HashSet)this.callbacks).add(callback);
   }

   public void addListener(ResultListener listener) {
      ((HashSet)this.listeners).add(listener);
   }

   /**
    * Each null required property appends its name, so with resolution and sessionType unset the
    * message reads "Missing required properties: resolution sessionType".
    */
   public StreamConfig buildVideoConfig() {
      String missing = "";
      if ((Size)this.primary == null) {
         missing = " resolution";
      }

      if ((Size)this.secondary == null) {
         missing = missing + " originalConfiguredResolution";
      }

      if ((ColorDepthRange)this.callbacks == null) {
         missing = missing + " dynamicRange";
      }

      if ((Integer)this.listeners == null) {
         missing = missing + " sessionType";
      }

      if ((Range)this.extras == null) {
         missing = missing + " expectedFrameRateRange";
      }

      if ((Boolean)this.connection == null) {
         missing = missing + " zslDisabled";
      }

      if (missing.isEmpty()) {
         // Implementation options in auxiliary are passed without a check, so they may be null.
         return new StreamConfig((Size)this.primary, (Size)this.secondary, (ColorDepthRange)this.callbacks, (Integer)this.listeners, (Range)this.extras, (OptionBundle)this.auxiliary, (Boolean)this.connection);
      } else {
         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   /**
    * The profile slot is not in the missing list and is unboxed straight from secondary.
    */
   public AudioSettings buildAudioConfig() {
      String missing = "";
      if ((String)this.primary == null) {
         missing = " mimeType";
      }

      if ((Timebase)this.callbacks == null) {
         missing = missing + " inputTimebase";
      }

      if ((Integer)this.listeners == null) {
         missing = missing + " bitrate";
      }

      if ((Integer)this.extras == null) {
         missing = missing + " captureSampleRate";
      }

      if ((Integer)this.auxiliary == null) {
         missing = missing + " encodeSampleRate";
      }

      if ((Integer)this.connection == null) {
         missing = missing + " channelCount";
      }

      if (missing.isEmpty()) {
         String mimeType = (String)this.primary;
         int profile = (Integer)this.secondary;
         Timebase timebase = (Timebase)this.callbacks;
         int bitrate = (Integer)this.listeners;
         int captureSampleRate = (Integer)this.extras;
         int encodeSampleRate = (Integer)this.auxiliary;
         int channelCount = (Integer)this.connection;
         AudioSettings settings = new AudioSettings(mimeType, profile, timebase, bitrate, captureSampleRate, encodeSampleRate, channelCount);
         // An AAC mime type needs a real profile; -1 there, as with "audio/mp4a-latm" and profile
         // -1, is rejected after the settings object is built.
         if (Objects.equals(mimeType, "audio/mp4a-latm") && profile == -1) {
            throw new IllegalArgumentException("Encoder mime set to AAC, but no AAC profile was provided.");
         } else {
            return settings;
         }
      } else {
         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   /**
    * Removing a listener that was never added leaves the set unchanged.
    */
   public void removeListener(ResultListener listener) {
      ((HashSet)this.listeners).remove(listener);
   }

   // Kind 3 resolves the video encoder settings; any other kind builds the upload runner.
   @Override
   public Object get() {
      switch(this.kind) {
      case 3:
         Range frameRateRange = (Range)this.connection;
         VideoRequest request = (VideoRequest)this.callbacks;
         // Capture and encode rates come from the request together with the expected frame rate
         // range in connection.
         FrameRates rates = VideoConfigHelper.resolveFrameRates(request, frameRateRange);
         int captureRate = rates.captureRate;
         int encodeRate = rates.encodeRate;
         DebugLogger.debug("VidEncVdPrflRslvr", "Resolved VIDEO frame rates: Capture frame rate = " + captureRate + "fps. Encode frame rate = " + encodeRate + "fps.");
         DebugLogger.debug("VidEncVdPrflRslvr", "Using resolved VIDEO bitrate from EncoderProfiles");
         VideoProfileInfo profile = (VideoProfileInfo)this.extras;
         int baseBitrate = profile.bitrate;
         int bitDepth = ((ColorDepthRange)this.auxiliary).bitDepth;
         Size resolution = (Size)this.listeners;
         int width = resolution.getWidth();
         int height = resolution.getHeight();
         Range bitrateRange = request.bitrateRange;
         // The encoder profile's base bitrate is scaled using the target bit depth, encode rate
         // and resolution against the profile's own values, with the request's bitrate range
         // passed along.
         int bitrate = VideoConfigHelper.scaleBitrate(baseBitrate, bitDepth, profile.bitDepth, encodeRate, profile.frameRate, width, profile.width, height, profile.height, bitrateRange);
         String mimeType = (String)this.primary;
         int profileId = profile.profile;
         // The data space is chosen from the mime type and the profile's profile id.
         DataSpace dataSpace = VideoConfigHelper.dataSpaceFor(mimeType, profileId);
         VideoSettingsBuilder builder = VideoSettings.builder();
         builder.mimeType = mimeType;
         Timebase timebase = (Timebase)this.secondary;
         // The timebase is checked only here, after the rates and bitrate are already computed, so
         // a null still throws before build().
         if (timebase == null) {
            throw new NullPointerException("Null inputTimebase");
         }

         builder.inputTimebase = timebase;
         builder.resolution = resolution;
         builder.bitrate = bitrate;
         builder.captureFrameRate = captureRate;
         builder.encodeFrameRate = encodeRate;
         builder.profile = profileId;
         builder.dataSpace = dataSpace;
         return builder.build();
      default:
         ContextHolder holder = (ContextHolder)this.primary;
         // Each dependency is fetched from its source when get() runs, and fresh clocks are made
         // for every runner.
         return new UploadRunner((Context)holder.value, (BackendLookup)((DependencySource)this.secondary).get(), (EventStorage)((DependencySource)this.callbacks).get(), (WorkPlanner)((SchedulerSource)this.listeners).get(), (Executor)((DependencySource)this.extras).get(), (SyncGuard)((DependencySource)this.auxiliary).get(), new WallClock(11), new UptimeClock(11), (MetricsStorage)((DependencySource)this.connection).get());
      }
   }
}
