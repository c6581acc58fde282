package app.pay.order;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Counts the amount paid today, from the orders that end paid (code 0). */
public class DailyLimitManager {
    public void applyReward(PayParams payParams) {
        if (payParams.getCode() != 0) {
            return;
        }
        String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        MMKV.defaultMMKV().encode(key, MMKV.defaultMMKV().decodeInt(key, 0) + payParams.getCount());
    }
}
