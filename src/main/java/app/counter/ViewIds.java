/*
 * Integer ids 0 to 5 for data binding variables, matching BrNameMap's keys.
 */
package app.counter;

/**
 * Ids of the data binding variables.
 */
public class ViewIds {
    /**
     * ZERO and FIVE are set in the static block, so they are not compile-time constants.
     */
    public static final int ZERO;

    public static final int ONE=1;

    public static final int TWO=2;

    public static final int THREE=3;

    public static final int FOUR=4;

    public static final int FIVE;

    static {
        FIVE=5;
        ZERO=0;
    }
}
