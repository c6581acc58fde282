/*
 * Keeps a single manager for channel objects that implement PayChannel and routes calls to them by
 * an integer type. init reads class names from XML asset files, loads each class and adds it to
 * the agents list once the channel runs the callback it was given in prepareEnvironment; it then
 * picks a default type from another XML asset. Activity lifecycle events go to every loaded agent
 * in list order, and most requests are posted to MainHandler and then sent to the agent whose
 * getType matches. A stored app id and two listener lists let other code wait for configuration
 * and for launch results.
 */
package app.agent;

import app.asset.crypto.AssetCryptoLoader;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.crypt.strings.StringDecoder;
import app.init.config.ConfigAccessor;
import app.init.lifecycle.SdkManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.game.GameBridge;
import com.jni.strings.NativeStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class AgentManager {
    /**
     * Static and shared by every instance; loadAgentNames clears and refills it, and init reads it
     * right after, so the list only holds the names from the most recent load.
     */
    private static final List<String> agentClassNames = new ArrayList<String>() {};

    /**
     * Created on first use by getInstance; every task and callback in this package finds agents
     * through it, not through the AgentManager they are handed.
     */
    private static AgentManager instance = null;
    /**
     * Callbacks waiting for an app id; a CopyOnWriteArrayList so notifyWxConfigCallbacks can
     * remove entries while it iterates over them.
     */
    private CopyOnWriteArrayList<ValueCallback2> wxConfigCallbacks;
    /**
     * Volatile so a value written by setWxAppid is visible to registerWxConfigCallback when that
     * runs on another thread.
     */
    private volatile String wxAppId;
    /**
     * Null until the first registerMiniProgramCallbacks call, which is why both dispatch methods
     * check for null first.
     */
    private List<MiniProgramListener> miniProgramCallbacks;

    /**
     * Filled only through loadAgent's prepareEnvironment callback; getAgent returns the first
     * entry of a given type, so a later duplicate type is never reached.
     */
    private List<PayChannel> agents = new ArrayList<>();

    /**
     * Set before any loading starts, so init runs once even if loading or default selection fails
     * part way.
     */
    private boolean inited = false;
    /**
     * Stays 0 until init runs, then becomes 1 or the type named in the default-channel asset.
     */
    private int defaultAgentType = 0;

    // Loads the named class and registers it as an agent once its environment is prepared.
    private void loadAgent(String str) {
        // The log message is built before the null check, so a null name still produces a debug
        // line.
        String message = StringDecoder.decode(new byte[]{}, 81) + str;
        LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 17), message);
        if (str == null) {
            return;
        }
        // Uses this class's own class loader, so an agent class must be visible to it or loadClass
        // throws and the name is dropped.
        Class cls = getClass();
        Class<PayChannel> channelClass = PayChannel.class;
        ClassLoader cl = cls.getClassLoader();
        try {
            Class<?> agent = cl.loadClass(str);
            // Classes that do not implement PayChannel are skipped with no log entry.
            if (channelClass.isAssignableFrom(agent)) {
                // newInstance needs an accessible no-argument constructor; any failure here is
                // caught and swallowed below, and the agent is not added.
                final PayChannel channel = (PayChannel) (agent.newInstance());
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 150));
                // The channel is added only when it runs this Runnable; until then getAgent cannot
                // find it, and lifecycle events sent in the meantime do not reach it.
                channel.prepareEnvironment(SdkManager.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        String loadedMessage = StringDecoder.decode(new byte[]{}, 70) + str;
                        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 204), loadedMessage);
                        // Adds to the live agents list through the static accessor; the list is a
                        // plain ArrayList with no locking.
                        AgentManager.getAgents(AgentManager.this).add(channel);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live list itself, so whatever the caller adds or removes changes what getAgent
     * and the lifecycle methods see.
     */
    public static List getAgents(AgentManager agentManager) {
        List<PayChannel> list = agentManager.agents;
        return list;
    }

    /**
     * Lazy creation with no locking; the first call creates the instance.
     */
    public static AgentManager getInstance() {
        if (instance == null) {
            instance = new AgentManager();
        }
        return instance;
    }

    /**
     * Hands the current wxAppId to each waiting callback once and then removes it, so a callback
     * never receives two values; the value is passed even if it is null or empty.
     */
    private void notifyWxConfigCallbacks() {
        // Locks on the class object, not the instance used by init's lock.
        synchronized (AgentManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 53), NativeStringDecoder.decode(new byte[]{}, 36));
                return;
            }

            for (ValueCallback2 valueCallback2 : wxConfigCallbacks) {
                valueCallback2.onValue(wxAppId);
                wxConfigCallbacks.remove(valueCallback2);
            }
        }
    }

    // Reads the agent class names from the configured asset files.
    private void loadAgentNames(Context gameActivity) {
        // A null context returns before the clear below, so the names from an earlier load stay in
        // place.
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 94));
        if (gameActivity == null) {
            return;
        }
        // Cleared before reading so that repeated calls do not pile up duplicate names.
        agentClassNames.clear();
        try {
            // The name of the asset to read comes from ConfigAccessor under a fixed key.
            String agentXmlFileName = ConfigAccessor.getInstance().getString(NativeStringDecoder.decode(new byte[]{}, 206));
            LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 230) + agentXmlFileName);
            // Each string in the returned list is parsed as its own XML document.
            List<String> namesXmlContents = AssetCryptoLoader.loadAssetList(gameActivity, agentXmlFileName);
            LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 169), NativeStringDecoder.decode(new byte[]{}, 18) + namesXmlContents);
            if (namesXmlContents == null || namesXmlContents.size() == 0) {
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 103), NativeStringDecoder.decode(new byte[]{}, 146));
                return;
            }
            for (String str3 : namesXmlContents) {
                // getBytes uses the platform default charset to turn the text back into bytes for
                // the parser.
                Document doc2 = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(str3.getBytes()));
                Element doc22 = doc2.getDocumentElement();
                if (doc22 != null) {
                    LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 207), NativeStringDecoder.decode(new byte[]{}, 122));
                    // Only the first matching element in each document is used, so each document
                    // adds at most one class name; three documents with one element each give
                    // three names.
                    Element agentElement = (Element) doc22.getElementsByTagName(StringDecoder.decode(new byte[]{}, 208)).item(0);
                    if (agentElement != null) {
                        agentClassNames.add(agentElement.getTextContent());
                        LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 90) + agentElement.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            // A parse or I/O failure stops the loop; names added from earlier documents stay in
            // the list and are still loaded by init.
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            // Any other throwable is logged and rethrown unchanged through sneakyThrow, without a
            // checked-exception declaration.
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 227));
            throw sneakyThrow(th);
        }
        // Reached after a normal finish or after one of the three caught exceptions, not after a
        // rethrow.
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 26), NativeStringDecoder.decode(new byte[]{}, 78));
    }

    public void activityOnActivityResult(Activity gameActivity, int i, int i2, Intent intent) {
        // Each forwarding method walks agents in the order the channels were added; with no agents
        // loaded it does nothing.
        for (PayChannel onActivityResult : agents) {
            onActivityResult.onActivityResult(gameActivity, i, i2, intent);
        }
    }

    public void activityOnConfigurationChanged(Activity gameActivity, Configuration configuration) {
        for (PayChannel onConfigChanged : agents) {
            onConfigChanged.onConfigChanged(gameActivity, configuration);
        }
    }

    public void activityOnCreate(Activity gameActivity) {
        // init comes first so that agents whose prepareEnvironment callback runs straight away are
        // in the list before onActivityCreate is forwarded.
        init();
        for (PayChannel onActivityCreate : agents) {
            // Creation is forwarded with a null Bundle.
            onActivityCreate.onActivityCreate(gameActivity, null);
        }
    }

    public void activityOnDestroy(Activity gameActivity) {
        for (PayChannel onActivityDestroyed : agents) {
            onActivityDestroyed.onActivityDestroy(gameActivity);
        }
    }

    public void activityOnNewIntent(Activity gameActivity, Intent intent) {
        for (PayChannel onNewIntent : agents) {
            onNewIntent.onNewIntent(gameActivity, intent);
        }
    }

    public void activityOnPause(Activity gameActivity) {
        for (PayChannel onActivityPause : agents) {
            onActivityPause.onActivityPause(gameActivity);
        }
    }

    public void activityOnRestart(Activity gameActivity) {
        for (PayChannel onActivityRestart : agents) {
            onActivityRestart.onActivityRestart(gameActivity);
        }
    }

    public void activityOnResume(Activity gameActivity) {
        for (PayChannel onActivityResume : agents) {
            onActivityResume.onActivityResume(gameActivity);
        }
    }

    public void activityOnSaveInstanceState(Activity gameActivity, Bundle bundle) {
        // The bundle is passed to each agent's onActivityCreate, the same method used for
        // creation.
        for (PayChannel onActivityCreate : agents) {
            onActivityCreate.onActivityCreate(gameActivity, bundle);
        }
    }

    public void activityOnStop(Activity gameActivity) {
        for (PayChannel onActivityStop : agents) {
            onActivityStop.onActivityStop(gameActivity);
        }
    }

    public void activityonStart(Activity gameActivity) {
        for (PayChannel onActivityStart : agents) {
            onActivityStart.onActivityStart(gameActivity);
        }
    }

    public void askPeopleForSomething(final int b, String[] strArray, String str, String str1, int i) {
        // With no agent of type i nothing happens and GameBridge is never called.
        PayChannel channel = getInstance().getAgent(i);
        if (channel != null) {
            // The request arguments are passed through unchanged; the listener turns the result
            // into a string map and hands it to GameBridge.onAskPeopleResult.
            channel.handleRequest(b, strArray, str, str1, new ResultListener() {
                @Override
                public void onResult(BaseResult result) {
                    HashMap<String, String> info = new HashMap<>();
                    result.putFields(info);
                    GameBridge.onAskPeopleResult(info);
                }
            });
        }
    }

    public void dispatchLaunchAppResult(String appId, int error, String str, String str2) {
        // Skipped when no listener has been registered; null entries in the list are passed over.
        if (miniProgramCallbacks == null || miniProgramCallbacks.isEmpty()) {
            return;
        }
        for (MiniProgramListener miniProgramListener : miniProgramCallbacks) {
            if (miniProgramListener == null) {

            } else {
                miniProgramListener.onLaunchAppResult(appId, error, str, str2);
            }
        }
    }

    /**
     * Same pattern as dispatchLaunchAppResult, for the mini-program result.
     */
    public void dispatchLaunchMiniProgramResult(int error, String appid, String str) {
        if (miniProgramCallbacks == null || miniProgramCallbacks.isEmpty()) {
            return;
        }
        for (MiniProgramListener miniProgramListener : miniProgramCallbacks) {
            if (miniProgramListener == null) {

            } else {
                miniProgramListener.onLaunchMiniProgramResult(error, appid, str);
            }
        }
    }

    public PayChannel getAgent(int type) {
        // Linear scan in list order that returns the first match, or null if no agent has that
        // type, which includes every call made before init.
        for (PayChannel channel : agents) {
            if (channel.getType() == type) {
                return channel;
            }
        }
        return null;
    }

    public PayChannel getDefaultAgent() {
        // Uses defaultAgentType, which is 0 before init and so usually finds nothing at that
        // point.
        return getAgent(defaultAgentType);
    }

    public HashMap<String, String> getLoginResult(int type) {
        // Returns null when there is no agent or newResult gives null; otherwise returns a fresh
        // map filled by putFields.
        HashMap<String, String> hashMap = null;
        PayChannel agent = getInstance().getAgent(type);
        if (agent != null) {
            BaseResult result = agent.newResult();
            if (result != null) {
                HashMap<String, String> hashMap2 = new HashMap<>();
                result.putFields(hashMap2);
                hashMap = hashMap2;
            }
        }
        return hashMap;
    }

    public HashMap<String, String> getUserInfo(int type) {
        // Same as getLoginResult but reads from getLastResult.
        HashMap<String, String> hashMap = null;
        PayChannel agent = getInstance().getAgent(type);
        if (agent != null) {
            BaseResult result = agent.getLastResult();
            if (result != null) {
                hashMap = new HashMap<>();
                result.putFields(hashMap);
            }
        }
        return hashMap;
    }

    public void init() {
        // Locks on the instance so that concurrent callers cannot both pass the inited check.
        synchronized (this) {
            if (!inited) {
                inited = true;
                // Names must be loaded before the loop below, which reads agentClassNames.
                loadAgentNames(SdkManager.getInstance().getContext());
                Iterator it = agentClassNames.iterator();

                while (it.hasNext()) {
                    String it2 = (String) it.next();
                    loadAgent(it2);
                }

                // 1 is the fallback when the asset is missing, cannot be parsed, has no element,
                // or names an unrecognised channel.
                defaultAgentType = 1;
                try {
                    // Opens an asset by a fixed name from the app's AssetManager.
                    InputStream defaultChannelInputStream = SdkManager.getInstance().getContext().getAssets().open(StringDecoder.decode(new byte[]{}, 62));
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(defaultChannelInputStream);
                    Element docEle = doc.getDocumentElement();
                    if (docEle != null) {
                        Element defaultChannelEle = (Element) docEle.getElementsByTagName(NativeStringDecoder.decode(new byte[]{}, 78)).item(0);
                        if (defaultChannelEle != null) {
                            String defaultPayChannel = defaultChannelEle.getTextContent();
                            // The text is compared case-insensitively against four names in turn,
                            // giving types 1 to 4; the first match wins.
                            if (defaultPayChannel.equalsIgnoreCase(NativeStringDecoder.decode(new byte[]{}, 151))) {
                                defaultAgentType = 1;
                            } else if (defaultPayChannel.equalsIgnoreCase(NativeStringDecoder.decode(new byte[]{}, 177))) {
                                defaultAgentType = 2;
                            } else if (defaultPayChannel.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 93))) {
                                defaultAgentType = 3;
                            } else if (defaultPayChannel.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 66))) {
                                defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The map is checked and the agent is found on the MainHandler thread; Integer.parseInt throws
     * NumberFormatException there if the type entry is not numeric.
     */
    public void invite(final HashMap<String, String> invite) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (invite != null && invite.get(NativeStringDecoder.decode(new byte[]{}, 97)) != null) {
                    PayChannel channel = AgentManager.getInstance().getAgent(Integer.parseInt((String) invite.get(NativeStringDecoder.decode(new byte[]{}, 4))));
                    if (channel != null) {
                        // refund is given a listener that ignores the result, so the caller gets
                        // no feedback.
                        channel.refund(invite, new ResultListener() {
                            @Override
                            public void onResult(BaseResult result) {

                            }
                        });
                    }
                }
            }
        });
    }

    public Boolean inviteEnable(HashMap<String, String> invite) {
        // Returns Boolean false when the map is null, the key is absent, or no agent has the
        // parsed type.
        if (invite != null && invite.get(StringDecoder.decode(new byte[]{}, 124)) != null) {
            PayChannel channel = getInstance().getAgent(Integer.parseInt(invite.get(NativeStringDecoder.decode(new byte[]{}, 134))));
            if (channel != null) {
                return channel.isSupported();
            }
        }
        return Boolean.valueOf(false);
    }

    public boolean isInited(int type) {
        // isInited, isLogined and isSupportSocialAgent all return false when no agent of the type
        // is loaded.
        PayChannel agent = getInstance().getAgent(type);
        if (agent != null) {
            return agent.isReady();
        }
        return false;
    }

    public boolean isLogined(int type) {
        PayChannel agent = getInstance().getAgent(type);
        if (agent != null) {
            return agent.isLoggedIn();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int type) {
        PayChannel agent = getInstance().getAgent(type);
        if (agent != null) {
            return agent.isInstalled();
        }
        return false;
    }

    public void launchMiniProgram(final int i, final String str, final String str2) {
        PayChannel agent = getInstance().getAgent(i);
        if (agent != null) {
            // When str2 is non-empty and contains the first marker, every occurrence of the second
            // marker is removed before it is passed to setCredential; a null or empty str2 is
            // passed unchanged.
            agent.setCredential(str, (TextUtils.isEmpty(str2)) || (!str2.contains(StringDecoder.decode(new byte[]{}, 225))) ? str2 : str2.replace(StringDecoder.decode(new byte[]{}, 24), ""));
        }
    }

    public void launchPage(int num, final String str, final String str2) {
        // Only type 3 is handled; any other num does nothing.
        if (num == 3) {
            try {
                // getPackageInfo throws when the package is not installed, which sends control to
                // the fallback that opens a URI built from str2 instead of str.
                SdkManager.getInstance().getContext().getPackageManager().getPackageInfo(NativeStringDecoder.decode(new byte[]{}, 184), 0);
                Context context = SdkManager.getInstance().getContext();
                String action = NativeStringDecoder.decode(new byte[]{}, 86);
                Uri parse = Uri.parse(NativeStringDecoder.decode(new byte[]{}, 240) + str);
                context.startActivity(new Intent(action, parse));
            } catch (Exception e) {
                // Fallback when the target app is missing or cannot be opened
                Context context2 = SdkManager.getInstance().getContext();
                Uri parse2 = Uri.parse(NativeStringDecoder.decode(new byte[]{}, 156) + str2);
                String action = StringDecoder.decode(new byte[]{}, 32);
                context2.startActivity(new Intent(action, parse2));
            }
        }
    }

    public void login(final int type) {
        // The lookup and call happen in LoginTask on the MainHandler thread.
        MainHandler.post(new LoginTask(this, type));
    }

    public void login(final int type, final int channelType) {
        // LoginWithTypeTask does the lookup and the call on the MainHandler thread.
        MainHandler.post(new LoginWithTypeTask(this, type, channelType));
    }

    public void login(final int type, final ResultListener listener) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PayChannel agent = getInstance().getAgent(type);
                if (agent != null) {
                    // Calls the agent's logout with the caller's listener; when no agent matches,
                    // the listener receives null instead.
                    agent.logout(listener);
                } else {
                    listener.onResult(null);
                }
            }
        });
    }

    public void logout(final int type) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PayChannel agent = getInstance().getAgent(type);
                if (agent != null) {
                    // Calls the agent's release; a missing agent is ignored with no callback.
                    agent.release();
                }
            }
        });
    }

    public void openApplication(final int b) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PayChannel a = getInstance().getAgent(b);
                if (a != null) {
                    // Calls the agent's reset; a missing agent is ignored.
                    a.reset();
                }
            }
        });
    }

    public void openWxCustomer(final String corp_id, final String str, final ResultListener listener) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always uses agent type 1 and passes both strings and the listener to authorize;
                // the listener receives null when that agent is absent.
                PayChannel agent = getInstance().getAgent(1);
                if (agent != null) {
                    agent.authorize(corp_id, str, listener);
                } else {
                    listener.onResult(null);
                }
            }
        });
    }

    public void registerMiniProgramCallbacks(MiniProgramListener miniProgramListener) {
        // Created on first registration; null listeners are ignored, and the same listener added
        // twice is notified twice.
        if (miniProgramCallbacks == null) {
            miniProgramCallbacks = new ArrayList();
        }
        if (miniProgramListener != null) {
            miniProgramCallbacks.add(miniProgramListener);
        }
    }

    public void registerWxConfigCallback(ValueCallback2 valueCallback) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList();
        }
        // A null callback is dropped. If an app id is already set, the callback runs at once on
        // the calling thread and is not stored; otherwise it waits for setWxAppid.
        if (valueCallback == null) {

        } else if (!TextUtils.isEmpty(wxAppId)) {
            valueCallback.onValue(wxAppId);
        } else {
            wxConfigCallbacks.add(valueCallback);
        }
    }

    public void setUserInfo(int i, HashMap<String, String> hashMap) {
        PayChannel agent = getInstance().getAgent(i);
        if (agent != null) {
            // The map is passed to appendExtra; with no matching agent it is ignored.
            agent.appendExtra(hashMap);
        }
    }

    public void setWxAppid(String str) {
        // The field is written before notifying, so waiting callbacks receive the new value.
        wxAppId = str;
        notifyWxConfigCallbacks();
    }

    public void share(final HashMap<String, String> share) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on MainHandler; a missing key or agent means nothing happens, and only a
                // non-null result is logged through Log.i.
                if (share != null && share.get(NativeStringDecoder.decode(new byte[]{}, 253)) != null) {
                    PayChannel channel = getInstance().getAgent(Integer.parseInt(share.get(StringDecoder.decode(new byte[]{}, 112))));
                    if (channel != null) {
                        channel.requestPay(share, new ResultListener() {
                            @Override
                            public void onResult(BaseResult result) {
                                if (result != null) {
                                    String message = NativeStringDecoder.decode(new byte[]{}, 80) + result.getMessage();
                                    Log.i(NativeStringDecoder.decode(new byte[]{}, 4), message);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void share(HashMap<String, String> share, ResultListener resultListener) {
        final HashMap<String, String> hashMap2 = share;
        final ResultListener resultListener2 = resultListener;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hashMap2 != null && hashMap2.get(StringDecoder.decode(new byte[]{}, 106)) != null) {
                    PayChannel agent = getInstance().getAgent(Integer.parseInt(hashMap2.get(StringDecoder.decode(new byte[]{}, 42))));
                    if (agent != null) {
                        // Same routing as the single-argument share, but the caller's listener
                        // receives the requestPay result directly.
                        agent.requestPay(hashMap2, resultListener2);
                    }
                }
            }
        });
    }

    public void shareWithDialog(final HashMap<String, String> shareWithDialog) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Routes to queryStatus with a listener that only logs non-null results.
                if (shareWithDialog != null && shareWithDialog.get(StringDecoder.decode(new byte[]{}, 183)) != null) {
                    PayChannel channel = getInstance().getAgent(Integer.parseInt(shareWithDialog.get(StringDecoder.decode(new byte[]{}, 107))));
                    if (channel != null) {
                        channel.queryStatus(shareWithDialog, new ResultListener() {
                            @Override
                            public void onResult(BaseResult result) {
                                if (result != null) {
                                    String message = NativeStringDecoder.decode(new byte[]{}, 80) + result.getMessage();
                                    Log.i(NativeStringDecoder.decode(new byte[]{}, 54), message);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void shareWithDialog(HashMap<String, String> shareWithDialog, ResultListener resultListener) {
        final HashMap<String, String> hashMap2 = shareWithDialog;
        final ResultListener resultListener2 = resultListener;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hashMap2 != null && hashMap2.get(NativeStringDecoder.decode(new byte[]{}, 99)) != null) {
                    PayChannel agent = getInstance().getAgent(Integer.parseInt(hashMap2.get(NativeStringDecoder.decode(new byte[]{}, 21))));
                    if (agent != null) {
                        // Same as the single-argument shareWithDialog, but the caller's listener
                        // gets the queryStatus result.
                        agent.queryStatus(hashMap2, resultListener2);
                    }
                }
            }
        });
    }

    public void updateUserInfo(int i, int i2) {
        // UpdateUserInfoTask chooses between login and sendRequest based on i2.
        MainHandler.post(new UpdateUserInfoTask(this, i, i2));
    }

    public void updateUserInfo(final int agent_type, final ResultListener listener) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                PayChannel agent = getInstance().getAgent(agent_type);
                if (agent != null) {
                    // Calls the agent's login with the caller's listener; the listener receives
                    // null when no agent matches.
                    agent.login(listener);
                } else {
                    listener.onResult(null);
                }
            }
        });
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
