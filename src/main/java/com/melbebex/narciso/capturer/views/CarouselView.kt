/*
 * Shows media files in a horizontal RecyclerView with a fixed number of slots. The adapter starts
 * with maxItems FileItem.EMPTY placeholders. addFile fills the first empty slot and resetFile
 * turns a file's slot back into a placeholder, so the item count never changes. If the layout has
 * no R.id.files view, setup and the visibility calls do nothing.
 */
package com.melbebex.narciso.capturer.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.OnItemLongClickListener
import com.melbebex.morpho.ViewHolderProvider
import com.melbebex.morpho.decorations.MarginItemDecoration
import com.melbebex.narciso.FileItem
import com.melbebex.narciso.R
import com.melbebex.narciso.capturer.components.FileItemViewHolder

class CarouselView(context: Context,
                   view: View,
                   maxItems: Int = 10) {

    private val photos = ItemsAdapter<FileItem>(ViewHolderProvider(FileItemViewHolder::class.java, R.layout.element_media_item))
    private val files: RecyclerView? = view.findViewById(R.id.files)

    init {
        files?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(MarginItemDecoration(left = 10, right = 10))
            adapter = photos
            fillItems(maxItems)
        }
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        photos.addOnItemClickListener(listener)
    }

    fun addOnItemLongClickListener(listener: OnItemLongClickListener) {
        photos.addOnItemLongClickListener(listener)
    }

    fun showCarousel() {
        files?.visibility = View.VISIBLE
    }

    fun hideCarousel() {
        files?.visibility = View.GONE
    }

    fun resetFile(fileItem: FileItem) {
        // Only the first slot equal to fileItem is cleared, because return leaves the method; with
        // no match nothing changes.
        photos.items.forEachIndexed { index: Int, item: FileItem? ->
            if(item == fileItem) {
                photos.updateItemAt(index, FileItem.EMPTY)
                return
            }
        }
    }

    fun addFile(fileItem: FileItem) {
        // When no EMPTY slot is left, the file is not added. For example, with slots 0 and 2
        // filled, a new file lands in slot 1.
        photos.items.forEachIndexed { index: Int, item: FileItem? ->
            if(item == FileItem.EMPTY) {
                photos.updateItemAt(index, fileItem)
                return
            }
        }
    }

    private fun fillItems(maxItems: Int) {

        val list = mutableListOf<FileItem>()

        for(i in 0 until maxItems) {
            list.add(FileItem.EMPTY)
        }

        photos.showItems(list)
    }
}
