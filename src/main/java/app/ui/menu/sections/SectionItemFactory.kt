package app.ui.menu.sections

import app.crypt.strings.codec.StringDecoder
import app.ui.base.BaseSectionSource
import app.feature.home.menu.model.MenuItem
import app.progress.store.AnimationState
import app.core.AppCore
import app.message.DimensionUtils.DensityUtil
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
                DensityUtil.dpToPx(AppCore.getContext(), 30f),
                DensityUtil.dpToPx(AppCore.getContext(), 115f),
                MenuItem.CountdownType.CONTENT,
                1
            )
        )

        items.add(
            MenuItem(
                NativeStringDecoder.decodeString(byteArrayOf(), 177),
                DensityUtil.dpToPx(AppCore.getContext(), 30f),
                DensityUtil.dpToPx(AppCore.getContext(), 207f),
                MenuItem.CountdownType.FOOTER,
                2
            )
        )

        items.add(
            MenuItem(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 82),
                DensityUtil.dpToPx(AppCore.getContext(), 286f),
                DensityUtil.dpToPx(AppCore.getContext(), 115f),
                MenuItem.CountdownType.CONTENT,
                3
            )
        )

        items.add(
            MenuItem(
                NativeStringDecoder.decodeString(byteArrayOf(), 88),
                DensityUtil.dpToPx(AppCore.getContext(), 296f),
                DensityUtil.dpToPx(AppCore.getContext(), 220f),
                MenuItem.CountdownType.FOOTER,
                4
            )
        )
        return items
    }
}
