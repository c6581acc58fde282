/*
 * Holds two ints that are set in the constructor and read back through getFirst and getSecond.
 */
package app.asset.crypto;

public class IntPair {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }
}
