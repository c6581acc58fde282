/*
 * Defines four boolean switches with two fixed implementations, one reporting all true and one all
 * false. The companion creates each lazily on first request and then returns that same object
 * every time.
 */
package app.feature.hooks

interface FeatureFlags {
    val isPrimary: Boolean
    val isSecondary: Boolean
    val isTertiary: Boolean
    val isFallback: Boolean

    class EnabledFlags : FeatureFlags {
        override val isPrimary: Boolean get() = true
        override val isSecondary: Boolean get() = true
        override val isTertiary: Boolean get() = true
        override val isFallback: Boolean get() = true
    }

    class DisabledFlags : FeatureFlags {
        override val isPrimary: Boolean get() = false
        override val isSecondary: Boolean get() = false
        override val isTertiary: Boolean get() = false
        override val isFallback: Boolean get() = false
    }

    companion object FeatureFlagsHolder {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
         * instance.
         */
        private val enabledHolder = lazy { EnabledFlags() }
        private val disabledHolder = lazy { DisabledFlags() }

        fun getEnabledFlags(): FeatureFlags = enabledHolder.value
        fun getDisabledFlags(): FeatureFlags = disabledHolder.value
    }
}
