package com.melbebex.morpho

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * ViewPager adapter: one page per item, inflated from the holder's layout and bound by it.
 */
class ItemsPagerAdapter<Item>(private val viewPagerHolder: ItemViewPagerHolder<Item>) : PagerAdapter() {

    private val items = mutableListOf<Item>()
    private var onItemClickListener: OnItemClickListener? = null

    fun showItems(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * A later listener replaces the earlier one; pages already shown keep theirs until rebuilt.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(viewPagerHolder.layout, container, false)
        val item = items[position]
        viewPagerHolder.bind(view, item)
        viewPagerHolder.setOnItemClickListener(view, onItemClickListener, item)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Every page is rebuilt when the items change.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
