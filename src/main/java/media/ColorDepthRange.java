/*
 * A mutable holder of one bit depth, set directly; it starts at zero.
 */
package media;

public final class ColorDepthRange {
   public int bitDepth;
}
