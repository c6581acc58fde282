// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvivel.online.bean.RewardConfig;
import com.norvivel.online.bean.RewardResult;
import com.norvivel.online.bean.UserInfo;
import com.norvivel.online.bean.WithdrawalLevelConfig;
import com.norvivel.online.bean.WithdrawalResult;
import com.norvivel.online.callback.EarnOnlineInitCallback;
import com.norvivel.online.callback.UserInfoQueryCallBack;
import com.norvivel.online.callback.WithdrawalResultCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the user's gold, rewarded-video counts and withdrawal records from the calls the app makes,
 * in memory and in the app's SharedPreferences, and answers the app's queries from them. Nothing goes
 * over the network. A reward pays the amount the app asks for; a withdrawal is always refused.
 */
public final class EarnOnlineAgent {
    private static final String PREFS_NAME = "earn_online_agent";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_GOLD = "gold";
    private static final String KEY_REWARDS_ISSUED = "rewards_issued";
    private static final String KEY_DAY = "day";
    private static final String KEY_DAILY_VIEWS = "daily_video_views";
    private static final String KEY_CHANNEL_REWARDS = "channel_rewards";
    private static final String KEY_WITHDRAWAL_HISTORY = "withdrawal_history";

    /** Seconds before an automatic reward: the app's own fallback when no config is known. */
    private static final int DELAYED_AUTO_REWARD_SECONDS = 5;
    /** Remaining video count reported when no daily limit is set; the app skips showing it. */
    private static final int NO_DAILY_LIMIT = -1;
    /** Status of a withdrawal record that did not go through (0 and 1 are the app's shown states). */
    private static final int RECORD_STATUS_REFUSED = 2;
    private static final String WITHDRAWAL_REFUSED = "Withdrawals are not available.";
    private static final String REWARD_ISSUED = "Reward issued.";
    private static final String NOTHING_TO_ISSUE = "No gold to issue for this reward.";
    private static final String NO_CONTEXT = "No application context to keep the state in.";

    private static SharedPreferences prefs;
    private static String userId;
    private static long gold;
    private static int rewardsIssued;
    private static String day = "";
    private static int dailyVideoViews;
    private static final Map<String, Integer> channelRewards = new HashMap<>();
    private static final List<String> withdrawalHistory = new ArrayList<>();
    /** Last amount quoted per channel by queryRewardAmount, paid by getRewardResult. */
    private static final Map<String, Integer> quotes = new HashMap<>();
    private static Handler mainHandler;

    private EarnOnlineAgent() {
    }

    /** Loads the saved state and reports on the main thread. */
    public static void initSDK(@NonNull EarnOnlineInitCallback callback) {
        boolean attached;
        synchronized (EarnOnlineAgent.class) {
            attached = attach(currentApplication());
            prepare();
        }
        if (attached) {
            post(callback::initSuccess);
        } else {
            post(() -> callback.initFailure(NO_CONTEXT));
        }
    }

    public static void onResume(@NonNull Context context) {
        synchronized (EarnOnlineAgent.class) {
            attach(context);
            prepare();
        }
    }

    @NonNull
    public static synchronized UserInfo getUerInfo() {
        prepare();
        return new UserInfo(userId, gold, NO_DAILY_LIMIT, dailyVideoViews, rewardsIssued,
                WITHDRAWAL_REFUSED, new ArrayList<>(withdrawalHistory));
    }

    public static void queryUserInfo(@NonNull UserInfoQueryCallBack callback) {
        UserInfo userInfo = getUerInfo();
        post(() -> callback.onSuccess(userInfo));
    }

    @Nullable
    public static synchronized RewardConfig getRewardConfig(@NonNull String channel) {
        prepare();
        return new RewardConfig(false, rewardsOf(channel), DELAYED_AUTO_REWARD_SECONDS);
    }

    /** The gold a reward on this channel pays for the given score; kept for getRewardResult. */
    public static synchronized int queryRewardAmount(@NonNull String channel, double score) {
        prepare();
        int amount = toGold(score);
        quotes.put(channel, amount);
        return amount;
    }

    /** Pays the amount last quoted for this channel times the multiplier; null when none was quoted. */
    @Nullable
    public static synchronized RewardResult getRewardResult(@NonNull String channel, double multiplier) {
        prepare();
        Integer quoted = quotes.remove(channel);
        if (quoted == null) {
            return null;
        }
        return issue(channel, toGold(quoted * multiplier));
    }

    /** Pays the amount for the given score times the multiplier. */
    @NonNull
    public static synchronized RewardResult issueReward(@NonNull String channel, double score,
                                                        double multiplier) {
        prepare();
        quotes.remove(channel);
        return issue(channel, toGold(toGold(score) * multiplier));
    }

    /** No withdrawal levels are configured: nothing the app calls sets any. */
    @NonNull
    public static List<WithdrawalLevelConfig> getAllWithdrawalLevels() {
        return new ArrayList<>();
    }

    @NonNull
    public static synchronized WithdrawalResult checkWithdrawal(@NonNull String withdrawalKey) {
        prepare();
        return new WithdrawalResult(false, WITHDRAWAL_REFUSED);
    }

    /** Refuses the withdrawal, records the refused attempt and reports the failure on the main thread. */
    public static void userWithdraw(@NonNull String withdrawalKey, @NonNull String channel,
                                    @NonNull WithdrawalResultCallback callback) {
        WithdrawalResult result = new WithdrawalResult(false, WITHDRAWAL_REFUSED);
        synchronized (EarnOnlineAgent.class) {
            prepare();
            JSONObject record = new JSONObject();
            try {
                record.put("amount", "0");
                record.put("status", RECORD_STATUS_REFUSED);
                record.put("status_desc", WITHDRAWAL_REFUSED);
                record.put("create_time",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            withdrawalHistory.add(record.toString());
            save();
        }
        post(() -> callback.onFailure(result));
    }

    private static RewardResult issue(String channel, int amount) {
        if (amount <= 0) {
            return new RewardResult(false, NOTHING_TO_ISSUE, 0, goldAsInt());
        }
        gold += amount;
        rewardsIssued++;
        dailyVideoViews++;
        channelRewards.put(channel, rewardsOf(channel) + 1);
        save();
        return new RewardResult(true, REWARD_ISSUED, amount, goldAsInt());
    }

    private static int rewardsOf(String channel) {
        Integer count = channelRewards.get(channel);
        return count == null ? 0 : count;
    }

    private static int toGold(double value) {
        if (Double.isNaN(value) || value <= 0) {
            return 0;
        }
        if (value >= Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.round(value);
    }

    private static int goldAsInt() {
        return (int) Math.min(gold, Integer.MAX_VALUE);
    }

    /** Attaches storage if possible, gives a new user an id and starts a new day's count. */
    private static void prepare() {
        if (prefs == null) {
            attach(currentApplication());
        }
        boolean changed = false;
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            changed = true;
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(day)) {
            day = today;
            dailyVideoViews = 0;
            changed = true;
        }
        if (changed) {
            save();
        }
    }

    /** Opens the saved state once and adds to it what was kept in memory before. */
    private static boolean attach(@Nullable Context context) {
        if (prefs != null) {
            return true;
        }
        if (context == null) {
            return false;
        }
        Context app = context.getApplicationContext();
        prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedUserId = prefs.getString(KEY_USER_ID, null);
        if (savedUserId != null) {
            userId = savedUserId;
        }
        gold += prefs.getLong(KEY_GOLD, 0L);
        rewardsIssued += prefs.getInt(KEY_REWARDS_ISSUED, 0);
        String savedDay = prefs.getString(KEY_DAY, "");
        if (day.isEmpty() || savedDay.equals(day)) {
            day = savedDay;
            dailyVideoViews += prefs.getInt(KEY_DAILY_VIEWS, 0);
        }
        try {
            JSONObject channels = new JSONObject(prefs.getString(KEY_CHANNEL_REWARDS, "{}"));
            for (Iterator<String> keys = channels.keys(); keys.hasNext(); ) {
                String channel = keys.next();
                channelRewards.put(channel, rewardsOf(channel) + channels.optInt(channel));
            }
            JSONArray history = new JSONArray(prefs.getString(KEY_WITHDRAWAL_HISTORY, "[]"));
            List<String> saved = new ArrayList<>();
            for (int i = 0; i < history.length(); i++) {
                saved.add(history.getString(i));
            }
            withdrawalHistory.addAll(0, saved);
        } catch (JSONException e) {
            // A damaged entry is dropped; the counters above are kept.
        }
        save();
        return true;
    }

    private static void save() {
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putString(KEY_USER_ID, userId)
                .putLong(KEY_GOLD, gold)
                .putInt(KEY_REWARDS_ISSUED, rewardsIssued)
                .putString(KEY_DAY, day)
                .putInt(KEY_DAILY_VIEWS, dailyVideoViews)
                .putString(KEY_CHANNEL_REWARDS, new JSONObject(channelRewards).toString())
                .putString(KEY_WITHDRAWAL_HISTORY, new JSONArray(withdrawalHistory).toString())
                .apply();
    }

    /** The running Application; the callers hand no context to initSDK. */
    @Nullable
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static void post(Runnable action) {
        synchronized (EarnOnlineAgent.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(action);
    }
}
