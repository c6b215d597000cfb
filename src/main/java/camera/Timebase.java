/*
 * Chooses which clock stamps encoder input; AudioSettings and VideoSettings carry it as
 * inputTimebase.
 */
package camera;

public enum Timebase {
   UPTIME,
   REALTIME
}
