/*
 * Holds a boolean flag that can be changed and a count that stays fixed. equals and hashCode both
 * use the two fields. Because setEnabled changes a field that feeds hashCode, an instance should
 * not be changed while it is a key in a hash-based collection.
 */
package app.model4;

import com.jni.strings.NativeStringDecoder;

public final class FlagPair {

    public boolean enabled;
    public final int count;

    public FlagPair(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlagPair)) return false;
        FlagPair other = (FlagPair)o;
        // Equal only when both the flag and the count match.
        return this.enabled == other.enabled ? this.count == other.count : false;
    }

    @Override
    public int hashCode() {
        int enabledBit = this.enabled ? 1 : 0;
        // The flag contributes 1 or 0. For example, enabled true and count 5 gives 1*31+5 = 36,
        // and false with 5 gives 5.
        return (enabledBit != 0 ? 1 : enabledBit) * 31 + Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        // Joins decoded text pieces with each field's value and ends with a closing parenthesis.
        return NativeStringDecoder.decodeString(new byte[0], 105) + this.enabled + NativeStringDecoder.decodeString(new byte[0], 158) + this.count + ")";
    }
}
