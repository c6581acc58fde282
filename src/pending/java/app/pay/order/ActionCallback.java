package app.pay.order;

import app.model3.DataRecord;
import app.model3.ExtendedRecord;

/** Told the status that a check of an order found. */
public interface ActionCallback {
    void onAction(ExtendedRecord extendedRecord, DataRecord dataRecord);
}
