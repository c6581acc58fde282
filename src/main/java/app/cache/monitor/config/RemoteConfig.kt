package app.cache.monitor.config

import app.cache.monitor.MonitorCache
import app.factory.SyncViewModel

object RemoteConfig {
    @JvmStatic
    var configCache: String = MonitorCache.getCachedKey()

    // ---------------- 初始化 ----------------
    @JvmStatic
    fun init() {
    }

    // ---------------- 通用获取 ----------------
    @Synchronized
    fun getConfigMap(): Map<String, String>? {
        return loadConfig()?.params
    }
    fun loadConfig(): AppConfig? {
        val config = SyncViewModel.instance.currentResult?.data
        return config
    }
    // ---------------- 核心方法 ----------------
    fun getInt(key: String, defValue: Int): Int {
        return getConfigMap()?.get(key)?.let {
            if (it.isEmpty()) defValue else it.toIntOrNull() ?: defValue
        } ?: defValue
    }

    fun getString(key: String): String {
        return getConfigMap()?.get(key) ?: ""
    }

    fun getStringArray(key: String): Array<String> {
        val list = getString(key)
        if (list.isEmpty()) return emptyArray()

        val arr = list.split(',')
        if (arr.isEmpty()) return emptyArray()

        return arr.map { it.trim() }.toTypedArray()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getInt(key, if (defValue) 1 else 0) != 0
    }

    fun getIntArray(key: String): IntArray {
        val list = getStringArray(key)
        return list.map { it.toIntOrNull() ?: 0 }.toIntArray()
    }
}
