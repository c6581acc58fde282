/*
 * Decides whether a given name marks the device as unsafe by checking which fixed list it belongs
 * to and then querying device and installer state. The lists are built once, when the object is
 * first accessed, partly from decoder calls. isDeviceUnsafe walks a when chain in which list
 * membership picks which DeviceEnvironmentChecker or SystemProps checks decide the answer. Each
 * membership helper is an exact, case-sensitive indexOf lookup in one list.
 */
package app.security.rootcheck

import android.content.Context
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.reflect.invoke.DeviceEnvironmentChecker
import app.reflect.invoke.SystemProps
import com.jni.strings.NativeStringDecoder

object RootDetector {

    val suBinaryPaths = listOf(
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 68)
    )

    val xposedPaths = listOf<String>()
    val rootAppPackages = listOf(
        NativeStringDecoder.decodeString(byteArrayOf(), 123),
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 108)
    )
    val magiskPaths = listOf<String>()
    val emulatorPaths = listOf<String>()
    val busyboxPaths = listOf<String>()
    val suPaths = listOf<String>()
    val testKeyPaths = listOf<String>()
    val hookPackages = listOf(
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 205)
    )
    val dangerousTools = listOf<String>()

    init {
        // Runs once, on first access to the object, before any check can be made.
        Log2.logFormatted(NativeStringDecoder.decodeString(byteArrayOf(), 21), NativeStringDecoder.decodeString(byteArrayOf(), 102))
    }

    fun isDeviceUnsafe(context: Context, name: String): Boolean {
        val deviceChecker = DeviceEnvironmentChecker
        // The first true branch wins. A system property match or a hookPackages name returns false
        // before any root check, and hasReflectiveFlag then returns true for every remaining name.
        // For example, a name in rootAppPackages reaches isRootApp only if no earlier list holds
        // it.
        return when {
            deviceChecker.isSystemPropertyMatching() -> false
            isHookingApp(name) -> false
            deviceChecker.hasReflectiveFlag() -> true
            isKnownRootApp(name) -> true
            isEmulatorPath(name) -> deviceChecker.isKnownEmulatorModel() || deviceChecker.isRunningOnEmulator()
            isSuPath(name) -> deviceChecker.isDeviceCompromised() || !deviceChecker.isInstalledByOtherStore(context)
            isTestKeyPath(name) -> deviceChecker.isDeviceCompromised() || !deviceChecker.isInstalledByPrimaryStore(context)
            isSuBinaryPath(name) -> deviceChecker.isDeviceCompromised() || !deviceChecker.isInstalledByStoreB(context)
            isMagiskPath(name) -> deviceChecker.isDeviceCompromised() || !deviceChecker.isInstalledByStoreC(context)
            // This branch alone reads SystemProps: it is unsafe when the property is disabled or
            // the alternate store did not install the app.
            isDangerousTool(name) -> !SystemProps.isEnabled() || !deviceChecker.isInstalledByAlternateStore(context)
            isRootApp(name) -> deviceChecker.isDeviceCompromised() || deviceChecker.isRunningOnEmulator() || deviceChecker.isKnownEmulatorModel()
            isCustomRomPath(name) -> deviceChecker.isKnownEmulatorModel() || !deviceChecker.isInstallerUnknown(context)
            else -> deviceChecker.isKnownEmulatorModel() || deviceChecker.isRunningOnEmulator()
        }
    }

    fun isEmulatorPath(name: String): Boolean {
        val indexOfPackageName = emulatorPaths.indexOf(name)
        return indexOfPackageName != -1
    }

    fun isSuPath(name: String): Boolean {
        val indexOfPackageName = suPaths.indexOf(name)
        return indexOfPackageName != -1
    }

    /**
     * Reads busyboxPaths, not testKeyPaths.
     */
    fun isTestKeyPath(name: String): Boolean {
        val indexOfPackageName = busyboxPaths.indexOf(name)
        return indexOfPackageName != -1
    }

    /**
     * Reads testKeyPaths, so a name here is matched against a different list than the function
     * name suggests.
     */
    fun isSuBinaryPath(name: String): Boolean {
        val indexOfPackageName = testKeyPaths.indexOf(name)
        return indexOfPackageName != -1
    }

    fun isMagiskPath(name: String): Boolean {
        val indexOfPackageName = magiskPaths.indexOf(name)
        return indexOfPackageName != -1
    }

    fun isDangerousTool(name: String): Boolean {
        val indexOfPackageName = xposedPaths.indexOf(name)
        return indexOfPackageName != -1
    }

    fun isRootApp(name: String): Boolean {
        val indexOfPackageName = rootAppPackages.indexOf(name)
        return indexOfPackageName != -1
    }

    /**
     * Looks up suBinaryPaths and is checked early, returning true without any installer check.
     */
    fun isKnownRootApp(name: String): Boolean {
        val indexOfPackageName = suBinaryPaths.indexOf(name)
        return indexOfPackageName != -1
    }
    fun isCustomRomPath(name: String): Boolean {
        val indexOfPackageName = dangerousTools.indexOf(name)
        return indexOfPackageName != -1
    }

    fun isHookingApp(name: String): Boolean {
        val indexOfPackageName = hookPackages.indexOf(name)
        return indexOfPackageName != -1
    }
}
