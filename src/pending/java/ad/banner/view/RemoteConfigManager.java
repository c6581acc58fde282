package ad.banner.view;

import ads.nativead.AdInfo2;
import app.message.AdLogHolder.LogUtil;
import app.message.AdLogHolder.NamespacedPrefs;
import app.message.AdLogHolder.TextCodec;
import app.crypt.strings.DecryptBase64String;
import app.http.ApiClient;
import app.http.LoadRequest;
import app.init.config.ConfigAccessor;
import app.init.lifecycle.SdkManager;
import app.init.lifecycle.StatsReporter;
import app.message.ManagerHolder.InstanceCache;
import app.link.AdSdkHelper.RemoteConfig;
import app.message.Task;
import app.message.TaskExecutor;
import app.registry.services.ServiceRegistry;
import app.registry.services.providers.ProviderModule;
import com.eldevia.tabs.AdFacade;
import com.jni.strings.NativeStringDecoder;
import com.ixletro.sdk.NativeBridge;
import com.welbetra.DeviceInfo;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class RemoteConfigManager extends InstanceCache {
    private String cachedKey = NativeStringDecoder.decodeString(new byte[] {}, 153);
    private HashMap<String, String> configMap = new HashMap<>();
    private RemoteConfig cachedConfig = null;
    private boolean loaded = false;

    private String resolveChannel() {
        RemoteConfig adSdkHelperRemoteConfig = SdkManager.getInstance().getCurrentConfig();
        HashMap<String, String> data = new HashMap<>();
        String lastB = "";
        if (null != adSdkHelperRemoteConfig) {
            lastB = adSdkHelperRemoteConfig.getConfigName();
        }
        data.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 248), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 187));
        if (TextUtils.isEmpty(lastB)) {
            data.put(NativeStringDecoder.decodeString(new byte[] {}, 90), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 149));
            lastB = NamespacedPrefs.getString(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 193), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 84), "");
        }
        if (TextUtils.isEmpty(lastB)) {
            data.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 5), NativeStringDecoder.decodeString(new byte[] {}, 5));
        }
        ProviderModule provider = ServiceRegistry.provider;
        if (null != provider) {
            provider.reportEvent(SdkManager.getInstance().getContext(), NativeStringDecoder.decodeString(new byte[] {}, 255), data);
        }
        return lastB;
    }

    public static RemoteConfigManager getSingleton() {
        return (RemoteConfigManager) getInstance(RemoteConfigManager.class);
    }

    public boolean trySendCached() {
        String channel = resolveChannel();
        boolean success = false;
        if (!TextUtils.isEmpty(channel) && SdkManager.getInstance().isSdkReady()) {
            NativeBridge.startSession(channel);
            success = true;
        }
        return success;
    }

    public boolean trySendCachedRange(int start, int count) {
        String channel = resolveChannel();
        boolean success = false;
        if (!TextUtils.isEmpty(channel) && SdkManager.getInstance().isSdkReady()) {
            NativeBridge.reportRange(channel, start, count);
            success = true;
        }
        return success;
    }

    public boolean loadAndSelectItem() {
        LogUtil.logDebugMessage(cachedKey, DecryptBase64String.decodeAndDecrypt(new byte[] {}, 60));
        if (!loaded) {
            loadAssetConfigs(AdManager.getInstance().getApplication());
        }
        String key_click = DecryptBase64String.decodeAndDecrypt(new byte[] {}, 103);
        RemoteConfig remoteConfig = getCachedConfig(AdManager.getInstance().getApplication());
        HashMap<String, String> data = new HashMap<>();
        String showSplashID = "";
        ArrayList<RemoteConfig.ExperimentGroup> experimentGroupAddAll = null;
        RemoteConfig.RuleList ruleListAddAll = null;
        RemoteConfig.RuleExperiment experExperiment = null;
        boolean usingAssetModel = false;
        if (null == remoteConfig) {
            // No loaded config: fall back to the copy stored in preferences
            showSplashID = NamespacedPrefs.getString(NativeStringDecoder.decodeString(new byte[] {}, 50), NativeStringDecoder.decodeString(new byte[] {}, 109), "");
            if (!TextUtils.isEmpty(showSplashID)) {
                RemoteConfig remoteConfigAssetCrypto = RemoteConfig.parse2(showSplashID);
                if (null != remoteConfigAssetCrypto && remoteConfigAssetCrypto.getExperiments().size() > 0) {
                    experExperiment = remoteConfigAssetCrypto.getExperiments().findRule(key_click);
                    ruleListAddAll = remoteConfigAssetCrypto.getRules();
                    usingAssetModel = true;
                    experimentGroupAddAll = remoteConfigAssetCrypto.getGroups();
                }
                data.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 51), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 121));
            } else {
                data.put(NativeStringDecoder.decodeString(new byte[] {}, 222), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 38));
            }
        } else {
            experExperiment = remoteConfig.getExperiments().findRule(key_click);
            experimentGroupAddAll = remoteConfig.getGroups();
            ruleListAddAll = remoteConfig.getRules();
            remoteConfig.reset();
            data.put(NativeStringDecoder.decodeString(new byte[] {}, 239), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 240));
        }
        if (experExperiment == null || experimentGroupAddAll == null || ruleListAddAll == null) {
            AdFacade.setAdPriority("", -1);
            // Bit flags telling which parts of the config were missing
            int state = 0;
            if (null == experExperiment) {
                state = 1;
            }
            if (null == experimentGroupAddAll) {
                state += 2;
            }
            if (null == ruleListAddAll) {
                state += 4;
            }
            data.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 106), state + "");
            ProviderModule provider = ServiceRegistry.provider;
            if (null != provider) {
                provider.reportEvent(SdkManager.getInstance().getApplication(), NativeStringDecoder.decodeString(new byte[] {}, 35), data);
            }
            return false;
        }
        RemoteConfig.Rule finalRule = ruleListAddAll.findRule(experExperiment.getVariant());
        if (finalRule == null) {
            data.put(NativeStringDecoder.decodeString(new byte[] {}, 196), NativeStringDecoder.decodeString(new byte[] {}, 135));
        }
        ProviderModule provider = ServiceRegistry.provider;
        if (null != provider) {
            provider.reportEvent(SdkManager.getInstance().getApplication(), NativeStringDecoder.decodeString(new byte[] {}, 61), data);
        }
        LogUtil.logDebugMessage(cachedKey, DecryptBase64String.decodeAndDecrypt(new byte[] {}, 73) + DeviceInfo.checkEnvironment() + DecryptBase64String.decodeAndDecrypt(new byte[] {}, 196) + experExperiment.getWeight() + DecryptBase64String.decodeAndDecrypt(new byte[] {}, 206) + experExperiment.getType());
        if (experExperiment.getType().equals(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 75)) && ((double) experExperiment.getWeight()) >= Math.random() * 100.0d) {
            RemoteConfig.Rule ruleFind = ruleListAddAll.findRule(experExperiment.getVariant());
            LogUtil.logDebugMessage(cachedKey, DecryptBase64String.decodeAndDecrypt(new byte[] {}, 203) + experExperiment.getVariant());
            if (ruleFind == null) {
                LogUtil.logDebugMessage(cachedKey, DecryptBase64String.decodeAndDecrypt(new byte[] {}, 123));
                return false;
            }
            int grabPos = 0;
            if (!experExperiment.getVariant().contains(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 7)) || ruleFind.getWeights().size() <= 0) {
                // Take the first usable target
                int i = 0;
                while (true) {
                    if (i >= ruleFind.getTargets().size()) {
                        break;
                    }
                    String target = ruleFind.getTargets().get(i);
                    if (TextUtils.isEmpty(target) || target.contains(NativeStringDecoder.decodeString(new byte[] {}, 28))) {
                        i++;
                    } else {
                        grabPos = i;
                        break;
                    }
                }
            } else {
                // Weighted random pick over the rule's targets
                int count = 0;
                for (int j = 0; j < ruleFind.getWeights().size(); j++) {
                    count += ruleFind.getWeights().get(j).intValue();
                }
                double grab = Math.random() * count;
                int index = 0;
                int sum = 0;
                while (true) {
                    if (index >= ruleFind.getWeights().size()) {
                        break;
                    }
                    sum += ruleFind.getWeights().get(index).intValue();
                    if (((double) sum) >= grab) {
                        grabPos = index;
                        break;
                    }
                    index++;
                }
                LogUtil.logDebugTraced(cachedKey, NativeStringDecoder.decodeString(new byte[] {}, 148) + grab + DecryptBase64String.decodeAndDecrypt(new byte[] {}, 239) + grabPos + DecryptBase64String.decodeAndDecrypt(new byte[] {}, 6) + sum);
            }
            LogUtil.logDebugTraced(cachedKey, DecryptBase64String.decodeAndDecrypt(new byte[] {}, 167) + ruleFind.getTargets().size());
            LogUtil.logDebugTraced(cachedKey, DecryptBase64String.decodeAndDecrypt(new byte[] {}, 55) + grabPos);
            if (ruleFind.getTargets().size() > grabPos) {
                String finalTarget = ruleFind.getTargets().get(grabPos);
                String strGroupId = "";
                String strGroupIdValue = "";
                String presName = "";
                String experimentIdName = "";
                String recreativeForm = "";
                int groupIndex = 0;
                while (true) {
                    if (groupIndex >= experimentGroupAddAll.size()) {
                        break;
                    }
                    if (experimentGroupAddAll.get(groupIndex) == null || experimentGroupAddAll.get(groupIndex).findEntryByKey(finalTarget) == null) {
                        groupIndex++;
                    } else {
                        strGroupId = experimentGroupAddAll.get(groupIndex).getGroupId();
                        strGroupIdValue = experimentGroupAddAll.get(groupIndex).getGroupType();
                        presName = experimentGroupAddAll.get(groupIndex).getName();
                        experimentIdName = experimentGroupAddAll.get(groupIndex).findEntryByKey(finalTarget).getExperimentId();
                        recreativeForm = experimentGroupAddAll.get(groupIndex).findEntryByKey(finalTarget).getType();
                        break;
                    }
                }
                LogUtil.logDebugTraced(cachedKey, NativeStringDecoder.decodeString(new byte[] {}, 232));
                return invokeLoader(strGroupId, strGroupIdValue, presName, experimentIdName, recreativeForm, usingAssetModel);
            }
        }
        AdFacade.setAdPriority(showSplashID, -1);
        return false;
    }

    public void loadAssetConfigs(Context context) {
        if (loaded) {
            return;
        }
        loaded = true;
        configMap.clear();
        try {
            String assetPath = ConfigAccessor.getApiClient().get4(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 152));
            String[] listStr = context.getAssets().list(assetPath);
            if (null != listStr && listStr.length > 0) {
                for (String fileName : listStr) {
                    if (fileName.endsWith(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 168))) {
                        InputStream ins = context.getAssets().open(assetPath + DecryptBase64String.decodeAndDecrypt(new byte[] {}, 18) + fileName);
                        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ins);
                        Element root = doc.getDocumentElement();
                        if (null != root) {
                            String name = null;
                            Element element = (Element) root.getElementsByTagName(NativeStringDecoder.decodeString(new byte[] {}, 184)).item(0);
                            if (null != element) {
                                name = element.getTextContent();
                            }
                            if (name != null && !configMap.containsKey(name)) {
                                Element element1 = (Element) root.getElementsByTagName(NativeStringDecoder.decodeString(new byte[] {}, 253)).item(0);
                                if (null != element1) {
                                    configMap.put(name.toLowerCase(), element1.getTextContent());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
        } catch (ParserConfigurationException e2) {
        } catch (SAXException e3) {
        }
    }

    public void reportDeviceInfo(Context context) {
        StatsReporter.reportName(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 206));
        String str = DeviceInfo.readProperty(NativeStringDecoder.decodeString(new byte[] {}, 176), NativeStringDecoder.decodeString(new byte[] {}, 193));
        String strValue = NativeStringDecoder.decodeString(new byte[] {}, 46) + str;
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] {}, 107), strValue);
        JSONObject json = new JSONObject();
        try {
            json.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 42), DeviceInfo.getAppVersion());
            json.put(NativeStringDecoder.decodeString(new byte[] {}, 211), DeviceInfo.getDeviceFingerprint());
            json.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 19), DeviceInfo.getOaid());
        } catch (JSONException e) {
        }
        final String url = str + TextCodec.encode(json.toString());
        TaskExecutor.getAppExecutor().submit(new Task() {
            @Override
            public void run() {
                final LoadRequest response = new ApiClient().postBody(url, "");
                StatsReporter.reportName(NativeStringDecoder.decodeString(new byte[] {}, 53));
                final String url = response.getUrl();
                NamespacedPrefs.putString(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 188), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 88), url);
            }
        });
    }

    public RemoteConfig getCachedConfig(Context context) {
        if (null == cachedConfig) {
            cachedConfig = RemoteConfig.load(context);
        }
        return cachedConfig;
    }

    public String getConfigValue(String key) {
        return configMap.get(key.toLowerCase());
    }

    public boolean invokeLoader(String strGroupId, String strGroupIdValue, String presName, String experimentIdName, String recreativeForm, boolean usingAssetModel) {
        LogUtil.logDebugTraced(cachedKey, DecryptBase64String.decodeAndDecrypt(new byte[] {}, 49) + strGroupId);
        if (strGroupId.length() > 0 && experimentIdName.length() > 0) {
            String value = getConfigValue(strGroupId);
            if (value != null && value.length() > 0) {
                try {
                    Class<?> c = Class.forName(value);
                    Object ia = c.newInstance();
                    AdRequest.logRequest(strGroupId, AdRequest.SplashLogTag.tag, experimentIdName);
                    if (TextUtils.equals(recreativeForm, NativeStringDecoder.decodeString(new byte[] {}, 217))) {
                        HashMap<String, String> values = new HashMap<>();
                        values.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 151), experimentIdName);
                        values.put(NativeStringDecoder.decodeString(new byte[] {}, 18), strGroupIdValue);
                        values.put(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 232), presName);
                        values.put(NativeStringDecoder.decodeString(new byte[] {}, 199), recreativeForm);
                        values.put(NativeStringDecoder.decodeString(new byte[] {}, 250), strGroupId);
                        values.put(NativeStringDecoder.decodeString(new byte[] {}, 189), NativeStringDecoder.decodeString(new byte[] {}, 243));
                        final AdRequest adRequest = new AdRequest(values);
                        adRequest.setListener(new AdRequest.Callback() {
                            @Override
                            public void onSuccess(AdInfo2 loadedAdapter) {
                                NativeProxy.getInstance().registerListener(loadedAdapter);
                                String requestID = NativeStringDecoder.decodeString(new byte[] {}, 171) + adRequest.getRequestId();
                                LogUtil.logDebugMessage(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 1), requestID);
                            }

                            @Override
                            public void onError(String message, String requestID) {
                                String requestID2 = NativeStringDecoder.decodeString(new byte[] {}, 218) + adRequest.getRequestId();
                                LogUtil.logDebugMessage(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 198), requestID2);
                            }
                        });
                        // On failure, falls through to the four-argument loader below
                        try {
                            c.getMethod(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 110), AdRequest.class, String.class).invoke(ia, adRequest, recreativeForm);
                            ProviderModule provider = ServiceRegistry.provider;
                            if (null != provider) {
                                provider.reportEvent(SdkManager.getInstance().getApplication(), DecryptBase64String.decodeAndDecrypt(new byte[] {}, 187), new HashMap<>());
                            }
                            return true;
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e2) {
                            e2.printStackTrace();
                        } catch (InvocationTargetException e3) {
                            e3.printStackTrace();
                        }
                    }
                    c.getMethod(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 52), String.class, String.class, String.class, String.class).invoke(ia, experimentIdName, strGroupIdValue, presName, recreativeForm);
                    ProviderModule provider2 = ServiceRegistry.provider;
                    if (null != provider2) {
                        provider2.reportEvent(SdkManager.getInstance().getApplication(), NativeStringDecoder.decodeString(new byte[] {}, 194), new HashMap<>());
                    }
                    return true;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    return true;
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                    return true;
                } catch (InvocationTargetException e3) {
                    e3.printStackTrace();
                    return true;
                } catch (Throwable t) {
                    return true;
                }
            }
        }
        AdFacade.setAdPriority(strGroupId, -1);
        return false;
    }
}
