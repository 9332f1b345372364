/*
 * Holds three int constants, inlined at compile time into classes that read them.
 */
package ca;

public abstract class ResourceIds7f0b {

  public static final int res7f0b0004 = 2131427332;

  public static final int res7f0b002b = 2131427371;

  public static final int res7f0b0037 = 2131427383;
}
