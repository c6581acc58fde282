/*
 * Collects report events in a static concurrent map keyed by action id, each wrapped by
 * buildRecord into a log record. addAction inserts an event and then calls flush, which uploads a
 * snapshot of the cached events only when the map is non-empty and more than ReportManager's
 * interval has passed since lastFlushTime. When an upload succeeds, the callback removes exactly
 * the events that were in that snapshot, so events added during the upload stay cached for a later
 * flush. The map and lastFlushTime are the state shared across calls.
 */
package com.kwad.sdk.actionreport;

import app.crypt.strings.StringDecoder;

import androidx.annotation.WorkerThread;

import com.jni.strings.NativeStringDecoder;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.SubBusinessType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActionCache {
    private static final Map<String, ActionEvent> actionMap = new ConcurrentHashMap();
    /**
     * Time in epoch milliseconds of the last upload attempt; it starts at zero, so the first flush
     * with a non-empty map passes the interval check.
     */
    private static long lastFlushTime;

    public static void removeUploaded(List list) {
        removeFromMap(list);
    }

    public static void flush() {
        boolean z = false;
        // Example: with an interval of 60000, a last flush at 100000 and a call at 130000, elapsed
        // is 30000, which is not above 60000, so nothing is sent.
        long currentTimeMillis = System.currentTimeMillis() - lastFlushTime;
        if (actionMap.size() > 0 && currentTimeMillis > ReportManager.getInstance().getIntervalTime()) {
            z = true;
        }
        if (z) {
            // The timestamp is set before the upload, so after a failed upload the events stay in
            // the map and the next try waits a full interval.
            lastFlushTime = System.currentTimeMillis();
            final List<ActionEvent> actionList = getActionList();
            StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 1));
            sb.append(actionList.size());
            ReportUtils.onDebug();
            ActionUploader.upload(actionList, new ActionUploader.UploadCallback() {
                @Override
                public final void onSuccess() {
                    ReportUtils.onDebug();
                    ActionCache.removeUploaded(actionList);
                }
            });
        }
    }

    @WorkerThread
    public static synchronized void addAction(ReportEvent reportEvent, boolean z) {
        synchronized (ActionCache.class) {
            // Cap on cached events: a map of 200 still accepts one more, giving 201, and later
            // events are only logged and dropped. Flush still runs either way.
            if (actionMap.size() > 200) {
                ReportUtils.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 238), NativeStringDecoder.decodeString(new byte[]{}, 233));
            } else {
                ActionEvent buildRecord = buildRecord(reportEvent, z);
                // An event with an actionId that is already cached replaces the earlier entry.
                actionMap.put(buildRecord.actionId, buildRecord);
            }
            flush();
        }
    }

    private static ActionEvent buildRecord(ReportEvent reportEvent, boolean z) {
        // The flag picks which of the two builder entry points the record starts from. The
        // record's id comes from Sh() and its text from toString().
        com.kwai.adclient.kscommerciallogger.model.c logModel = (z ? com.kwai.adclient.kscommerciallogger.model.c.a.Sn() : com.kwai.adclient.kscommerciallogger.model.c.a.So()).b(BusinessType.OTHER).b(SubBusinessType.OTHER).hJ(NativeStringDecoder.decodeString(new byte[]{}, 221)).hI(reportEvent.pageType).z(reportEvent.toJson()).Sp();
        return new ActionEvent(logModel.Sh(), logModel.toString(), reportEvent);
    }

    private static synchronized List<ActionEvent> getActionList() {
        Map<String, ActionEvent> map;
        ArrayList arrayList;
        synchronized (ActionCache.class) {
            map = actionMap;
            // The values are copied into a new list so the upload works on a fixed set while other
            // threads keep adding to the map.
            arrayList = new ArrayList(map.size());
            Iterator<Map.Entry<String, ActionEvent>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getValue());
            }
        }
        return arrayList;
    }

    /**
     * A null list does nothing, and ids that are already gone are no-ops for remove.
     */
    private static synchronized void removeFromMap(List<ActionEvent> list) {
        synchronized (ActionCache.class) {
            if (list != null) {
                for (ActionEvent actionEvent : list) {
                    actionMap.remove(actionEvent.actionId);
                }
            }
        }
    }
}
