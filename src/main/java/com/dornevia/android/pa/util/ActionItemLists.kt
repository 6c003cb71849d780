/*
 * Builds the item lists shown in action bottom sheets by combining fixed item instances (photo,
 * name, delete, unpair, save-as) with items built per call from caller text. Eight of the ten
 * public builders start with a header item that holds the given title. The header has no id, while
 * every other item carries a resource id. The fixed items are created once and shared, so the same
 * instance can appear in several lists. The delete and unpair items use the error color; all
 * others use the primary color.
 */
package com.dornevia.android.pa.util

import androidx.annotation.StringRes
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.bottomsheet.BottomSheetItem

/**
 * A utility object that provides pre-defined lists of [BottomSheetItem] for various action-based bottom sheets.
 */
internal object ActionItemLists {

    private val takePhotoItem = BottomSheetItem(
        id = R.id.take_photo,
        textRes = R.string.edit_background_take_photo,
        iconRes = R.drawable.icon_camera,
        materialColorRes = R.color.skinnableColorPrimary
    )

    private val choosePhotoItem = BottomSheetItem(
        id = R.id.choose_photo,
        textRes = R.string.edit_background_choose_photo,
        iconRes = R.drawable.icon_image,
        materialColorRes = R.color.skinnableColorPrimary
    )

    private val resetPhotoItem = BottomSheetItem(
        id = R.id.reset_photo,
        textRes = R.string.edit_background_reset_photo,
        iconRes = R.drawable.icon_reset,
        materialColorRes = R.color.skinnableColorPrimary
    )

    private val deleteProgramItem = BottomSheetItem(
        id = R.id.delete_program,
        textRes = R.string.programs_delete,
        iconRes = R.drawable.icon_delete,
        materialColorRes = R.color.error
    )

    private val changePhotoItem = BottomSheetItem(
        id = R.id.change_photo,
        textRes = R.string.edit_background_change_photo,
        iconRes = R.drawable.icon_image,
        materialColorRes = R.color.skinnableColorPrimary
    )

    /**
     * Unlike the other fixed items, its id is a navigation action resource, so a handler matching
     * on ids receives that action id when this item is picked.
     */
    private val changeNameItem = BottomSheetItem(
        id = R.id.action_homeFragment_to_save_program_navigation,
        textRes = R.string.change_name_icon,
        iconRes = R.drawable.icon_change_name,
        materialColorRes = R.color.skinnableColorPrimary
    )

    /**
     * Shares the error color with the two other removal items but uses the pair icon; unpairItem
     * uses the delete icon.
     */
    private val unpairTvItem = BottomSheetItem(
        id = R.id.unpairTv,
        textRes = R.string.edit_unpair_tvplay,
        iconRes = R.drawable.icon_pair,
        materialColorRes = R.color.error
    )

    /**
     * Has no icon; a supporting line of text is set instead, and it is used only by
     * buildSaveAsList.
     */
    private val saveAsItem = BottomSheetItem(
        id = R.id.save_as,
        textRes = R.string.general_save_as,
        supportingText = R.string.program_save_as_new,
        materialColorRes = R.color.skinnableColorPrimary
    )

    private val unpairItem = BottomSheetItem(
        id = R.id.unpair,
        textRes = R.string.forget_ha_general,
        iconRes = R.drawable.icon_delete,
        materialColorRes = R.color.error
    )

    /**
     * Gives three items in order: the header, change photo, then the location item labelled by
     * locationText.
     */
    fun buildPhotoListWithLocation(title: String,
                                   @StringRes locationText: Int): List<BottomSheetItem> {
        return listOf(
            buildHeaderItem(title),
            changePhotoItem,
            addLocationItem(locationText)
        )
    }

    /**
     * Matches buildNameAndDeleteList with the location item inserted just before delete, giving
     * five items.
     */
    fun buildEditListWithLocation(title: String, @StringRes locationText: Int): List<BottomSheetItem> {
        return listOf(
            buildHeaderItem(title),
            changeNameItem,
            changePhotoItem,
            addLocationItem(locationText),
            deleteProgramItem
        )
    }

    /**
     * Has no header: the result is take and choose photo, with reset added third only when
     * showRestoreOption is true, so it holds two or three items.
     */
    fun buildPhotoOptions(showRestoreOption: Boolean) =
        buildList {
            add(takePhotoItem)
            add(choosePhotoItem)
            if (showRestoreOption) {
                add(resetPhotoItem)
            }
        }

    fun buildHeaderOnlyList(title: String): List<BottomSheetItem> =
        listOf(
            buildHeaderItem(title)
        )

    /**
     * Returns the same two items as buildTitleAndPhotoList.
     */
    fun buildChangePhotoList(title: String): List<BottomSheetItem> =
        listOf(
            buildHeaderItem(title),
            changePhotoItem
        )

    /**
     * Has no header: the fixed save-as item comes first, then a save item whose caption is the
     * given text.
     */
    fun buildSaveAsList(caption: String): List<BottomSheetItem> = listOf(
        saveAsItem,
        buildSaveItem(caption)
    )

    fun buildNameAndDeleteList(title: String): List<BottomSheetItem> =
        listOf(
            buildHeaderItem(title),
            changeNameItem,
            changePhotoItem,
            deleteProgramItem
        )

    /**
     * Gives the header, change photo, then unpair TV, with the last item in the error color.
     */
    fun buildPhotoAndUnpairTvList(title: String): List<BottomSheetItem> =
        listOf(
            buildHeaderItem(title),
            changePhotoItem,
            unpairTvItem
        )

    fun buildUnpairList(title: String): List<BottomSheetItem> =
        listOf(
            buildHeaderItem(title),
            unpairItem
        )

    fun buildTitleAndPhotoList(title: String): List<BottomSheetItem> =
        listOf(
            buildHeaderItem(title),
            changePhotoItem
        )

    /**
     * Built per call because the title varies; it carries raw text instead of a string resource
     * and has no id or icon.
     */
    private fun buildHeaderItem(title: String): BottomSheetItem =
        BottomSheetItem(
            isHeaderLine = true,
            primaryText = title,
            materialColorRes = R.color.skinnableColorPrimary
        )

    /**
     * Built per call because the caption varies; the label itself always comes from the general
     * save string.
     */
    private fun buildSaveItem(label: String): BottomSheetItem =
        BottomSheetItem(
            caption = label,
            id = R.id.save,
            textRes = R.string.general_save,
            materialColorRes = R.color.skinnableColorPrimary
        )

    /**
     * Built per call because its label resource comes from the caller; the id and icon are always
     * the same.
     */
    private fun addLocationItem(@StringRes locationText: Int): BottomSheetItem {
        return BottomSheetItem(
            id = R.id.addLocationFragment,
            textRes = locationText,
            iconRes = R.drawable.icon_find_my_ha,
            materialColorRes = R.color.skinnableColorPrimary
        )
    }
}
