// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.base;

/** A marker the app puts on its Activities; it has no members. */
public interface IBase {
}
