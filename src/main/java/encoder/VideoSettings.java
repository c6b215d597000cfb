/*
 * Immutable video encoder settings, built either directly through the constructor or through
 * builder(). The builder's build() passes its fields in this constructor's order. Capture and
 * encode frame rates are kept as separate values, although VideoConfigHelper.resolveFrameRates
 * sets both to the same number.
 */
package encoder;

import android.util.Size;

import camera.Timebase;
import config.VideoSettingsBuilder;

public final class VideoSettings {
   public final String mimeType;
   public final Timebase inputTimebase;
   public final Size resolution;
   public final int bitrate;
   public final int captureFrameRate;
   public final int encodeFrameRate;
   public final int profile;
   public final DataSpace dataSpace;

   public VideoSettings(String mimeType, Timebase inputTimebase, Size resolution, int bitrate, int captureFrameRate, int encodeFrameRate, int profile, DataSpace dataSpace) {
      this.mimeType = mimeType;
      this.inputTimebase = inputTimebase;
      this.resolution = resolution;
      this.bitrate = bitrate;
      this.captureFrameRate = captureFrameRate;
      this.encodeFrameRate = encodeFrameRate;
      this.profile = profile;
      this.dataSpace = dataSpace;
   }

   /**
    * Each call returns a new, independent builder with every field unset.
    */
   public static VideoSettingsBuilder builder() {
      return new VideoSettingsBuilder();
   }
}
