/*
 * Enforces spending and reward limits around payment orders. Counters live in a SharedPreferences
 * file named by the channel passed to init, and the monthly count is also kept in memory and
 * refreshed from ServiceRegistry.chargeStore when that store exists. applyReward records a
 * successful order, and the check methods compare counts against fixed thresholds, showing a
 * centered dialog or toast on the UI thread when a limit is hit. init must run before any method
 * that reads prefs, so the no-argument constructor needs an explicit init call. Several checks can
 * be switched off by RemoteConfig values.
 */
package app.pay.order;

import app.asset.crypto.AdLog;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.UiThreadRunner;
import app.core2.AppHolder;
import app.asset.crypto.DeviceInfoUtil;
import app.crypt.strings.StringDecoder;
import app.link.BannerConfig;
import app.init.lifecycle.SdkManager;
import app.registry.services.ChargeStore;
import app.registry.services.ServiceRegistry;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jni.strings.NativeStringDecoder;
import com.payment.RemoteConfig;
import com.gallaren.treasure.R;

import java.text.DecimalFormat;
import java.util.Calendar;

public class AdLoader {

    /**
     * Null until init runs; every counter and timestamp read or write goes through it.
     */
    private SharedPreferences prefs = null;
    /**
     * -1 marks the rate as not yet loaded; tryAddReward reads it once from MmkvPrefs and caches it
     * for the life of this object.
     */
    private int adRewardRate = -1;
    /**
     * In-memory monthly count: seeded from prefs in init, zeroed when the month changes, and
     * overwritten by the charge store's value when one is registered.
     */
    private int monthlyCount = 0;

    public AdLoader() {
    }

    public AdLoader(String channel) {
        init(channel);
    }

    /**
     * Builds and shows the modal on the UI thread, so it may be called from any thread; back or
     * the button dismisses it, touching outside does not.
     */
    private void showDialog(final String msg) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(SdkManager.getInstance().getContext(), R.style.a8y);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);

                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams wParm = window.getAttributes();
                    if (wParm != null) {
                        wParm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        wParm.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        wParm.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(wParm);
                }
                LinearLayout layout = (LinearLayout) LayoutInflater.from(SdkManager.getInstance().getContext()).inflate(R.layout.djp, null);
                TextView message = (TextView) layout.findViewById(R.id.xcy);
                TextView bt = (TextView) layout.findViewById(R.id.y2p);
                int screenWidth = DeviceInfoUtil.getScreenSize(SdkManager.getInstance().getContext()).getFirst();
                // Content width is four fifths of the screen width, e.g. 1080 px gives 864 px;
                // height wraps its content.
                dialog.setContentView(layout, new LinearLayout.LayoutParams(screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                message.setText(msg);
                dialog.show();
            }
        });
    }

    public boolean checkDailyLimit() {
        // A matching remote config value turns the daily check off entirely, before prefs are
        // read.
        String ad = RemoteConfig.getConfigValue(StringDecoder.decode(new byte[]{}, 132));
        if (ad != null && ad.equals(StringDecoder.decode(new byte[]{}, 222))) {
            return false;
        }
        // Only counts strictly above 6000 block, so exactly 6000 still passes.
        boolean hit = getDailyCount() > 6000;
        if (hit) {
            showDialog(NativeStringDecoder.decode(new byte[]{}, 225));
        }
        return hit;
    }

    /**
     * Posts a short toast on the UI thread so background callers can use it.
     */
    public void showToast(final String message) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SdkManager.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true and shows a dialog when adding cmds must be refused, false when it may proceed.
     */
    public boolean tryAddReward(int cmds) {
        String net = RemoteConfig.getConfigValue(NativeStringDecoder.decode(new byte[]{}, 66));
        // The limit logic is skipped when the remote value is missing or matches ignoring case and
        // the banner config is also disabled.
        if ((net == null || net.equalsIgnoreCase(NativeStringDecoder.decode(new byte[]{}, 215))) && !BannerConfig.getInstance().isEnabled()) {
            return false;
        }
        try {
            ChargeStore store = ServiceRegistry.chargeStore;
            if (store != null) {
                // Refreshing from the charge store first makes the limits compare against its
                // value rather than the in-memory count; any failure is swallowed and the old
                // count is kept.
                monthlyCount = store.getStoredValue();
            }
        } catch (Throwable ignored) {}
        if (adRewardRate == -1) {
            String rateKey;
            String rateDefault;
            // Which prefs key and default supply the rate depends on whether another stored string
            // is empty.
            if (TextUtils.isEmpty(MmkvPrefs.getString(StringDecoder.decode(new byte[]{}, 202), ""))) {
                rateKey = StringDecoder.decode(new byte[]{}, 225);
                rateDefault = StringDecoder.decode(new byte[]{}, 67);
            } else {
                rateKey = StringDecoder.decode(new byte[]{}, 129);
                rateDefault = NativeStringDecoder.decode(new byte[]{}, 247);
            }
            // The stored text must parse as an int, otherwise Integer.parseInt throws out of this
            // method.
            adRewardRate = Integer.parseInt(MmkvPrefs.getString(rateKey, rateDefault));
        }
        String msg = StringDecoder.decode(new byte[]{}, 152)
                + monthlyCount
                + StringDecoder.decode(new byte[]{}, 166)
                + adRewardRate
                + NativeStringDecoder.decode(new byte[]{}, 111)
                + (monthlyCount + cmds);
        AdLog.logDebug(StringDecoder.decode(new byte[]{}, 227), msg);
        // Rates below 8 always block; higher rates block only once the single or monthly limit is exceeded
        if (adRewardRate < 0) {
            msg = NativeStringDecoder.decode(new byte[]{}, 127);
        } else if (adRewardRate < 8) {
            msg = NativeStringDecoder.decode(new byte[]{}, 227);
        } else if (adRewardRate < 16) {
            // Example: rate 10, monthlyCount 18000 and cmds 3000 give 21000 > 20000, so it blocks
            // and the remaining 2000 is shown as 2000 / 100 = 20 through the decimal pattern.
            if (cmds > 5000 || monthlyCount + cmds > 20000) {
                DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 11));
                int odd = 20000 - monthlyCount;
                // Clamp so a month already over the limit shows zero remaining instead of a
                // negative amount.
                if (odd < 0) {
                    odd = 0;
                }
                msg = NativeStringDecoder.decode(new byte[]{}, 156) + df.format(odd / 100.0f) + NativeStringDecoder.decode(new byte[]{}, 112);
            } else {
                return false;
            }
        } else {
            // Rates 16 and 17 use doubled limits of 10000 per call and 40000 per month; rates of
            // 18 and above never block here.
            if (adRewardRate < 18 && (cmds > 10000 || monthlyCount + cmds > 40000)) {
                DecimalFormat df2 = new DecimalFormat(StringDecoder.decode(new byte[]{}, 47));
                int odd2 = 40000 - monthlyCount;
                if (odd2 < 0) {
                    odd2 = 0;
                }
                msg = StringDecoder.decode(new byte[]{}, 82) + df2.format(odd2 / 100.0f) + NativeStringDecoder.decode(new byte[]{}, 97);
            } else {
                return false;
            }
        }
        showDialog(msg);
        return true;
    }

    public boolean checkMonthlyLimit() {
        String ad = RemoteConfig.getConfigValue(NativeStringDecoder.decode(new byte[]{}, 239));
        if (ad != null && ad.equals(StringDecoder.decode(new byte[]{}, 211))) {
            return false;
        }
        // Compares the in-memory count, so it reflects only what init, applyReward or tryAddReward
        // last loaded.
        boolean hit = getMonthlyCount() > 15000;
        if (hit) {
            showDialog(NativeStringDecoder.decode(new byte[]{}, 39));
        }
        return hit;
    }

    public void init(String channel) {
        prefs = AppHolder.INSTANCE.getApplication().getApplicationContext().getSharedPreferences(channel, 0);
        monthlyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, 224), 0);
        // Runs after loading so a count carried over from an earlier month is cleared at once.
        resetMonthIfNeeded();
    }

    public int getDailyCount() {
        return prefs.getInt(NativeStringDecoder.decode(new byte[]{}, 168), 0);
    }

    public void addCount(int value) {
        monthlyCount += value;
        // Both counters are persisted with apply, which writes asynchronously; the monthly value
        // written is read after the in-memory increment.
        prefs.edit().putInt(NativeStringDecoder.decode(new byte[]{}, 45), getMonthlyCount() + value).apply();
        prefs.edit().putInt(NativeStringDecoder.decode(new byte[]{}, 87), getTotalCount() + value).apply();
    }

    public void resetMonthIfNeeded() {
        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        // Field 2 is Calendar.MONTH, so only the month number 0 to 11 is compared, not the year;
        // with no stored time, now is used and nothing resets.
        int current = calendar.get(2);
        long lastTime = prefs.getLong(NativeStringDecoder.decode(new byte[]{}, 84), now);
        calendar.setTimeInMillis(lastTime);
        int recorded = calendar.get(2);
        if (current != recorded) {
            prefs.edit().putInt(NativeStringDecoder.decode(new byte[]{}, 54), 0).apply();
            monthlyCount = 0;
        }
    }

    public int getTotalCount() {
        return prefs.getInt(StringDecoder.decode(new byte[]{}, 11), 0);
    }

    public void applyReward(PayParams lib) {
        resetMonthIfNeeded();
        // Only a result code of 0 counts; any other code leaves every counter and timestamp
        // unchanged.
        if (lib.getCode() == 0) {
            addCount(lib.getCount());
            prefs.edit().putLong(NativeStringDecoder.decode(new byte[]{}, 190), System.currentTimeMillis()).apply();
            try {
                ChargeStore store = ServiceRegistry.chargeStore;
                if (store != null) {
                    store.recordCharge(lib.getCount());
                    // After recording, the store's value replaces the in-memory count; any
                    // exception here is ignored.
                    monthlyCount = ServiceRegistry.chargeStore.getStoredValue();
                }
            } catch (Throwable ignored) {}
        }
    }

    public int getMonthlyCount() {
        return monthlyCount;
    }

    public boolean isTooFrequent() {
        long now = System.currentTimeMillis();
        long last = prefs.getLong(NativeStringDecoder.decode(new byte[]{}, 16), 0L);
        long delta = now - last;
        // A stored time within the last 15 seconds, e.g. 9000 ms ago, counts as too frequent; a
        // zero or missing timestamp, or a clock that moved backwards, never does.
        boolean result = last > 0 && delta > 0 && delta < 15000;
        if (result) {
            showToast(StringDecoder.decode(new byte[]{}, 157));
        }
        return result;
    }
}
