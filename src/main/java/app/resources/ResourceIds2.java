/*
 * Holds a flat set of integer constants, each named after the exact value it stores, with nothing
 * else in the class. Because they are compile-time constants, the Java compiler copies their
 * values into any class that uses them, so the set acts as a shared, read-only table of numbers.
 */
package app.resources;

/**
 * Declared abstract with no constructor of its own, so it cannot be instantiated and only its
 * static fields are meant to be reached.
 */
public abstract class ResourceIds2 {
  /**
   * Each field keeps the rule that its value matches the digits in its name, so
   * resourceId2131165325 reads back as 2131165325. A new entry should follow the same pattern so
   * the name still shows the value.
   */
  public static final int resourceId2131165325 = 2131165325;
  public static final int resourceId2131165326 = 2131165326;
  public static final int resourceId2131165327 = 2131165327;
  public static final int resourceId2131165332 = 2131165332;
  public static final int resourceId2131165333 = 2131165333;
  public static final int resourceId2131165335 = 2131165335;
  public static final int resourceId2131165336 = 2131165336;
  public static final int resourceId2131165340 = 2131165340;
  public static final int resourceId2131165350 = 2131165350;
  public static final int resourceId2131165365 = 2131165365;
  public static final int resourceId2131165366 = 2131165366;
  public static final int resourceId2131165369 = 2131165369;
  public static final int resourceId2131165371 = 2131165371;
  public static final int resourceId2131165372 = 2131165372;
  /**
   * Values rise in strict ascending order down the list, with gaps between them, for example from
   * 2131165372 straight to 2131165438. No value appears twice, so each number belongs to exactly
   * one field.
   */
  public static final int resourceId2131165438 = 2131165438;
  public static final int resourceId2131165439 = 2131165439;
  public static final int resourceId2131165442 = 2131165442;
  public static final int resourceId2131165443 = 2131165443;
  public static final int resourceId2131165444 = 2131165444;
  public static final int resourceId2131165447 = 2131165447;
  public static final int resourceId2131165451 = 2131165451;
  public static final int resourceId2131165453 = 2131165453;
  public static final int resourceId2131165503 = 2131165503;
  public static final int resourceId2131165505 = 2131165505;
  public static final int resourceId2131165507 = 2131165507;
  public static final int resourceId2131165508 = 2131165508;
  public static final int resourceId2131165599 = 2131165599;
  public static final int resourceId2131165713 = 2131165713;
  public static final int resourceId2131165817 = 2131165817;
  public static final int resourceId2131165818 = 2131165818;
  public static final int resourceId2131165819 = 2131165819;
  public static final int resourceId2131165825 = 2131165825;
  public static final int resourceId2131165833 = 2131165833;
  public static final int resourceId2131165834 = 2131165834;
  public static final int resourceId2131165835 = 2131165835;
  public static final int resourceId2131165836 = 2131165836;
  public static final int resourceId2131165837 = 2131165837;
  public static final int resourceId2131165838 = 2131165838;
  public static final int resourceId2131165839 = 2131165839;
  public static final int resourceId2131165840 = 2131165840;
  public static final int resourceId2131165841 = 2131165841;
  public static final int resourceId2131165842 = 2131165842;
  /**
   * Since these are constant expressions, they can serve as case labels in a switch. Editing a
   * value means recompiling every class that inlined it, or the old number stays in use there.
   */
  public static final int resourceId2131165846 = 2131165846;
  public static final int resourceId2131165847 = 2131165847;
  public static final int resourceId2131165853 = 2131165853;
  public static final int resourceId2131165854 = 2131165854;
  public static final int resourceId2131165856 = 2131165856;
  public static final int resourceId2131165894 = 2131165894;
  public static final int resourceId2131165895 = 2131165895;
  public static final int resourceId2131165897 = 2131165897;
  public static final int resourceId2131165901 = 2131165901;
  public static final int resourceId2131165902 = 2131165902;
  public static final int resourceId2131165903 = 2131165903;
  public static final int resourceId2131165915 = 2131165915;
  public static final int resourceId2131165916 = 2131165916;
  public static final int resourceId2131165917 = 2131165917;
  public static final int resourceId2131165918 = 2131165918;
  public static final int resourceId2131165919 = 2131165919;
  public static final int resourceId2131165941 = 2131165941;
  public static final int resourceId2131165943 = 2131165943;
  public static final int resourceId2131165972 = 2131165972;
  public static final int resourceId2131165973 = 2131165973;
  public static final int resourceId2131165974 = 2131165974;
  /**
   * The highest entries, such as 2131166035, stay below Integer.MAX_VALUE of 2147483647, so each
   * fits in a signed int without overflow.
   */
  public static final int resourceId2131166006 = 2131166006;
  public static final int resourceId2131166019 = 2131166019;
  public static final int resourceId2131166032 = 2131166032;
  public static final int resourceId2131166033 = 2131166033;
  public static final int resourceId2131166034 = 2131166034;
  public static final int resourceId2131166035 = 2131166035;
}
