/*
 * Holds a fixed set of named int constants and nothing else, with no state, no methods and no
 * order of use.
 */
package app.resources5;

/**
 * Being abstract, the class cannot be instantiated, and because its fields are compile-time
 * constants, code that reads them gets the values copied in at build time, so any value changed
 * here also needs those users rebuilt.
 */
public abstract class ResourceIds2 {
/**
 * Fields run from the highest suffix down, and each value is distinct and grows with its suffix,
 * so this one is the largest.
 */
public static final int resourceId45 = 2131230848;
public static final int resourceId44 = 2131230847;
public static final int resourceId43 = 2131230846;
public static final int resourceId42 = 2131230845;
public static final int resourceId41 = 2131230844;
public static final int resourceId40 = 2131230843;
public static final int resourceId39 = 2131230842;
public static final int resourceId38 = 2131230841;
public static final int resourceId37 = 2131230840;
public static final int resourceId36 = 2131230838;
public static final int resourceId35 = 2131230837;
public static final int resourceId34 = 2131230836;
public static final int resourceId33 = 2131230835;
public static final int resourceId32 = 2131230834;
public static final int resourceId31 = 2131230833;
public static final int resourceId30 = 2131230832;
public static final int resourceId29 = 2131230831;
public static final int resourceId28 = 2131230830;
public static final int resourceId27 = 2131230829;
public static final int resourceId26 = 2131230823;
public static final int resourceId25 = 2131230822;
public static final int resourceId24 = 2131230821;
public static final int resourceId23 = 2131230820;
public static final int resourceId22 = 2131230819;
/**
 * Values are not consecutive, so none may be computed from another: resourceId22 is 2131230819,
 * while this one is eleven lower at 2131230808.
 */
public static final int resourceId21 = 2131230808;
public static final int resourceId20 = 2131230802;
public static final int resourceId19 = 2131230801;
public static final int resourceId18 = 2131230800;
public static final int resourceId17 = 2131230798;
public static final int resourceId16 = 2131230797;
public static final int resourceId15 = 2131230795;
public static final int resourceId14 = 2131230792;
public static final int resourceId13 = 2131230791;
public static final int resourceId12 = 2131230790;
public static final int resourceId11 = 2131230788;
public static final int resourceId10 = 2131230787;
public static final int resourceId09 = 2131230786;
public static final int resourceId08 = 2131230781;
public static final int resourceId07 = 2131230780;
public static final int resourceId06 = 2131230779;
public static final int resourceId05 = 2131230778;
public static final int resourceId04 = 2131230775;
public static final int resourceId03 = 2131230774;
public static final int resourceId02 = 2131230773;
/**
 * This is the smallest value of the set, and resourceId02 sits two above it, not one.
 */
public static final int resourceId01 = 2131230771;
}
