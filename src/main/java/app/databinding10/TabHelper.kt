/*
 * Filters tabs by whether they are selectable, and gives each selectable tab its fragment.
 * attachFragments logs at start and end, logs and skips tabs that are not selectable, and stores a
 * fragment on the rest.
 */
package app.databinding10

import androidx.fragment.app.Fragment
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.ui.tabs.FragmentTab
import com.jni.strings.NativeStringDecoder

object TabHelper {
    
    private val logTag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 178)

    fun filterEnabled(tabs: List<FragmentTab>): List<FragmentTab> {
        // Keeps the input order; an empty list gives an empty list.
        return tabs.filter { tab -> tab.isSelectable() }
    }
    
    fun attachFragments(tabs: List<FragmentTab>) {
        Log2.syncLog(NativeStringDecoder.decodeString(byteArrayOf(), 174),NativeStringDecoder.decodeString(byteArrayOf(), 37))
        
        tabs.forEach { tab ->
            if (!tab.isSelectable()) {
                Log2.syncLog(StringDecoder.decodeAndDecrypt(byteArrayOf(), 176),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 253) + tab.getTitle() + 
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 103))
                return@forEach
            }
            
            // Any Throwable from createFragment is printed and turned into null, so setFragment is
            // still called for that tab and the loop goes on to the next one.
            val fragment: Fragment? = try {
                tab.createFragment()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            tab.setFragment(fragment)
        }
        
        Log2.syncLog(NativeStringDecoder.decodeString(byteArrayOf(), 238),StringDecoder.decodeAndDecrypt(byteArrayOf(), 250))
    }
}
