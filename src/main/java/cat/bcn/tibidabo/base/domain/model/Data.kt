/*
 * Holds one place's text in three languages, its level, categories, thumbnail, images and url, and
 * turns level and category ids into Android drawable, color and string resources. update merges a
 * newer Data into this one. Text fields go through Language.update, so existing translations
 * survive empty ones. Level, categories, thumbnail and images are replaced outright. The companion
 * lookups are pure functions keyed by the constants below, and each has a fallback for ids it does
 * not list.
 */
package cat.bcn.tibidabo.base.domain.model

import cat.bcn.tibidabo.R

data class Data(
    var title: Language = Language(),
    var description: Language = Language(),
    var timetable: Language = Language(),
    var level: Int = NO_LEVEL,
    var categories: List<Int> = listOf(),
    var thumbnail: String = "",
    var images: List<String> = listOf(),
    var url: String = "",
){
    /**
     * Title and description merge language by language. The plain fields take updated's values
     * even when those are empty or NO_LEVEL.
     */
    fun update(updated: Data){
        title.update(updated.title)
        description.update(updated.description)
        level = updated.level
        categories = updated.categories
        thumbnail = updated.thumbnail
        images = updated.images
    }

    companion object {
        val EMPTY = Data()
        const val OUTSIDE = 99
        const val NO_LEVEL = -1
        /**
         * Level values are ids, not positions. getMapLevel turns them into 1 to 6, so LEVEL_5 is
         * 46 but maps to 5.
         */
        const val LEVEL_1 = 30
        const val LEVEL_2 = 31
        const val LEVEL_3 = 32
        const val LEVEL_4 = 33
        const val LEVEL_5 = 46
        const val LEVEL_6 = 45

        // Keys are category ids; unknown categories map to null
        fun getCategoriesIcons(
            categories: List<Int>
        ): Map<Int, Int?> {
            // Duplicate ids collapse into one key, and keys keep first-seen order. Category 60 has
            // text but no icon, so [23, 60, 23] gives {23: ic_emblematic, 60: null}.
            val icons = mutableMapOf<Int, Int?>()
            categories.forEach {
                icons[it] = when(it){
                    23 -> R.drawable.ic_emblematic
                    82 -> R.drawable.ic_bar
                    57 -> R.drawable.ic_happy_food
                    58 -> R.drawable.ic_fast_food
                    61 -> R.drawable.ic_celiacs
                    59 -> R.drawable.ic_food_trucks
                    else -> null
                }
            }
            return icons
        }

        /**
         * Both a null category and an unlisted id return null.
         */
        fun getCategoryTextResource(
            category: Int?
        ): Int? = when(category){
            23 -> R.string.emblematic
            82 -> R.string.bar
            57 -> R.string.funny
            58 -> R.string.fast_food
            61 -> R.string.celiac
            59 -> R.string.food_trucks
            60 -> R.string.tapa
            else -> null
        }

        fun getLevelBackground(level: Int) = when(level){
            LEVEL_1 -> R.drawable.rounded_square_background_yellow
            LEVEL_2 -> R.drawable.rounded_square_background_light_orange
            LEVEL_4 -> R.drawable.rounded_square_background_brown
            LEVEL_5 -> R.drawable.rounded_square_background_pink
            LEVEL_6 -> R.drawable.rounded_square_background_blue
            else -> R.drawable.rounded_square_background_primary_green
        }

        fun getMapLevelColor(level: Int) = when(level){
            LEVEL_1 -> R.color.level_1
            LEVEL_2 -> R.color.level_2
            LEVEL_4 -> R.color.level_4
            LEVEL_5 -> R.color.level_5
            LEVEL_6 -> R.color.level_6
            // OUTSIDE gets its own color here. In the other level lookups it falls to the default
            // branch.
            OUTSIDE -> R.color.outside
            else -> R.color.colorPrimary
        }

        fun getLevelTextResource(level: Int) = when(level){
            LEVEL_1 -> R.string.level_01
            LEVEL_2 -> R.string.level_02
            LEVEL_3 -> R.string.level_03
            LEVEL_4 -> R.string.level_04
            LEVEL_5 -> R.string.level_05
            LEVEL_6 -> R.string.level_06
            else -> R.string.upper_view
        }

        /**
         * Both OUTSIDE (99) and NO_LEVEL (-1) give 7.
         */
        fun getMapLevel(level: Int) = when(level){
            LEVEL_1 -> 1
            LEVEL_2 -> 2
            LEVEL_4 -> 4
            LEVEL_5 -> 5
            LEVEL_6 -> 6
            else -> 7
        }
    }
}
