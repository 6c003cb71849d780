/*
 * Models of a screen layout as a closed set of parcelable item kinds. Each kind turns itself into
 * its own view through createView and reports through isInteractive whether it counts as
 * interactive. Items with an action are interactive only when that action is a NavigateAction,
 * while the two list kinds always report true.
 */
package com.dornevia.android.pa.layoutengine.models

import android.os.Parcelable
import com.dornevia.android.pa.layoutengine.views.BaseFcgItemView
import com.dornevia.android.pa.layoutengine.views.ButtonItemView
import com.dornevia.android.pa.layoutengine.views.CardItemView
import com.dornevia.android.pa.layoutengine.views.CardListItemView
import com.dornevia.android.pa.layoutengine.views.ImageButtonItemView
import com.dornevia.android.pa.layoutengine.views.ImageItemView
import com.dornevia.android.pa.layoutengine.views.ItemListView
import com.dornevia.android.pa.layoutengine.views.ListItem2View
import com.dornevia.android.pa.layoutengine.views.PlainItemView
import com.dornevia.android.pa.layoutengine.views.TextItemView
import com.dornevia.android.pa.layoutengine.views.WasItHelpfulItemView
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, every implementation sits in this file, so a when over LayoutItem can be
 * exhaustive; Parcelable lets items travel in a Bundle or Intent.
 */
sealed interface LayoutItem : Parcelable {
  val isInteractive: Boolean
  fun createView(): BaseFcgItemView

  @Parcelize
  data class TextItem @JvmOverloads constructor(val attributes: ViewAttributes, val action: FcgAction = FcgAction.DismissAction): LayoutItem {
    override val isInteractive: Boolean
      get() = action is FcgAction.NavigateAction

    override fun createView(): BaseFcgItemView = TextItemView(this)
  }

  @Parcelize
  class CardItem(val attributes: ViewAttributes, val action: FcgAction): LayoutItem {
    override fun createView(): BaseFcgItemView = CardItemView(this)
    override val isInteractive: Boolean
      get() = false
  }

  @Parcelize
  data class CardList(val cards: List<CardItem>): LayoutItem {
    override val isInteractive: Boolean
      get() = true

    override fun createView(): BaseFcgItemView = CardListItemView(this)
  }

  @Parcelize
  class PlainItem(private val attributes: ViewAttributes): LayoutItem {
    override val isInteractive: Boolean
      get() = false

    override fun createView(): BaseFcgItemView = PlainItemView(attributes)
  }

  @Parcelize
  class EmptyItem : LayoutItem {
    override val isInteractive: Boolean
      get() = false

    override fun createView(): BaseFcgItemView = WasItHelpfulItemView()
  }

  @Parcelize
  data class ListItem2(val attributes: ViewAttributes, val action: FcgAction): LayoutItem {
    override fun createView(): BaseFcgItemView = ListItem2View(this)
    override val isInteractive: Boolean
      get() = action is FcgAction.NavigateAction
  }

  @Parcelize
  data class ItemList(val items: List<ListItem2>): LayoutItem {
    override fun createView(): BaseFcgItemView = ItemListView(this)
    override val isInteractive: Boolean
      get() = true
  }

  @Parcelize
  data class ImageButtonItem(val attributes: ViewAttributes, val action: FcgAction): LayoutItem {
    override val isInteractive: Boolean
      get() = action is FcgAction.NavigateAction

    override fun createView(): BaseFcgItemView = ImageButtonItemView(this)
  }

  @Parcelize
  data class ButtonItem(val attributes: ViewAttributes, val action: FcgAction): LayoutItem {
    override val isInteractive: Boolean
      get() = action is FcgAction.NavigateAction

    override fun createView(): BaseFcgItemView = ButtonItemView(this)
  }

  @Parcelize
  data class ImageItem @JvmOverloads constructor(val attributes: ViewAttributes, val action: FcgAction = FcgAction.DismissAction): LayoutItem {
    override fun createView(): BaseFcgItemView = ImageItemView(this)
    override val isInteractive: Boolean
      get() = action is FcgAction.NavigateAction
  }
}
