/*
 * The capture and encode frame rates, as returned by VideoConfigHelper.resolveFrameRates.
 */
package video;

public final class FrameRates {
   public final int captureRate;
   public final int encodeRate;

   public FrameRates(int captureRate, int encodeRate) {
      this.captureRate = captureRate;
      this.encodeRate = encodeRate;
   }
}
