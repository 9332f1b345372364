/*
 * Groups eight ascending int constants in an abstract holder class.
 */
package app.resources5;

public abstract class IdBlockTwo {
    public static final int firstId = 2131099653;
    public static final int secondId = 2131099654;
    /**
     * Values jump here from 2131099654, and no constant in this class takes the numbers between.
     */
    public static final int thirdId = 2131099667;
    public static final int fourthId = 2131099668;
    public static final int fifthId = 2131099669;
    public static final int sixthId = 2131099670;
    public static final int seventhId = 2131099671;
    public static final int eighthId = 2131099672;
}
