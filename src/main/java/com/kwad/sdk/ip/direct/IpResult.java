/*
 * Holds the outcome of probing one IP address: how many probes to run, the averaged connect
 * latency and whether all probes succeeded. IpProber reads getProbeCount to decide how many
 * connections to open, then sets success and latency. compareTo orders results by latency, so an
 * ascending sort lists the fastest address first.
 */
package com.kwad.sdk.ip.direct;

import FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li;

import com.jni.strings.ksXA;

public final class IpResult implements Comparable {

    private String ip;
    private int timeoutSeconds;
    private int probeCount;
    /**
     * Stays -1 until setLatency runs, so an unmeasured result sorts ahead of every measured one.
     */
    private float latency = -1.0f; // 单位：ms
    private boolean success;
    private StringBuffer log;
    private int weight;

    public IpResult(String ip) {
        this.ip = ip;
        this.timeoutSeconds = 20;
        // Three probes per address; this class has no setter for it, so every result uses this
        // count.
        this.probeCount = 3;
        this.log = new StringBuffer();
    }

    private int compareLatency(IpResult ipResult) {
        // The difference is cast to int: latencies of 12.7 and 5.2 give 7, so this result sorts
        // after the other.
        return (int) (latency - ipResult.latency);
    }

    public final int getProbeCount() {
        return probeCount;
    }

    public final float getLatency() {
        return latency;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareLatency((IpResult) obj);
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final String getIp() {
        return this.ip;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final void setLatency(float latency) {
        this.latency = latency;
    }

    @Override
    public final String toString() {
        return ksXA.Ill1iIL11li(new byte[]{}, 171) + ip + '\''
                + Ill1iIL11li.Ill1iIL11li(new byte[]{}, 176) + probeCount
                + Ill1iIL11li.Ill1iIL11li(new byte[]{}, 208) + timeoutSeconds
                + Ill1iIL11li.Ill1iIL11li(new byte[]{}, 225) + latency + ksXA.Ill1iIL11li(new byte[]{}, 200)
                + ksXA.Ill1iIL11li(new byte[]{}, 126)
                + success + '}';
    }
}
