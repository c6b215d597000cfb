/*
 * A color standard, transfer and range triple; VideoConfigHelper.dataSpaceFor fills it from
 * MediaFormat constants.
 */
package encoder;

public final class DataSpace {
   public final int standard;
   public final int transfer;
   public final int range;

   public DataSpace(int standard, int transfer, int range) {
      this.standard = standard;
      this.transfer = transfer;
      this.range = range;
   }
}
