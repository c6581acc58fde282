/*
 * Keeps one chosen direct IP for the configured request host, picked from the recommended, backup
 * and other IP lists carried by an HttpDnsInfo. updateInfo stores the lists when the feature is
 * enabled, starts a worker HandlerThread once, and posts message 1, which probes latencies to
 * rebuild the candidate pools and then picks a candidate. getIpFor hands out that pick only while
 * the feature is on, the host matches, the network has not changed again since the first callback,
 * and no more than three switches have been counted. triggerSwitch posts message 2, which drops
 * the current IP, picks another from the remaining pools and probes again. All state is static and
 * shared between callers and the worker thread.
 */
package com.kwad.sdk.ip.direct;

import app.crypt.strings.codec.impl.StringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.HostConfig;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseConfigService;
import com.kwad.sdk.service.api.ContextService;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class DirectIpManager {
    /**
     * Stays -1 until initLatencyThreshold loads it once from config, or uses 200 when no config
     * service exists; it is passed to each probe and is the strict upper bound for a usable
     * latency.
     */
    private static int latencyThreshold = -1;
    private static volatile boolean enabled;
    /**
     * These three lists are replaced by reference in updateInfo, so removeFromLists removes
     * entries from the lists the HttpDnsInfo holds.
     */
    private static List<HttpDnsInfo.IpInfo> recommendList = new CopyOnWriteArrayList<HttpDnsInfo.IpInfo>();
    private static List<HttpDnsInfo.IpInfo> backUpList = new CopyOnWriteArrayList<HttpDnsInfo.IpInfo>();
    private static List<HttpDnsInfo.IpInfo> otherList = new CopyOnWriteArrayList<HttpDnsInfo.IpInfo>();
    /**
     * Probed results under the threshold; clear() empties them at the start of every refresh, and
     * clearSelected removes a failed pick from them.
     */
    private static List<IpResult> recommendCandidates = new CopyOnWriteArrayList<IpResult>();
    private static List<IpResult> backUpCandidates = new CopyOnWriteArrayList<IpResult>();
    /**
     * Filled only when neither tier yields a candidate and probing other IPs is enabled; its head
     * is the best candidate by IpResult's ordering.
     */
    private static PriorityBlockingQueue<IpResult> candidateQueue = new PriorityBlockingQueue<IpResult>();
    /**
     * Counts switches; nothing here lowers it, so once it passes 3 getIpFor returns an empty
     * string for good.
     */
    private static AtomicInteger failCount = new AtomicInteger(0);
    private static volatile boolean refreshing = false;
    private static IpResult selectedCandidate;
    // 指向推荐、备用或其他ip中的一个
    private static float recommendAvgLatency = -1;
    private static float backUpAvgLatency = -1;
    private static float otherBestLatency = -1;
    /**
     * 0 means nothing picked since the last switch, 1 a recommended IP, 2 a backup IP, 3 an IP
     * from the other queue.
     */
    private static int selectionType = 0;
    private static Handler workerHandler;
    private static volatile boolean networkReconnected = false;
    /**
     * Marks that the first network callback has been seen; only callbacks after it count as a
     * network change.
     */
    private static volatile boolean networkCallbackFired = false;
    private static HandlerThread workerThread;

    private static NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public void onNetworkStateChange(NetworkMonitor.NetworkState state) {
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 98), NativeStringDecoder.decode(new byte[]{}, 200));
            // The first callback only arms the flag; any later one sets networkReconnected, and
            // nothing here clears it, so direct IPs stay off after that.
            if (networkCallbackFired) {
                networkReconnected = true;
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 71), NativeStringDecoder.decode(new byte[]{}, 209));
            } else {
                networkCallbackFired = true;
            }
        }
    };

    private static Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * Gate used by getIpFor: false after a network change, otherwise true while the switch count
     * is at most 3.
     */
    private static boolean allowSelection() {
        if (networkReconnected) {
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 101));
            return false;
        }
        int fails = failCount.get();
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 109),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 106)).append(fails).toString());
        // With 3 counted switches this still allows selection; the fourth switch makes fails 4 and
        // blocks it.
        return fails <= 3;
    }

    private static void incrementFailCount() {
        failCount.getAndIncrement();
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 52),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 69)).append(failCount.intValue()).toString());
    }

    private static void clear() {
        recommendCandidates.clear();
        backUpCandidates.clear();
        candidateQueue.clear(); // 清空IP候选列表及优先队列
    }

    /**
     * 初始化Handler与工作线程
     */
    private static void init() {
        // Guards against a second thread and a second listener registration on repeated updateInfo
        // calls.
        if (workerThread != null) {
            return;
        }
        workerThread = new HandlerThread(NativeStringDecoder.decode(new byte[]{}, 170));
        workerThread.start();
        // Both kinds of work run on this one looper, so a probe cycle and a switch never overlap
        // each other.
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    // Message 1 probes first so that the pick sees fresh pools.
                    case 1:
                        //   完成各类IP延时测量
                        refresh();
                        //  选择当前IP
                        DirectIpManager.selectNext();
                        break;
                    case 2:
                        switchIp();
                        break;
                    default:
                }
            }
        };

        // Without a ContextService no listener is registered, so network changes never block
        // selection.
        ContextService contextService = ServiceProvider.get(ContextService.class);
        if (contextService != null) {
            NetworkMonitor.getInstance().registerListener(contextService.getContext(), networkListener);
        }
    }

    /**
     * 更新 ip信息
     * @param dnsInfo HttpDnsInfo实体类：包含推荐、备用以及其他的ip列表
     */
    public static void updateInfo(@Nullable HttpDnsInfo dnsInfo) {
        if (dnsInfo == null) {
            return;
        }
        AdBrowseConfigService configService = ServiceProvider.get(AdBrowseConfigService.class);
        if (configService == null) {
            Logger.w(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 72));
            return;
        }
        // Stored on every call, even when a later config turns the feature off, so getIpFor and
        // triggerSwitch stop at once while old pools and picks remain.
        boolean isEnabled = configService.isIpDirectEnabled();
        enabled = isEnabled;
        Logger.d(StringDecoder.decode(new byte[]{}, 22),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 168)).append(isEnabled).toString());
        if (!isEnabled) {
            return;
        }
        Logger.d(StringDecoder.decode(new byte[]{}, 204), dnsInfo.toString());
        recommendList = dnsInfo.recommendList;
        backUpList = dnsInfo.backUpList;
        otherList = dnsInfo.otherList;
        // With all three lists empty, no thread is started and no probe is posted; the stored
        // lists are still replaced.
        if (recommendList.isEmpty() && backUpList.isEmpty() && otherList.isEmpty()) {
            Logger.w(StringDecoder.decode(new byte[]{}, 226), NativeStringDecoder.decode(new byte[]{}, 50));
            return;
        }
        init();
        postRefresh();
    }

    /**
     * 将 各类ip生成ip对象
     * 且删选小于阈值的 ip地址 加入推荐列表以及备用列表中
     */
    private static void collectCandidates(
            List<HttpDnsInfo.IpInfo> dnsIps,
            List<IpResult> candidates) {
        // A null list adds nothing, which leaves that tier empty and lets the caller fall through
        // to the next tier.
        if (dnsIps == null) {
            return;
        }
        for (HttpDnsInfo.IpInfo ipInfo : dnsIps) {
            if (ipInfo == null || TextUtils.isEmpty(ipInfo.ip)) {
                continue;
            }
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 165), ipInfo.toString());
            // Probes each non-empty IP one after another on the calling thread, so a refresh costs
            // the sum of all the probe times.
            IpResult result = IpProber.measureLatency(ipInfo.ip, latencyThreshold);
            result.setWeight(ipInfo.weight);
            // Keeps only successful probes strictly under the threshold; with threshold 200, a
            // latency of 200 is dropped and 199 is kept.
            if (result.isSuccess() && result.getLatency() < latencyThreshold) {
                candidates.add(result);
            }
        }
    }

    /**
     * Builds the expected host by adding a fixed prefix to host and compares the result with
     * HostConfig.getRequestHost(); direct IPs are given only on an exact match.
     */
    private static boolean isDifferentHost(String host) {
        boolean different = !TextUtils.equals(
                new StringBuilder(StringDecoder.decode(new byte[]{}, 85)).append(host).toString(),
                HostConfig.getRequestHost());
        if (different) {
            Logger.d(StringDecoder.decode(new byte[]{}, 135),
                    new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 190))
                            .append(HostConfig.getRequestHost())
                            .append(NativeStringDecoder.decode(new byte[]{}, 236)).append(host).toString());
        }
        return different;
    }

    /**
     * 使用集合中的ip且延时小于阈值
     * 生成推荐列表并计算平均延时
     */
    private static void fillRecommend(List<HttpDnsInfo.IpInfo> recommendIps) {
        collectCandidates(recommendIps, recommendCandidates);
        if (!recommendCandidates.isEmpty()) {
            // Plain mean, for example latencies 40 and 80 give 60.
            float sumLatency = 0;
            for (IpResult recommendCandidate : recommendCandidates) {
                sumLatency += recommendCandidate.getLatency();
            }
            recommendAvgLatency = sumLatency / recommendCandidates.size();
        }
    }

    /**
     * 删选小于阈值的ip生成备用列表
     */
    private static void fillBackUp(List<HttpDnsInfo.IpInfo> backUpIps) {
        collectCandidates(backUpIps, backUpCandidates);
        if (backUpCandidates.isEmpty()) {
            return;
        }
        // Weighted mean, for example latency 50 with weight 3 and latency 100 with weight 1 give
        // (150+100)/4 = 62.5.
        int totalWeight = 0;
        float sumLatency = 0;
        // 将所有备用ip的延时按权重相加得出加权总延时
        for (IpResult backUpCandidate : backUpCandidates) {
            if (backUpCandidate == null) {
                continue;
            }
            totalWeight += backUpCandidate.getWeight();
            sumLatency += backUpCandidate.getLatency() * backUpCandidate.getWeight();
        }
        // If every weight is 0, backUpAvgLatency keeps its earlier value.
        if (totalWeight != 0) {
            backUpAvgLatency = sumLatency / totalWeight;
        }
    }

    private static void buildQueue() {
        if (otherList.isEmpty()) {
            return;
        }
        // Unlike the other tiers, every successful probe is queued whatever its latency; the
        // threshold is applied only when pickFromQueue reads the head.
        for (HttpDnsInfo.IpInfo ipInfo : otherList) {
            if (ipInfo == null || TextUtils.isEmpty(ipInfo.ip)) {
                continue;
            }
            IpResult result = IpProber.measureLatency(ipInfo.ip, latencyThreshold);
            if (result.isSuccess()) {
                candidateQueue.offer(result);
            }
        }
        // 最小延时的优先队列
        IpResult best = candidateQueue.peek();
        if (best != null) {
            otherBestLatency = best.getLatency();
        }
    }

    /**
     * 小于阈值的ip 随机选取 推荐集合 或者 备用集合的 ip
     * @return bool：推荐集合 或者 备用集合 有小于阈值的ip 则 选定ip且返回true
     */
    private static boolean pickRandomCandidate() {
        // Local references to the candidate lists, read once for this pick.
        List<IpResult> localRec = recommendCandidates;
        List<IpResult> localBak = backUpCandidates;
        if (!localRec.isEmpty()) {
            // Recommended IPs take priority and are picked uniformly, ignoring weight.
            int index = new Random().nextInt(localRec.size());
            selectedCandidate = localRec.get(index);
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 178),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 4)).append(selectedCandidate).toString());
            selectionType = 1;
            return true;
        } else if (!localBak.isEmpty()) {
            Random random = new Random();
            int index = 0;
            int weightSum = 0;
            for (IpResult backUpCandidate : localBak) {
                if (backUpCandidate == null) {
                    continue;
                }
                weightSum += backUpCandidate.getWeight();
            }
            // With only zero weights no backup can be picked, so the caller falls back to the
            // other queue.
            if (weightSum <= 0) {
                return false;
            }
            // Weighted draw: with weights 3 and 1, a draw of 0 to 2 ends at index 0 and a draw of
            // 3 ends at index 1, so index 0 wins 3 times in 4.
            int total = random.nextInt(weightSum);
            for (int i = 0; i < localBak.size(); i++) {
                if (localBak.get(i) != null) {
                    total -= localBak.get(i).getWeight();
                }
                // Stops at the first entry that takes the running total below zero; if none does,
                // index stays 0.
                if (total < 0) {
                    index = i;
                    break;
                }
            }
            selectedCandidate = localBak.get(index);
            Logger.d(StringDecoder.decode(new byte[]{}, 169),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 138)).append(selectedCandidate).toString());
            selectionType = 2;
            return true;
        }
        return false;
    }

    private static void pickFromQueue() {
        if (candidateQueue.isEmpty()) {
            return;
        }
        IpResult best = candidateQueue.peek();
        // Picks the queue head only if it is under the threshold; otherwise selectedCandidate and
        // selectionType stay as they were.
        if (best.getLatency() < latencyThreshold) {
            selectedCandidate = best;
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 241),
                    new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 135)).append(selectedCandidate).toString());
            selectionType = 3;
        }
    }

    /**
     * Order of preference: recommended, then backup, then the best other IP.
     */
    private static void selectCandidate() {
        if (!pickRandomCandidate()) {
            pickFromQueue();
        }
    }

    private static void postRefresh() {
        // Skipped while a probe cycle runs, and does nothing before init has created the handler.
        if (refreshing) {
            return;
        }
        if (workerHandler != null) {
            workerHandler.obtainMessage(1).sendToTarget();
        }
    }

    private static void removeFromLists() {
        // No pick or an empty IP means there is nothing to remove.
        String targetIP = selectedCandidate == null ? "" : selectedCandidate.getIp();
        if (TextUtils.isEmpty(targetIP)) {
            return;
        }
        HttpDnsInfo.IpInfo match = null;
        // Only the first entry with the matching IP is removed from each list, so duplicates of
        // that IP stay and can be probed again.
        for (HttpDnsInfo.IpInfo ipInfo : recommendList) {
            if (ipInfo != null && TextUtils.equals(targetIP, ipInfo.ip)) {
                match = ipInfo;
                break;
            }
        }
        if (match != null) {
            recommendList.remove(match);
            match = null;
        }
        for (HttpDnsInfo.IpInfo ipInfo : backUpList) {
            if (ipInfo != null && TextUtils.equals(targetIP, ipInfo.ip)) {
                match = ipInfo;
                break;
            }
        }
        if (match != null) {
            backUpList.remove(match);
            match = null;
        }
        for (HttpDnsInfo.IpInfo ipInfo : otherList) {
            if (ipInfo != null && TextUtils.equals(targetIP, ipInfo.ip)) {
                match = ipInfo;
                break;
            }
        }
        if (match != null) {
            otherList.remove(match);
        }
    }

    /**
     * Removes the failed pick from the probed pools so that the next selectCandidate cannot return
     * it.
     */
    private static void clearSelected() {
        if (selectedCandidate == null) {
            return;
        }
        if (recommendCandidates != null && !recommendCandidates.isEmpty()) {
            if (recommendCandidates.contains(selectedCandidate)) {
                recommendCandidates.remove(selectedCandidate);
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 177),
                        new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 88)).append(selectedCandidate).toString());
            }
        }
        if (backUpCandidates != null && !backUpCandidates.isEmpty()) {
            if (backUpCandidates.contains(selectedCandidate)) {
                backUpCandidates.remove(selectedCandidate);
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 225),
                        new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 254)).append(selectedCandidate).toString());
            }

            // Also removes the first backup entry with the same IP but a different object, for
            // example a second probe result for that address.
            IpResult sameIpResult = null;
            for (IpResult backUpCandidate : backUpCandidates) {
                if (backUpCandidate == null) {
                    continue;
                }
                if (TextUtils.equals(backUpCandidate.getIp(), selectedCandidate.getIp())) {
                    sameIpResult = backUpCandidate;
                    Logger.d(NativeStringDecoder.decode(new byte[]{}, 175),
                            new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 243)).append(backUpCandidate.getIp()).toString());
                    break;
                }
            }
            if (sameIpResult != null) {
                backUpCandidates.remove(sameIpResult);
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 186),
                        new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 101)).append(sameIpResult).toString());
            }
        }
        // The queue is only polled when the pick is the head object itself, since picks from the
        // queue are always its head.
        IpResult head = candidateQueue.peek();
        if (head != null && head == selectedCandidate) {
            candidateQueue.poll();
        }
        // Cleared so that getSelectedIp returns an empty string until a new pick is made.
        selectedCandidate = null;
    }

    @Nullable
    public static String getIpFor(String host) {
        // Each refusal returns an empty string, and the caller then gets no direct IP.
        if (!enabled) {
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 198));
            return "";
        }
        if (isDifferentHost(host)) {
            Logger.d(StringDecoder.decode(new byte[]{}, 152),
                    new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 179)).append(host).toString());
            return "";
        }
        if (!allowSelection()) {
            Logger.d(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 221));
            return "";
        }
        // Can still be empty when enabled, for example before the first probe cycle has finished
        // or after a switch found no candidate.
        String ip = getSelectedIp();
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 84),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 51)).append(ip).toString());
        return ip;
    }

    /**
     * 获取当前选定的ip
     */
    public static String getSelectedIp() {
        // Reads the shared field without a lock; the worker thread may replace it at any time.
        String ip = selectedCandidate != null ? selectedCandidate.getIp() : "";
        return ip;
    }

    /**
     * @return 目前服务IP的类型
     */
    public static int getType() {
        return selectionType;
    }

    /**
     * @return 推荐集延时
     */
    public static float getRecommendLatency() {
        return recommendAvgLatency;
    }

    /**
     * @return 备用集加权平均延时
     */
    public static float getBackUpLatency() {
        return backUpAvgLatency;
    }

    /**
     * @return 其他集最小延时
     */
    public static float getOtherLatency() {
        return otherBestLatency;
    }

    /**
     * 选定最小延时ip 控制
     */
    public static void switchIp() {
        // Runs on the worker thread through message 2; each switch counts as one failure toward
        // the limit of 3.
        incrementFailCount();
        // 从三个ip集移除当前选定ip
        removeFromLists();
        // 清空当前选定ip地址以及对应推荐或者备用具体ip
        clearSelected();
        selectionType = 0;
        // 选择下一个最小延时ip
        selectCandidate();
        refreshCandidates();
    }

    private static void refreshCandidates() {
        // Loads the threshold before any probe uses it.
        initLatencyThreshold();
        List<HttpDnsInfo.IpInfo> localRec = recommendList;
        List<HttpDnsInfo.IpInfo> localBak = backUpList;

        // Pools are emptied before the refreshing check, so they are empty even when this call
        // returns early.
        clear();

        if (refreshing) {
            Logger.d(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 83));
            return;
        }
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 164));
        refreshing = true;
        fillRecommend(localRec);

        fillBackUp(localBak);

        // Other IPs are probed only when both the recommended and backup tiers yield no candidate.
        if (recommendCandidates.isEmpty() && backUpCandidates.isEmpty()) {
            AdBrowseConfigService configService = ServiceProvider.get(AdBrowseConfigService.class);
            if (configService == null) {
                refreshing = false;
                return;
            }
            boolean otherProbeEnabled = configService.isOtherIpProbeEnabled();
            if (!otherProbeEnabled) {
                Logger.d(StringDecoder.decode(new byte[]{}, 226), NativeStringDecoder.decode(new byte[]{}, 25));
                refreshing = false;
                return;
            }
            buildQueue();
        }
        // Cleared on each return path after it was set, so a later postRefresh is not skipped.
        refreshing = false;
        Logger.d(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 196));
    }

    public static void refresh() {
        refreshCandidates();
    }

    public static void selectNext() {
        selectCandidate();
    }

    private static void initLatencyThreshold() {
        // Loaded only once; later config changes do not update the threshold.
        if (latencyThreshold == -1) {
            AdBrowseConfigService configService = ServiceProvider.get(AdBrowseConfigService.class);
            if (configService != null) {
                latencyThreshold = configService.getIpDirectLatencyThreshold();
            } else {
                latencyThreshold = 200;
            }
        }
    }

    public static void triggerSwitch() {
        if (!enabled) {
            return;
        }
        // Without a current pick there is nothing to switch away from, so no failure is counted.
        if (selectedCandidate == null || TextUtils.isEmpty(selectedCandidate.getIp())) {
            return;
        }
        if (workerHandler != null) {
            workerHandler.obtainMessage(2).sendToTarget();
        }
    }
}
