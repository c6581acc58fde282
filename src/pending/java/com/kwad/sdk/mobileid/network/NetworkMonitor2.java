/*
 * Requests a network with cellular transport and internet capability and binds the whole process
 * to it once it comes up. register builds a single NetworkCallback, kept in networkCallback and
 * shared with unregister, and asks ConnectivityManager for the network. onAvailable notifies the
 * listener the first time and sets networkReady, while loss or unavailability clears the binding
 * and unregisters. register and unregister both lock on the instance.
 */
package com.kwad.sdk.mobileid.network;

import app.crypt.strings.codec.impl.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.service.ServiceProvider;

public final class NetworkMonitor2 {

	private ConnectivityManager connectivityManager;
	private ConnectivityManager.NetworkCallback networkCallback;
	/**
	 * Volatile because the callback thread writes it and register reads it. Nothing resets it once
	 * true, so later register calls only unregister.
	 */
	private volatile boolean networkReady = false;

	public interface NetworkReadyListener {
		void onNetworkReady();
	}

	@SuppressLint("MissingPermission")
	public final void register(Context context, final NetworkReadyListener listener) {
		synchronized (NetworkMonitor2.this) {
			connectivityManager = systemConnectivityManager(context);
			try {
				// On versions below 24, register does nothing beyond fetching the manager.
				if (Build.VERSION.SDK_INT >= 24) {
					NetworkRequest req = new NetworkRequest.Builder().addTransportType(0)/* cellular */.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
					if (networkCallback == null) {
						networkCallback = new ConnectivityManager.NetworkCallback() {
							@Override
							public final void onAvailable(Network network) {
								// The listener fires only while networkReady is still false, so a
								// repeated onAvailable binds again but does not notify twice.
								connectivityManager.bindProcessToNetwork(network);
								if (listener != null && !networkReady) {
									listener.onNetworkReady();
								}
								networkReady = true;
							}

							@Override
							public final void onLost(Network network) {
								connectivityManager.bindProcessToNetwork(null);
								Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 210), StringDecoder.decodeAndDecrypt(new byte[]{}, 101));
								unregister();
							}

							@Override
							public final void onUnavailable() {
								connectivityManager.bindProcessToNetwork(null);
								Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 177), StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
								unregister();
							}
						};
					}

					if (!networkReady) {
						connectivityManager.requestNetwork(req, networkCallback);
					} else {
						Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 211), StringDecoder.decodeAndDecrypt(new byte[]{}, 5));
						// Already ready: instead of requesting again, the existing callback is
						// dropped and the process binding cleared.
						unregister();
					}
				}
			} catch (Exception e) {
				ServiceProvider.reportSdkCaughtException(e);
			}
		}
	}

	private static ConnectivityManager systemConnectivityManager(Context ctx) {
		String svcName = NativeStringDecoder.decodeString(new byte[]{}, 126);
		ConnectivityManager mgr = (ConnectivityManager) ctx.getSystemService(svcName);
		return mgr;
	}

	public final void unregister() {
		synchronized (NetworkMonitor2.this) {
			// With nothing registered there is nothing to undo, which makes repeated calls
			// harmless.
			if (networkCallback == null) return;

			try {
				if (Build.VERSION.SDK_INT >= 21) {
					if (connectivityManager != null) {
						connectivityManager.unregisterNetworkCallback(networkCallback);
					}
				}
			} catch (Exception e) {
				ServiceProvider.reportSdkCaughtException(e);
			}

			if (Build.VERSION.SDK_INT >= 23) {
				// Clears any process binding, so traffic returns to the default network.
				connectivityManager.bindProcessToNetwork(null);
			}

			networkCallback = null;
		}
	}
}
