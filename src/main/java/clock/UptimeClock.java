/*
 * A clock type tagged only by an int kind; UploadRunner holds one.
 */
package clock;

public final class UptimeClock {
   public final int kind;

   public UptimeClock(int kind) {
      this.kind = kind;
   }
}
