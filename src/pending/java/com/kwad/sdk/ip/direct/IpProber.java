/*
 * Measures TCP connect latency to one IP by opening several non-blocking connections at once and
 * timing when each completes. measureLatency starts a SelectorThread, hands it one ProbeTask per
 * probe, sleeps through the whole timeout window, then stops and joins the thread and averages the
 * task results into an IpResult. The caller writes each task's startTime and queues it; the
 * selector thread writes finishTime or error; the caller reads them only after join. Each channel
 * also gets a delayed close on the main thread.
 */
package com.kwad.sdk.ip.direct;

import FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jni.strings.ksXA;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;

public final class IpProber {

    public static int defaultPort = 80;
    public static int port = 80;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static IpResult measureLatency(String ip, long timeoutMs) {
        // Extra slack on top of the timeout: a timeoutMs of 1000 gives 200, so each task's close
        // timer and the sleep below both run for 1200 ms.
        long measureMs = timeoutMs / 5;
        Logger.d(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 87), Ill1iIL11li.Ill1iIL11li(new byte[]{}, 4) + ip);

        IpResult ipResult = new IpResult(ip);

        SelectorThread selectorThread = null;
        try {
            // 所有任务由一个选择器线程处理
            selectorThread = new SelectorThread();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Selector.open failed, so the result is returned with its defaults: success false and
        // latency -1.
        if (selectorThread == null) {
            return ipResult;
        }

        try {
            selectorThread.start();
        } catch (Throwable th) {
            th.printStackTrace();
            return ipResult;
        }

        LinkedList probes = new LinkedList();
        // connect records its own failures in the task's error, so one bad probe does not stop the
        // others.
        for (int i = 0; i < ipResult.getProbeCount(); i++) {
            ProbeTask probeTask = new ProbeTask(ip);
            probeTask.timeoutMs = timeoutMs + measureMs;
            probes.add(probeTask);
            try {
                selectorThread.connect(probeTask);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        try {
            // Waits the full window even if every probe finished early, so the calling thread
            // blocks for timeoutMs plus the slack.
            Thread.sleep(timeoutMs + measureMs);
        } catch (Throwable th) {
            th.printStackTrace();
            return ipResult;
        }

        try {
            // shutdown wakes the selector so its loop can exit. join makes the finishTime and
            // error values written on that thread visible here before they are read.
            selectorThread.shutdown();
            selectorThread.join();
        } catch (Throwable th) {
            th.printStackTrace();
            return ipResult;
        }

        boolean allSuccess = true;
        float sumLatency = 0.0f;
        Iterator it = probes.iterator();
        while (it.hasNext()) {
            ProbeTask probeTask = (ProbeTask) it.next();
            // Must run before the getters, because logResult is what turns finishTime and error
            // into success and latency.
            probeTask.logResult();
            allSuccess &= ProbeTask.wasSuccessful(probeTask);
            ipResult.setSuccess(allSuccess);
            sumLatency += ProbeTask.getLatency(probeTask);
        }
        Logger.d(ksXA.Ill1iIL11li(new byte[]{}, 7), ksXA.Ill1iIL11li(new byte[]{}, 157) + sumLatency + Ill1iIL11li.Ill1iIL11li(new byte[]{}, 184) + probes.size());
        // Failed probes add 0 to the sum but still count in the divisor: 30 ms, 40 ms and a
        // timeout give 70 / 3, about 23.3 ms, with success false.
        ipResult.setLatency(sumLatency / probes.size());
        return ipResult;
    }

    /**
     * One connection attempt. finishTime stays 0 until the connection completes, and error holds a
     * failure from address lookup, connect or the selector thread.
     */
    public static final class ProbeTask {
        private boolean success;
        private float latencyMs;
        public InetSocketAddress address;
        public SocketChannel channel;
        public long finishTime = 0;
        public long startTime;
        public long timeoutMs;
        public boolean reported = false;
        public Throwable error;

        public ProbeTask(String ip) {
            try {
                // getByName resolves the string here; if it fails, address stays null and the
                // error is kept for logResult.
                address = new InetSocketAddress(InetAddress.getByName(ip), IpProber.port);
            } catch (Throwable th) {
                error = th;
            }
        }

        public static boolean wasSuccessful(ProbeTask probeTask) {
            return probeTask.success;
        }

        public static float getLatency(ProbeTask probeTask) {
            return probeTask.latencyMs;
        }

        public final void logResult() {
            String result;
            // Completion takes priority over error: a finishTime of 1035 and a startTime of 1000
            // give 35 ms and success. With neither set, the probe timed out and is logged with a
            // fixed message.
            if (finishTime != 0) {
                result = Long.toString(finishTime - startTime) + ksXA.Ill1iIL11li(new byte[]{}, 218);
                this.latencyMs = (float) (this.finishTime - this.startTime);
                this.success = true;
            } else if (error != null) {
                result = error.toString();
                this.success = false;
            } else {
                result = ksXA.Ill1iIL11li(new byte[]{}, 222);
                this.success = false;
            }
            Logger.d(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 225), address + ksXA.Ill1iIL11li(new byte[]{}, 95) + result);
            this.reported = true;
        }
    }

    /**
     * Owns the selector. Other threads queue tasks in pendingTasks and wake the selector rather
     * than registering channels themselves, and the loop does the registering.
     */
    public static final class SelectorThread extends Thread {
        public Selector selector;
        public volatile boolean shutdownRequested = false;
        public LinkedList pendingTasks = new LinkedList();

        public SelectorThread() throws IOException {
            selector = Selector.open();
            setName(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 223));
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            while (true) {
                try {
                    // Blocks until a channel is ready or until connect or shutdown calls wakeup.
                    int selected = selector.select();

                    if (selected > 0) {
                        processConnections();
                    }
                    // Registration happens here on the selector thread, because register called
                    // from another thread can block while select is in progress.
                    registerPending();

                    // Checked after the queue is drained. Closing the selector deregisters any
                    // channels still waiting, and their tasks keep a finishTime of 0.
                    if (shutdownRequested) {
                        Selector selectorToClose = selector;
                        if (selectorToClose != null) {
                            try {
                                selectorToClose.close();
                                break;
                            } catch (IOException e) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        private void processConnections() {
            Iterator<SelectionKey> it = selector.selectedKeys().iterator();
            while (it.hasNext()) {
                SelectionKey key = it.next();
                // The selector never clears its selected-key set, so each key must be removed here
                // or it would be processed again.
                it.remove();

                ProbeTask task = (ProbeTask) key.attachment();
                SocketChannel channel = (SocketChannel) key.channel();
                try {
                    // false means the connection is still in progress, so the key stays registered
                    // for a later pass.
                    if (channel.finishConnect()) {
                        key.cancel();
                        task.finishTime = SystemClock.elapsedRealtime();
                        channel.close();
                    }
                } catch (Throwable th) {
                    ThreadUtils.closeQuietly(channel);
                    task.error = th;
                }
            }
        }

        private void registerPending() throws IOException {
            synchronized (pendingTasks) {
                while (pendingTasks.size() > 0) {
                    ProbeTask task = (ProbeTask) pendingTasks.removeFirst();
                    try {
                        task.channel.register(selector, SelectionKey.OP_CONNECT, task);
                    } catch (Throwable th) {
                        task.channel.close();
                        task.error = th;
                    }
                }
            }
        }

        public final void shutdown() {
            shutdownRequested = true;
            Selector selector = this.selector;
            if (selector != null) {
                try {
                    selector.wakeup();
                } catch (Throwable th) {
                }
            }
        }

        public final void connect(ProbeTask task) {
            SocketChannel channel = null;
            try {
                channel = SocketChannel.open();
                channel.configureBlocking(false);
                // true only when the connection is made at once; otherwise it completes later
                // through OP_CONNECT.
                boolean connectInited = channel.connect(task.address);

                task.channel = channel;
                task.startTime = SystemClock.elapsedRealtime();

                if (connectInited) {
                    // An immediate connection counts as a 0 ms probe. finishTime is still nonzero
                    // because elapsedRealtime counts from boot.
                    task.finishTime = task.startTime;
                    ThreadUtils.closeQuietly(channel);
                } else {
                    synchronized (pendingTasks) {
                        // Queued under the same lock that registerPending drains with; the wakeup
                        // then makes the loop register the task without waiting for another event.
                        pendingTasks.add(task);
                    }
                    Selector selector = this.selector;
                    if (selector != null) {
                        try {
                            selector.wakeup();
                        } catch (Throwable th) {
                        }
                    }
                }
            } catch (Throwable th) {
                ThreadUtils.closeQuietly(channel);
                task.error = th;
            } finally {
                try {
                    // 超时后不管成功失败，都要关闭 Channel
                    SocketChannel socketChannel = channel;
                    // Closing a channel that is still pending also cancels its key, so a probe
                    // that never connects is dropped once timeoutMs passes.
                    IpProber.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ThreadUtils.closeQuietly(socketChannel);
                        }
                    }, task.timeoutMs);
                } catch (Throwable th2) {
                }
            }
        }
    }
}
