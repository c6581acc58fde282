/*
 * Loads and shows express banner ads through the TTAdSdk library for AdRequest objects, and places
 * each rendered view in an AdHost or the last activity's content. Non-bidding requests pass
 * through loadAd, which reports a bid win at once; openAd then calls loadBannerAd, which fetches
 * and renders in one step. Bidding requests pass through loadAd to loadAdWithConfig, which
 * preloads an ad, stores it in expressAds under the request id with its price, and installs a bid
 * callback. openAd later reports a win and renders the stored ad, while a lost bid or
 * clearTimeOutAd reports a loss and drops it. Rendered views stay in adViews by request id until
 * closeAd recycles them.
 */
package app.ad.feed;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calvidex.headline.HeadlineAdapter;
import com.gallaren.treasure.R;

import app.crypt.strings.codec.StringDecoder;
import app.milaria.ads.AdConfigManager;
import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.config2.ConfigManager;
import app.init.lifecycle.SdkManager;
import app.asset.crypto.LogUtil;
import app.message.DimensionUtils.AdViewRecycler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdManager extends SplashStub {
	/**
	 * Rendered banner views keyed by request id; filled in onRenderSuccess and emptied by closeAd.
	 */
	public SparseArray<View> adViews = new SparseArray<>();
	/**
	 * Preloaded bidding ads keyed by request id, waiting for openAd; removed on a lost bid, a
	 * timeout or a close.
	 */
	public SparseArray<TTNativeExpressAd> expressAds = new SparseArray<>();

	/**
	 * Counts consecutive bidding loads under adx mode that were sent without primeRit; reset to 0
	 * each time primeRit is attached.
	 */
	public int retryCount;
	/**
	 * Code id of the first request seen with adx equal to 1; it is never reset, so it stays for
	 * the life of this manager.
	 */
	public String primeRit;

	// px转dp辅助方法
	public static int px2dp(float px) {
		// Uses the last activity's density, so an activity must exist. Adding 0.5 before the int
		// cast rounds to nearest: 1080 px at density 3.0 gives 360.5, which casts to 360.
		float density = SdkManager.getInstance().getLastActivity().getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}

	// 移除广告的方法
	public void closeAd(AdRequest request) {
		// Recycles the stored view, then drops this id from both maps so a later request with the
		// same id starts empty, and only then notifies the request.
		AdViewRecycler.recycle(adViews.get(request.getId()));
		adViews.remove(request.getId());
		expressAds.remove(request.getId());
		request.onAdClosed();

		LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 92));
	}

	// 公开的加载广告方法
	public void loadBannerAd(AdRequest adRequest, AdHost adHost) {
		Activity currentActivity = SdkManager.getInstance().getLastActivity();
		LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 164) + adRequest.getCodeId());

		// 获取设备信息
		AdManager.getInstance().getApplication().getResources().getDisplayMetrics();
		float density = AdManager.getInstance().getApplication().getResources().getDisplayMetrics().density;

		// 获取配置信息
		int bannerStyle = ConfigManager.obtain().getBannerSizeMode();

		// 获取屏幕宽度
		Point point = new Point();
		// Screen size comes from the last activity's window, not from the application.
		currentActivity.getWindowManager().getDefaultDisplay().getSize(point);
		LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 85) + point.x);

		// 计算广告宽度
		int width;
		if (bannerStyle == 0) {
			// 比例模式
			int actualWidth = point.x;
			// Ratio mode uses 13/32 of the screen width in integer math, for example 1080 * 13 =
			// 14040, and 14040 / 32 = 438 px.
			width = actualWidth * 13 / 32; // 13:32 比例
			int height = Math.round(actualWidth / 6.4f / 2);
			LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 51));
		} else {
			// 固定模式
			LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 239));
			// Fixed mode uses the full screen width.
			width = point.x;
			int height = Math.round(width / 6.4f);
		}

		LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 62) + width);

		// The SDK takes the express size in dp, so the pixel width is converted: 438 px at density
		// 3.0 becomes 146 dp. The height is fixed at 55 dp.
		int expressWidth = px2dp(width);
		LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 198) + expressWidth);

		// 构建广告请求
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(adRequest.getCodeId())
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(expressWidth, 55)
				.setImageAcceptedSize(640, 100)
				.build();

		// 加载广告
		TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getApplication());
		// Asks for one ad. The listener runs later, so the request may be destroyed or the host
		// gone by the time it fires, which the checks below handle.
		adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 152) + code + NativeStringDecoder.decodeString(new byte[]{}, 76) + message);
				adRequest.onAdFailed(code + "", message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// The load is reported before the checks, so a request can see onAdLoaded followed
				// by onAdFailed.
				adRequest.onAdLoaded();

				TTNativeExpressAd ad = ads.get(0);
				// Copies one media-extra entry into the request's extras, and only when it is
				// present and non-empty.
				if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 4)))) {
					adRequest.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 166), (String) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 33)));
				}

				// Bidding requests report a value read from the ad's media extras; other requests
				// report their configured eCPM.
				Inspent.tjEvent(adRequest, adRequest.isBidding() ? ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 18)) + "" : adRequest.getEcpm() + "");

				// Without a host activity there is nowhere to show the ad, so the load is turned
				// into a failure.
				if (adHost == null || adHost.getActivity() == null) {
					LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 183));
					adRequest.onAdFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 123));
					return;
				}

				LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 75));

				// A global block on showing ads also turns the load into a failure.
				if (AdManager.getInstance().isAdShowBlocked()) {
					adRequest.onAdFailed("", NativeStringDecoder.decodeString(new byte[]{}, 222));
					LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 6));
					return;
				}

				// 设置交互回调
				if (adRequest.getState() != AdRequest.DESTROYED) {
					setupAdCallbacks(ad, adRequest, adHost);
					ad.render();
				}
			}
		});
	}

	// 公开的显示广告方法
	public void openAd(AdRequest adRequest, AdHost adHost) {
		// 竞价广告：使用已竞价的广告渲染
		if (adRequest.isBidding()) {
			if (adHost != null && adHost.getActivity() != null) {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 162));

				if (AdManager.getInstance().isAdShowBlocked()) {
					adRequest.onAdFailed("", NativeStringDecoder.decodeString(new byte[]{}, 158));
					LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 0));
					return;
				}

				// Takes the ad that loadAdWithConfig preloaded under this request id.
				TTNativeExpressAd ad = expressAds.get(adRequest.getId());

				// 上报竞价成功
				if (ad != null && adRequest.isBidding()) {
					// Reports the win to the SDK, passing AdConfigManager.randomDownScale applied
					// to a price read from the ad's media extras.
					ad.win((double) AdConfigManager.randomDownScale((Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 187))));
				}

				// 设置交互回调
				if (adRequest.getState() != AdRequest.DESTROYED) {
					setupAdCallbacks(ad, adRequest, adHost);
					ad.render();
				}
			} else {
				// 无可用Activity，标记失败
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 16));
				adRequest.onAdFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 101));
			}
		} else {
			// 非竞价广告：直接加载
			loadBannerAd(adRequest, adHost);
		}
	}

	// 设置广告回调的抽取方法
	public final void setupAdCallbacks(TTNativeExpressAd ad, AdRequest adRequest, AdHost adHost) {
		// Click, show and render failure are passed on to the request; a successful render
		// attaches the view.
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 87) + type);
				adRequest.onAdClicked();
			}

			@Override
			public void onAdShow(View view, int type) {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 172) + type);
				adRequest.onAdShow();
				Inspent.tjShowEvent(adRequest);
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 244) + code + StringDecoder.decodeAndDecrypt(new byte[]{}, 230) + msg);
				adRequest.onAdFailed(code + "", msg);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 76) + width + StringDecoder.decodeAndDecrypt(new byte[]{}, 169) + height);

				// A request destroyed while its ad was rendering is dropped, and the view is
				// neither attached nor stored.
				if (adRequest.getState() == AdRequest.DESTROYED) {
					return;
				}

				Activity lastActivity = SdkManager.getInstance().getLastActivity();
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 165) + lastActivity.toString() + StringDecoder.decodeAndDecrypt(new byte[]{}, 46) + lastActivity.getClass().getName());

				if (AdManager.getInstance().isAdShowBlocked()) {
					adRequest.onAdFailed("", NativeStringDecoder.decodeString(new byte[]{}, 66));
					LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 190));
					return;
				}

				// Wrap-content parameters with bottom-centre gravity, used when the view goes into
				// the FrameLayout or straight into the activity.
				FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT
				);
				adLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
				view.setId(R.id.m09);

				// 创建容器视图
				ViewGroup flex = new FrameLayout(SdkManager.getInstance().getLastActivity());

				if (adHost != null) {

					int style = ConfigManager.obtain().getBannerSizeMode();
					// Ratio mode wraps the view in a FrameLayout so the bottom-centre gravity
					// applies; the other mode passes the bare view to the host.
					if (style == 0) {
						flex.addView(view, adLayoutParams);
						adHost.addView(flex, StringDecoder.decodeAndDecrypt(new byte[]{}, 97));
					} else {
						adHost.addView(view, NativeStringDecoder.decodeString(new byte[]{}, 152));
					}
				} else {
					// With no host, the view is laid over the last activity's content.
					SdkManager.getInstance().getLastActivity().addContentView(view, adLayoutParams);
				}

				adRequest.onAdRender();
				// Stored only after the render succeeds, so closeAd has a view to recycle.
				adViews.put(adRequest.getId(), view);
			}
		});

		// Reads adHost.getActivity(), so this call needs a non-null host.
		ad.setDislikeCallback(adHost.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onShow() {

			}

			@Override
			public void onSelected(int position, String value, boolean enforce) {
				// Any dislike choice closes the ad, which removes the view and the stored entries.
				closeAd(adRequest);
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 65) + value);
			}

			@Override
			public void onCancel() {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 245));
			}
		});
	}

	/**
	 * Bidding preload: computes the same width as loadBannerAd but loads with the PRELOAD type,
	 * adds optional prime-rit settings, and installs a bid callback instead of rendering.
	 */
	public final void loadAdWithConfig(AdRequest adRequest) {
		Activity currentActivity = SdkManager.getInstance().getLastActivity();
		LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 164) + adRequest.getCodeId());

		// 获取设备信息
		AdManager.getInstance().getApplication().getResources().getDisplayMetrics();
		float density = AdManager.getInstance().getApplication().getResources().getDisplayMetrics().density;

		// 获取配置信息
		int bannerStyle = ConfigManager.obtain().getBannerSizeMode();

		// 获取屏幕宽度
		Point point = new Point();
		currentActivity.getWindowManager().getDefaultDisplay().getSize(point);
		LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 135) + point.x);

		// 计算广告宽度
		int width;
		if (bannerStyle == 0) {
			// 比例模式
			int actualWidth = point.x;
			width = actualWidth * 13 / 32; // 13:32 比例
			int height = Math.round(actualWidth / 6.4f / 2);
			LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 0));
		} else {
			// 固定模式
			LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 249));
			width = point.x;
			int height = Math.round(width / 6.4f);
		}

		LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 92) + width);

		int expressWidth = px2dp(width);
		LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 87) + expressWidth);

		AdSlot.Builder builder = new AdSlot.Builder()
				.setCodeId(adRequest.getCodeId())
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(expressWidth, 55)
				.setImageAcceptedSize(640, 100)
				.setAdLoadType(TTAdLoadType.PRELOAD);

		// An optional JSON config; when it holds adx 1, it decides when primeRit and the load
		// sequence are attached.
		String value = adRequest.getConfigValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 101));
		if (!TextUtils.isEmpty(value)) {
			try {
				JSONObject jsonObject = new JSONObject(value);
				// If adx is missing, getInt throws and the whole prime-rit block is skipped; a
				// missing retry only leaves retry at 0.
				int adx = jsonObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 209));
				int retry = 0;
				try {
					retry = jsonObject.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 133));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (adx == 1) {
					// The first adx request fixes primeRit for all later ones.
					if (primeRit == null) {
						primeRit = adRequest.getCodeId();
					}
					// 未达到重试次数时只累加计数，否则设置主代码位并重置计数
					if (retry != 0 && adRequest.isBidding() && retryCount + 1 < retry) {
						// With retry 3 on bidding requests, the first two calls only raise
						// retryCount to 1 and then 2. On the third, 2 + 1 < 3 is false, so
						// primeRit is attached and the count resets, which attaches it every third
						// call. With retry 0, or on a non-bidding request, it is attached on every
						// call.
						retryCount++;
					} else {
						if (adRequest.isBidding()) {
							LogUtil.logDebugMessage(HeadlineAdapter.TAG, adRequest.getAdName() + NativeStringDecoder.decodeString(new byte[]{}, 59) + retry);
						}

						builder.setPrimeRit(primeRit);
						// Integer.valueOf needs the load-sequence config value to be an integer
						// string.
						builder.setAdloadSeq(Integer.valueOf(adRequest.getConfigValue(NativeStringDecoder.decodeString(new byte[]{}, 12))));

						LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 18) + primeRit + StringDecoder.decodeAndDecrypt(new byte[]{}, 94) + adRequest.getConfigValue(NativeStringDecoder.decodeString(new byte[]{}, 105)));

						retryCount = 0;

					}
				}

			} catch (JSONException e) {
				// A malformed config leaves the builder without prime-rit settings, and the load
				// still goes ahead.
				e.printStackTrace();
			}
		}

		AdSlot adSlot = builder.build();

		// 加载广告
		TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getApplication());
		// Failures here go to onBidLoadFailed instead of onAdFailed, because this is the bid
		// stage.
		adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 162) + code + StringDecoder.decodeAndDecrypt(new byte[]{}, 149) + message);
				adRequest.onBidLoadFailed(code + "", message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				adRequest.onAdLoaded();
				// A null or empty list is tolerated here; the load event is still reported, and
				// the list is then reported as a bid failure.
				TTNativeExpressAd ad = ads == null || ads.size() == 0 ? null : ads.get(0);
				Inspent.tjEvent(adRequest, adRequest.isBidding() ? (ad != null && ad.getMediaExtraInfo() != null ? ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 227)) : null) + "" : adRequest.getEcpm() + "");

				if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 165)))) {
					adRequest.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 145), (String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 173)));
				}

				if (ads == null || ads.size() == 0) {
					adRequest.onBidLoadFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 17));
					return;
				}

				TTNativeExpressAd firstAd = ads.get(0);


				// The bid result arrives later through the request. A loss reports a scaled-up
				// price to the SDK and drops the stored ad; a win calls onBidWin so that openAd
				// can render it.
				adRequest.setBidCallback(new AdRequest.BidCallback() {

					@Override
					public void onFail() {
						LogUtil.logInfo(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 201));
						// 竞价失败
						firstAd.loss((double) AdConfigManager.randomUpScale((Integer) firstAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 186))), StringDecoder.decodeAndDecrypt(new byte[]{}, 9), null);
						expressAds.remove(adRequest.getId());
					}

					@Override
					public void onWin() {
						LogUtil.logInfo(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 31));
						adRequest.onBidWin();
					}
				});

				// An ad with no price entry in its media extras cannot take part in the bid.
				if (firstAd.getMediaExtraInfo() == null || firstAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 39)) == null) {
					adRequest.onBidLoadFailed("", NativeStringDecoder.decodeString(new byte[]{}, 100));
					return;
				}

				// The price is stored on the request, and the ad is kept by id for openAd or
				// clearTimeOutAd.
				adRequest.setPrice((Integer) firstAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 48)));
				expressAds.put(adRequest.getId(), firstAd);

				Inspent.tjEvent(adRequest, adRequest.getEcpm() + "");
			}
		});
	}

	public void clearTimeOutAd(AdRequest request) {
		// A loss is reported only for bidding requests that still hold a stored ad.
		if (request.isBidding() && expressAds.get(request.getId()) != null) {
			TTNativeExpressAd firstAd = expressAds.get(request.getId());
			expressAds.get(request.getId()).loss((double) AdConfigManager.randomUpScale((Integer) firstAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 6))), StringDecoder.decodeAndDecrypt(new byte[]{}, 149), null);
		}
		// The entry is removed in every case, so a timed-out request cannot later be rendered by
		// openAd.
		expressAds.remove(request.getId());
	}

	public void loadAd(AdRequest adRequest) {
		// Non-bidding requests win at once with no network load; their ad is fetched later when
		// openAd calls loadBannerAd.
		if (adRequest.isBidding()) {
			loadAdWithConfig(adRequest);
		} else {
			adRequest.onBidWin();
		}
	}
}
