/*
 * A mutable record of a base video profile; callers set its fields directly.
 */
package camera;

public final class VideoProfileInfo {
   public int bitrate;
   public int frameRate;
   public int width;
   public int height;
   public int bitDepth;
   public int profile;
}
