package app.pay.core.common.services.modules;

import android.app.Activity;
import android.content.Intent;

import app.registry.services.callback.result.RetryCallback;

/** A module that also takes activity results, new intents and the listeners of the mini-program result. */
public interface ActivityModule extends FragmentModule {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void dispatchMiniProgramResult(RetryCallback retryCallback);
}
