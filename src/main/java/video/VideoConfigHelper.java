/*
 * Stateless static helpers that turn a base profile and a request into concrete video values:
 * frame rates from the expected range, a bitrate scaled from the base profile and clamped, and a
 * color data space chosen by mime type and codec profile. They share nothing, so they can be
 * called in any order.
 */
package video;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.util.Range;

import encoder.DataSpace;
import recorder.VideoRequest;

public final class VideoConfigHelper {
   // Capture at the top of the expected range and encode every captured frame.
   public static FrameRates resolveFrameRates(VideoRequest request, Range frameRateRange) {
      // The unboxing cast expects an Integer range; a Range of another element type throws
      // ClassCastException here.
      int rate = (Integer)frameRateRange.getUpper();
      return new FrameRates(rate, rate);
   }

   public static int scaleBitrate(int baseBitrate, int bitDepth, int baseBitDepth, int frameRate, int baseFrameRate, int width, int baseWidth, int height, int baseHeight, Range bitrateRange) {
      // The arithmetic runs in double, left to right, so it neither overflows int nor truncates
      // early: 10,000,000 × 10/8 × 60/30 × 1920/1280 × 1440/720 = 75,000,000.
      double scaled = (double)baseBitrate * bitDepth / baseBitDepth * frameRate / baseFrameRate * width / baseWidth * height / baseHeight;
      // The cast truncates toward zero before clamping, and a double beyond int range saturates at
      // Integer.MAX_VALUE. With a 20,000,000 ceiling, 75,000,000 comes back as 20,000,000.
      return (Integer)bitrateRange.clamp((int)scaled);
   }

   public static DataSpace dataSpaceFor(String mimeType, int profile) {
      if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimeType)) {
         // Only HEVC gets BT.2020: Main10 maps to the HLG transfer, and HDR10 or HDR10+ maps to ST
         // 2084.
         if (profile == CodecProfileLevel.HEVCProfileMain10) {
            return new DataSpace(MediaFormat.COLOR_STANDARD_BT2020, MediaFormat.COLOR_TRANSFER_HLG, MediaFormat.COLOR_RANGE_LIMITED);
         }
         if (profile == CodecProfileLevel.HEVCProfileMain10HDR10 || profile == CodecProfileLevel.HEVCProfileMain10HDR10Plus) {
            return new DataSpace(MediaFormat.COLOR_STANDARD_BT2020, MediaFormat.COLOR_TRANSFER_ST2084, MediaFormat.COLOR_RANGE_LIMITED);
         }
      }
      // Every other mime or profile, AVC or 8-bit HEVC included, gets the same fallback triple.
      return new DataSpace(0, 0, 0);
   }
}
