/*
 * Groups three compile-time int constants as static fields of an abstract class.
 */
package app.resources7;

public abstract class DimenIdConstants {

    public static final int firstDimenId = 2131362250;
    public static final int secondDimenId = 2131362694;
    public static final int thirdDimenId = 2131362875;
}
