package com.dornevia.android.pa.ui.views

import android.content.Context
import android.text.InputType
import android.text.Layout
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.dornevia.android.pa.util.hideSoftKeyboard
import com.dornevia.pa.R

/**
 * Editable program name that is truncated to two lines while not focused
 */
class EditableProgramNameText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {
    private lateinit var latestProgramName : String
    /**
     * Must be assigned before a commit that changes the name, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onProgramNameChange : (String) -> Unit

    companion object {
        private const val ELLIPSIS = "..."
        private const val LINES_TO_SHOW = 2
    }

    init {
        imeOptions = EditorInfo.IME_ACTION_DONE
        setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    commitProgramName()
                    true
                }
                else -> {
                    false
                }
            }
        }
        setOnFocusChangeListener { _, hasFocus ->
            isCursorVisible = hasFocus
            if (hasFocus) {
                // The shown text is only the truncated form, so the full stored name is put back
                // for editing.
                if (endsWithEllipsis(text.toString())) {
                    setText(latestProgramName)
                }
                selectAll()
                requestFocus()
            }
        }
        setSelectAllOnFocus(true)
    }

    fun commitIfFocused() {
        if (hasFocus()) {
            commitProgramName()
        }
    }

    private fun commitProgramName() {
        // Hide cursor
        isCursorVisible = false
        hideSoftKeyboard(this)
        // Wait a bit and then clear focus
        postDelayed({
            clearFocus()
        }, 250)
        // Send program name change only if name has changed
        var newName = text.toString().takeIf { it.isNotBlank() }
            ?: context.getString(R.string.programname_favorite)
        // This must be compared before setProgramNameText, because that call overwrites
        // latestProgramName with the new name.
        val programNameChanged = newName != latestProgramName
        setProgramNameText(newName)
        if (programNameChanged) {
            onProgramNameChange(newName)
        }
    }

    private fun setProgramNameText(name: String) {
        // No ellipsis here, means we can store it as normal string
        if (!endsWithEllipsis(name)) {
            latestProgramName = name
        }
        // Set the full name, which might be truncated already
        setText(layout.run {
            when {
                hasMoreThanTwoLines(this) -> truncateToTwoLines(name)
                else -> name
            }
        })
    }

    // Commit the program name when back is pressed
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Only ACTION_DOWN commits, so one back press commits once; returning true consumes
            // the key before the IME sees it.
            keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN -> {
                commitProgramName()
                true
            }
            else -> false
        }
    }

    // We truncate potential program name here
    // Make sure that the final text does not have more than 2 rows, otherwise truncate at the
    // beginning of third row
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newLayout = layout
        // Truncation runs only while unfocused, so the full text is shown during editing. Calling
        // setText here triggers another layout pass.
        if (!hasFocus() && newLayout != null &&
                hasMoreThanTwoLines(newLayout)) {
            val currentText = newLayout.text.toString()
            setText(truncateToTwoLines(currentText))
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Converting to String drops any spans in the incoming text.
        val name = text.toString()
        // No ellipsis here, means we can store it as normal string
        if (!endsWithEllipsis(name)) {
            latestProgramName = name
        }
        super.setText(name, type)
    }

    /**
     * Find the start of the third line and
     * quit early if text does not contain third line
     */
    private fun truncateToTwoLines(text: String): String {
        val layout = getLayout()
        // Line index 2 is the third line. For example, with the lines "Morning ", "program at" and
        // "home", the third line starts at 18, so the result is "Morning program...".
        val firstCharOfThirdLine = layout.getLineStart(LINES_TO_SHOW)
        if (firstCharOfThirdLine == -1) {
            // Returned value can be -1
            return text
        }
        // The offset comes from the layout, so text is expected to match the text the layout was
        // built from.
        val twoFirstRowsOfText = text.substring(startIndex = 0, endIndex = firstCharOfThirdLine)
        // Replace last three letters with ellipsis
        return twoFirstRowsOfText.replaceRange(
            startIndex = twoFirstRowsOfText.length - ELLIPSIS.length,
            endIndex = twoFirstRowsOfText.length,
            replacement = ELLIPSIS
        )
    }

    private fun endsWithEllipsis(text: String) = text.isNotBlank() && text.endsWith(ELLIPSIS)

    /**
     * Check whether the layout has more than two lines
     */
    private fun hasMoreThanTwoLines(layout: Layout) = layout.lineCount > LINES_TO_SHOW
}
