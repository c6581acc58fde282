/*
 * Keeps one shared, bounded queue of ad log tasks for retrying, with its limits taken from a
 * config parsed once. report reuses or builds a task, passes it to AdLogReporter.sendLog, and then
 * drops it if its retry count has hit the limit; otherwise it appends it, evicting the head first
 * when the queue is full. flushAsync hands AdLogRetrier.retryPending to ThreadUtils.runOnUiThread
 * when tasks are waiting. pollForRetry removes the head task and drops it if it has expired;
 * otherwise it bumps the retry count and returns it. Every public entry point does nothing when
 * the config is null or not enabled.
 */
package com.kwad.sdk.core.adlog.model;

import app.crypt.strings.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.ModelCreator;
import com.kwad.sdk.core.adlog.AdLogDispatcher;
import com.kwad.sdk.core.adlog.AdLogRetrier;
import com.kwad.sdk.core.adlog.report.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogBuilder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseConfigService;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class AdLogQueue {

	/**
	 * Built once per instance: the ModelCreator hands JsonUtils an empty AdLogCInfo to fill from
	 * the config service's JSON, and isDisabled treats a null result as disabled.
	 */
	private final AdLogCInfo config = JsonUtils.parseJson(
			ServiceProvider.get(AdBrowseConfigService.class).getAdLogConfig(),
			new ModelCreator() {
				private static AdLogCInfo createConfig() {
					return new AdLogCInfo();
				}

				@Override
				public final JsonModel createInstance() {
					return createConfig();
				}
			});
	/**
	 * The head is the oldest task. Copy-on-write lets size() and the isEmpty checks run outside
	 * the lock without a ConcurrentModificationException.
	 */
	private final List<AdLogTask> pendingLogs = new CopyOnWriteArrayList<>();

	private AdLogQueue() {
	}

	public static AdLogQueue getInstance() {
		return SingletonHolder.get();
	}

	@Nullable
	private synchronized AdLogTask pollPending() {
		if (StringUtils.isEmpty(pendingLogs)) {
			return null;
		}
		return pendingLogs.remove(0);
	}

	private synchronized void enqueue(AdLogTask task) {
		pendingLogs.add(task);
	}

	private boolean isDisabled() {
		return config == null || !config.enabled;
	}

	/**
	 * When true, report keeps only builders whose actionType is 1 or 2; a null builder fails
	 * isReportType and is skipped.
	 */
	private boolean isPriorityOnly() {
		return config != null && config.priorityOnly;
	}

	private static boolean isReportType(AdLogBuilder builder) {
		if (builder == null) {
			return false;
		}
		return builder.actionType == 1 || builder.actionType == 2;
	}

	/**
	 * Returns early when disabled or when nothing is queued. Any Throwable is passed to
	 * reportSdkCaughtException rather than reaching the caller.
	 */
	public final void flushAsync() {
		try {
			if (isDisabled()) {
				return;
			}
			if (StringUtils.isEmpty(pendingLogs)) {
				return;
			}
			ThreadUtils.runOnUiThread(new Task() {
				@Override
				public final void doTask() {
					AdLogRetrier.retryPending();
				}
			});
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	@Nullable
	public final AdLogTask pollForRetry() {
		AdLogTask task = pollPending();
		if (task == null) {
			return null;
		}
		AdLogReporter.reportInstallStart(task, config, pendingLogs.size());
		// pollPending has already removed the task, so an expired task is lost rather than put
		// back. For example, with expireSeconds 60, a task stamped 90 000 ms ago gives 90000 >
		// 60000 and returns null.
		long elapsed = System.currentTimeMillis() - task.timestamp;
		// tasks older than the configured number of seconds are dropped
		if (elapsed > config.expireSeconds * 1000L) {
			AdLogReporter.reportPlayProgress(task, config, pendingLogs.size(), elapsed);
			Logger.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 238),
					new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 225))
							.append(elapsed)
							.append(NativeStringDecoder.decodeString(new byte[]{}, 225))
							.append(task).toString());
			return null;
		}
		// Counts this attempt. When the task comes back through report, this value is checked
		// against maxRetryCount.
		task.retryCount++;
		AdLogReporter.reportDurationEvent(task, config, pendingLogs.size(), elapsed);
		Logger.i(NativeStringDecoder.decodeString(new byte[]{}, 61),
				new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 37))
						.append(task).toString());
		return task;
	}

	/**
	 * A non-null task is a re-report of a polled task and keeps its url, params, record and
	 * original timestamp. A null task means a fresh one is built from the other arguments.
	 */
	public final void report(@Nullable AdLogTask task, String url, JSONObject params,
			AdLogBuilder builder, int bizType, String source) {
		try {
			if (isDisabled()) {
				return;
			}
			if (isPriorityOnly() && !isReportType(builder)) {
				return;
			}

			AdLogTask logTask;
			if (task != null) {
				logTask = task;
			} else {
				if (builder != null) {
					AdLogDispatcher.AdLogDispatcherListener l =
							builder.getListener() == null
									? new AdLogDispatcher.AdLogDispatcherListener()
									: builder.getListener();
					// The builder's listener, created if it has none, is marked with retryFlag 1.
					// The builder's reportParams are then stored as a JSON string inside params.
					l.retryFlag = 1;
					builder.setListener(l);
					JsonUtils.putValue(params,
							NativeStringDecoder.decodeString(new byte[]{}, 204),
							builder.reportParams.toJson().toString());
				}
				logTask = AdLogTask.create()
						.setUrl(url)
						.setParams(params)
						.setRecord(builder)
						.setTimestamp(System.currentTimeMillis());
			}
			// Overwritten on reused tasks too, so the latest caller's bizType and source win.
			logTask.setBizType(bizType).setExtraInfo(source);

			AdLogReporter.sendLog(logTask, config, pendingLogs.size());

			// A fresh task has retryCount 0. With maxRetryCount 3, a task that pollForRetry has
			// returned three times has retryCount 3 and is not queued again.
			if (logTask.retryCount >= config.maxRetryCount) {
				AdLogReporter.reportDownloadFinish(logTask, config, pendingLogs.size());
				Logger.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 120),
						new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 173))
								.append(logTask.retryCount)
								.append(NativeStringDecoder.decodeString(new byte[]{}, 16))
								.append(logTask).toString());
				return;
			}

			// queue full: drop the oldest task
			if (pendingLogs.size() >= config.maxCacheSize) {
				// For example, with maxCacheSize 50 and 50 queued, the head is removed (49 left)
				// and the enqueue below brings the size back to 50.
				AdLogTask dropped = pollPending();
				Logger.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 178),
						new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 254))
								.append(pendingLogs.size())
								.append(NativeStringDecoder.decodeString(new byte[]{}, 75))
								.append(dropped).toString());
				AdLogReporter.reportInstallFinish(dropped, config, pendingLogs.size());
			}

			enqueue(logTask);
			Logger.i(NativeStringDecoder.decodeString(new byte[]{}, 142),
					new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 222))
							.append(pendingLogs.size())
							.append(NativeStringDecoder.decodeString(new byte[]{}, 206))
							.append(logTask).toString());
			AdLogReporter.reportLandingPage(logTask, config, pendingLogs.size());
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}

	/**
	 * The JVM creates the instance when this holder class is first initialized, so getInstance
	 * needs no locking.
	 */
	public static final class SingletonHolder {
		private static final AdLogQueue instance = new AdLogQueue();

		public static AdLogQueue get() {
			return instance;
		}
	}
}
