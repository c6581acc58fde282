/*
 * Implements a pay agent of type 13 that, once its fee info is loaded, builds a payment dialog
 * whose two buttons pass the order to pay channels 10 and 11. pay() asks PaymentManager for the
 * dialog. Then tryShowChannel11 and tryShowChannel10 each look up their channel in PayManager,
 * hook its finish callback to dismiss the dialog, and bind a button to a copy of the order
 * carrying that channel's type and status 2. A button click runs onOrderResult, which places the
 * order through AliPayOrder and sends an analytics event built from AliPayOrder's temporary order
 * info.
 */
package com.payment;

import app.analytics.events.AnalyticsDispatcher;
import app.asset.crypto.LogUtil;
import app.asset.crypto.NamespacedPrefs;
import app.crypt.strings.codec.impl.StringDecoder;
import app.init.lifecycle.SdkManager;
import app.pay.order.AliPayOrder;
import app.pay.order.BasePayAgent;
import app.pay.order.AdError2;
import app.pay.order.PayManager;
import app.pay.order.PayParams;
import app.pay.order.PaymentManager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.core.util.PayStatusReporter;
import com.welbetra.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * init must succeed before pay is useful; pay finishes the order with code -2 when the agent is
 * not inited.
 */
public class FeePayChannel extends BasePayAgent {

	/**
	 * These match what getPayType and getPayAttribute return, but those overrides use literals, so
	 * both places must change together.
	 */
	public static final int PAYTYPE = 13;
	public static final int PAYATTR = 2;
	public static final String PAYFILE = StringDecoder.decodeAndDecrypt(new byte[] {}, 154);
	/**
	 * Replaced on every pay() call; the channel callbacks capture the dialog passed to them, not
	 * this field.
	 */
	private AdError2 payDialog;

	
	/**
	 * Builds an order map from payParams and places the order. It then reads AliPayOrder's
	 * temporary order info, which is fetched only after orderPay, so the two calls must stay in
	 * this order. Finally it sends one analytics event that combines device and user ids, five
	 * copied info fields, the channel type and any parsed extra fields.
	 */
	private static void reportErrorData(PayParams payParams, int payChType) {
		Map<String, Object> data = new HashMap<String, Object>();
		String message = payParams.getMessage();
		data.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 8), message);
		Integer count = payParams.getCount();
		data.put(NativeStringDecoder.decodeString(new byte[] {}, 175), count);
		String name = payParams.getName();
		data.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 252), name);
		Integer payType = payParams.getPayType();
		data.put(NativeStringDecoder.decodeString(new byte[] {}, 174), payType);
		String header = payParams.getHeader();
		data.put(NativeStringDecoder.decodeString(new byte[] {}, 30), header);
		String footer = payParams.getFooter();
		data.put(NativeStringDecoder.decodeString(new byte[] {}, 81), footer);
		data.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 155), NativeStringDecoder.decodeString(new byte[] {}, 24));

		// Extras are added after the fixed fields, so an extra with the same key replaces the
		// fixed value.
		HashMap<String, String> ext = payParams.getExtras();
		if (null != ext && !ext.isEmpty()) {
			Set<String> keys = ext.keySet();
			for (String key : keys) {
				data.put(key, ext.get(key));
			}
		}
		AliPayOrder.getInstance().orderPay(data);
		HashMap<String, String> orderTempInfo = AliPayOrder.getInstance().getOrderTempInfo();
		// No event is sent when there is no temporary info, although the order has already been
		// placed.
		if(orderTempInfo == null || orderTempInfo.isEmpty()){
			return;
		}
		HashMap<String, Object> eventData = new HashMap<String, Object>();
		String deviceId = DeviceInfo.getDeviceId();
		eventData.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 89), deviceId);
		String userId = DeviceInfo.getUserId();
		eventData.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 173), userId);
		Object info1 = orderTempInfo.get(StringDecoder.decodeAndDecrypt(new byte[] {}, 234));
		eventData.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 197), info1);
		Object info2 = orderTempInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 75));
		eventData.put(NativeStringDecoder.decodeString(new byte[] {}, 72), info2);
		Object info3 = orderTempInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 221));
		eventData.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 7), info3);
		Object info4 = orderTempInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 18));
		eventData.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 29), info4);
		Object info5 = orderTempInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 24));
		eventData.put(NativeStringDecoder.decodeString(new byte[] {}, 174), info5);
		// The channel type is sent as a string, so 10 becomes "10".
		String value = String.valueOf(payChType);
		eventData.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 110), value);
		String extString = orderTempInfo.get(StringDecoder.decodeAndDecrypt(new byte[] {}, 212));
		// Parsed fields are added last and can overwrite any key set above. A parse failure is
		// only logged, and the event still goes out without them.
		if (null != extString && extString.length() > 0) {
			try {
				eventData.putAll(NamespacedPrefs.parseStringMap(extString));
			} catch (Exception e) {
				String msg = NativeStringDecoder.decodeString(new byte[] {}, 248) + e.toString();
				LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[] {}, 23), msg);
			}
		}
		AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getContext(), StringDecoder.decodeAndDecrypt(new byte[] {}, 219), (HashMap) eventData);
	}
	
	
	/**
	 * Serializes the order fields plus the chosen channel type to a JSON string for
	 * PayStatusReporter.
	 */
	private String buildJsonParams(PayParams payParams, int payChType) {
		JSONObject jsonObject = new JSONObject();
		// the first failing put skips all remaining ones
		try {
			String key = StringDecoder.decodeAndDecrypt(new byte[] {}, 79);
			jsonObject.put(key, payParams.getMessage());
			key = StringDecoder.decodeAndDecrypt(new byte[] {}, 227);
			jsonObject.put(key, payParams.getCount());
			key = NativeStringDecoder.decodeString(new byte[] {}, 89);
			jsonObject.put(key, payParams.getName());
			key = NativeStringDecoder.decodeString(new byte[] {}, 171);
			jsonObject.put(key, payChType);
			key = NativeStringDecoder.decodeString(new byte[] {}, 79);
			jsonObject.put(key, payParams.getDescription());
			key = NativeStringDecoder.decodeString(new byte[] {}, 230);
			jsonObject.put(key, payParams.getHeader());
			key = NativeStringDecoder.decodeString(new byte[] {}, 144);
			jsonObject.put(key, payParams.getFooter());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns whatever was put before any failure, at worst "{}".
		return jsonObject.toString();
	}
	
	/**
	 * Public entry used by the dialog buttons; it only forwards to reportErrorData.
	 */
	public static void onOrderResult(PayParams payParams, int payChType) {
		reportErrorData(payParams, payChType);
	}
	
    /**
     * Returns true and wires the primary button only when channel 10 exists and is initialized;
     * otherwise the dialog is left untouched.
     */
    private boolean tryShowChannel10(AdError2 dialog, final PayParams payParams) {
        BasePayAgent payChannel10 = PayManager.getPayManager().findPayChannel(10);
        if (null != payChannel10 && payChannel10.isInited()) {
            // This listener replaces whatever finish listener channel 10 had and closes this
            // dialog when that channel finishes.
            payChannel10.setOnBasePayFinish(new PayFinishListener() {
                @Override
                public void onFinish(PayParams params2) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            // The order is copied through a map, so the type and status set below apply only to
            // the new object and not to the caller's payParams.
            HashMap<String, String> map = PayParams.toMap(payParams);
            final PayParams payParams10 = new PayParams(map);
            payParams10.setStatus(2);
            payParams10.setPayType(10);
        	dialog.setPrimaryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v10) {
                	onOrderResult(payParams10, 10);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Same steps as tryShowChannel10, but for channel 11 and the dialog's secondary button.
     */
    private boolean tryShowChannel11(AdError2 dialog, final PayParams payParams) {
        BasePayAgent payChannel11 = PayManager.getPayManager().findPayChannel(11);
        if (null != payChannel11 && payChannel11.isInited()) {
            payChannel11.setOnBasePayFinish(new PayFinishListener() {
                @Override
                public void onFinish(PayParams params2) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            HashMap<String, String> map = PayParams.toMap(payParams);
            final PayParams payParams11 = new PayParams(map);
            payParams11.setStatus(2);
            payParams11.setPayType(11);
        	dialog.setSecondaryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v11) {
                	onOrderResult(payParams11, 11);
                }
            });
            return true;
        }
        return false;
    }
    
	@Override
	public String getFeeInfoFileName() {
		return StringDecoder.decodeAndDecrypt(new byte[] {}, 38);
	}

	@Override
	public int getPayAttribute() {
		return 2;
	}

	@Override
	public int getPayType() {
		return 13;
	}

	@Override
	public boolean init(Context context) {
		
		// After a successful init, a later call returns at once without reloading fee info or
		// notifying listeners again.
		boolean bInit = isInited();
		if (bInit) {
			return true;
		}
		// Listeners are notified and onInitFinish runs only when the fee info loads. On failure
		// the method returns false, and a later call tries again.
		boolean bRet = initFeeInfo(context);
		if (bRet) {
			PayManager.getPayManager().notifyPayListener(this);
			onInitFinish();
			bInit = true;
		}
		if (!bInit) {
			return false;
		}
		return true;
	}

	@Override
	public void pay(Activity activity, PayParams payParams) {
		// When the agent is not inited, the order finishes at once with code -2 and no dialog is
		// created.
		final boolean initOk = isInited();
    	if (false == initOk) {
    		payParams.setCode(-2);
    		onPayFinish(payParams);
    		return;
    	}
    	// The dialog's order callback forwards whatever PayParams it reports to onPayFinish.
    	payDialog = PaymentManager.getInstance().createPayDialog(payParams, new PaymentManager.OrderCallback() {
			@Override
			public void onOrder(PayParams payParams) {
				onPayFinish(payParams);
			}
    	});
        // Both helpers run before any check, so each available channel gets its listener and
        // button even when the other channel is missing.
        boolean showed11 = tryShowChannel11(payDialog, payParams);
        boolean showed10 = tryShowChannel10(payDialog, payParams);
        String msg = NativeStringDecoder.decodeString(new byte[] {}, 159) + showed11 + StringDecoder.decodeAndDecrypt(new byte[] {}, 94) + showed10;
		LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] {}, 243), msg);
        // There are three cases. If both channels are ready, the dialog is shown and an event is
        // sent. If exactly one is ready, a JSON status for that channel is reported. If neither is
        // ready, nothing more happens here.
        if (showed11 && showed10) {
            payDialog.show();

    		// The event is skipped when AliPayOrder has no temporary info, but the dialog stays
    		// shown.
    		HashMap<String, String> orderTempInfo = AliPayOrder.getInstance().getOrderTempInfo();
    		if(orderTempInfo == null || orderTempInfo.isEmpty()){
    			return;
    		}
    		HashMap<String, Object> data = new HashMap<String, Object>();
    		String deviceId = DeviceInfo.getDeviceId();
    		data.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 103), deviceId);
    		String userId = DeviceInfo.getUserId();
    		data.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 251), userId);
    		Object info1 = orderTempInfo.get(StringDecoder.decodeAndDecrypt(new byte[] {}, 68));
    		data.put(NativeStringDecoder.decodeString(new byte[] {}, 115), info1);
    		Object info2 = orderTempInfo.get(StringDecoder.decodeAndDecrypt(new byte[] {}, 57));
    		data.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 244), info2);
    		Object info3 = orderTempInfo.get(StringDecoder.decodeAndDecrypt(new byte[] {}, 9));
    		data.put(NativeStringDecoder.decodeString(new byte[] {}, 100), info3);
    		Object info4 = orderTempInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 60));
    		data.put(NativeStringDecoder.decodeString(new byte[] {}, 14), info4);
    		Object info5 = orderTempInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 26));
    		data.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 11), info5);
    		String extString = orderTempInfo.get(StringDecoder.decodeAndDecrypt(new byte[] {}, 86));
    		// Same rule as in reportErrorData: parsed fields may overwrite earlier keys, and a
    		// parse error is only logged.
    		if (null != extString && extString.length() > 0) {
    			try {
    				data.putAll(NamespacedPrefs.parseStringMap(extString));
    			} catch (Exception e) {
    				String errMsg1 = StringDecoder.decodeAndDecrypt(new byte[] {}, 225) + e.toString();
    				LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[] {}, 37), errMsg1);
    			}
    		}
    		AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getContext(), NativeStringDecoder.decodeString(new byte[] {}, 60), (HashMap) data);
    		
        } else if (showed11 || showed10) {
            int payChType = 0;
            // Exactly one flag is true in this branch. For example, showed11 false with showed10
            // true gives type 10.
            if (!showed11) {
                payChType = 10;
            } else {
                payChType = 11;
            }
            String jSon = buildJsonParams(payParams, payChType);
  			PayStatusReporter.report(jSon);
        }
	}

}
