package com.dornevia.ui.catalog.util

/**
 * The catalog's DrawableUtils, imported under this package too.
 */
typealias DrawableUtils = com.dornevia.ui.catalog.utils.DrawableUtils
