package com.feature.config

import android.graphics.drawable.Drawable

/** The live wallpaper's pictures, as the route service that holds them gives them. */
interface WallpaperConfig {
    val overlay: Drawable
    val image: Drawable
}
