// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.comm.pi;

/** What an ad view shows. */
public interface AdData {
    /** The placeholder's pattern: an image with text (2 would be a video). */
    int PATTERN_IMAGE = 1;

    int getAdPatternType();
}
