/*
 * Immutable audio encoder settings, set once through the constructor. The capture and encode
 * sample rates are stored separately, so a source captured at 48000 Hz can be encoded at 44100 Hz,
 * as the tests' audio case does. A profile of -1 with the AAC mime is rejected before this class
 * is reached.
 */
package encoder;

import camera.Timebase;

public final class AudioSettings {
   public final String mimeType;
   public final int profile;
   public final Timebase inputTimebase;
   public final int bitrate;
   public final int captureSampleRate;
   public final int encodeSampleRate;
   public final int channelCount;

   public AudioSettings(String mimeType, int profile, Timebase inputTimebase, int bitrate, int captureSampleRate, int encodeSampleRate, int channelCount) {
      this.mimeType = mimeType;
      this.profile = profile;
      this.inputTimebase = inputTimebase;
      this.bitrate = bitrate;
      this.captureSampleRate = captureSampleRate;
      this.encodeSampleRate = encodeSampleRate;
      this.channelCount = channelCount;
   }
}
