/*
 * Holds eleven int constants that javac inlines into any class reading them, so a changed value
 * reaches only recompiled classes.
 */
package ca;

/**
 * Abstract with only static members, so no instance is needed to read the fields.
 */
public abstract class ResourceIds7f08 {

  public static final int res7f080144 = 2131231044;

  public static final int res7f08020a = 2131231242;

  public static final int res7f08020c = 2131231244;

  public static final int res7f080215 = 2131231253;

  public static final int res7f080216 = 2131231254;

  public static final int res7f080217 = 2131231255;

  public static final int res7f080220 = 2131231264;

  public static final int res7f080221 = 2131231265;

  public static final int res7f080223 = 2131231267;

  public static final int res7f080229 = 2131231273;

  public static final int res7f08023a = 2131231290;
}
