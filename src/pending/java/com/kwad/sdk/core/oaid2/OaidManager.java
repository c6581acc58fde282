/*
 * Resolves the device OAID and keeps it in the static oaidCache shared by all methods, where an
 * empty string means unknown. getOaid answers from an OaidSwitchUtils override, then from the
 * cache, and otherwise starts initAsync or reads the persisted value. initAsync runs one
 * background task at a time: it loads the persisted value and, if that is empty, tries a
 * manufacturer-specific fetcher and then one of two helper SDKs whose callback updates and
 * persists the cache. Only non-empty values are written to storage through IoUtils.
 */
package com.kwad.sdk.core.oaid2;

import app.crypt.strings.runtime.codec.StringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.oaid.ServiceOaidProvider;
import com.kwad.sdk.core.oaid.SettingsOaidProvider;
import com.kwad.sdk.core.oaid.PackageOaidProvider;
import com.kwad.sdk.core.oaid.ClassOaidProvider;
import com.kwad.sdk.core.oaid.CursorOaidProvider;
import com.kwad.sdk.core.oaid.CursorOaidFetcher;
import com.kwad.sdk.core.oaid.ProviderOaidFetcher;
import com.kwad.sdk.core.oaid.SignedServiceOaidFetcher;
import com.kwad.sdk.core.oaid.ServiceIdFetcher;
import com.kwad.sdk.core.oaid.ReflectOaidFetcher;
import com.kwad.sdk.core.oaid.PackageServiceOaidFetcher;
import com.kwad.sdk.oaid.OADIDSDKHelper;
import com.kwad.sdk.oaid.OADIDSDKHelper25;
import com.kwad.sdk.utils.IoUtils;
import com.kwad.sdk.utils.OaidSwitchUtils;
import com.kwad.sdk.utils.SystemUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OaidManager {
    /**
     * Set while an initAsync task is pending or running; the task clears it when it finishes, so a
     * later getOaid with an empty cache can start another task.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean();
    /**
     * After the first readCachedOaid call sets this, that method returns oaidCache without
     * touching storage, even if the first read found nothing.
     */
    private static final AtomicBoolean oaidLoaded = new AtomicBoolean();
    /**
     * Once a vendor fetch completes with an empty result, this stays true for the rest of the
     * process and fetchOaidByVendor returns early from then on.
     */
    private static boolean sGetOaidFail = false;
    private static String oaidCache = "";

    /**
     * Reads the persisted OAID string once and caches it; later calls return the cache.
     */
    private static String readCachedOaid() {
        // getAndSet ensures that only one caller ever performs the storage read.
        boolean firstTime = !oaidLoaded.getAndSet(true);
        if (!firstTime) {
            return oaidCache;
        }

        // The empty third argument is the default used when no OAID has been stored.
        oaidCache = IoUtils.getString(
                NativeStringDecoder.decode(new byte[]{}, 186),
                StringDecoder.decode(new byte[]{}, 201),
                "");
        return oaidCache;
    }

    public static String getCachedOaid() {
        return readCachedOaid();
    }

    public static AtomicBoolean getInitFlag() {
        return initStarted;
    }

    /**
     * @return 获取 OAID
     */
    public static String getOaid(Context ctx) {
        // A non-empty override is returned directly and is never written to the cache.
        if (OaidSwitchUtils.isOaidSwitchOn() &&
                !TextUtils.isEmpty(OaidSwitchUtils.getOaidSwitchValue())) {
            return OaidSwitchUtils.getOaidSwitchValue();
        }
        if (!TextUtils.isEmpty(oaidCache)) {
            return oaidCache;
        }

        // With the switch off on a supported system, the lookup starts in the background and this
        // call returns the cache as it is now, usually still empty; a later call sees the result.
        // With the switch on but an empty override value, or on an unsupported system, only the
        // persisted value is used.
        if (!OaidSwitchUtils.isOaidSwitchOn() && SystemUtils.isSystemSupported()) {
            initAsync(ctx);
        } else {
            oaidCache = readCachedOaid();
        }
        return oaidCache;
    }

    private static void fetchOaidByVendor(Context context) {
        // Nothing is done when an OAID is already known, when no context is given, or after an
        // earlier fetch produced nothing.
        if (!TextUtils.isEmpty(oaidCache) || context == null) {
            return;
        }
        if (sGetOaidFail) {
            return;
        }
        // The fetchers receive the application context rather than whatever context the caller
        // passed.
        context = context.getApplicationContext();
        try {
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            // Maps the manufacturer name to the vendor helper chosen below, -1 if none matches.
            int vendorIndex;
            // The hash match only narrows the candidates; the equals check confirms the exact
            // name, so a different manufacturer with a colliding hash falls to -1.
            switch (manufacturer.hashCode()) {
                case -2053026509:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 178)) ? 7 : -1;
                    break;
                case -1712043046:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 204)) ? 11 : -1;
                    break;
                case -1706170181:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 69)) ? 2 : -1;
                    break;
                case -1134767290:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 94)) ? 3 : -1;
                    break;
                case -602397472:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 54)) ? 5 : -1;
                    break;
                case 89163:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 180)) ? 13 : -1;
                    break;
                case 2018896:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 136)) ? 12 : -1;
                    break;
                case 2432928:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 97)) ? 4 : -1;
                    break;
                case 2555124:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 45)) ? 15 : -1;
                    break;
                case 2634924:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 91)) ? 6 : -1;
                    break;
                case 68924490:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 28)) ? 1 : -1;
                    break;
                case 73239724:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 89)) ? 9 : -1;
                    break;
                case 74632627:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 104)) ? 10 : -1;
                    break;
                case 630905871:
                    vendorIndex = manufacturer.equals(NativeStringDecoder.decode(new byte[]{}, 45)) ? 8 : -1;
                    break;
                case 976565563:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 148)) ? 14 : -1;
                    break;
                case 2141820391:
                    vendorIndex = manufacturer.equals(StringDecoder.decode(new byte[]{}, 111)) ? 0 : -1;
                    break;
                default:
                    vendorIndex = -1;
                    break;
            }
            // Some fetchers serve several indices: 2 and 3, 4 and 5, 7 and 8, and 13 to 15. For
            // -1, oaidCache stays empty (the early return guarantees that), so an unknown
            // manufacturer marks the fetch as failed below.
            switch (vendorIndex) {
                case 0:
                    oaidCache = new CursorOaidFetcher(context).getOAID();
                    break;
                case 1:
                    oaidCache = new CursorOaidProvider(context).getOAID();
                    break;
                case 2:
                case 3:
                    oaidCache = new ReflectOaidFetcher(context).getOAID();
                    break;
                case 4:
                case 5:
                    oaidCache = new SignedServiceOaidFetcher(context).getOAID();
                    break;
                case 6:
                    oaidCache = new ServiceOaidProvider(context).getOAID();
                    break;
                case 7:
                case 8:
                    oaidCache = new ClassOaidProvider(context).getOAID();
                    break;
                case 9:
                    oaidCache = new SettingsOaidProvider(context).getOAID();
                    break;
                case 10:
                    oaidCache = new PackageOaidProvider(context).getOAID();
                    break;
                case 11:
                    oaidCache = new ProviderOaidFetcher(context).getOAID();
                    break;
                case 12:
                    oaidCache = new ServiceIdFetcher(context).getOAID();
                    break;
                case 13:
                case 14:
                case 15:
                    oaidCache = new PackageServiceOaidFetcher(context).getOAID();
                    break;
                default:
                    break;
            }
            Logger.i(NativeStringDecoder.decode(new byte[]{}, 83),
                    StringDecoder.decode(new byte[]{}, 106) + manufacturer
                            + StringDecoder.decode(new byte[]{}, 46) + oaidCache);
            // An empty result blocks every later vendor fetch, and saveOaidToStorage then ignores
            // the empty value.
            if (TextUtils.isEmpty(oaidCache)) {
                sGetOaidFail = true;
            }
            saveOaidToStorage(oaidCache);
        } catch (Throwable e) {
            Logger.printStackTraceOnly(e);
        }
    }

    public static void fetchOaid(Context context) {
        fetchOaidByVendor(context);
    }

    private static void saveOaidToStorage(String oaid) {
        // Skipping empty values means a failed lookup never overwrites an OAID stored earlier.
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        IoUtils.putString(
                NativeStringDecoder.decode(new byte[]{}, 250),
                StringDecoder.decode(new byte[]{}, 199),
                oaid);
    }

    /**
     * Stores the argument as given, including empty or null, and returns it; later isEmpty checks
     * treat either as unknown.
     */
    public static String setOaidCache(String oaid) {
        oaidCache = oaid;
        return oaid;
    }

    public static void persistOaid(String oaid) {
        saveOaidToStorage(oaid);
    }

    public static void onInitDone() {
    }

    /**
     * Loads the OAID on a background task; the init flag is cleared again when the task ends.
     */
    private static void initAsync(Context context) {
        if (context == null) {
            return;
        }
        // getAndSet lets only one caller schedule a task while another is pending or running; the
        // others return at once.
        boolean thisCall = !initStarted.getAndSet(true);
        if (!thisCall) {
            return;
        }

        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                // A persisted value ends the task here, before any vendor or helper lookup; this
                // return skips clearing the init flag, so no further task is started.
                setOaidCache(getCachedOaid());
                if (!TextUtils.isEmpty(oaidCache)) {
                    return;
                }
                // The helper lookup below still runs when the vendor fetch succeeded, and its
                // callback then overwrites the cache.
                fetchOaid(context);
                // OADIDSDKHelper is tried before OADIDSDKHelper25, and at most one of them is
                // asked.
                if (OADIDSDKHelper.isSupport()) {
                    OADIDSDKHelper.getOAId(context,
                            new OADIDSDKHelper.OaidCallback() {
                                @Override
                                public final void onOaidReceived(String s) {
                                    // The callback value replaces the cache even when it is empty,
                                    // while persistOaid stores only non-empty values.
                                    setOaidCache(s);
                                    // 保存起来下次直接获取
                                    persistOaid(s);
                                    onInitDone();
                                }
                            });
                } else if (OADIDSDKHelper25.isSupport()) {
                    OADIDSDKHelper25.getOAId(context,
                            new OADIDSDKHelper25.OaidCallback() {
                                @Override
                                public final void onOaidReceived(String s) {
                                    setOaidCache(s);
                                    // 保存起来下次直接获取
                                    persistOaid(s);
                                    onInitDone();
                                }
                            });
                }
                // If a helper delivers its callback later, the flag may already be cleared by
                // then.
                getInitFlag().set(false);
            }
        });
    }
}
