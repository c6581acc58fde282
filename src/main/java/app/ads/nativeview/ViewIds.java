/*
 * Three int constants named as view ids, fixed at compile time and inlined where read.
 */
package app.ads.nativeview;

public final class ViewIds {
    public static final int idFirst = 0x7f0901d4;
    public static final int idSecond = 0x7f0901d7;
    public static final int idThird = 0x7f090751;
}
