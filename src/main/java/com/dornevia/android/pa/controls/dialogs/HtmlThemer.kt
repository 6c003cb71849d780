/*
 * Builds a themed HTML string from two streams, both read fully as UTF-8 through Okio buffers. In
 * the CSS text, every "body {" opener gets text color and background color declarations added
 * right after it. Every occurrence of the placeholder string in the HTML is then replaced with
 * that modified CSS.
 */
package com.dornevia.android.pa.controls.dialogs

import androidx.appcompat.app.AppCompatDialogFragment
import okio.buffer
import okio.source
import java.io.InputStream

open class HtmlThemer : AppCompatDialogFragment() {

    fun renderThemedHtml(
        cssInputStream: InputStream,
        htmlInputStream: InputStream,
        replace: String,
        backgroundColor: String,
        textColor: String,
    ) = htmlInputStream.source().buffer()
        .readUtf8()
        .replace(
            replace,
            cssInputStream.source().buffer()
                .readUtf8()
                .replace(
                    "body {",
                    "body { \n${"color: ${textColor};\n background-color: ${backgroundColor};"}",
                )
        )

}
