/*
 * Shows one Activity in a list row: the title and description are converted to the default
 * language and decoded from HTML, and the thumbnail is loaded with Glide. Taps on the row and taps
 * on the share icon go to the same listener, which tells them apart by the View it receives.
 */
package cat.bcn.tibidabo.activity.presentation.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

class ActivityViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<Activity>(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.title)
    private val subtitle = itemView.findViewById<TextView>(R.id.description)
    private val additionalInfo = itemView.findViewById<TextView>(R.id.additional_info)
    private val image = itemView.findViewById<ImageView>(R.id.image)
    private val share = itemView.findViewById<ImageView>(R.id.share)

    /**
     * ItemsAdapter calls this for each row. The subtitle view shows the activity's description,
     * and the thumbnail is set on every bind, so a recycled row never keeps an earlier image path.
     */
    override fun bind(value: Activity, position: Int) {
        title.text = value.data.title.toDefaultLanguage().decodeFromHtml()
        subtitle.text = value.data.description.toDefaultLanguage().decodeFromHtml()
        setImageThumbnail(value.data.thumbnail)
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: Activity, position: Int) {
        // A row tap passes itemView and a share tap passes the share ImageView, so the listener
        // can choose an action by View type. A null listener makes both taps do nothing.
        itemView.setOnClickListener { onItemClickListener?.onItemClick(itemView, item) }
        share.setOnClickListener {
            onItemClickListener?.onItemClick(share, item)
        }
    }

    /**
     * An empty path shows the logo and makes no request. Otherwise one leading slash is removed
     * before the path is appended to the base URL, so "/img/a.jpg" becomes base + "img/a.jpg" with
     * no doubled slash. A failed load shows sample_photo.
     */
    private fun setImageThumbnail(url: String) {
        if (url.isEmpty()) {
            image.setImageResource(R.drawable.logo)
        } else {
            GlideApp.with(itemView)
                .load("https://www.park-site.example/" + url.removePrefix("/"))
                .centerCrop()
                .error(R.drawable.sample_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image)
        }
    }

}
