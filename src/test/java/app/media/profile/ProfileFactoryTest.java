/*
 * Checks under Robolectric, so that Android types, logs and the SDK level are available, each way
 * of building a ProfileFactory: stream and encoder configs with their error messages, upload
 * runner assembly, activity binding sets, an overlay popup's layout params, strategy choice by SDK
 * level and a job pool. Each test makes its own factories, so no test depends on another's state.
 */
package app.media.profile;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.WindowManager.LayoutParams;

import binding.ActivityBinding;
import camera.StreamConfig;
import camera.Timebase;
import camera.VideoProfileInfo;
import compat.CurrentStrategy;
import compat.LevelStrategy;
import encoder.AudioSettings;
import encoder.VideoSettings;
import engine.JobCallbacks;
import executor.TaskExecutor;
import holder.ContextHolder;
import host.ActivityHost;
import inject.DependencySource;
import media.ColorDepthRange;
import plugin.PermissionCallback;
import plugin.ResultListener;
import pool.ObjectPools;
import recorder.VideoRequest;
import scheduling.SchedulerSource;
import upload.UploadRunner;

import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public final class ProfileFactoryTest {
   @Test
   public void buildsVideoConfigAndNamesEveryMissingProperty() {
      Size size = new Size(640, 480);
      // The same Size is passed for both resolutions, so assertSame shows the config keeps the
      // reference.
      StreamConfig config = new ProfileFactory(size, size, new ColorDepthRange(), 1, new Range(15, 30), null, true, 1).buildVideoConfig();
      assertSame(size, config.resolution);
      assertNull(config.options);
      assertTrue(config.zslDisabled);
      // A factory given only the int has no parts, so every required name is reported at once, in
      // StreamConfig's constructor order; options is absent from that list.
      Exception missing = assertThrows(IllegalStateException.class, () -> new ProfileFactory(1).buildVideoConfig());
      assertEquals("Missing required properties: resolution originalConfiguredResolution dynamicRange sessionType expectedFrameRateRange zslDisabled", missing.getMessage());
   }

   private static ProfileFactory audio(int profile) {
      // Capture runs at 48000 Hz and encode at 44100 Hz, so the asserts can tell the two rates
      // apart.
      return new ProfileFactory("audio/mp4a-latm", profile, Timebase.UPTIME, 128000, 48000, 44100, 2, 1);
   }

   @Test
   public void buildsAudioConfigAndChecksRequiredValuesAndAacProfile() {
      AudioSettings settings = audio(2).buildAudioConfig();
      assertEquals(2, settings.profile);
      assertEquals(44100, settings.encodeSampleRate);
      ProfileFactory partial = audio(2);
      // Clearing these two fields must show up as inputTimebase and captureSampleRate, so in an
      // audio factory callbacks and extras carry those values.
      partial.callbacks = null;
      partial.extras = null;
      Exception missing = assertThrows(IllegalStateException.class, partial::buildAudioConfig);
      assertEquals("Missing required properties: inputTimebase captureSampleRate", missing.getMessage());
      // A profile of -1 with the AAC mime fails with IllegalArgumentException rather than the
      // missing-property exception.
      Exception noProfile = assertThrows(IllegalArgumentException.class, () -> audio(-1).buildAudioConfig());
      assertEquals("Encoder mime set to AAC, but no AAC profile was provided.", noProfile.getMessage());
   }

   private static ProfileFactory video(Timebase timebase, Range bitrateRange) {
      // The base is 10 Mbps at 8-bit 1280x720 and 30 fps; the request asks for 10-bit 1920x1440
      // within 24 to 60 fps.
      VideoProfileInfo profile = new VideoProfileInfo();
      profile.bitrate = 10000000;
      profile.frameRate = 30;
      profile.width = 1280;
      profile.height = 720;
      profile.bitDepth = 8;
      // Main10 together with the hevc mime makes dataSpaceFor pick BT.2020 with HLG.
      profile.profile = CodecProfileLevel.HEVCProfileMain10;
      ColorDepthRange depth = new ColorDepthRange();
      depth.bitDepth = 10;
      VideoRequest request = new VideoRequest();
      request.bitrateRange = bitrateRange;
      return new ProfileFactory("video/hevc", timebase, request, new Size(1920, 1440), profile, depth, new Range(24, 60), 3);
   }

   @Test
   public void resolvesVideoEncoderSettingsClampsBitrateAndRequiresTimebase() {
      // An Integer.MAX_VALUE ceiling leaves the scaled bitrate unclamped.
      VideoSettings settings = (VideoSettings)video(Timebase.REALTIME, new Range(1, Integer.MAX_VALUE)).get();
      assertEquals(Timebase.REALTIME, settings.inputTimebase);
      assertEquals(60, settings.captureFrameRate);
      assertEquals(60, settings.encodeFrameRate);
      // 10 Mbps scaled by 10/8 bits, 60/30 fps, 1920/1280 wide and 1440/720 high.
      assertEquals(75000000, settings.bitrate);
      assertEquals(MediaFormat.COLOR_STANDARD_BT2020, settings.dataSpace.standard);
      assertEquals(MediaFormat.COLOR_TRANSFER_HLG, settings.dataSpace.transfer);
      // Logs are read in emission order: the frame rates first, then the bitrate source.
      var logs = ShadowLog.getLogsForTag("VidEncVdPrflRslvr");
      assertEquals("Resolved VIDEO frame rates: Capture frame rate = 60fps. Encode frame rate = 60fps.", logs.get(0).msg);
      assertEquals("Using resolved VIDEO bitrate from EncoderProfiles", logs.get(1).msg);
      // The same inputs with a 20,000,000 ceiling clamp 75,000,000 down to it.
      assertEquals(20000000, ((VideoSettings)video(Timebase.UPTIME, new Range(1, 20000000)).get()).bitrate);
      // A null timebase fails only when get() builds, and the message names the field.
      Exception missing = assertThrows(NullPointerException.class, () -> video(null, new Range(1, 20000000)).get());
      assertEquals("Null inputTimebase", missing.getMessage());
   }

   @Test
   public void buildsANewUploadRunnerFromFreshDependencies() {
      ContextHolder holder = new ContextHolder();
      holder.value = RuntimeEnvironment.getApplication();
      Executor executor = Runnable::run;
      int[] asked = {0};
      DependencySource source = () -> {
         asked[0]++;
         return null;
      };
      // source fills four slots directly and a fifth through the SchedulerSource adapter, while
      // the executor has its own supplier, so each get() asks source five times.
      ProfileFactory factory = new ProfileFactory(holder, source, source, (SchedulerSource)source::get, (DependencySource)() -> executor, source, source, 7);
      UploadRunner first = (UploadRunner)factory.get();
      assertSame(holder.value, first.context);
      assertSame(executor, first.executor);
      // A second get() builds another runner and asks again, so the count reaches 5 × 2 = 10.
      assertNotSame(first, factory.get());
      assertEquals(10, asked[0]);
   }

   @Test
   public void activityBindingHoldsEachCallbackAndListenerOnce() {
      ProfileFactory factory = new ProfileFactory(new ActivityHost() {}, null);
      ActivityBinding binding = factory;
      PermissionCallback callback = new PermissionCallback() {};
      ResultListener listener = new ResultListener() {};
      binding.addCallback(callback);
      // Adding the same callback twice leaves one entry.
      binding.addCallback(callback);
      binding.addListener(listener);
      binding.addListener(listener);
      // Removing a listener that was never added changes nothing; a fresh anonymous instance does
      // not equal the registered one.
      binding.removeListener(new ResultListener() {});
      assertEquals(Set.of(callback), factory.callbacks);
      assertEquals(Set.of(listener), factory.listeners);
      binding.removeListener(listener);
      assertEquals(Set.of(), factory.listeners);
   }

   @Test
   public void preparesOverlayPopup() {
      Context context = RuntimeEnvironment.getApplication();
      ProfileFactory popup = new ProfileFactory(context);
      // In the popup, secondary and callbacks hold one object, and listeners holds the window's
      // LayoutParams.
      assertSame(popup.secondary, popup.callbacks);
      LayoutParams params = (LayoutParams)popup.listeners;
      assertEquals(1002, params.type);
      // The two flags together keep the popup from taking focus or receiving touches.
      assertEquals(LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, params.flags);
      assertEquals(-3, params.format);
      assertEquals(-2, params.height);
      // windowAnimations must point at a style resource in the application.
      assertEquals("style", context.getResources().getResourceTypeName(params.windowAnimations));
      assertEquals("ProfileFactory", params.getTitle());
      assertEquals("app.media.profile", params.packageName);
   }

   @Test
   public void choosesStrategyBySdkLevel() {
      // SDK_INT has not been changed yet, so the runner's default level gives CurrentStrategy.
      assertTrue(new ProfileFactory().callbacks instanceof CurrentStrategy);
      // Robolectric resets SDK_INT after each test.
      for (int[] levels : new int[][] {{28, 0}, {32, 1}, {33, 2}}) {
         // Each pair gives an SDK_INT value and the level expected in the LevelStrategy.
         ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", levels[0]);
         assertEquals(levels[1], ((LevelStrategy)new ProfileFactory().callbacks).level);
      }
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Integer.MAX_VALUE);
      // A level beyond every known one makes the no-argument constructor throw.
      assertThrows(UnsupportedOperationException.class, ProfileFactory::new);
   }

   @Test
   public void engineJobPoolSharesFactoryPartsAndReusesReleasedInstances() {
      TaskExecutor disk = Runnable::run;
      JobCallbacks resources = new JobCallbacks() {};
      ProfileFactory factory = new ProfileFactory(disk, Runnable::run, Runnable::run, Runnable::run, null, resources);
      ObjectPools pool = (ObjectPools)factory.connection;
      // The pool starts empty, so this acquire makes a job through the pool's creator.
      ProfileFactory job = (ProfileFactory)pool.acquire();
      assertSame(disk, job.primary);
      assertSame(resources, job.auxiliary);
      // The job shares this factory's parts, including the pool itself.
      assertSame(pool, job.connection);
      pool.release(job);
      // A released job returns on the next acquire; the acquire after that finds the pool empty
      // and makes a new job.
      assertSame(job, pool.acquire());
      assertNotSame(job, pool.acquire());
   }
}
