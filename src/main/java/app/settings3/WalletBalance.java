/*
 * Immutable holder of five integer counts that Gson maps from JSON. It provides value equality and
 * a hash over all five fields, plus a copy helper whose bit mask chooses, field by field, between
 * an argument and the source's value. Each count has two getters that return the same field.
 */
package app.settings3;

import com.jni.strings.NativeStringDecoder;
import com.google.gson.annotations.SerializedName;

/**
 * 钱包计数数据，字段通过 Gson 与 JSON 键 bag / box / gold / red / change 对应。
 */
public final class WalletBalance {

    /**
     * Gson matches JSON keys through these SerializedName values, so renaming a Java field leaves
     * the mapping intact.
     */
    @SerializedName("bag")
    private final int bag;

    @SerializedName("box")
    private final int box;

    @SerializedName("gold")
    private final int gold;

    @SerializedName("red")
    private final int red;

    @SerializedName("change")
    private final int change;

    public WalletBalance(int bag, int box, int gold, int red, int change) {
        this.bag = bag;
        this.box = box;
        this.gold = gold;
        this.red = red;
        this.change = change;
    }

    public final int getBagCount() {
        return this.bag;
    }

    public final int getBoxCount() {
        return this.box;
    }

    public final int getRedCount() {
        return this.red;
    }

    public final int getGoldCount() {
        return this.gold;
    }

    public final int getChangeCount() {
        return this.change;
    }

    // mask 中某一位为 1 时，对应字段沿用 source 的值
    public static /* synthetic */ WalletBalance copyDefaults(WalletBalance source, int bag, int box, int gold, int red, int change, int mask, Object marker) {
        // Bits 1, 2, 4, 8 and 16 select bag, box, gold, red and change, in that order. For
        // example, mask 5 keeps the source's bag and gold and takes box, red and change from the
        // arguments.
        int newBag = (mask & 1) != 0 ? source.bag : bag;
        int newBox = (mask & 2) != 0 ? source.box : box;
        int newGold = (mask & 4) != 0 ? source.gold : gold;
        int newRed = (mask & 8) != 0 ? source.red : red;
        // change is overwritten in place instead of through a local variable, with the same
        // effect.
        if ((mask & 16) != 0) {
            change = source.change;
        }
        return source.copy(newBag, newBox, newGold, newRed, change);
    }

    /**
     * Always builds a new instance from exactly the given counts; nothing is taken from this.
     */
    public final WalletBalance copy(int bagCount, int boxCount, int goldCount, int redPacketCount, int changeCount) {
        return new WalletBalance(bagCount, boxCount, goldCount, redPacketCount, changeCount);
    }

    /**
     * Returns the same field as getRedCount; getBag, getBox, getGold and getChange likewise
     * duplicate their Count getters.
     */
    public final int getRed() {
        return this.red;
    }

    public final int getBag() {
        return this.bag;
    }

    /**
     * Equal only to another WalletBalance whose five counts all match; because the class is final,
     * no subclass can affect this check.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletBalance)) {
            return false;
        }
        WalletBalance walletBalance = (WalletBalance) other;
        if (this.bag != walletBalance.bag) {
            return false;
        }
        if (this.box != walletBalance.box) {
            return false;
        }
        if (this.gold != walletBalance.gold) {
            return false;
        }
        if (this.red != walletBalance.red) {
            return false;
        }
        return this.change == walletBalance.change;
    }

    @Override
    public int hashCode() {
        // Folds bag, box, gold, red and change in order with multiplier 31, wrapping silently on
        // overflow. For example, all counts equal to 1 give 954305.
        return (((((((Integer.hashCode(this.bag) * 31) + Integer.hashCode(this.box)) * 31) + Integer.hashCode(this.gold)) * 31) + Integer.hashCode(this.red)) * 31) + Integer.hashCode(this.change);
    }

    public final int getBox() {
        return this.box;
    }

    public final int getGold() {
        return this.gold;
    }

    public final int getChange() {
        return this.change;
    }

    /**
     * Joins decoded labels with each count in field order and ends with a closing parenthesis.
     */
    @Override
    public String toString() {
        return app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(new byte[0], 118) + this.bag + app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(new byte[0], 99) + this.box + app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(new byte[0], 79) + this.gold + NativeStringDecoder.decodeString(new byte[0], 187) + this.red + app.common.util.crypto.strings.StringDecoder.decodeAndDecrypt(new byte[0], 92) + this.change + ')';
    }
}
