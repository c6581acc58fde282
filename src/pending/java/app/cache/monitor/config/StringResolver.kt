/*
 * Maps a masked key string to a value from ConfigKeys by comparing it against strings produced at
 * runtime by StringDecoder.decodeAndDecrypt and NativeStringDecoder.decodeString. The top-level
 * resolve passes the same input to five nested resolver objects in a fixed order. It returns the
 * first non-null answer, or null when none produces one. Each nested object also holds @JvmField
 * string fields that are computed once, when that object is first touched. The shown resolve
 * methods never read those fields.
 */
package app.cache.monitor.config

import app.crypt.strings.codec.core.StringDecoder
import com.jni.strings.NativeStringDecoder
import app.settings.remote.config.store.keys.ConfigKeys

object StringResolver {

    // Asks each resolver in turn; the first one that knows the key wins.
    fun resolve(masked: String): String? {
        // ShortNameResolver is asked first. Touching it here runs its field initializers on the
        // first call, so the decodes in those fields happen before any comparison is made.
        ShortNameResolver.resolve(masked)?.let { return it }
        // LongNameResolver is reached only when ShortNameResolver gave null. Once reached, its
        // whole block of several dozen field decodes runs on first use, even though its resolve
        // never reads those fields.
        LongNameResolver.resolve(masked)?.let { return it }
        TokenResolver.resolve(masked)?.let { return it }
        PairResolver.resolve(masked)?.let { return it }
        SpecialNameResolver.resolve(masked)?.let { return it }
        // Reached when all five resolvers returned null. That includes the case where a branch
        // matched but its ConfigKeys call yielded null.
        return null
    }

    /**
     * Holds four precomputed strings and a four-branch lookup. The fields are initialized in
     * declaration order at first access. If any decoder call throws there, the object fails to
     * initialize, and later accesses to it fail as well.
     */
    object ShortNameResolver {
        @JvmField val enabled = StringDecoder.decodeAndDecrypt(byteArrayOf(), 25)
        @JvmField val appContext = StringDecoder.decodeAndDecrypt(byteArrayOf(), 172)
        @JvmField val observerType0 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 215)
        @JvmField val observerType1 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 8)

        /**
         * Returns the ConfigKeys value whose branch string equals masked, or null when none does.
         */
        fun resolve(masked: String): String? {
            // Branch conditions here are calls, not constants, so Kotlin evaluates them top to
            // bottom on every call and compares each result to masked with ==. A match on the
            // third branch costs three decodes, and a miss costs all four. Matching is by exact
            // string content, so a difference in case or whitespace falls through to else. If two
            // branches ever produce the same string, only the first one is taken.
            return when (masked) {
                // Branches mix the two decoders. Which decoder a branch uses changes only how its
                // comparison string is produced, not how the comparison is made.
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 24) -> ConfigKeys.insertAdEnabled()
                NativeStringDecoder.decodeString(byteArrayOf(-100), 255) -> ConfigKeys.getInsertTypeRemote()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 222) -> ConfigKeys.isInsertShowCountInTime()
                NativeStringDecoder.decodeString(byteArrayOf(-44), 70) -> ConfigKeys.getClickAdEnabled()
                else -> null
            }
        }
    }

    /**
     * Holds the largest field block and the longest lookup table of the five resolvers.
     */
    object LongNameResolver {
        /**
         * These fields are decoded together when the object first initializes, so the first call
         * into LongNameResolver pays for all of them. A failure in any one of them leaves the
         * whole object unusable.
         */
        @JvmField val enabled = StringDecoder.decodeAndDecrypt(byteArrayOf(), 218)
        @JvmField val appContext = NativeStringDecoder.decodeString(byteArrayOf(102), 224)
        @JvmField val observerType0 = NativeStringDecoder.decodeString(byteArrayOf(-25), 68)
        @JvmField val observerType1 = NativeStringDecoder.decodeString(byteArrayOf(104), 112)
        @JvmField val channel = NativeStringDecoder.decodeString(byteArrayOf(-113), 75)
        @JvmField val imageUrl = StringDecoder.decodeAndDecrypt(byteArrayOf(), 139)
        @JvmField val AdRequest = StringDecoder.decodeAndDecrypt(byteArrayOf(), 180)
        @JvmField val cachedValue = StringDecoder.decodeAndDecrypt(byteArrayOf(), 81)
        @JvmField val ChargeStore = StringDecoder.decodeAndDecrypt(byteArrayOf(), 130)
        @JvmField val showTitle = StringDecoder.decodeAndDecrypt(byteArrayOf(), 174)
        @JvmField val instance = NativeStringDecoder.decodeString(byteArrayOf(-18), 212)
        @JvmField val showAdLocal = StringDecoder.decodeAndDecrypt(byteArrayOf(), 17)
        @JvmField val fullscreen = StringDecoder.decodeAndDecrypt(byteArrayOf(), 78)
        @JvmField val forceShow = NativeStringDecoder.decodeString(byteArrayOf(-63), 6)
        @JvmField val count1 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 95)
        @JvmField val closeType = NativeStringDecoder.decodeString(byteArrayOf(67), 214)
        @JvmField val Md5Util = StringDecoder.decodeAndDecrypt(byteArrayOf(), 192)
        @JvmField val RecordItemBinding = StringDecoder.decodeAndDecrypt(byteArrayOf(), 123)
        @JvmField val tagText = StringDecoder.decodeAndDecrypt(byteArrayOf(), 7)
        @JvmField val OptionItemBinding = NativeStringDecoder.decodeString(byteArrayOf(119), 16)
        @JvmField val count9 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 57)
        @JvmField val FragmentLoadingBinding = StringDecoder.decodeAndDecrypt(byteArrayOf(), 63)
        @JvmField val count10 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 234)
        @JvmField val ParamUtil = NativeStringDecoder.decodeString(byteArrayOf(), 28)
        @JvmField val bottomText = NativeStringDecoder.decodeString(byteArrayOf(-104, -87), 5)
        @JvmField val topText = NativeStringDecoder.decodeString(byteArrayOf(), 88)
        @JvmField val subText = StringDecoder.decodeAndDecrypt(byteArrayOf(), 231)
        @JvmField val RewardDialogBinding = StringDecoder.decodeAndDecrypt(byteArrayOf(), 236)
        @JvmField val iconPath = NativeStringDecoder.decodeString(byteArrayOf(), 162)
        @JvmField val promoText = StringDecoder.decodeAndDecrypt(byteArrayOf(), 141)
        @JvmField val altTag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 229)
        @JvmField val promoColor = StringDecoder.decodeAndDecrypt(byteArrayOf(), 22)
        @JvmField val itemArray = NativeStringDecoder.decodeString(byteArrayOf(-60, -11), 7)
        @JvmField val configLoaded = NativeStringDecoder.decodeString(byteArrayOf(), 148)
        @JvmField val autoPlay = StringDecoder.decodeAndDecrypt(byteArrayOf(), 20)
        @JvmField val headline = StringDecoder.decodeAndDecrypt(byteArrayOf(), 14)
        @JvmField val footnote = NativeStringDecoder.decodeString(byteArrayOf(), 156)
        @JvmField val adEnabled = NativeStringDecoder.decodeString(byteArrayOf(), 194)
        @JvmField val showSubtext = StringDecoder.decodeAndDecrypt(byteArrayOf(), 190)
        @JvmField val overlay = NativeStringDecoder.decodeString(byteArrayOf(), 156)
        @JvmField val locked = StringDecoder.decodeAndDecrypt(byteArrayOf(), 122)
        @JvmField val imageAssetPath = StringDecoder.decodeAndDecrypt(byteArrayOf(), 103)
        @JvmField val linkUrl = NativeStringDecoder.decodeString(byteArrayOf(), 176)
        @JvmField val itemList = StringDecoder.decodeAndDecrypt(byteArrayOf(), 85)
        @JvmField val clickable = StringDecoder.decodeAndDecrypt(byteArrayOf(), 97)
        @JvmField val instance2 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 74)
        @JvmField val extraText = NativeStringDecoder.decodeString(byteArrayOf(-53, -14), 205)

        /**
         * Works like the other lookups: a linear scan over branch strings where the first equal
         * one selects the ConfigKeys getter, and no match yields null.
         */
        fun resolve(masked: String): String? {
            // Every call re-runs the decoder for each branch tested before a match. The last key
            // in this table, the one for getRewardOrAdConfig, costs fifty decodes per lookup. A
            // miss here also costs all fifty before TokenResolver is tried.
            return when (masked) {
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 75) -> ConfigKeys.getThinkingAdEnabled()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 30) -> ConfigKeys.getAlwaysShowUntil()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 149) -> ConfigKeys.getSettingInfo()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 130) -> ConfigKeys.getUserType()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 29) -> ConfigKeys.getBonusAdFullVideoConfigInfo()
                NativeStringDecoder.decodeString(byteArrayOf(106), 96) -> ConfigKeys.getTimeInterval()
                NativeStringDecoder.decodeString(byteArrayOf(-111), 133) -> ConfigKeys.getIsHasAds()
                NativeStringDecoder.decodeString(byteArrayOf(-122), 45) -> ConfigKeys.getLoopPlayAfterDone()
                NativeStringDecoder.decodeString(byteArrayOf(-69), 115) -> ConfigKeys.getWifiImageConfig()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 65) -> ConfigKeys.getRewardVideo()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 38) -> ConfigKeys.getLiveItemText()
                NativeStringDecoder.decodeString(byteArrayOf(0), 174) -> ConfigKeys.getIsJustClickAd()
                NativeStringDecoder.decodeString(byteArrayOf(-95), 106) -> ConfigKeys.IsAdRewardTime()
                NativeStringDecoder.decodeString(byteArrayOf(114), 240) -> ConfigKeys.getAdBackImgConfig()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 183) -> ConfigKeys.getStreetViewBgImgUrlConfig()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 113) -> ConfigKeys.getFillAdCurrentTimes()
                NativeStringDecoder.decodeString(byteArrayOf(-11), 172) -> ConfigKeys.getSwitchLayout()
                NativeStringDecoder.decodeString(byteArrayOf(-92), 185) -> ConfigKeys.getNoAdvertList()
                NativeStringDecoder.decodeString(byteArrayOf(-57), 38) -> ConfigKeys.getBannerHideTime()
                NativeStringDecoder.decodeString(byteArrayOf(-8), 28) -> ConfigKeys.getOpenUnquestionedAd()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 66) -> ConfigKeys.getYsVolumVideoInfoBean()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 96) -> ConfigKeys.getShowAdAfter()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 238) -> ConfigKeys.getAdSourcePriority()
                NativeStringDecoder.decodeString(byteArrayOf(), 228) -> ConfigKeys.getSkipForwardTime()
                NativeStringDecoder.decodeString(byteArrayOf(), 204) -> ConfigKeys.getAllShowWeight()
                NativeStringDecoder.decodeString(byteArrayOf(), 155) -> ConfigKeys.getHotSearchBeanList()
                NativeStringDecoder.decodeString(byteArrayOf(-61, -10), 113) -> ConfigKeys.getShowInsertAd()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 17) -> ConfigKeys.getMinBackgroundTimes()
                NativeStringDecoder.decodeString(byteArrayOf(), 202) -> ConfigKeys.getShowPlayCount()
                NativeStringDecoder.decodeString(byteArrayOf(19, 43), 169) -> ConfigKeys.getSplashDirect()
                NativeStringDecoder.decodeString(byteArrayOf(), 87) -> ConfigKeys.getDisplayCount()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 192) -> ConfigKeys.getAutoExitDownload()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 160) -> ConfigKeys.getInsertAdShoworder()
                NativeStringDecoder.decodeString(byteArrayOf(-55, -8), 205) -> ConfigKeys.getShowInsertAdInterval()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 2) -> ConfigKeys.getWifiPopWindow()
                NativeStringDecoder.decodeString(byteArrayOf(84, 101), 22) -> ConfigKeys.getV3()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 151) -> ConfigKeys.getPages()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 119) -> ConfigKeys.getTaskChain()
                NativeStringDecoder.decodeString(byteArrayOf(-49, -3), 77) -> ConfigKeys.getShowSvipJiangli()
                NativeStringDecoder.decodeString(byteArrayOf(), 161) -> ConfigKeys.getResultDate()
                NativeStringDecoder.decodeString(byteArrayOf(), 184) -> ConfigKeys.getOpenShowAdCount()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 63) -> ConfigKeys.getExitCongfigInfo()
                NativeStringDecoder.decodeString(byteArrayOf(), 164) -> ConfigKeys.getUserInfoBean()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 101) -> ConfigKeys.getShowCountInTime()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 201) -> ConfigKeys.getAdCount()
                NativeStringDecoder.decodeString(byteArrayOf(28, 45), 99) -> ConfigKeys.getCloseButtonShowTime()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 183) -> ConfigKeys.getBackgroundTimes()
                NativeStringDecoder.decodeString(byteArrayOf(), 104) -> ConfigKeys.getNewUserForeground()
                NativeStringDecoder.decodeString(byteArrayOf(), 175) -> ConfigKeys.getMinForegroundTimes()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 199) -> ConfigKeys.getRewardOrAdConfig()
                else -> null
            }
        }

    }

    /**
     * Third resolver, with three precomputed fields and three lookup branches. It is consulted
     * only when the first two resolvers returned null.
     */
    object TokenResolver {
        @JvmField val enabled = NativeStringDecoder.decodeString(byteArrayOf(), 33)
        @JvmField val appContext = NativeStringDecoder.decodeString(byteArrayOf(-127, -80), 103)
        @JvmField val observerType0 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 146)

        /**
         * Uses the same top-to-bottom scan. A miss here runs three decodes before PairResolver is
         * tried.
         */
        fun resolve(masked: String): String? {
            return when (masked) {
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 41) -> ConfigKeys.getPopUpTime()
                NativeStringDecoder.decodeString(byteArrayOf(0, 49), 14) -> ConfigKeys.getVideoFixed()
                NativeStringDecoder.decodeString(byteArrayOf(), 210) -> ConfigKeys.getInsertTime()
                else -> null
            }
        }
    }

    /**
     * Fourth resolver, with two fields and two branches. Its fields are initialized on its first
     * use, like those of the resolvers before it.
     */
    object PairResolver {
        @JvmField val enabled = NativeStringDecoder.decodeString(byteArrayOf(19, 34), 145)
        @JvmField val appContext = StringDecoder.decodeAndDecrypt(byteArrayOf(), 187)

        /**
         * Returns the getBackgroundInvalid or getTotalTime value for the matching branch string.
         * Otherwise it returns null, so SpecialNameResolver gets the input.
         */
        fun resolve(masked: String): String? {
            return when (masked) {
                NativeStringDecoder.decodeString(byteArrayOf(65, 112), 246) -> ConfigKeys.getBackgroundInvalid()
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 86) -> ConfigKeys.getTotalTime()
                else -> null
            }
        }
    }

    /**
     * Last resolver in the chain. Its null result becomes the null returned by
     * StringResolver.resolve.
     */
    object SpecialNameResolver {
        @JvmField val enabled = StringDecoder.decodeAndDecrypt(byteArrayOf(), 221)
        @JvmField val appContext = StringDecoder.decodeAndDecrypt(byteArrayOf(), 191)

        /**
         * Compares masked with the two branch strings in order. No match here ends the chain with
         * null.
         */
        fun resolve(masked: String): String? {
            return when (masked) {
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 171) -> ConfigKeys.getAlwaysShowNext()
                NativeStringDecoder.decodeString(byteArrayOf(), 160) -> ConfigKeys.getJCBannerScene()
                else -> null
            }
        }
    }
}
