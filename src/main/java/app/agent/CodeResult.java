/*
 * Adds an integer status to the base code and message and writes it as an extra map entry after
 * the base fields.
 */
package app.agent;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;

public class CodeResult extends BaseResult {
    public int status = 0;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    @Override
    public void putFields(HashMap<String, String> hashMap) {
        // Base entries go in first, then the status as its decimal string.
        super.putFields(hashMap);
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 192), String.valueOf(this.status));
    }
}
