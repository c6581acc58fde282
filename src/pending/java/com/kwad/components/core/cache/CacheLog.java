/*
 * Shows cache-strategy messages as toasts, but only when both isDebugEnabled and the SDK debug
 * flag are true.
 */
package com.kwad.components.core.cache;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.SdkState;
import com.kwad.sdk.components.ComponentsManager;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ViewUtils;

public final class CacheLog {

	/**
	 * Looks up the development component, but every path returns false, so logIfDebug always
	 * returns before showing a toast.
	 */
	public static boolean isDebugEnabled() {
		DevelopMangerComponents developMangerComponents = ComponentsManager.get(DevelopMangerComponents.class);
		if (developMangerComponents == null) {

		}
		return false;
	}

	private static void logIfDebug(String str) {
		if (!isDebugEnabled()) {
			return;
		}
		if (SdkState.getInstance().isDebug()) {
			ViewUtils.showToast(ServiceProvider.getContext(), str);
		}
	}

	public static void logEntry(CacheConfig entry) {
		int cacheStrategy = entry.getCacheStrategy();
		logIfDebug(NativeStringDecoder.decode(new byte[]{}, 151) + cacheStrategy);
	}

}
