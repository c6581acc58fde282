/*
 * Defers a provider launch until a lifecycle next reaches the resumed state. observe registers a
 * one-shot observer, and bindDeferred wraps the callback and sends the launch through
 * ProviderHolder.dispatch once that observer fires.
 */
package app.module.host

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBinder {

    private var observer: LifecycleObserver? = null

    private var resumed = false



    fun observe(lifecycle: Lifecycle, onResume: () -> Unit) {

        // Drops any observer left from an earlier call, so only the newest registration can fire.
        unobserve(lifecycle)

        observer = object : DefaultLifecycleObserver {

            override fun onResume(lifecycleOwner: LifecycleOwner) {

                super.onResume(lifecycleOwner)

                // The flag belongs to the binder instance, so once it is set, later resumes do not
                // invoke the action again.
                if (resumed) return

                resumed = true

                lifecycleOwner.lifecycle.removeObserver(this)

                onResume.invoke()

            }

        }

        lifecycle.addObserver(observer!!)

    }



    fun unobserve(lifecycle: Lifecycle) {

        observer?.let { lifecycle.removeObserver(it) }

    }



    fun bindDeferred(

        lifecycle: Lifecycle,

        first: String,

        second: String,

        host: HostActivityProvider?,

        code: Int,

        callback: LaunchCallback

    ) {

        val wrapped = object : LaunchCallback {

            private val delegate = callback

        }

        observe(lifecycle) {

            ProviderHolder.dispatch(first, second, host, code, wrapped)

        }

    }

}
