/*
 * Turns one ad request, described by a Descriptor, into a native OverlayItem that a host container
 * can render, and sends show requests either to local view binding or to AdBridge. createSource
 * builds the item once from the AdInfo that AdBridge returns and keeps it behind a SoftReference,
 * so later calls reuse it until memory pressure or close drops it. accept2 and close both branch
 * on whether RequestHelper blocks the descriptor's type. The isLoading flag, set by the first
 * onReady call, decides in close whether the ad is released and dismissed or only has auto-retry
 * turned off.
 */
package app.ads.nativeview.holder

import ad.banner.view.AdBridge
import ad.banner.view.AdRequest
import ads.nativead.AdInfo
import ads.nativead.AdViewBinder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media.MediaViewSupport
import app.ads.api.NativeSource
import app.ads.cache.AdCache
import app.ads.loader2.JobQueue
import app.ads.nativead.NativeAdAdapter
import app.banner.view.OverlayItem
import app.crypt.strings.StringDecoder
import app.descriptor.table.Descriptor
import app.descriptor.table.TaskRequest
import app.log.worker.channel.TaggedLogger
import app.logging4.BlockLogger
import app.network.util.DensityHelper
import app.request.util.RequestHelper
import app.session.SessionStore
import app.util.function.BiCallback
import com.jni.strings.NativeStringDecoder
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

class AdError2(val descriptor: Descriptor,val request: AdRequest): NativeAdAdapter() {
    /**
     * Cached item; once the garbage collector clears it, createSource rebuilds it and getFormat
     * and getWeight report 0 until then.
     */
    private var itemRef: SoftReference<OverlayItem>? = null
    private val logTag=StringDecoder.decode(byteArrayOf(), 173)+descriptor.name+"]"
    val requestIndex=request.index
   val maxCount=request.maxCount
    override fun getFormat(): Int {
        // Returns the item's count, which buildItem sets to a pixel value taken from the request
        // extras.
        return itemRef?.get()?.count?:0
    }
    override fun getWeight(): Int {
       return itemRef?.get()?.flags?:0
    }
    override fun getType(): String {
        return request.type
    }

    override fun getLoaderConfig(): AdInfo {
       // Throws rather than returning null when AdBridge holds no info for this request.
       return AdBridge.shared.queryAdInfo(request)?:throw Exception(StringDecoder.decode(byteArrayOf(), 50))
    }




    override fun createSource(context: Context, placement: String,  owner: LifecycleOwner?, logger:  TaggedLogger?): OverlayItem? {
        val  itemObj = itemRef?.get()
        if (itemObj != null) {
            return itemObj
        }
        val adInfo = AdBridge.shared.queryAdInfo(request) ?: throw Exception(NativeStringDecoder.decode(byteArrayOf(), 142))
        // The placement must be stored before building, because buildItem reads request.placement
        // to set the item's label.
        request.placement = placement
        val  item = buildItem(context, adInfo, owner, logger)
        itemRef = SoftReference(item)
        return item
    }

   private fun buildItem(context:Context,adConfig:AdInfo,owner:LifecycleOwner?,logger: TaggedLogger?): OverlayItem{
       val id=request.index
       val ctaText=adConfig.callToAction?:StringDecoder.decode(byteArrayOf(), 76)
       // randomOrNull gives null for an empty list, so null or empty tags fall back to
       // fallbackName and then to an empty string.
       val mediaTexts=adConfig.tags?.randomOrNull(Random)?: adConfig.fallbackName?:""
       // A non-empty fallbackName wins; an empty or missing one is replaced by mediaTexts, so
       // fallbackName "" with a picked tag "x" gives "x".
       val fallback=adConfig.fallbackName?.let { it.ifEmpty { mediaTexts } } ?:mediaTexts
       val title=adConfig.title?:""
       val description=adConfig.body?:""
       val icon=adConfig.icon
       // Maps the ad's media kind to a layout type; 4 is the fallback for unknown or missing kinds.
       val type=when(adConfig.kind){
           NativeStringDecoder.decode(byteArrayOf(), 133) ->  1
           StringDecoder.decode(byteArrayOf(), 140) ->  2
           NativeStringDecoder.decode(byteArrayOf(), 249) ->  3
               else ->  4
       }
       // A host view supplied by the config is used as is; otherwise a media view is created from
       // the chosen text and layout type, and the creation is logged.
       val nativeView=adConfig.hostView?: let {
           BlockLogger.log(SessionStore.level,logTag,StringDecoder.decode(byteArrayOf(), 175))
           MediaViewSupport.createView(context,mediaTexts, type, owner)
       }

       val nativeItem =OverlayItem(id, title,description, nativeView, type, adConfig.tags, ctaText, fallback, icon)
       val config=request.extras
       // A missing extra or one that does not parse as a float becomes 0f.
       val mx=(config[StringDecoder.decode(byteArrayOf(), 81)] as String?)?.toFloatOrNull()?:0f
       val my=(config[StringDecoder.decode(byteArrayOf(), 255)] as String?)?.toFloatOrNull()?:0f
       // Both extras are read in dp and stored in pixels, so an extra of "8" becomes dpToPx(8f).
       nativeItem.count=DensityHelper.dpToPx(mx)
       nativeItem.flags=DensityHelper.dpToPx(my)
       BlockLogger.log(SessionStore.level,logTag,StringDecoder.decode(byteArrayOf(), 141)+type+StringDecoder.decode(byteArrayOf(), 94)+mx+StringDecoder.decode(byteArrayOf(), 36)+my)
       // The label uses the default locale for lowercasing and is empty when no placement was set.
       nativeItem.label=request.placement?.lowercase(Locale.getDefault())?: ""
       // Runs at bind time. View ids are read from the item's extras, and any that are absent or
       // not an Int become 0. A binder is built from these ids, and the config is attached to the
       // container with match-parent layout params in both dimensions.
       nativeItem.viewGroupMap =BiCallback<ViewGroup, List<View>> {container: ViewGroup,views: List<View>->
           nativeItem.getExtra(StringDecoder.decode(byteArrayOf(), 26))
           val ctaId: Int =nativeItem.getExtra(StringDecoder.decode(byteArrayOf(), 81)) as? Int ?: 0
           val titleId: Int =nativeItem.getExtra(StringDecoder.decode(byteArrayOf(), 197)) as? Int ?: 0
           val mediaId: Int =nativeItem.getExtra(StringDecoder.decode(byteArrayOf(), 184)) as? Int ?: 0
           val iconId: Int =nativeItem.getExtra(StringDecoder.decode(byteArrayOf(), 70)) as? Int ?: 0
           val descId: Int =nativeItem.getExtra(StringDecoder.decode(byteArrayOf(), 119)) as? Int ?: 0
           val closeId: Int =nativeItem.getExtra(StringDecoder.decode(byteArrayOf(), 68)) as? Int ?: 0
           val binder=AdViewBinder.Builder(container).setCtaId(ctaId).setTitleId(titleId).setMediaId(mediaId).setDescId(descId).setCloseId(closeId).setIconId(iconId).build()
           adConfig.bindGroup(container, views, FrameLayout.LayoutParams(-1,-1))
           adConfig.attach(binder, views, FrameLayout.LayoutParams(-1,-1))
       }
       // A click calls the logger's payday, if a logger was given, and then dismisses the request.
       nativeItem.listener=object : View.OnClickListener  {
           override fun onClick(view: View) {
              logger?.payday()
               request.dismiss()
           }
       }
       return nativeItem
   }


    /**
     * For a blocked type, the logger is registered and the ad is bound locally, through bindAdView
     * for NativeSource tasks and bindView otherwise. For any other type, AdBridge shows the ad,
     * the queued job is dropped, and the method returns true.
     */
    override fun accept2( task: TaskRequest, callback: AesUtil,logger:  TaggedLogger): Boolean {
        val isBlock=RequestHelper.instance.isBlockedHost(descriptor.type)
        BlockLogger.log(SessionStore.level,logTag,StringDecoder.decode(byteArrayOf(), 12)+task.key+NativeStringDecoder.decode(byteArrayOf(), 39)+isBlock)
       return if(isBlock){
            AdBridge.shared.registerListener(request,logger)
            if(task.source is NativeSource){
               bindAdView( task,callback,logger)
           }else{
               bindView( task,callback,logger)
           }
        }else{
            AdBridge.shared.showAd(task.key,request,callback,logger)
            JobQueue.queue().removeById(request.index)
            true
        }
    }

    /**
     * The listener is always cleared. A blocked type also drops the cached item, so the next
     * createSource call builds a new one.
     */
    override fun close() {
        super.close()
        AdBridge.shared.registerListener(request,null)
        if(RequestHelper.instance.isBlockedHost(descriptor.type)){
            itemRef=null
            BlockLogger.log(SessionStore.level,logTag,NativeStringDecoder.decode(byteArrayOf(), 152)+isLoading.get())
            if(isLoading.get()){
                AdBridge.shared.releaseAd(request)
                request.dismiss()
            }else{
                setAutoRetry(false)
            }
        }else{
            AdBridge.shared.releaseAd(request)
        }
    }

    fun setAutoRetry(enable:Boolean){
        // A flag of 1 means auto-retry is on; getAutoRetry treats any other value as off.
        request.flag=if(enable) 1 else 0
    }
    fun getAutoRetry():Boolean{
        return request.flag==1
    }

    private val isLoading= AtomicBoolean(false)
    // Only the first call does the cleanup; later calls just report success.
    override fun onReady(): Boolean {
        // compareAndSet keeps concurrent callers from repeating the block. The adapter is then
        // removed from AdCache under descriptor.value and its job from the queue.
        if(isLoading.compareAndSet(false,true)){
            BlockLogger.log(SessionStore.level,logTag,NativeStringDecoder.decode(byteArrayOf(), 168))
            request.prepare()
            request.cleanup()
            AdCache.cache().remove(descriptor.value,this)
            JobQueue.queue().removeById(request.index)
        }
        return true
    }

    fun isRequestReady():Boolean{
        return request.isReady()
    }
}
