// Stand-in for Readium r2-shared (not served): a position in a publication.
package org.readium.r2.shared.publication

import org.json.JSONArray
import org.json.JSONObject

data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Locations = Locations(),
) {
    data class Locations(
        val fragments: List<String> = emptyList(),
        val progression: Double? = null,
    )

    fun toJSON(): JSONObject = JSONObject().put("href", href).put("type", type).put("title", title)
        .put("locations", JSONObject().put("fragments", JSONArray(locations.fragments)).put("progression", locations.progression))

    companion object {
        fun fromJSON(json: JSONObject?): Locator? {
            json ?: return null
            val locations = json.optJSONObject("locations")
            val fragments = locations?.optJSONArray("fragments")
            // A missing href or type becomes an empty string here, whereas Readium's fromJSON
            // returns null then.
            return Locator(
                href = json.optString("href"),
                type = json.optString("type"),
                title = json.optString("title").takeIf { json.has("title") && !json.isNull("title") },
                locations = Locations(
                    fragments = (0 until (fragments?.length() ?: 0)).map { fragments!!.getString(it) },
                    progression = locations?.takeIf { it.has("progression") && !it.isNull("progression") }?.getDouble("progression"),
                ),
            )
        }
    }
}
