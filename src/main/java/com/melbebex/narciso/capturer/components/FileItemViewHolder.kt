/*
 * Binds a FileItem into a list cell. Placeholder entries show their one-based slot number over a
 * background drawable, while real entries clear the text and show a thumbnail or an icon. Image
 * and video files are loaded from their path through Glide with disk caching; any other type gets
 * a play icon. Click and long-click handlers pass the bound item to the adapter's listeners, which
 * may be null.
 */
package com.melbebex.narciso.capturer.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.OnItemLongClickListener
import com.melbebex.afrodita.GlideApp
import com.melbebex.narciso.FileItem
import com.melbebex.narciso.R
import com.melbebex.narciso.capturer.fragments.getDrawable
import java.io.File

class FileItemViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<FileItem>(itemView) {

    private val text: TextView = itemView.findViewById(R.id.text)
    private val image: ImageView = itemView.findViewById(R.id.image)

    override fun bind(value: FileItem, position: Int) {
        // Placeholders are found by equality with FileItem.EMPTY, and the number shown is position
        // plus one, so the cell at position 0 reads "1".
        if(value == FileItem.EMPTY) {
            text.text = (position + 1).toString()
            image.setImageResource(R.drawable.media_background)
        } else {
            // The text is cleared because cells are recycled, and a cell that last held a
            // placeholder would otherwise keep its number.
            text.text = ""
            showImage(value)
        }
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: FileItem, position: Int) {
        // With a null listener the click does nothing, but the view still takes the click.
        itemView.setOnClickListener { view -> onItemClickListener?.onItemClick(view, item) }
    }

    override fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?, item: FileItem, position: Int) {
        itemView.setOnLongClickListener {
            onItemLongClickListener?.onItemLongClick(item)
            // The long press is consumed when a listener handled it, so no click follows.
            return@setOnLongClickListener onItemLongClickListener != null
        }
    }

    private fun showImage(item: FileItem) {
        // The check is on the MIME prefix only, so "image/png" and "video/mp4" go to Glide, while
        // "audio/mp4" falls through to the play icon.
        if (item.mimeType.startsWith("image") || item.mimeType.startsWith("video")) {
            GlideApp.with(itemView)
                    .load(File(item.path))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image)
        } else {
            image.setImageDrawable(getDrawable(itemView.context, R.drawable.ic_play))
        }
    }

}
