/*
 * Two int constants named as drawable ids, fixed at compile time and inlined where read.
 */
package app.ads.nativeview;

public final class DrawableIds {
    public static final int idFirst = 0x7f08012d;
    public static final int idSecond = 0x7f080132;
}
