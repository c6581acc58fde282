package app.reader.viewmodel

import androidx.lifecycle.MutableLiveData
import app.cache.monitor.WeightedPicker
import app.cache.store2.KeyValueEntity
import app.config.RouteRegistry
import app.counter.CounterState
import app.counter.range.RangeRepository
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.route.resolver.CountdownState
import app.route.resolver.RouteResolver
import app.settings3.Settings2
import app.settings3.WalletBalance
import app.storage.kv.DateUtils
import app.storage.kv.KeyValueStore
import app.storage.kv.ToastUtil
import app.ui.base.BaseSectionSource
import app.ui.fragment2.JsonHelper
import com.jni.strings.NativeStringDecoder
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.ranges.IntRange

class ReaderViewModel : BaseSectionSource() {

        private val repository = lazy { RangeRepository() }


        val settingsLiveData = MutableLiveData<Settings2>()

        val rangesLiveData = MutableLiveData<WeightedPicker.WeightedEntry<IntRange>>()

        // The settings block's view of each settings load
        val settingsState = MutableStateFlow<SettingsState?>(null)

        private val logger: Log2.TagLogger
            get() = Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 18))

        private val gson: Gson
            get() = JsonHelper.gson

        var walletBalance: WalletBalance? = null

        private fun persistInterval(count: Int) {
            val key = NativeStringDecoder.decode(byteArrayOf(), 62)
            KeyValueStore.putValue(key, count)
        }

        private fun defaultSettings(): Settings2 {
            return Settings2()
        }

        private fun getRepo(): RangeRepository {
            return repository.value
        }

        private fun readStoredCount(): Int {
            val key = StringDecoder.decode(byteArrayOf(), 224)
            return KeyValueStore.getInt(key, 50)
        }

        // Publishes the remaining count: from the loaded wallet, or the default without one.
        private fun syncRemaining() {
            if (walletBalance == null) {
                CounterState.remaining.setValue(DEFAULT_VALUE)
            } else {
                CounterState.remaining.setValue(walletBalance!!.getChangeCount())
            }
        }

        private fun saveRange(settings: Settings2?) {
            if (settings == null) {
                return
            }
            val json = gson.toJson(settings)
            val repo: RangeRepository = getRepo()
            addDisposable(
                repo.fetchItem(json)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { entity: KeyValueEntity -> onSaved(this, entity) },
                        { error: Throwable -> onSaveError(this, error) }
                    )
            )
        }

        fun loadSettings() {
            val json = CounterState.label
            if (json.isEmpty()) {
                logger.debugMessage(NativeStringDecoder.decode(byteArrayOf(), 81))
                return
            }
            val parser = JsonHelper.gson
            try {
                this.walletBalance = parser.fromJson(json, WalletBalance::class.java)
            } catch (e: Exception) {
                logger.debugMessage(StringDecoder.decode(byteArrayOf(), 67))
            }
        }

        fun currentRanges(): WeightedPicker.WeightedEntry<IntRange> {
            return if (walletBalance == null) {
                getRepo().defaultRanges()
            } else {
                getRepo().buildRanges(walletBalance!!)
            }
        }

        fun saveCurrent() {
            val current: Settings2? = settingsLiveData.getValue()
            if (current == null) {
                return
            }
            if (!DateUtils.isSameDay(current.timestamp)) {
                saveRange(defaultSettings())
            } else {
                saveRange(settingsLiveData.getValue())
            }
        }

        fun bindRouteParams() {
            val route: RouteResolver? =
                RouteRegistry.navigate(NativeStringDecoder.decode(byteArrayOf(), 124)) as RouteResolver?
            if (route != null) {
                route.putParam(CountdownState.KEY_A, NativeStringDecoder.decode(byteArrayOf(), 12))
                route.putParam(CountdownState.KEY_B, NativeStringDecoder.decode(byteArrayOf(), 102))
                route.putParam(CountdownState.KEY_C, StringDecoder.decode(byteArrayOf(), 184))
                route.putParam(CountdownState.KEY_D, StringDecoder.decode(byteArrayOf(), 125))
            }
        }

        fun loadTitle() {
            logger.fatalMessage(StringDecoder.decode(byteArrayOf(), 189))
            addDisposable(
                getRepo().fetchTitle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response: String -> onSettingsLoaded(this, response) },
                        { error: Throwable ->
                            onLoadError(
                                this,
                                error
                            )
                        })
            )
        }

        fun loadRanges() {
            logger.fatalMessage(StringDecoder.decode(byteArrayOf(), 210))
            val stored: Int? = CounterState.remaining.getValue()
            val count: Int = stored ?: (if (walletBalance == null) DEFAULT_VALUE else walletBalance!!.getChangeCount())
            logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 86) + count)
            if (count <= 0) {
                persistInterval(count)
                ToastUtil.showToast(NativeStringDecoder.decode(byteArrayOf(), 121))
                return
            }
            rangesLiveData.setValue(currentRanges())
            updateInterval(count)
            saveRange(settingsLiveData.getValue())
        }

        fun updateInterval(count: Int) {
            val settings: Settings2? = settingsLiveData.getValue()
            if (settings != null) {
                settings.interval = count
                val left = settings.remaining - count
                logger.fatalMessage(
                    NativeStringDecoder.decode(
                        byteArrayOf(),
                        36
                    ) + left + NativeStringDecoder.decode(byteArrayOf(), 149)
                )
            }
        }

        private fun publishState(error: String?) {
            settingsState.value = SettingsState(error == null, settingsLiveData.value, error)
        }

        companion object {

            private const val DEFAULT_VALUE = 30

            private fun onSaved(instance: ReaderViewModel, entity: KeyValueEntity) {
                instance.logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 170))
            }

            private fun onSettingsLoaded(instance: ReaderViewModel, response: String) {
                instance.logger.fatalMessage(StringDecoder.decode(byteArrayOf(), 101) + response)
                if (!response.isEmpty()) {
                    val settings: Settings2 = instance.gson.fromJson(response, Settings2::class.java)
                    if (!DateUtils.isSameDay(settings.timestamp)) {
                        instance.logger
                            .fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 52) + settings.timestamp)
                        instance.settingsLiveData.setValue(instance.defaultSettings())
                        instance.publishState(null)
                        instance.syncRemaining()
                        return
                    }
                    instance.logger.fatalMessage(NativeStringDecoder.decode(byteArrayOf(), 65) + settings)
                    CounterState.remaining.setValue(settings.interval)
                    instance.settingsLiveData.setValue(settings)
                    instance.publishState(null)
                    return
                }
                instance.settingsLiveData.setValue(instance.defaultSettings())
                instance.publishState(null)
                instance.syncRemaining()
            }

            private fun onLoadError(instance: ReaderViewModel, error: Throwable) {
                instance.logger.debugMessage(NativeStringDecoder.decode(byteArrayOf(), 98) + error.message)
                instance.settingsLiveData.setValue(instance.defaultSettings())
                instance.publishState(error.message ?: error.toString())
            }

            private fun onSaveError(instance: ReaderViewModel, error: Throwable) {
                instance.logger.debugMessage(NativeStringDecoder.decode(byteArrayOf(), 28) + error.message)
            }
        }
    }
