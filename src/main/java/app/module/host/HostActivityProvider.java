package app.module.host;

import android.app.Activity;

/**
 * 提供当前宿主 Activity。
 */
public interface HostActivityProvider {
    /** 返回当前宿主 Activity */
    Activity getActivity();
}
