/*
 * Connects a plugin interface to Umeng analytics. init starts the Umeng wrapper. The
 * three-argument event overload turns a string map into typed event parameters, adds app and
 * device data, and reports the result under one or more event names. Both pay overloads pass their
 * arguments straight to UMGameAgent, and the other lifecycle and event callbacks do nothing.
 */
package com.ads.init;

import app.analytics.bridge.SdkPlugin;
import app.asset.crypto.LogUtil;
import app.crypt.core.text.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.talmetec.umeng.UmengAnalytics;
import com.welbetra.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class AnalyticsEventHandler extends SdkPlugin {
	private static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 127);
	
	/**
	 * Logs a debug message, then initializes the Umeng wrapper; it returns true on every call.
	 */
	@Override
	public boolean init(Context context) {
		LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 60), StringDecoder.decodeAndDecrypt(new byte[]{}, 113));
		UmengAnalytics.initialize(context);		
		return true;
	}

	@Override
	public void onCreate(Activity context) {
	}

	@Override
	public void onResume(Activity context) {
	}

	@Override
	public void onPause(Activity context) {
		
	}

	@Override
	public void onDestroy(Activity context) {

	}

	@Override
	public void onActivityResult(Activity context, int requestCode,	int resultCode, Intent data) {

	}

	@Override
	public void event(Context context, String key) {

	}

	@Override
	public void event(Context context, String key, String value) {

	}

	@Override
	public void event(Context context, String key, HashMap<String, String> values) {
		// util stays empty unless key equals one of six decoded event names, and an empty util
		// later selects the plain report under key itself; key must be non-null or the first
		// equals call throws.
		String util = "";
		HashMap<String, Object> tmpValue = new HashMap<String, Object>();
		if (key.equals(NativeStringDecoder.decodeString(new byte[]{}, 71))) {
			util = NativeStringDecoder.decodeString(new byte[]{}, 165);
		} else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 153))) {
			util = NativeStringDecoder.decodeString(new byte[]{}, 107);
		} else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 46))) {
			util = NativeStringDecoder.decodeString(new byte[]{}, 227);
		} else if (key.equals(NativeStringDecoder.decodeString(new byte[]{}, 55))) {
			util = StringDecoder.decodeAndDecrypt(new byte[]{}, 196);
		} else if (key.equals(NativeStringDecoder.decodeString(new byte[]{}, 164))) {
			util = NativeStringDecoder.decodeString(new byte[]{}, 110);
		} else if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 216))) {
			util = StringDecoder.decodeAndDecrypt(new byte[]{}, 1);
		}

		// Copies every entry except one excluded key; values must be non-null or this loop throws
		// NullPointerException.
		for (String mKey : values.keySet()) {
			//不去统计
			if(StringDecoder.decodeAndDecrypt(new byte[]{}, 104).equals(mKey)){
				continue;
			}
			String value = values.get(mKey);
			// Non-empty values whose key contains a decoded marker are stored as Integer, so "42"
			// becomes 42, while "4x" fails to parse and is kept as the String.
			if (mKey.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 134)) && !TextUtils.isEmpty(value)) {
				try {
					tmpValue.put(mKey, Integer.valueOf(value));
				} catch (Exception e) {
					tmpValue.put(mKey, value);	
				}
			}else{
				tmpValue.put(mKey, value);
			}
		}

		// 增加公共数据
		tmpValue.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 83),DeviceInfo.getAppVersion());
		tmpValue.put(NativeStringDecoder.decodeString(new byte[]{}, 141),DeviceInfo.getDeviceFingerprint());
		tmpValue.put(NativeStringDecoder.decodeString(new byte[]{}, 107), DeviceInfo.getDeviceIdHash());
		// The stored device id and region are added only when non-empty, so events never carry
		// blank values for them.
		if(!TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())){
			tmpValue.put(NativeStringDecoder.decodeString(new byte[]{}, 224), DeviceInfo.getStoredDeviceId());
		}
		if(!TextUtils.isEmpty(DeviceInfo.getStoredRegion())){
			tmpValue.put(NativeStringDecoder.decodeString(new byte[]{}, 195), DeviceInfo.getStoredRegion());
		}

		LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 159),
				StringDecoder.decodeAndDecrypt(new byte[]{}, 84) + key + NativeStringDecoder.decodeString(new byte[]{}, 37) + util
						+ StringDecoder.decodeAndDecrypt(new byte[]{}, 30) + tmpValue);
		// 进行事件统计
		HashMap value = UmengAnalytics.buildEventParams(tmpValue);
		// A matched key sends up to two reports with the same parameters. Three specific keys also
		// report under a name built from a prefix, one map value, a separator and util. Every
		// matched key reports under a second name whose middle part is a fixed string when util
		// contains a marker, and another map value otherwise; a missing map value is appended as
		// "null".
		if (util.length() > 0) {
			if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 4)) || key.equals(NativeStringDecoder.decodeString(new byte[]{}, 81))
					|| key.equals(NativeStringDecoder.decodeString(new byte[]{}, 139))) {
				StringBuilder tmpKey = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 12));
				tmpKey.append(values.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 112))).append(NativeStringDecoder.decodeString(new byte[]{}, 198)).append(util);
				MobclickAgent.onEventObject(context, tmpKey.toString(), value);
			}

			StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 128));
			sb.append(values.get(NativeStringDecoder.decodeString(new byte[]{}, 192))).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 152));
			String slt = util.contains(NativeStringDecoder.decodeString(new byte[]{}, 63)) ? NativeStringDecoder.decodeString(new byte[]{}, 4) : values.get(NativeStringDecoder.decodeString(new byte[]{}, 38));
			sb.append(slt).append(NativeStringDecoder.decodeString(new byte[]{}, 243)).append(util);

			MobclickAgent.onEventObject(context, sb.toString(), value);
		} else {
			// Keys that matched none of the names are reported under their own name.
			MobclickAgent.onEventObject(context, key, value);
		}
	}

	
	
	/**
	 * Forwards the amounts and save type unchanged to UMGameAgent.
	 */
	@Override
	public void pay(double allMoney, double xianjin, int saveType) {
		UMGameAgent.pay(allMoney, xianjin, saveType);

	}

	@Override
	public void pay(double allMoney, String currencyType , int xianjin, double starPrice, int saveType) {
		UMGameAgent.pay(allMoney,currencyType, xianjin, starPrice, saveType);	
	}
}
