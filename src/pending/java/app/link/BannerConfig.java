package app.link;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.crypt.strings.codec.impl.StringDecoder;
import app.sdk.core.ui.lifecycle.AdError2;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;

import com.jni.strings.NativeStringDecoder;

class BannerConfig {
    private class LinkSpan extends ClickableSpan {
        private final String text;
        private final int color;

        private LinkSpan(String text, int color) {
            this.text = text;
            this.color = color;
        }

        private class DelayedOpen implements Runnable {
            private final LinkSpan span;

            private DelayedOpen(LinkSpan span) {
                this.span = span;
            }

            @Override
            public void run() {
                openLink(AdError2.getInstance5().getActivity(), span.text);
            }
        }

        @Override
        public void onClick(View widget) {
            Activity activity = AdError2.getInstance5().getActivity();
            String str = StringDecoder.decodeAndDecrypt(new byte[]{}, 64) + text + StringDecoder.decodeAndDecrypt(new byte[]{}, 165) + activity;
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 31), str);

            if (activity != null) {
                openLink(activity, text);
            } else {
                // No activity yet: retry once after a short delay
                MainHandler.postDelayed2(new DelayedOpen(this), 500L);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }
}
