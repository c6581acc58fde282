/*
 * Loads a native-library plugin once per process and reports the outcome to a caller's listener.
 * The first call to initialize picks an ABI-specific set of decoded values: a download domain, a
 * plugin name, a test-loading flag and sixteen config entries. These go into a PluginConfig
 * together with a class loader taken from the latest dex plugin, when one exists. PluginManager
 * then loads the plugin, and its callback forwards success or failure to the SoLoadListener. The
 * static flag is the only state shared between calls; the config keys are static constants
 * computed when the class is initialized.
 */
package com.kwad.components.offline.soloader;

import app.crypt.strings.decoder.impl.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.library.plugin.DexPluginLoader;
import com.kwad.library.solder.lib.config.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.callback.PluginLoadCallback;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.library.solder.manager.PluginManager;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.FormatUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static-only holder: it has no instance fields or instance methods, and all of its work happens
 * in initialize.
 */
public final class OfflineSoInitializer {
    /**
     * Process-wide guard read and written by initialize. Nothing shown ever resets it to false, so
     * after the first call every later call returns at once, even if that first load failed.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Each configKeyNN joins two decoded strings with FormatUtils.format and is built once at
     * class load. The sixteen keys name the entries of the map that initialize fills. If two of
     * them came out equal, the later token.put for that key would overwrite the earlier value in
     * the HashMap.
     */
    private static final String configKey01 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    162
            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    18
            ));
    private static final String configKey02 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    73

            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    127
            ));
    private static final String configKey03 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    242
            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    139
            ));
    private static final String configKey04 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    160
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    2
            ));
    private static final String configKey05 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    221
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    195)
    );
    private static final String configKey06 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    37
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    92
            ));
    private static final String configKey07 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    137
            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    41
            ));
    private static final String configKey08 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    143
            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    159
            ));
    private static final String configKey09 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    123
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    63
            ));
    private static final String configKey10 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    160
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    12
            ));
    private static final String configKey11 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    39
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    89
            ));
    private static final String configKey12 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    176
            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    185
            ));
    private static final String configKey13 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    55
            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    240
            ));
    private static final String configKey14 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    43
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    108
            ));
    private static final String configKey15 = FormatUtils.format(
            StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    87
            ), StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    90
            ));
    private static final String configKey16 = FormatUtils.format(
            NativeStringDecoder.decodeString(
                    new byte[]{},
                    133
            ), NativeStringDecoder.decodeString(
                    new byte[]{},
                    2
            ));

    /**
     * Fills a plugin config and hands it to PluginManager.loadPlugin, which reports back through
     * the callback. Nothing is returned, and the listener is only called from that callback. The
     * listener is captured by the anonymous callback, so it has to stay usable until the load
     * finishes.
     */
    public static void initialize(Context context, @NonNull SoLoadListener listener) {
        // Only the first call starts loading
        if (initialized.get()) {
            // Returns without touching the listener, so a caller that arrives after the first gets
            // no onLoaded or onFailed call from this method.
            return;
        }

        // The flag is set before any decoding or loading begins. If a later step throws, the flag
        // stays true and no later call will try again.
        initialized.set(true);
        // Java's definite-assignment rules require both branches below to assign these three
        // locals and pluginName, which they do, before they are used after the if/else.
        String pluginName;
        String businessDownloadDomain;
        String isAutoTestPluginLoading;


        // Holds the per-ABI config values under the sixteen static keys. Both branches put the
        // same sixteen keys and differ only in the values. The map later becomes
        // moduleConfig.configMap.
        HashMap<String, String> token = new HashMap<>();
        // Chooses the value set by ABI. A 64-bit ARM device takes this branch, and any other
        // result, such as 32-bit ARM or x86, falls through to the else branch.
        if (AbiUtil.isArm64(context)) {
            // arm64

            businessDownloadDomain = NativeStringDecoder.decodeString(
                    new byte[]{},
                    61
            );
            pluginName = NativeStringDecoder.decodeString(
                    new byte[]{},
                    107
            );
            // The put order differs from key-number order, with 02, 03 and 04 before 01. In a
            // HashMap this has no effect unless two keys are equal.
            token.put(
                    configKey02,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            81
                    )
            );
            token.put(
                    configKey03,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            120
            ));
            token.put(
                    configKey04,
                    StringDecoder.decodeAndDecrypt(new byte[]{},
                            218
                    )
            );
            token.put(
                    configKey01,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            95
                    )

            );
            token.put(
                    configKey05,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            158
                    )
            );
            token.put(
                    configKey06,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            84
                    )
            );
            token.put(
                    configKey07,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            56
                    )
            );
            token.put(
                    configKey08,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            124
                    )
            );
            token.put(
                    configKey09,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            6
                    )
            );
            token.put(
                    configKey10,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            135
                    )
            );
            token.put(
                    configKey11,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            86
                    )
            );
            token.put(
                    configKey12,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            243
                    )
            );
            token.put(
                    configKey13,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            85
                    )
            );
            token.put(
                    configKey14,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            185
                    )
            );
            token.put(
                    configKey15,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            11
                    )
            );
            token.put(
                    configKey16,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            116
                    )
            );
            // The test-loading flag is kept as a decoded string and copied as-is into
            // moduleConfig.autoTestPluginLoading.
            isAutoTestPluginLoading = NativeStringDecoder.decodeString(
                    new byte[]{},
                    24
            );
        } else {

            // Non-arm64 branch: it sets the same locals and keys as the arm64 branch, but with its
            // own decoded values.
            businessDownloadDomain = StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    201
            );
            pluginName = StringDecoder.decodeAndDecrypt(
                    new byte[]{},
                    143
            );
            token.put(
                    configKey02,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            61
                    ));
            token.put(
                    configKey03,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            86
                    ));
            token.put(
                    configKey04,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            170
                    ));
            token.put(
                    configKey01,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            132
                    ));
            token.put(
                    configKey05,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            248
                    )

            );
            token.put(
                    configKey06,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            134
                    )
            );
            token.put(
                    configKey07,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            251
                    )
            );
            token.put(
                    configKey08,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            228
                    )
            );
            token.put(
                    configKey09,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            132
                    )
            );
            token.put(
                    configKey10,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            96
                    )
            );
            token.put(
                    configKey11,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            222)
            );
            token.put(
                    configKey12,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            249
                    )
            );
            token.put(
                    configKey13,
                    NativeStringDecoder.decodeString(
                            new byte[]{},
                            231
                    )
            );
            token.put(
                    configKey14,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            163
                    )
            );
            token.put(
                    configKey15,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            202
                    )
            );
            token.put(
                    configKey16,
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            20
                    )
            );
            // Last assignment of the else branch. From here on all three locals hold values for
            // whichever ABI was detected.
            isAutoTestPluginLoading = NativeStringDecoder.decodeString(
                    new byte[]{},
                    211
            );
        }

        // Starts from a fresh PluginConfig on each real load. Fields not set below keep whatever
        // defaults PluginConfig gives them.
        PluginConfig moduleConfig = new PluginConfig();

        // Looks up the newest installed plugin under a decoded name, so its class loader can be
        // reused for the native plugin. The result can be null when nothing matches.
        DexPluginLoader latestPlugin = PluginManager.getLatestPlugin(
                context, StringDecoder.decodeAndDecrypt(new byte[]{}, 11)
        );
        // Debug log of the lookup. String concatenation turns a null latestPlugin into the text
        // "null" instead of throwing.
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 153),
                NativeStringDecoder.decodeString(
                        new byte[]{},
                        115
                ) + latestPlugin
        );

        // The declared type is already DexPluginLoader, so this check only filters out null. For
        // example, when getLatestPlugin returns null the test is false and pluginClassLoader keeps
        // its default.
        if (latestPlugin instanceof DexPluginLoader) {
            moduleConfig.pluginClassLoader = latestPlugin.getPluginClassLoader();
        }

        // The business domain is passed through IdcManager's resolve before being used as the
        // download URL, so the actual host comes from that resolver.
        moduleConfig.downloadUrl = IdcManager.getInstance().resolve(businessDownloadDomain);
        // The config is marked enabled and, at 448, force-loaded, both as fixed values for every
        // call that gets this far.
        moduleConfig.enable = true;
        moduleConfig.pluginName = pluginName;
        // Unlike the name and domain, the version string is the same for both ABI branches.
        moduleConfig.version = NativeStringDecoder.decodeString(
                new byte[]{},
                100
        );
        // The map built above is attached here; this method does not write to token after this
        // point.
        moduleConfig.configMap = token;
        moduleConfig.autoTestPluginLoading = isAutoTestPluginLoading;
        moduleConfig.forceLoad = true;

        // Starts the load and returns without waiting. Completion arrives through the anonymous
        // callback, which relays to the listener and adds no state of its own.
        PluginManager.loadPlugin(context, moduleConfig, new PluginLoadCallback() {
            @Override
            public final void onLoaded(PluginTask pluginTask, Plugin2 plugin) {
                // Success is forwarded through a private helper. The task and plugin objects are
                // not passed on, so the listener learns only that loading succeeded.
                notifyLoaded();
            }

            private void notifyLoaded() {
                // Calls onLoaded with no arguments. The helper exists only to keep the override
                // short.
                listener.onLoaded();
            }

            @Override
            public final void onFailed(PluginTask pluginTask, PluginError pluginError) {
                // Failure is forwarded with only the PluginError. The PluginTask argument is
                // dropped here.
                notifyFailed(pluginError);
            }

            private void notifyFailed(PluginError error) {
                // Passes the numeric code and the error object itself, so the listener can branch
                // on the code and still inspect the full error.
                listener.onFailed(error.getCode(), error);
            }
        });
    }
}
