/*
 * Holds a top-level lambda that constructs a new SyncViewModel each time it is invoked.
 */
package app.factory

val outerFactory: () -> SyncViewModel = { SyncViewModel() }
