/*
 * A single FAQ text, marked question or answer, with optional tracking id.
 */
package app.guides

data class FaqItem(
        val value: String,
        val isQuestion: Boolean = false,
        val trackingId: String? = null
)
