/*
 * Holds an immutable row and column pair with value equality, a copy helper and positional
 * accessors. The constructor takes the row first, even though the column field is declared first.
 */
package app.launch.bridge;

import app.crypt.strings.codec.core.StringDecoder;

/** Immutable pair of two ints. */
public final class Point2 {

    private final int column;
    private final int row;

    public Point2(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public final int getColumn() {
        return column;
    }

    public final int getRow() {
        return row;
    }

    /**
     * Builds a copy in which each set mask bit keeps the receiver's value instead of the passed
     * one: bit 1 keeps row and bit 2 keeps column. The last argument is ignored. For receiver
     * (4,7) with row 9, column 0 and mask 2, the result is (9,7).
     */
    public static /* synthetic */ Point2 copyDefault(
            Point2 receiver, int row, int column, int mask, Object unused) {
        if ((mask & 1) != 0) {
            row = receiver.row;
        }
        if ((mask & 2) != 0) {
            column = receiver.column;
        }
        return receiver.copy(row, column);
    }

    public final int component1() {
        return row;
    }

    public final int component2() {
        return column;
    }

    public final Point2 copy(int row, int column) {
        return new Point2(row, column);
    }

    public String toString() {
        return StringDecoder.decodeAndDecrypt(new byte[] {}, 3)
                + row + StringDecoder.decodeAndDecrypt(new byte[] {}, 73) + column + ")";
    }

    /**
     * The hash is row times 31 plus column, so (1,2) hashes to 33 and collides with (0,33); equals
     * still tells them apart.
     */
    public int hashCode() {
        return Integer.hashCode(row) * 31 + Integer.hashCode(column);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point2)) {
            return false;
        }
        Point2 el = (Point2) other;
        return this.row == el.row && this.column == el.column;
    }
}
