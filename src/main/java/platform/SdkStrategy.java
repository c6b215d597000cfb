/*
 * A marker type that CurrentStrategy and LevelStrategy both implement.
 */
package platform;

public interface SdkStrategy {
}
