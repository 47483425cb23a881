/*
 * Joins a remote and a local AccessibilityDataSource. Items are fetched from the remote source and
 * then saved into the local one. Categories and per-category items are read only from the local
 * source.
 */
package cat.bcn.tibidabo.accessibility.data.repository

import cat.bcn.tibidabo.accessibility.data.datasources.AccessibilityDataSource
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.domain.Response

class AccessibilityRepository (private val localDataSource: AccessibilityDataSource,
                               private val remoteDataSource: AccessibilityDataSource) {
    /**
     * On success, the remote list is handed to the local save, whose callback gives the final
     * result; a remote error goes straight to onResult and nothing is saved.
     */
    fun loadAccessibilityItems(onResult: (Response<List<Accessibility>>) -> Unit = {}): Unit {
        remoteDataSource.loadAccessibilityItems {
            when(it) {
                is Response.Success<*> -> localDataSource.saveAccessibilityItems(it.data as List<Accessibility>, onResult)
                is Response.Error<*> -> onResult(it)
            }
        }
    }

    fun loadAccessibilityCategories(onResult: (Response<List<Category>>) -> Unit): Unit {
        localDataSource.loadAccessibilityCategories(onResult)
    }

    fun loadAccessibilityItemsBy(categoryId: String, onResult: (Response<List<Accessibility>>) -> Unit = {}): Unit {
        localDataSource.loadAccessibilityItemsBy(categoryId, onResult)
    }
}
