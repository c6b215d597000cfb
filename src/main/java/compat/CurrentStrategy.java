/*
 * A stateless SdkStrategy; the tests expect it at the runner's default SDK level.
 */
package compat;

import platform.SdkStrategy;

public final class CurrentStrategy implements SdkStrategy {
}
