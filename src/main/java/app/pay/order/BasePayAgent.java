package app.pay.order;

import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.asset.crypto.UiThreadRunner;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;
import app.message.DimensionUtils;
import app.model3.DataRecord;
import app.model3.ExtendedRecord;

import com.jni.strings.NativeStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class BasePayAgent {
    private PayFinishListener finishListener;
    public XmlConfig mFeeInfo = null;
    public boolean mIsInited = false;
    private boolean initFinished = false;
    public AdLoader mPayAgentRecord = null;
    private volatile PaymentManager.ResultCallback resultCallback = new PaymentManager.ResultCallback() {
        @Override
        public void onResult(ExtendedRecord extendedRecord, DataRecord dataRecord) {
            PayManager.getPayManager().handleLoginResult(extendedRecord, dataRecord);
        }
    };

    public interface PayFinishListener {
        void onFinish(PayParams payParams);
    }

    public XmlConfig getFeeInfo() {
        return this.mFeeInfo;
    }

    public abstract String getFeeInfoFileName();

    public String getFeeInfoString() {
        return this.mFeeInfo.getRawXml();
    }

    public String getMarketPackage() {
        return "";
    }

    public PayFinishListener getOnBasePayFinish() {
        return this.finishListener;
    }

    public abstract int getPayAttribute();

    public abstract int getPayType();

    public boolean haveFeeItem(String str) {
        return this.mFeeInfo.findAllByName(str) != null;
    }

    public boolean haveFeeItem(String str, int i) {
        if (this.mFeeInfo == null) {
            return false;
        }
        return this.mFeeInfo.findByNameAndId(str, i) != null;
    }

    public abstract boolean init(Context context);

    public boolean initFeeInfo(Context context) {
        return initFeeInfo(context, getFeeInfoFileName());
    }

    public boolean initFeeInfo(Context context, String str) {
        if (context == null) {
            return false;
        }
        PaymentManager.getInstance().setResultCallback(this.resultCallback);
        this.mFeeInfo = new XmlConfig();
        this.mFeeInfo.load(context, str);
        this.mFeeInfo.getEntryCount();
        return true;
    }

    public boolean isInitFinished() {
        return this.initFinished;
    }

    public boolean isInited() {
        return this.mIsInited;
    }

    public boolean isSupportLogin() {
        return false;
    }

    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
    }

    public void onCreate(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onInitFinish() {
        this.mIsInited = true;
        this.initFinished = true;
        PayManager.getPayManager().notifyPayListener(this);
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onPayFinish(PayParams payParams) {
        if (this.mPayAgentRecord != null) {
            this.mPayAgentRecord.applyReward(payParams);
        }
        String title = payParams.getTitle();
        int payCode = payParams.getPayType();
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 229), StringDecoder.decodeAndDecrypt(new byte[0], 145) + payCode);
        if (payParams.getCode() == 0) {
            reportByCode(title, payCode);
        }
        PayManager.getPayManager().onOrderResult(payParams);
        if (this.finishListener != null) {
            this.finishListener.onFinish(payParams);
        }
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public abstract void pay(Activity activity, PayParams payParams);

    public void reportUserGameInfo(String str, String str2, int i, String str3, String str4, String str5, int i2, int i3, String str6) {
    }

    private void reportByCode(String str, int i) {
        if (PaymentManager.getInstance().isVersionBlocked()) {
            return;
        }
        if (i == 10 || i == 11) {
            PaymentManager.getInstance().appendToStore(NativeStringDecoder.decodeString(new byte[0], 114), str);
        } else if (i == 104 || i == 106 || i == 107) {
            PaymentManager.getInstance().appendToStore(NativeStringDecoder.decodeString(new byte[0], 62), str);
        }
        if (PaymentManager.getInstance().containsInList(NativeStringDecoder.decodeString(new byte[0], 180), str)) {
            PaymentManager.getInstance().removeFromList(NativeStringDecoder.decodeString(new byte[0], 205), str);
        } else if (AdTokenAlias.isBlankChannel()) {
            MainHandler.postDelayed(new DelayedReportTask(this, str), 2000L);
        }
    }

    public void setOnBasePayFinish(PayFinishListener payFinishListener) {
        this.finishListener = payFinishListener;
    }

    public void showText(final String str) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DimensionUtils.ToastHelper.show(SdkManager.getInstance().getContext(), str);
            }
        });
    }
}
