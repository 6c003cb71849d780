package com.dornevia.android.sdk.connection2

/**
 * Type of category of a template.
 *
 */
enum class TemplateType {
    /**
     * Standard generic-purpose template.
     */
    Standard,

    /**
     * Zen template type.
     */
    Zen,

    /**
     * MT template type.
     */
    MT;

    companion object {

        @JvmField
        val ZEN_TEMPLATE_PROGRAMS = intArrayOf(9,10,13,15,16,17,18,19,20,34,35,36,37,38)

        @JvmField
        val MT_TEMPLATE_PROGRAMS = intArrayOf(11,27,28,29,30,31,32,43,45,47,48,49,51,53)

        /**
         * Defining type of template basing on program backend code.
         *
         * @param program code number known from the backend
         * @return TemplateType enum entry
         */
        @JvmStatic
        fun forTemplateKey(program: Int): TemplateType {
            // Zen is checked first, so a code in both lists would map to Zen; the lists are
            // currently disjoint.
            return when {
                ZEN_TEMPLATE_PROGRAMS.contains(program) -> {
                    Zen
                }
                MT_TEMPLATE_PROGRAMS.contains(program) -> {
                    MT
                }
                else -> {
                    // Any code in neither list, such as 0 or a negative value, falls back to
                    // Standard.
                    Standard
                }
            }
        }
    }
}
