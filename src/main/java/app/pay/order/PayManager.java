package app.pay.order;

import app.asset.crypto.LogUtil;
import app.model3.DataRecord;
import app.model3.ExtendedRecord;
import app.model3.TaggedValue;

import com.jni.strings.NativeStringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the pay agents by pay type and passes each order's outcome to the result listeners. */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();
    private final List<BasePayAgent> payChannels = new CopyOnWriteArrayList<>();

    public static PayManager getPayManager() {
        return INSTANCE;
    }

    void addPayChannel(BasePayAgent agent) {
        payChannels.add(agent);
    }

    public BasePayAgent findPayChannel(int payType) {
        for (BasePayAgent agent : payChannels) {
            if (agent.getPayType() == payType) {
                return agent;
            }
        }
        return null;
    }

    public void notifyPayListener(BasePayAgent agent) {
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 229), String.valueOf(agent.getPayType()));
    }

    /** Code 0 is paid; the dispatcher tells its listeners success or failure with the code's message. */
    public void onOrderResult(PayParams payParams) {
        PayResultDispatcher.getInstance().dispatchResult(new TaggedValue(payParams.getSubtitle(), payParams.getCode()));
    }

    public void handleLoginResult(ExtendedRecord extendedRecord, DataRecord dataRecord) {
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 229), String.valueOf(extendedRecord));
    }
}
