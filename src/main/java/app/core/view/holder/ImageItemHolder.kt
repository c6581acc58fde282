package app.core.view.holder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The holder of a list item that is one image (SelectImageAction marks it selected). */
class ImageItemHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
