/*
 * A mutable builder: callers set its public fields one by one, then build() copies them into an
 * immutable VideoSettings. build() makes no checks of its own, so an unset field passes through as
 * null or zero.
 */
package config;

import android.util.Size;

import camera.Timebase;
import encoder.DataSpace;
import encoder.VideoSettings;

public final class VideoSettingsBuilder {
   public String mimeType;
   public Timebase inputTimebase;
   public Size resolution;
   public int bitrate;
   public int captureFrameRate;
   public int encodeFrameRate;
   public int profile;
   public DataSpace dataSpace;

   public VideoSettings build() {
      return new VideoSettings(this.mimeType, this.inputTimebase, this.resolution, this.bitrate, this.captureFrameRate, this.encodeFrameRate, this.profile, this.dataSpace);
   }
}
