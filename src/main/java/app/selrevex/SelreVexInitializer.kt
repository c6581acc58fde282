/*
 * Plugs the online SDK into the app's SdkInitializer hooks; it is started only from initDebug when
 * isDebug is true, and every other hook does nothing.
 */
package app.selrevex

import android.app.Application
import android.content.Context
import app.ads.impl.init.SdkInitializer
import com.norvivel.online.EarnOnlineAgent

class SelreVexInitializer : SdkInitializer {
 override fun getPriority(): Int = 0
 override fun initSdk(application: Application) { }
 override fun initWithContext(application: Application, context: Context, isFirstLaunch: Boolean) { }
 override fun initWithPriority(application: Application, priority: Int) { }
 override fun initOnCreate(application: Application) { }
 override fun initDebug(application: Application, isDebug: Boolean) {
  // Non-debug runs never start the SDK.
  if (!isDebug) return
  EarnOnlineAgent.initSDK(SdkInitCallback())
 }
}
