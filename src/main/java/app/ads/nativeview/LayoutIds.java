/*
 * Three int constants named as layout ids, fixed at compile time and inlined where read.
 */
package app.ads.nativeview;

public final class LayoutIds {
    public static final int idFirst = 0x7f0c0077;
    public static final int idSecond = 0x7f0c007d;
    public static final int idThird = 0x7f0c0082;
}
