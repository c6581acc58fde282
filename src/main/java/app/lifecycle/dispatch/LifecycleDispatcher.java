/*
 * Base dispatcher that moves an AdRequest through its task stages and keeps per-request results in
 * a sparse map keyed by the request token. Each stage method returns at once on a null request,
 * and most log before calling the matching request operation. onResultSet stores a non-null
 * result, and onTaskStart and onTaskDispatch remove it. A single resumed flag, set by
 * onTaskPaused, lets onTaskDispatch skip its report. The currentType value recorded by
 * onTypeChanged decides whether getValue clears that flag.
 */
package app.lifecycle.dispatch;

import ad.banner.view.AdError2;
import ad.banner.view.AdRequest;
import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;

import android.util.SparseArray;

import com.jni.strings.NativeStringDecoder;

public class LifecycleDispatcher {
    
    private String tag = LifecycleDispatcher.class.getSimpleName();
    
    // 按请求 key 保存的结果
    private SparseArray<Object> values = new SparseArray<>();
    /**
     * Shared by all requests on this dispatcher, not kept per token. It is set by onTaskPaused and
     * cleared by getValue.
     */
    private boolean resumed = false;
    /**
     * Assigned only in onTypeChanged, and read only by getValue.
     */
    private String currentType = "";
    
    /**
     * The argument must be non-null, because getADParam is called on it directly. Only the request
     * it carries is null-checked.
     */
    public void onPreExecute(NativeAdData parcleable) {
        AdRequest mAdController = parcleable.getADParam();
        if (mAdController == null) {
            return;
        }
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
        mAdController.bindData(parcleable);
    }
    
    public void onTaskDispatch(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
        String type = request.getType();
        // A request of the matching type is reported unless resumed is set. A request of any other
        // type is paused instead.
        if (NativeStringDecoder.decodeString(new byte[]{}, 231).equals(type)) {
            if (!resumed) {
                request.report(NativeStringDecoder.decodeString(new byte[]{}, 56), NativeStringDecoder.decodeString(new byte[]{}, 12));
            }
        } else {
            request.pause();
        }
        // Release and result removal run for every non-null request, whichever branch ran above.
        request.release();
        removeValue(request.getToken());
    }
    
    public void onTaskStart(AdRequest request, AdError2 error) {
        if (request == null) {
            return;
        }
        // After this, getValue returns null for the token, because SparseArray.get yields null for
        // an absent key.
        removeValue(request.getToken());
        request.setError(error);
    }
    
    public void onTaskProgress(AdRequest request, AdError2 error) {
        if (request == null) {
            return;
        }
        // error must be non-null, since its name and message are read to build the log line.
        LogUtil.logDebugTraced(tag, 
            getClass().getSimpleName() + NativeStringDecoder.decodeString(new byte[]{}, 103) + error.getErrorName() + NativeStringDecoder.decodeString(new byte[]{}, 45) + error.getErrorMessage());
        request.setError(error);
        request.setErrorDetail(error.getErrorSource(), error.errorExtra);
    }
    
    public void onTaskEnd(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + NativeStringDecoder.decodeString(new byte[]{}, 202));
        request.complete();
    }
    
    public void onResultSet(AdRequest request, Object result) {
        if (request == null) {
            return;
        }
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + NativeStringDecoder.decodeString(new byte[]{}, 178));
        // A null result leaves any earlier value for the token in place. finish runs either way.
        if (result != null) {
            putValue(request.getToken(), result);
        }
        request.finish();
    }
    
    public void onTaskPaused(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
        request.pause();
        resumed = true;
    }
    
    public void onTaskCancel(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + NativeStringDecoder.decodeString(new byte[]{}, 158));
        request.cancel();
    }
    
    public void onTypeChanged(AdRequest request) {
        if (request == null) {
            return;
        }
        currentType = request.getType();
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + NativeStringDecoder.decodeString(new byte[]{}, 186));
        request.start();
    }
    
    
    /**
     * Returns the stored result, or null when none is stored. If currentType matches the decoded
     * constant, it also resets resumed, so reading a value can allow the next onTaskDispatch
     * report.
     */
    public Object getValue(int key) {
        if (currentType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 160))) {
            resumed = false;
        }
        if (values != null) {
            return values.get(key);
        }
        return null;
    }
    
    /**
     * Overwrites any existing value for the key. The log includes the map size after the insert.
     */
    public void putValue(int key, Object value) {
        values.put(key, value);
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + NativeStringDecoder.decodeString(new byte[]{}, 176) + key + NativeStringDecoder.decodeString(new byte[]{}, 117) + values.size());
    }
    
    /**
     * Removes the key only when it holds a non-null value, and otherwise logs just the key. For
     * example, with tokens 3 and 7 stored, removeValue(3) leaves size 1, and a second
     * removeValue(3) takes the final log path.
     */
    public void removeValue(int key) {
        if (values != null) {
            if (values.get(key) != null) {
                values.remove(key);
                LogUtil.logDebugTraced(tag, getClass().getSimpleName() + StringDecoder.decodeAndDecrypt(new byte[]{}, 214) + key + NativeStringDecoder.decodeString(new byte[]{}, 126) + values.size());
                return;
            }
        }
        LogUtil.logDebugTraced(tag, getClass().getSimpleName() + StringDecoder.decodeAndDecrypt(new byte[]{}, 101) + key);
    }
}
