package app.ads.loader2.plugin

/** A request being placed into its host, as the loader hands it back. */
interface PluginHandle
