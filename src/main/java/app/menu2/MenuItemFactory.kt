package app.menu2

import app.base.AppContext
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

object MenuItemFactory {
    fun createItem(key: String): MenuItem {
        val app = AppContext.application
        return when (key) {
            StringDecoder.decodeAndDecrypt(byteArrayOf(39, 110, -17, 75, -43, 86, 72, 101, 45, 68, 25, 24, 56, 102, 13, -50, -26, 78, 24, 60, -8, 100, -30, 18, 51, 95, -10, -104, 12, -19, -49, 0, 36, -31, 20, 26), 202) -> {
                MenuItem(R.drawable.b3l, app.getString(R.string.elp), app.getString(R.string.nrt), key)
            }
            StringDecoder.decodeAndDecrypt(byteArrayOf(20, 89, -74, 54, -89, -77, -87, -9, 95, -88, -96, 82, -22, -34, -77, -45, -96, -27, -35, -19, -66, 27, -33, 53, 96, 113, 47, -17, 1, -27, -110, 35, -31, -12, -44, -52), 134) -> {
                MenuItem(R.mipmap.z2p, app.getString(R.string.r9g), app.getString(R.string.r36), key)
            }
            NativeStringDecoder.decodeString(byteArrayOf(-33, -59, -99, -2, 30, -124, 76, -85, -51, -89, 50, -11, -26, -64, 79, -104, -17, -4, -45, -110, 27, -55, 39, -123, -47, -114), 18) -> {
                MenuItem(R.drawable.z60, app.getString(R.string.ma4), app.getString(R.string.vvs), key)
            }
            else -> MenuItem(0, "", "", key)
        }
    }
}
