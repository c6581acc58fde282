package app.cache.monitor.config

/** One entry of the rule config's delayRank: a rank range ("start..end" text) and its delay. */
class RankDelay {
    var rank: String = ""
    var delay: String = ""
}
