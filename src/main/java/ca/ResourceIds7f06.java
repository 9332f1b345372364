/*
 * Groups seven int constants, which javac inlines into each reading class, so changing a value
 * needs those classes recompiled.
 */
package ca;

public abstract class ResourceIds7f06 {

  public static final int res7f06005f = 2131099743;

  public static final int res7f06007b = 2131099771;

  public static final int res7f060307 = 2131100423;

  public static final int res7f060320 = 2131100448;

  public static final int res7f06033b = 2131100475;

  public static final int res7f06033c = 2131100476;

  public static final int res7f06033f = 2131100479;
}
