/*
 * Base fragment for detail screens that copies an id, title and message from its arguments into
 * fields, then starts loading, and keeps the id across state saving.
 */
package cat.bcn.tibidabo.base.presentation.fragments

import android.os.Bundle

abstract class DetailFragment : BaseFragment() {

    protected var itemId = DEFAULT_VALUE
    protected var itemTitle = DEFAULT_VALUE
    protected var itemMessage = DEFAULT_VALUE

    override fun checkArguments() {

        // With no arguments bundle, or with a key missing, the field keeps DEFAULT_VALUE.
        arguments?.getString(ITEM_ID, DEFAULT_VALUE)?.let {
            itemId = it
        }

        arguments?.getString(ITEM_TITLE, DEFAULT_VALUE)?.let {
            itemTitle = it
        }

        arguments?.getString(ITEM_MESSAGE, DEFAULT_VALUE)?.let {
            itemMessage = it
        }

        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ITEM_ID, itemId)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A saved bundle wins over the argument value and gives an empty id if the key is absent;
        // without a bundle, the id read in checkArguments stays.
        itemId = when {
            savedInstanceState != null -> savedInstanceState.getString(ITEM_ID) ?: ""
            else -> itemId
        }
    }

    companion object {
        const val DEFAULT_VALUE = ""
        const val ITEM_ID = "ITEM_ID"
        const val ITEM_TITLE = "ITEM_TITLE"
        const val ITEM_MESSAGE = "ITEM_MESSAGE"
    }
}
