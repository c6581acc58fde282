/*
 * Connects a PayChannel to MiniProgramManager so that pay, status, login and logout requests
 * become share or launch calls. requestPay and queryStatus each fill a new ShortcutInfo from a
 * parameter map. Once applyParams finishes, requestPay dispatches it at once, while queryStatus
 * first shows a bottom sheet whose buttons set its order. dispatchShare chooses the
 * MiniProgramManager call by the info's level. Level 5 turns an asset, a local file or a
 * downloaded picture into a content URI for shareWithUri. The Activity and Context always come
 * from SdkManager.
 */
package com.talrevo;

import app.agent.ResultListener;
import app.agent.BaseResult;
import app.agent.PayChannel;
import app.asset.crypto.AdLoader;
import app.asset.crypto.FileUtils;
import app.asset.crypto.LogUtil;
import app.asset.crypto.ProcessUtils;
import app.crypt.strings.codec.impl.StringDecoder;
import app.delayed.launch.MiniProgramManager;
import app.delayed.launch.UserInfo2;
import app.delayed.launch.UserInfoBase;
import app.delayed.launch.UserInfoHolder;
import app.init.lifecycle.SdkManager;
import app.router.shortcut.ShortcutInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.io.File;
import java.util.HashMap;

public class SharePlugin extends PayChannel {
    private static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{
    }, 115);

    /**
     * The sheet is bound to the activity SdkManager currently holds, so it must be called while
     * one is set and on the UI thread. All four buttons share the one ShortcutInfo and callback
     * passed in.
     */
    private void showSheetDialog(final ShortcutInfo shortcutInfo, final MiniProgramManager.RequestCallback callback) {
        final Activity activity = SdkManager.getInstance().getActivity();
        final Dialog dialog = new Dialog(activity, R.style.pes);
        View view = LayoutInflater.from(activity).inflate(R.layout.zfd, null);
        view.findViewById(R.id.uro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
                }, 47), NativeStringDecoder.decodeString(new byte[]{
                }, 250));
                // Each share button overwrites order on the shared info before dispatching. For
                // example, tapping the second button sends order 1 with whatever level applyParams
                // set, so the level, not the button, decides which MiniProgramManager call runs.
                shortcutInfo.order = 0;
                dispatchForHost(SharePlugin.this, shortcutInfo, callback);
            }
        });
        view.findViewById(R.id.p5w).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
                }, 97), StringDecoder.decodeAndDecrypt(new byte[]{
                }, 243));
                shortcutInfo.order = 1;
                dispatchForHost(SharePlugin.this, shortcutInfo, callback);
            }
        });
        view.findViewById(R.id.jzu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{
                }, 81), NativeStringDecoder.decodeString(new byte[]{
                }, 51));
                shortcutInfo.order = 2;
                dispatchForHost(SharePlugin.this, shortcutInfo, callback);
            }
        });
        view.findViewById(R.id.tnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
                }, 150), StringDecoder.decodeAndDecrypt(new byte[]{
                }, 172));
                // The guard skips dismiss when the dialog is already closed.
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // The layout params are read only after setContentView. The view was inflated without a
        // parent, so it gets params only when the dialog's window attaches it.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Forces the sheet to the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide
        // display, instead of the dialog's default width.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * The order field is only logged here and travels inside the info to the chosen call.
     */
    private void dispatchShare(ShortcutInfo shortcutInfo, MiniProgramManager.RequestCallback callback) {
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
        }, 98), StringDecoder.decodeAndDecrypt(new byte[]{
        }, 1) + shortcutInfo.level + NativeStringDecoder.decodeString(new byte[]{
        }, 58) + shortcutInfo.order);
        // Levels 0 to 4 map to MiniProgramManager calls and 5 to a file share. Any other value,
        // such as 6 or -1, falls to default, so nothing runs and the callback is never called.
        switch (shortcutInfo.level) {
            case 0:
                MiniProgramManager.getInstance().requestUpdate(shortcutInfo, callback);
                break;
            case 1:
                MiniProgramManager.getInstance().requestPreload(shortcutInfo, callback);
                break;
            case 2:
                MiniProgramManager.getInstance().launchWithAction(shortcutInfo, callback);
                break;
            case 3:
                MiniProgramManager.getInstance().requestLaunch(shortcutInfo, callback);
                break;
            case 4:
                MiniProgramManager.getInstance().launchWithParams(shortcutInfo, callback);
                break;
            case 5:
                shareFile(shortcutInfo, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the picture in order: first iconUrl as an asset or existing file, then iconResName
     * as a download. If neither applies, realPath stays "", File("") does not exist, and
     * shareWithUri receives a null URI.
     */
    private void shareFile(ShortcutInfo request, MiniProgramManager.RequestCallback callback) {
        String realPath = "";
        if (FileUtils.assetExists(request.iconUrl, SdkManager.getInstance().getContext())
                || FileUtils.fileExists(request.iconUrl)) {
            // An asset passes the first check without existing on disk, so fileExists is tested
            // again to decide whether a copy is needed.
            realPath = request.iconUrl;
            if (!FileUtils.fileExists(realPath)) {
                // An asset is no file on disk: it is shared from a copy where a downloaded picture goes
                realPath = FileUtils.copyAsset(realPath, SdkManager.getInstance().getContext(), new File(SdkManager.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + NativeStringDecoder.decodeString(new byte[]{
                }, 235)));
            }
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
            }, 96), NativeStringDecoder.decodeString(new byte[]{
            }, 187) + realPath);
        } else if (!TextUtils.isEmpty(request.iconResName)) {
            // If this check fails, realPath stays empty and the share goes ahead with a null URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // Uses the Activity's external files directory, while the asset branch uses the
                // Context's. Both rely on getExternalFilesDir returning non-null.
                realPath = AdLoader.downloadToFile(request.iconResName, SdkManager.getInstance().getActivity().getExternalFilesDir(null).getAbsolutePath() + NativeStringDecoder.decodeString(new byte[]{
                }, 235));
            }
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 33), StringDecoder.decodeAndDecrypt(new byte[]{
            }, 13) + realPath);
        }
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
        }, 32), NativeStringDecoder.decodeString(new byte[]{
        }, 108) + realPath);
        File imageFile = new File(realPath);
        // getFileUri returns null when the download or copy produced no file.
        String fileUri = getFileUri(SdkManager.getInstance().getContext(), imageFile);
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{
        }, 210), StringDecoder.decodeAndDecrypt(new byte[]{
        }, 95) + fileUri);
        MiniProgramManager.getInstance().shareWithUri(fileUri, request, callback);
    }

    /**
     * This static helper takes the plugin explicitly, so anonymous listeners can call it with
     * SharePlugin.this.
     */
    public static void showSheetForHost(SharePlugin plugin, ShortcutInfo shortcutInfo, MiniProgramManager.RequestCallback callback) {
        plugin.showSheetDialog(shortcutInfo, callback);
    }

    /**
     * This is the single entry into dispatchShare, used both by the sheet buttons and by
     * requestPay.
     */
    public static void dispatchForHost(SharePlugin plugin, ShortcutInfo shortcutInfo, MiniProgramManager.RequestCallback callback) {
        plugin.dispatchShare(shortcutInfo, callback);
    }

    @Override
    public void requestPay(HashMap<String, String> object, final ResultListener callback) {
        final MiniProgramManager.RequestCallback requestCallback = new MiniProgramManager.RequestCallback() {
            @Override
            public void onResult(UserInfoBase userInfoBase) {
                callback.onResult(userInfoBase);
            }
        };
        // A fresh ShortcutInfo per call keeps concurrent requests from sharing level or order.
        final ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.applyParams(object, new ShortcutInfo.FinishListener() {
            @Override
            public void onFinish() {
                // The log records whether the finish callback ran in the main process.
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
                }, 115), StringDecoder.decodeAndDecrypt(new byte[]{
                }, 109) + ProcessUtils.isMainProcess(SdkManager.getInstance().getContext()));
                dispatchForHost(SharePlugin.this, shortcutInfo, requestCallback);
            }
        });
    }

    @Override
    public void login(final ResultListener callback) {
        MiniProgramManager.getInstance().loadMiniProgram(new MiniProgramManager.InitCallback() {
            @Override
            public void onResult(UserInfo2 userInfo) {
                callback.onResult(userInfo);
            }
        });
    }

    @Override
    public void logout(final ResultListener callback) {
        MiniProgramManager.getInstance().requestInit(new MiniProgramManager.ResultCallback() {
            @Override
            public void onResult(UserInfoHolder uh) {
                callback.onResult(uh);
            }
        });
    }

    @Override
    public void sendRequest(ResultListener callback, int type) {
    }

    @Override
    public void handleRequest(int type, String[] params, String transactionId, String signature, ResultListener callback) {
    }

    /**
     * Both strings go unchanged to launchMiniProgram.
     */
    @Override
    public void setCredential(String opt, String environment) {
        MiniProgramManager.getInstance().launchMiniProgram(opt, environment);
    }

    /**
     * A null string becomes "" and any other string is returned as is.
     */
    public String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    /**
     * Returns null for a null or missing file. FileProvider throws IllegalArgumentException if the
     * authority does not match a provider declared in the manifest or the file lies outside its
     * configured paths.
     */
    public String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            Uri fileUri = FileProvider.getUriForFile(context, StringDecoder.decodeAndDecrypt(new byte[]{
            }, 56), file);
            // Read permission is granted to this app's own package on the returned URI.
            context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 254), NativeStringDecoder.decodeString(new byte[]{
            }, 207) + context.getPackageName() + NativeStringDecoder.decodeString(new byte[]{
            }, 243));
            return fileUri.toString();
        }
        return null;
    }

    public boolean isNougatOrNewer() {
        // Returns true from API 24 (Android N) upward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        return true;
    }

    @Override
    public void prepareEnvironment(Context context, Runnable after) {
        super.prepareEnvironment(context, after);
        MiniProgramManager.getInstance().addReadyListener(new MiniProgramManager.ReadyCallback() {
            @Override
            public void onResult(boolean success) {
            }
        });
        if (after != null) {
            after.run();
        }
    }

    @Override
    public void reset() {
        try {
            Intent intent = new Intent(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 177));
            ComponentName comp = new ComponentName(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 96), StringDecoder.decodeAndDecrypt(new byte[]{
            }, 70));
            intent.addCategory(NativeStringDecoder.decodeString(new byte[]{
                    97, 15, 105, 22, 113, 38, 80, -43,
                    -100, -98, -40, 36, 2, 60, 112, -124,
                    101, -119, 78, 76, -21, -113, 4, -23,
                    -123, 64, 71, 120, -77, 89, -34, -93
            }, 104));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            Context context = SdkManager.getInstance().getContext();
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 174), NativeStringDecoder.decodeString(new byte[]{
            }, 37));
            showToast(NativeStringDecoder.decodeString(new byte[]{
            }, 190));
        }
    }

    @Override
    public void release() {
    }

    @Override
    public BaseResult newResult() {
        return MiniProgramManager.getInstance().getCachedResult();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isInstalled() {
        return MiniProgramManager.getInstance().isClientLoaded() && MiniProgramManager.getInstance().hasLoggedIn();
    }

    @Override
    public void queryStatus(HashMap<String, String> object, final ResultListener callback) {
        final MiniProgramManager.RequestCallback requestCallback = new MiniProgramManager.RequestCallback() {
            @Override
            public void onResult(UserInfoBase userInfoBase) {
                callback.onResult(userInfoBase);
            }
        };
        final ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.applyParams(object, new ShortcutInfo.FinishListener() {
            @Override
            public void onFinish() {
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{
                }, 76), NativeStringDecoder.decodeString(new byte[]{
                }, 129) + ProcessUtils.isMainProcess(SdkManager.getInstance().getContext()));
                showSheetForHost(SharePlugin.this, shortcutInfo, requestCallback);
            }
        });
    }

    @Override
    public String getAppId() {
        return MiniProgramManager.getInstance().getAppId();
    }

    /**
     * The context argument is not read. The client's version must be at least the fixed threshold
     * 654314752, so a version equal to it passes.
     */
    public boolean isSupportedVersion(Context context) {
        return MiniProgramManager.getInstance().getClient().getVersion() >= 654314752;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(NativeStringDecoder.decodeString(new byte[]{
        }, 10), MiniProgramManager.appId);
        map.put(NativeStringDecoder.decodeString(new byte[]{
        }, 167), MiniProgramManager.appVersion);
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{
        }, 54), MiniProgramManager.appKey);
        map.put(NativeStringDecoder.decodeString(new byte[]{
        }, 69), MiniProgramManager.openId);
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{
        }, 66), MiniProgramManager.authToken);
        return map;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isLoggedIn() {
        return MiniProgramManager.getInstance().isResultValid();
    }

    @Override
    public BaseResult getLastResult() {
        // Returns the manager's pending result.
        return MiniProgramManager.getInstance().getPending();
    }

    @Override
    public void authorize(String command, String mode, ResultListener callback) {
        BaseResult result = new BaseResult();
        boolean clientReady = MiniProgramManager.getInstance().isClientReady();
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{
        }, 171), StringDecoder.decodeAndDecrypt(new byte[]{
        }, 114) + clientReady);
        if (!clientReady) {
            result.setCode(1001);
            result.setMessage(NativeStringDecoder.decodeString(new byte[]{
            }, 241));
            callback.onResult(result);
            return;
        }
        boolean versionSupported = MiniProgramManager.getInstance().isVersionSupported();
        if (versionSupported) {
            result.setCode(1000);
            result.setMessage("");
            // The launch starts before the listener hears 1000, so the caller learns of success
            // only after the launch request has gone out.
            MiniProgramManager.getInstance().launchWithPath(command, mode);
        } else {
            result.setCode(1002);
            result.setMessage(StringDecoder.decodeAndDecrypt(new byte[]{
            }, 82));
        }
        callback.onResult(result);
    }
}
