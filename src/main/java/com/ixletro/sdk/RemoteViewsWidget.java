/*
 * Supplies the remote-views provider with this app's widget layout, the WidgetReceiver class and
 * the widget icon drawable.
 */
package com.ixletro.sdk;

import app.asset.crypto.LogUtil;
import app.widget.remote.base.RemoteViewsProvider;

import android.content.Context;
import android.widget.RemoteViews;

import com.gallaren.treasure.R;
import com.fendarel.WidgetReceiver;

public class RemoteViewsWidget extends RemoteViewsProvider {
	@Override
	public void createRemoteViews(Context context) {
		// The views are shared and created only once
		if (remoteViews == null) {
			LogUtil.logDebugTraced(TAG, "createRemoteViews");
			// Built from the context's own package name so the layout id resolves against this
			// app's resources.
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_remote_views);
		}
	}

	@Override
	public Class getReceiverClass() {
		return WidgetReceiver.class;
	}

	@Override
	public int getIconResource() {
		return R.drawable.widget_icon;
	}
}
