package app.ads.core.util.logging

import app.logging4.BlockLogger

/** Logs a step of the web page's ad flow through the app's logger, tagged by the receiving module. */
fun Any?.beginMarker(tag: String, msg: String) = BlockLogger.log(this, tag, msg)
