/*
 * A clock type tagged only by an int kind; UploadRunner holds one.
 */
package clock;

public final class WallClock {
   public final int kind;

   public WallClock(int kind) {
      this.kind = kind;
   }
}
