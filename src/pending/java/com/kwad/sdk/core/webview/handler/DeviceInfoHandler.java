/*
 * Answers a JavaScript bridge call with a snapshot of SDK, app, device, network and display
 * details. handle ignores its params string and passes a newly built DeviceInfo to
 * callback.onSuccess, so every call re-reads all sources instead of reusing an earlier result.
 * DeviceInfo.create gathers values from ContextService (looked up through ServiceProvider), the
 * optional UserInfoComponent and static system, network, device and display helpers. The handler
 * keeps no state, so onDestroy has nothing to release.
 */
package com.kwad.sdk.core.webview.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.components.UserInfoComponent;
import com.kwad.sdk.core.response.base.BaseJsonModel;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.core.webview.reply.JsHandler;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.IoUtils;
import com.kwad.sdk.utils.NetUtils;
import com.kwad.sdk.utils.SystemUtils;

public final class DeviceInfoHandler implements JsHandler {
    /**
     * The params string is never read, so every caller gets a reply of the same shape, built at
     * the moment of the call.
     */
    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        callback.onSuccess(DeviceInfo.create());
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 6);
    }

    @Override
    public final void onDestroy() {

    }

    /**
     * Flat model sent back to the page; before create runs, its ints are 0, its booleans false and
     * its object fields null.
     */
    @KsJson
    public static final class DeviceInfo extends BaseJsonModel {
        public String apiVersion;
        public int apiVersionCode;
        public String appId;
        public String appName;
        public String appVersion;
        public String deviceBrand;
        public String deviceId;
        public String language;
        public String locale;
        public String networkType;
        public String sdkVersion;
        public int sdkVersionCode;
        public String userId;
        public String manufacturer;
        public String platform;
        public String model;
        public String buildId;
        public String osVersion;
        public int screenDensity;
        public String androidId;
        public String oaid;
        public String imei;
        public String macAddress;
        public String ipAddress;
        public int screenWidth;
        public int screenHeight;
        public int statusBarHeight;
        public int titleBarHeight;
        public boolean isTestMode;
        public int sdkType;
        public int platformType;
        public String requestId;

        /**
         * Builds one snapshot in which every field is assigned except userId, which stays null
         * when no UserInfoComponent is available. ContextService is fetched through
         * ServiceProvider on each use rather than held in a local. Its Context is read once and
         * reused by every helper that takes a context.
         */
        public static DeviceInfo create() {
            DeviceInfo deviceInfo = new DeviceInfo();

            deviceInfo.sdkVersion = StringDecoder.decodeAndDecrypt(new byte[]{}, 197);
            // The version code is a literal here, not read from any service, so it does not follow
            // any runtime value and must be kept in step with sdkVersion by hand.
            deviceInfo.sdkVersionCode = 3037605;
            deviceInfo.deviceBrand = StringDecoder.decodeAndDecrypt(new byte[]{}, 59);
            deviceInfo.platform = NativeStringDecoder.decodeString(new byte[]{}, 128);
            deviceInfo.apiVersion = ServiceProvider.get(ContextService.class).getApiVersion();
            deviceInfo.apiVersionCode = ServiceProvider.get(ContextService.class).getApiVersionCode();
            deviceInfo.sdkType = 1;
            Context context = ServiceProvider.get(ContextService.class).getContext();
            deviceInfo.appVersion = AppUtils.getAppVersionName(context);
            deviceInfo.appName = ServiceProvider.get(ContextService.class).getAppName();
            deviceInfo.appId = ServiceProvider.get(ContextService.class).getAppId();
            deviceInfo.ipAddress = "";

            // A request id is generated on each call, so each snapshot carries its own id from
            // IoUtils.
            deviceInfo.requestId = IoUtils.generateRequestId();

            // ComponentProvider can return null when the component is absent; the check leaves
            // userId null instead of throwing.
            UserInfoComponent userInfoComponent = ComponentProvider.get(UserInfoComponent.class);
            if (userInfoComponent != null) {
                deviceInfo.userId = userInfoComponent.getUserId();
            }

            // The network type from NetUtils is converted to its text form, so the page receives
            // it as a string.
            deviceInfo.networkType = String.valueOf(NetUtils.getNetworkType(context));
            deviceInfo.buildId = SystemUtils.getBuildId();
            deviceInfo.model = SystemUtils.getModel();
            deviceInfo.manufacturer = SystemUtils.getManufacturer();
            deviceInfo.platformType = 1;
            deviceInfo.osVersion = SystemUtils.getOsVersion();
            deviceInfo.screenDensity = SystemUtils.getScreenDensity();
            deviceInfo.language = SystemUtils.getLanguage();
            deviceInfo.locale = SystemUtils.getLocale();
            deviceInfo.isTestMode = ServiceProvider.get(ContextService.class).isTestMode();

            deviceInfo.deviceId = DeviceUtils.getDeviceId();
            deviceInfo.screenWidth = SystemUtils.getScreenWidth(context);
            deviceInfo.screenHeight = SystemUtils.getScreenHeight(context);
            deviceInfo.imei = DeviceUtils.getImei(context);
            deviceInfo.oaid = DeviceUtils.getOaid();
            deviceInfo.androidId = DeviceUtils.getAndroidId(context);
            deviceInfo.macAddress = DeviceUtils.getMacAddress(context);
            deviceInfo.statusBarHeight = DisplayUtils.getStatusBarHeight(context);
            // The title bar height is not measured. It is a fixed 50 dp that DisplayUtils converts
            // to pixels, so the value varies with screen density.
            deviceInfo.titleBarHeight = DisplayUtils.dip2px(context, 50f);

            return deviceInfo;
        }
    }
}
