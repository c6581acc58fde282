/*
 * Holds an index, a long timestamp and an int flags value, none of which can change after
 * construction. equals compares all three fields. hashCode folds them with the factor 31, so equal
 * instances always hash alike.
 */
package app.model4;

import app.crypt.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;

public final class IndexedStamp {

    public final int index;
    public final long timestamp;
    public final int flags;

    public IndexedStamp(int index, long timestamp, int flags) {
        this.index = index;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexedStamp)) return false;
        IndexedStamp other = (IndexedStamp)o;
        // Fields are compared in order, and the first mismatch returns false.
        if (this.index != other.index) return false;
        if (this.timestamp != other.timestamp) return false;
        return this.flags == other.flags;
    }

    @Override
    public int hashCode() {
        // Example: index 1, timestamp 2, flags 3 gives (1*31+2)*31+3 = 1026; Long.hashCode folds
        // the high 32 bits of a timestamp into the low 32 by XOR.
        return (Integer.hashCode(this.index) * 31 + Long.hashCode(this.timestamp)) * 31 + Integer.hashCode(this.flags);
    }

    @Override
    public String toString() {
        // Text pieces come from two decoder classes, each called with an empty array and a numeric
        // key; the fields are appended between them, and a closing parenthesis ends the result.
        return StringDecoder.decodeAndDecrypt(new byte[0], 169) + this.index + StringDecoder.decodeAndDecrypt(new byte[0], 148) + this.timestamp + NativeStringDecoder.decodeString(new byte[0], 199) + this.flags + ")";
    }
}
