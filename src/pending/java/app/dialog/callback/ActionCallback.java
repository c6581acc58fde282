package app.dialog.callback;

import app.sdk.ui.model.AdError2;
import app.sdk.ui.model.AnimationState;

public interface ActionCallback {
    /**
     * 动作回调
     *
     * @param error      错误类型
     * @param adAnimationState      动画状态
     */
    void onAction(AdError2 error, AnimationState adAnimationState);
}
