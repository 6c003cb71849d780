/*
 * Pairs a private-label number with a map from price-point names to integers, and supplies a
 * default list holding one configuration, label 0.
 */
package app.guides

data class BrandConfiguration(
        val privateLabelNumber: Int,
        val pricePointMapping: Map<String, Int>
) {

    companion object {

        @JvmStatic
        val defaultConfigurations: List<BrandConfiguration>
            get() {
                // Computed on every access, so each read builds a new list and map; hashMapOf does
                // not keep the listed key order.
                return listOf(
                        BrandConfiguration(
                                privateLabelNumber = 0,
                                pricePointMapping = hashMapOf(
                                        "Moment 440" to 440,
                                        "Moment 330" to 330,
                                        "Moment 220" to 220,
                                        "Moment 110" to 110,
                                        "Moment 100" to 100,
                                        "Moment 50" to 50,
                                        "Moment 30" to 30
                                )
                        )
                )
            }
    }
}
