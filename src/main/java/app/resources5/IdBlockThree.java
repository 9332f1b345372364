/*
 * Groups nine ascending, non-contiguous int constants in an abstract holder class.
 */
package app.resources5;

public abstract class IdBlockThree {
    /**
     * Callers get these values inlined at compile time, so edits require recompiling those
     * callers.
     */
    public static final int firstId = 2131165206;
    public static final int secondId = 2131165207;
    public static final int thirdId = 2131165243;
    public static final int fourthId = 2131165244;
    public static final int fifthId = 2131165245;
    public static final int sixthId = 2131166089;
    public static final int seventhId = 2131166090;
    public static final int eighthId = 2131166092;
    public static final int ninthId = 2131166093;
}
