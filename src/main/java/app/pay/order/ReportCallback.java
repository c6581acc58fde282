package app.pay.order;

import app.model3.DataRecord;
import app.model3.ExtendedRecord;

import com.jni.strings.NativeStringDecoder;

public class ReportCallback implements ActionCallback {
    public final DelayedReportTask owner;

    public ReportCallback(DelayedReportTask delayedReportTask) {
        owner = delayedReportTask;
    }

    @Override
    public void onAction(ExtendedRecord extendedRecord, DataRecord dataRecord) {
        if (extendedRecord != null && extendedRecord.isEnabled()) {
            PaymentManager.getInstance().removeFromList(NativeStringDecoder.decodeString(new byte[0], 231), owner.val$text);
            PaymentManager.getInstance().clearTempOrder(extendedRecord.getPath(), owner.val$text);
        }
    }
}
