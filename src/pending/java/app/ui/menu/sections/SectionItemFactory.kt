package app.ui.menu.sections

import app.crypt.strings.codec.StringDecoder
import app.ui.base.BaseSectionSource
import app.feature.home.menu.model.MenuItem
import app.progress.store.AnimationState
import app.feature.home.progress.util.DensityUtils
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

class SectionItemFactory : BaseSectionSource() {
    companion object {
        @JvmField
        val TYPE_0: String = NativeStringDecoder.decodeString(byteArrayOf(), 52)
    }

    fun getSectionItems(): List<MenuItem> {
        val items = mutableListOf<MenuItem>()
        Log2.print(NativeStringDecoder.decodeString(byteArrayOf(), 89), NativeStringDecoder.decodeString(byteArrayOf(), 118) + AnimationState.getCount())
        items.add(
            MenuItem(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 103),
                DensityUtils.dpToPx(30f),
                DensityUtils.dpToPx(115f),
                MenuItem.CountdownType.TYPE_A,
                1
            )
        )

        items.add(
            MenuItem(
                NativeStringDecoder.decodeString(byteArrayOf(), 177),
                DensityUtils.dpToPx(30f),
                DensityUtils.dpToPx(207f),
                MenuItem.CountdownType.TYPE_B,
                2
            )
        )

        items.add(
            MenuItem(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 82),
                DensityUtils.dpToPx(286f),
                DensityUtils.dpToPx(115f),
                MenuItem.CountdownType.TYPE_A,
                3
            )
        )

        items.add(
            MenuItem(
                NativeStringDecoder.decodeString(byteArrayOf(), 88),
                DensityUtils.dpToPx(296f),
                DensityUtils.dpToPx(220f),
                MenuItem.CountdownType.TYPE_B,
                4
            )
        )
        return items
    }
}
