package com.dornevia.ui.catalog.components.delegates

/**
 * The catalog's RecyclerItemTouchListener, imported under this name too.
 */
typealias RecyclerViewItemClickListener = RecyclerItemTouchListener
