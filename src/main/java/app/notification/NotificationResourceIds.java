/*
 * Groups five integer resource identifiers as compile-time constants, whose values run
 * consecutively, each one greater than the last.
 */
package app.notification;

public abstract class NotificationResourceIds {
   public static final int ID_7F0A02C9 = 2131362505;
   public static final int ID_7F0A02CA = 2131362506;
   public static final int ID_7F0A02CB = 2131362507;
   public static final int ID_7F0A02CC = 2131362508;
   public static final int ID_7F0A02CD = 2131362509;
}
