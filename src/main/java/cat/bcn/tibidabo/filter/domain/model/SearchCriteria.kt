/*
 * Matches a point of interest against free text by stripping combining accent marks from both the
 * query and the title's default-language form, then comparing case-insensitively.
 */
package cat.bcn.tibidabo.filter.domain.model

import cat.bcn.tibidabo.pois.domain.model.Poi

import java.text.Normalizer

class SearchCriteria(text: String = "") : Criteria<Poi> {

    private val normalizedText = text.removeDiacriticalMarks()

    override fun matches(item: Poi): Boolean {
        val title = item.data.title.toDefaultLanguage().removeDiacriticalMarks()

        // The test runs both ways: query "cafe" matches title "Café Central", and query "Font
        // Magica nit" matches title "Font Màgica".
        return title.contains(normalizedText, ignoreCase = true) ||
                normalizedText.contains(title, ignoreCase = true)
    }

    private fun String.removeDiacriticalMarks(): String {
        return Normalizer.normalize(this, Normalizer.Form.NFD)
            .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
    }
}
