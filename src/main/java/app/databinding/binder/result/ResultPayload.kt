package app.databinding.binder.result

import androidx.appcompat.widget.FullNativeRender
import app.ads.nativead.render.AdRenderer

/** The ad dialog's renderer of a native ad: it lays the ad out as the full-screen one does. */
class ResultPayload : AdRenderer by FullNativeRender()
