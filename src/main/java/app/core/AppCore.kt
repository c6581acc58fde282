/*
 * Builds the routes once at start-up. init loads each class named in ROUTED_CLASSES, skipping
 * names that do not load. It records @Router paths in pages, grouped for ARouter by their first
 * path segment, and records each @Service class under every interface it declares. Later,
 * request(path).load opens a page from pages, and services(function) instantiates the classes
 * listed for an interface. Only init fills the maps, so lookups before it find nothing, and
 * getContext before it throws.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fragment.lifecycle.FragmentRequest
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.didi.drouter.annotation.Router
import com.didi.drouter.annotation.Service

/**
 * The app's router: pages by path (`@Router`) and services by interface (`@Service`), read at start-up from
 * the annotated classes named in [ROUTED_CLASSES]. The pages are also given to ARouter, through which the
 * code builds its `Postcard`s.
 */
object AppCore {

    /**
     * Only the classes in this list are scanned; an annotated class that is not listed here is
     * never routed.
     */
    private val ROUTED_CLASSES = arrayOf(
        "app.web.ui.WebFragment", "app.stephistory.ui.StepHistoryFragment", "app.mine.tab.MineTabFragment",
        "app.sport.tab.SportTabFragment", "medal.page.MedalPageFragment",
        "app.ui.run.AnimationState", "app.databinding2.HealthServiceImpl", "app.databinding2.HealthServiceFallbackImpl",
        "app.databinding.service2.ServiceImpl2", "app.databinding.layouts.ServiceImpl2",
        "ad.binding.mapper.TabFragmentService", "app.binding.root.WaterPageService", "app.binding.view.DetailViewBinder",
        "app.databinding6.StepCounterService", "app.feature.home.menu.AnalyticsClient", "app.router.impl.RouterServiceImpl",
        "app.service.name.AppNameService", "app.service.RouterServiceImpl", "app.steps.sensor.StepCounterService",
        "app.databinding.variant.StepCardService", "app.databinding.variant.WalkCardService",
        "app.databinding.service.BmiServiceImpl",
    )

    private lateinit var application: Application
    private val pages = HashMap<String, Class<*>>()
    private val services = HashMap<Class<*>, MutableList<Class<*>>>()
    /**
     * Holds one instance per cache = 2 service class, reused across services calls.
     */
    private val singletons = HashMap<Class<*>, Any>()

    @JvmStatic
    fun init(app: Application) {
        // A second init is ignored, so ARouter is initialized and routes are added only once.
        if (::application.isInitialized) return
        application = app
        ARouter.init(app)
        val groups = HashMap<String, MutableMap<String, RouteMeta>>()
        for (name in ROUTED_CLASSES) {
            // A name that does not load is skipped instead of failing start-up.
            val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { continue }
            cls.getAnnotation(Router::class.java)?.let {
                pages[it.path] = cls
                // The group is the first path segment: "/mine/tab" gives "mine"; a path without a
                // leading slash would lose its first character.
                val group = it.path.substring(1).substringBefore('/')
                // Anything that is not an activity is registered as a fragment.
                val type = if (Activity::class.java.isAssignableFrom(cls)) RouteType.ACTIVITY else RouteType.FRAGMENT
                groups.getOrPut(group) { HashMap() }[it.path] = RouteMeta.build(type, cls, it.path, group, null, -1, Int.MIN_VALUE)
            }
            // One class may serve several interfaces, and one interface may collect several
            // classes in ROUTED_CLASSES order.
            cls.getAnnotation(Service::class.java)?.function?.forEach { services.getOrPut(it.java) { ArrayList() } += cls }
        }
        // Each group is added as a loader that copies its routes into the map ARouter passes in.
        groups.values.forEach { routes -> ARouter.getInstance().addRouteGroup { it.putAll(routes) } }
    }

    @JvmStatic
    fun getContext(): Application = application

    /**
     * finder, createFinder and query all build the same kind of ServiceFinder for the class.
     */
    @JvmStatic
    fun <T> finder(clazz: Class<T>): ServiceFinder<T> = ServiceFinder(clazz)

    @JvmStatic
    fun <T> createFinder(clazz: Class<T>): ServiceFinder<T> = ServiceFinder(clazz)

    @JvmStatic
    fun <T> query(clazz: Class<T>): ServiceFinder<T> = ServiceFinder(clazz)

    @JvmStatic
    fun request(path: String): Request = Request(path)

    /** The services declared for [function]; a `cache = 2` service is made once. */
    @JvmStatic
    fun services(function: Class<*>): List<Any> = services[function].orEmpty().map { cls ->
        val cache = cls.getAnnotation(Service::class.java)?.cache ?: 0
        // Any other cache value builds a new instance on every call; each class needs a
        // no-argument constructor, or the call throws.
        if (cache == 2) singletons.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() }
        else cls.getDeclaredConstructor().newInstance()
    }

    class Request(private val path: String) {
        private val extras = Bundle()

        fun putString(key: String, value: String?): Request = apply { extras.putString(key, value) }

        /** Opens the page at the path: an activity is started, a fragment is made with the extras as arguments. */
        fun load(context: Context, callback: (FragmentRequest) -> Unit) {
            val result = FragmentRequest()
            val cls = pages[path]
            result.targetClass = cls
            when {
                // An unknown path gives priority 404 and no target, and the callback still runs.
                cls == null -> result.priority = 404
                Activity::class.java.isAssignableFrom(cls) -> {
                    val intent = Intent(context, cls).putExtras(extras)
                    // A context that is not an activity has no task to start into, so this flag is
                    // needed there.
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    result.priority = 200
                }
                else -> {
                    // The fragment is only created and handed to the callback; attaching it is
                    // left to the caller.
                    val fragment = cls.getDeclaredConstructor().newInstance() as Fragment
                    fragment.arguments = extras
                    result.fragment = fragment
                    result.priority = 200
                }
            }
            // The callback runs synchronously on the caller's thread, after any activity has been
            // started.
            callback(result)
        }
    }
}
