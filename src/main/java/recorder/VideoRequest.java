/*
 * A mutable request; the tests expect the resolved video bitrate to be clamped to its
 * bitrateRange.
 */
package recorder;

import android.util.Range;

public final class VideoRequest {
   public Range bitrateRange;
}
