/*
 * Result of a detection check: not detected, or unknown.
 */
package app.ads5;

public enum DetectionResult {
  NOT_DETECTED,
  UNKNOWN
}
