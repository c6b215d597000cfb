/*
 * An immutable holder of one stream's settings, set once through its constructor. The tests build
 * it with ProfileFactory.buildVideoConfig, which accepts a null options but reports each other
 * property when it is missing. Because the Size objects are passed by reference, the config shares
 * them with the caller.
 */
package camera;

import android.util.Range;
import android.util.Size;

import media.ColorDepthRange;
import options.OptionBundle;

public final class StreamConfig {
   public final Size resolution;
   public final Size originalConfiguredResolution;
   public final ColorDepthRange dynamicRange;
   public final int sessionType;
   public final Range expectedFrameRateRange;
   public final OptionBundle options;
   public final boolean zslDisabled;

   public StreamConfig(Size resolution, Size originalConfiguredResolution, ColorDepthRange dynamicRange, int sessionType, Range expectedFrameRateRange, OptionBundle options, boolean zslDisabled) {
      this.resolution = resolution;
      this.originalConfiguredResolution = originalConfiguredResolution;
      this.dynamicRange = dynamicRange;
      this.sessionType = sessionType;
      this.expectedFrameRateRange = expectedFrameRateRange;
      this.options = options;
      this.zslDisabled = zslDisabled;
   }
}
