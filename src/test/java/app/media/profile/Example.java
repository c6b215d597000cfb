/*
 * Walks through three uses of ProfileFactory and prints each result: audio settings, video
 * settings resolved from a base profile, and the callbacks field of a factory built from an
 * application Context.
 */
package app.media.profile;

import android.util.Range;
import android.util.Size;

import camera.Timebase;
import camera.VideoProfileInfo;
import encoder.AudioSettings;
import encoder.VideoSettings;
import media.ColorDepthRange;
import recorder.VideoRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Not a test: a caller's use of ProfileFactory, run alone by the README's example command.
@RunWith(RobolectricTestRunner.class)
public final class Example {
   @Test
   public void run() {
      AudioSettings audio = new ProfileFactory("audio/mp4a-latm", 2, Timebase.UPTIME, 128000, 48000, 48000, 2, 1).buildAudioConfig();
      System.out.println("audio: " + audio.mimeType + ", " + audio.bitrate + " bps");
      VideoProfileInfo profile = new VideoProfileInfo();
      profile.bitrate = 8000000;
      profile.frameRate = 30;
      profile.width = 1920;
      profile.height = 1080;
      profile.bitDepth = 8;
      ColorDepthRange depth = new ColorDepthRange();
      depth.bitDepth = 8;
      VideoRequest request = new VideoRequest();
      request.bitrateRange = new Range(1, 20000000);
      // scaleBitrate applied to these numbers gives 8,000,000 × 8/8 × 60/30 × 1280/1920 × 720/1080
      // ≈ 7,111,111 bps, which lies inside the 1 to 20,000,000 range. resolveFrameRates gives
      // 60/60 from the 15 to 60 range.
      VideoSettings video = (VideoSettings)new ProfileFactory("video/avc", Timebase.UPTIME, request, new Size(1280, 720), profile, depth, new Range(15, 60), 3).get();
      System.out.println("video: " + video.captureFrameRate + "/" + video.encodeFrameRate + " fps, " + video.bitrate + " bps");
      // Robolectric supplies the application Context that this constructor takes.
      System.out.println("popup: " + new ProfileFactory(RuntimeEnvironment.getApplication()).callbacks);
   }
}
