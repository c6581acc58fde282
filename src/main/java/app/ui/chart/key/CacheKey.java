/*
 * Immutable composite key of an index, a timestamp and a slot with value equality. equals and
 * hashCode both use all three fields, so keys that compare equal also hash alike.
 */
package app.ui.chart.key;

import com.util.strings.StringDecoder;

import app.support.calls.bridge.CallBridge;
import app.support.text.codec.bytes.ByteStringDecoder;

public final class CacheKey {
    public final int index;
    public final long timestamp;
    public final int slot;

    public CacheKey(int index, long timestamp, int slot) {
        this.index = index;
        this.timestamp = timestamp;
        this.slot = slot;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null, because instanceof is false for it.
        if(!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey)obj;
        if(this.index != other.index) {
            return false;
        }
        if(this.timestamp != other.timestamp) {
            return false;
        }
        return this.slot == other.slot;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold; for index 1, timestamp 2 and slot 3 it goes 1, then
        // 31*1+2=33, then 31*33+3=1026.
        int result = this.index;
        result = 31 * result + ((Long)this.timestamp).hashCode();
        result = 31 * result + this.slot;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(ByteStringDecoder.decode(new byte[]{}, 187));
        builder.append(this.index);
        builder.append(StringDecoder.decode(new byte[]{}, 2));
        builder.append(this.timestamp);
        builder.append(StringDecoder.decode(new byte[]{}, 142));
        // Hands the slot and a closing parenthesis to CallBridge.appendAndBuild, whose result is
        // the returned text.
        return CallBridge.appendAndBuild(builder, this.slot, ')');
    }
}
