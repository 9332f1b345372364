/*
 * Holds one integer layout resource identifier as a compile-time constant.
 */
package app.notification;

public abstract class LayoutResourceIds {
   public static final int ID_7F0D00F5 = 2131558645;
}
