package app.cache.monitor.base

import app.ads.api.AppInfo

/** The adapter the ad layer starts with when the app gives none of its own. */
class DefaultAppInfo : AppInfo
