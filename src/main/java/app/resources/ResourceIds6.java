/*
 * Defines a fixed set of integer constants, each assigned once in the static initializer so that
 * its value equals the number in its own name. Values are built in ascending order: first by
 * stepping a local counter, then by adding a gap to the field assigned just before. Each
 * assignment therefore depends on the previous one.
 */
package app.resources;

public abstract class ResourceIds6 {
  
  /**
   * Blank static finals: Java requires each to be definitely assigned exactly once in the static
   * block, so dropping an assignment fails to compile.
   */
  public static final int resId2132017624;
  public static final int resId2132017675;
  public static final int resId2132017729;
  public static final int resId2132017739;
  public static final int resId2132017776;
  public static final int resId2132017823;
  public static final int resId2132018030;
  public static final int resId2132018095;
  public static final int resId2132018096;
  public static final int resId2132018097;
  public static final int resId2132018098;
  public static final int resId2132018103;
  public static final int resId2132018104;
  public static final int resId2132018105;
  public static final int resId2132018247;
  public static final int resId2132018289;
  public static final int resId2132018290;
  public static final int resId2132018298;
  public static final int resId2132018312;
  public static final int resId2132018322;
  public static final int resId2132018323;
  public static final int resId2132018326;
  public static final int resId2132018330;
  public static final int resId2132018331;
  public static final int resId2132018390;
  public static final int resId2132018398;
  static {
    // Running counter: for example, 2132017624 plus 51 gives 2132017675 for the next field.
    int id = 2132017624;
    resId2132017624 = id;
    id += 51;
    resId2132017675 = id;
    id += 54;
    resId2132017729 = id;
    id += 10;
    resId2132017739 = id;
    id += 37;
    resId2132017776 = id;
    id += 47;
    resId2132017823 = id;
    id += 207;
    resId2132018030 = id;
    id += 65;
    resId2132018095 = id;
    // From here each value comes from the previous field instead of the counter, for example
    // 2132018098 plus 5 gives 2132018103. Moving a line above the field it reads is rejected by
    // the compiler.
    resId2132018096 = resId2132018095 + 1;
    resId2132018097 = resId2132018096 + 1;
    resId2132018098 = resId2132018097 + 1;
    resId2132018103 = resId2132018098 + 5;
    resId2132018104 = resId2132018103 + 1;
    resId2132018105 = resId2132018104 + 1;
    resId2132018247 = resId2132018105 + 142;
    resId2132018289 = resId2132018247 + 42;
    resId2132018290 = resId2132018289 + 1;
    resId2132018298 = resId2132018290 + 8;
    resId2132018312 = resId2132018298 + 14;
    resId2132018322 = resId2132018312 + 10;
    resId2132018323 = resId2132018322 + 1;
    resId2132018326 = resId2132018323 + 3;
    resId2132018330 = resId2132018326 + 4;
    resId2132018331 = resId2132018330 + 1;
    resId2132018390 = resId2132018331 + 59;
    // The last step is 2132018390 plus 8, which gives 2132018398 and matches its name like every
    // other field.
    resId2132018398 = resId2132018390 + 8;
  }
}
