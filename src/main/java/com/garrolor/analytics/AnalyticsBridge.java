/*
 * Adapts the app's AnalyticsListener callbacks to the Umeng SDK, forwarding lifecycle,
 * custom-event, page, profile and game calls to MobclickAgent or UMGameAgent. applicationOnCreate
 * pre-initialises UMConfigure, and init then starts the SDK through UmengAnalytics once and sets
 * the inited flag. That flag gates only the resume, pause and destroy callbacks, while the other
 * forwarders run regardless. The three event overloads funnel into the map-based one. It builds a
 * parameter map, may rewrite one value as an int, strips the event name and then picks the plain
 * or the object-parameter reporting call.
 */
package com.garrolor.analytics;

import app.asset.crypto.AndroidUtils;
import app.asset.crypto.LogUtil;
import app.analytics.events.AnalyticsListener;
import app.crypt.strings.codec.impl.StringDecoder;
import com.talmetec.umeng.UmengAnalytics;
import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class AnalyticsBridge extends AnalyticsListener {

    public static final String TAG = NativeStringDecoder.decodeStringFromNative(new byte[]{}, 51);

    /**
     * Set by the first init call and never cleared. The resume, pause and destroy forwarders
     * return early while it is false.
     */
    private boolean inited = false;

    @Override
    public boolean init(Context context) {
        // Repeated init calls skip re-initialising the SDK but still return true.
        if (!inited) {
            // 初始化友盟统计
            UmengAnalytics.initialize(context);
        }

        inited = true;
        return true;
    }

    /**
     * 获取测试设备信息
     *
     * @param applicationContext Context
     * @return 测试设备信息
     */
    public static String[] getTestDeviceInfo(Context applicationContext) {
        // Index 0 holds the device id and index 1 the MAC address. A null context leaves both
        // slots null.
        String[] deviceInfo = new String[2];
        if (applicationContext != null) {
            // If either lookup throws, the exception is swallowed. An id already stored stays, and
            // the MAC slot remains null.
            try {
                String device_id = DeviceConfig.getDeviceIdForGeneral(applicationContext);
                //设置device id信息
                deviceInfo[0] = device_id;

                // 获取 Mac Address 信息
                String mac = DeviceConfig.getMac(applicationContext);
                deviceInfo[1] = mac;
            } catch (Exception e) {
            }
        }

        return deviceInfo;
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    /**
     * 在application#onCreate中执行
     */
    @Override
    public void applicationOnCreate(Application application) {
        // Runs from Application#onCreate ahead of init. It passes the OAID from DeviceInfo and a
        // meta-data value whose name is decoded at runtime.
        UMConfigure.preInit(application, AndroidUtils.getMetaData(application,
                StringDecoder.getString(new byte[]{}, 132)), DeviceInfo.getOaid());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setDebugMode(boolean isDebug) {
    }

    @Override
    public void setOpenGLContext(GL10 context) {
        //友盟未使用
    }

    @Override
    public void onCreate(Activity context) {
        //友盟未使用
    }

    @Override
    public void onResume(Activity context) {
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause(Activity context) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(context);
    }

    @Override
    public void onDestroy(Activity context) {
        if (!inited) {
            return;
        }
        //关闭统计服务
        MobclickAgent.onKillProcess(context);
    }

    @Override
    public void event(Context context, String event) {
        // The cast selects the HashMap overload, so a null string map reaches buildCommonParams.
        event(context, event,(HashMap<String, String>)null);
    }

    @Override
    public void event(Context context, String event, String message) {
        // The message is stored under the event name itself; for example, event "share" with
        // message "ok" sends the map {share=ok}.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(event, message);

        event(context, event, map);
    }

    @Override
    public void event(Context context, String event, HashMap<String, String> messageMap) {
        // All event overloads end here, and the map returned from buildCommonParams is what gets
        // logged, adjusted and sent.
        HashMap<String, Object> mapObjects = UmengAnalytics.buildCommonParams(messageMap);

        LogUtil.logDebugMessage(StringDecoder.getString(new byte[]{}, 241),
                StringDecoder.getString(new byte[]{}, 162) + event + StringDecoder.getString(new byte[]{}, 169) + mapObjects);
        // For one event name decoded at runtime, an entry is converted. Its value is read as a
        // String, a decoded key is removed, and a decoded key is set to the parsed int.
        if (TextUtils.equals(event, StringDecoder.getString(new byte[]{}, 222)) && mapObjects.containsKey(StringDecoder.getString(new byte[]{}, 102))) {
            // A ClassCastException or NumberFormatException here is printed, and the event is
            // still reported with the map as it stands at that point.
            try {
                // 将参数值转为int后重新放入
                String valueStr = (String) mapObjects.get(NativeStringDecoder.decodeStringFromNative(new byte[]{}, 221));
                mapObjects.remove(StringDecoder.getString(new byte[]{}, 99));
                mapObjects.put(StringDecoder.getString(new byte[]{}, 226), Integer.parseInt(valueStr));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Reporting uses the stripped name, while the int-conversion match above compared the
        // original name.
        String transformedEvent = UmengAnalytics.stripInvalidChars(event);
        LogUtil.logDebugMessage(StringDecoder.getString(new byte[]{}, 141), NativeStringDecoder.decodeStringFromNative(new byte[]{}, 173)
                + transformedEvent);

        // An empty map sends a plain event; otherwise the parameters go out through onEventObject.
        if (mapObjects.size() == 0) {
            MobclickAgent.onEvent(context, transformedEvent);
        } else {
            MobclickAgent.onEventObject(context, transformedEvent, mapObjects);
        }
    }

    @Override
    public void eventValue(Context context, String event, HashMap<String, String> messageMap, int duration) {
        // Passed straight through with the raw name and string map, skipping the common params and
        // name stripping that event applies.
        MobclickAgent.onEventValue(context, event, messageMap, duration);
    }

    @Override
    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    @Override
    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void profileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    // 1~29 映射为 21~49，100~149 映射为 50~99，其余返回 1
    private static int convertPayType(int payType) {
        // Worked values: 5 becomes 25 and 120 becomes 70, while 0, 30, 99 and 150 all become 1.
        if (payType < 1 || payType > 29) {
            if (payType < 100 || payType >= 150) {
                return 1;
            } else {
                payType -= 50;
            }
        } else {
            payType += 20;
        }
        // Both mapped ranges already lie inside 1..99, so this check only re-confirms the result.
        if (payType > 0 && payType < 100) {
            return payType;
        } else {
            return 1;
        }
    }

    @Override
    public void pay(double cash, double coin, int plat) {
        // Platform codes go through convertPayType, whereas the bonus sources below are passed
        // unchanged.
        UMGameAgent.pay(cash, coin, convertPayType(plat));
    }

    @Override
    public void pay(double cash, String item, int amount, double price, int plat) {
        UMGameAgent.pay(cash, item, amount, price, convertPayType(plat));
    }

    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }

    @Override
    public void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    @Override
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void bonus(String item, int amount, double price, int source) {
        UMGameAgent.bonus(item, amount, price, source);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String data) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String data) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }
}
