/*
 * An SdkStrategy carrying an int level; the tests map SDK 28, 32 and 33 to 0, 1 and 2.
 */
package compat;

import platform.SdkStrategy;

public final class LevelStrategy implements SdkStrategy {
   public final int level;

   public LevelStrategy(int level) {
      this.level = level;
   }
}
