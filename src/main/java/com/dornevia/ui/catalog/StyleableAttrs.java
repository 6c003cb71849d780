/*
 * Copies entries from R.styleable. Each int[] field is the attribute array of one
 * declare-styleable, to pass to obtainStyledAttributes. Each Name_attr int is the position of that
 * attribute within the array of the same prefix, used to read it from the returned TypedArray. An
 * index is only meaningful with its own array. For example, a TypedArray from ListItem read at
 * ListItem_listItemText gives that attribute.
 */
package com.dornevia.ui.catalog;

/**
 * Styleable attribute arrays and indexes of the catalog, copied from R.styleable.
 */
public final class StyleableAttrs {
    /**
     * The nine ListItem_ indexes below all point into this array and into no other.
     */
    public static final int[] ListItem = R.styleable.ListItem;
    public static final int ListItem_listItemText = R.styleable.ListItem_listItemText;
    public static final int ListItem_listItemCaptionText = R.styleable.ListItem_listItemCaptionText;
    public static final int ListItem_listItemTimePicker = R.styleable.ListItem_listItemTimePicker;
    public static final int ListItem_listItemTrailingIconText = R.styleable.ListItem_listItemTrailingIconText;
    public static final int ListItem_listItemLeadingIcon = R.styleable.ListItem_listItemLeadingIcon;
    public static final int ListItem_listItemTrailingIcon = R.styleable.ListItem_listItemTrailingIcon;
    public static final int ListItem_listItemButtonText = R.styleable.ListItem_listItemButtonText;
    public static final int ListItem_listItemSwitchButton = R.styleable.ListItem_listItemSwitchButton;
    public static final int ListItem_isListItemClickable = R.styleable.ListItem_isListItemClickable;
    /**
     * Two indexes follow, segmentCount and segmentDefaultSelection. Both read from a TypedArray
     * built with this array.
     */
    public static final int[] ProgressIndicatorStep = R.styleable.ProgressIndicatorStep;
    public static final int ProgressIndicatorStep_segmentCount = R.styleable.ProgressIndicatorStep_segmentCount;
    public static final int ProgressIndicatorStep_segmentDefaultSelection = R.styleable.ProgressIndicatorStep_segmentDefaultSelection;
    /**
     * This array has one index below, for tint.
     */
    public static final int[] TintableLottieAnimationView = R.styleable.TintableLottieAnimationView;
    public static final int TintableLottieAnimationView_tint = R.styleable.TintableLottieAnimationView_tint;
    /**
     * Four indexes below read the background, colour, icon and text attributes of this array.
     */
    public static final int[] WadsStreamingIndicator = R.styleable.WadsStreamingIndicator;
    public static final int WadsStreamingIndicator_streamingBackground = R.styleable.WadsStreamingIndicator_streamingBackground;
    public static final int WadsStreamingIndicator_streamingColor = R.styleable.WadsStreamingIndicator_streamingColor;
    public static final int WadsStreamingIndicator_streamingIcon = R.styleable.WadsStreamingIndicator_streamingIcon;
    public static final int WadsStreamingIndicator_streamingText = R.styleable.WadsStreamingIndicator_streamingText;
    /**
     * Six indexes below belong to this array. For example, the TypedArray from
     * obtainStyledAttributes(attrs, WadsVolumeBubble) read at WadsVolumeBubble_volumeBubblesIcon
     * gives the icon attribute.
     */
    public static final int[] WadsVolumeBubble = R.styleable.WadsVolumeBubble;
    public static final int WadsVolumeBubble_volumeBubblesBackground = R.styleable.WadsVolumeBubble_volumeBubblesBackground;
    public static final int WadsVolumeBubble_volumeBubblesText = R.styleable.WadsVolumeBubble_volumeBubblesText;
    public static final int WadsVolumeBubble_volumeBubblesTextColor = R.styleable.WadsVolumeBubble_volumeBubblesTextColor;
    public static final int WadsVolumeBubble_volumeBubblesIcon = R.styleable.WadsVolumeBubble_volumeBubblesIcon;
    public static final int WadsVolumeBubble_volumeBubblesIconColor = R.styleable.WadsVolumeBubble_volumeBubblesIconColor;
    public static final int WadsVolumeBubble_volumeBubblesTextSizeBig = R.styleable.WadsVolumeBubble_volumeBubblesTextSizeBig;

    /**
     * Private and empty, so the class has no instances and only carries its static arrays and
     * indexes.
     */
    private StyleableAttrs() {
    }
}
