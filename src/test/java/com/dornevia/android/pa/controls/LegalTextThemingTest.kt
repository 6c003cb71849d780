/*
 * Checks that HtmlThemer.renderThemedHtml merges the raw style sheet with the terms-of-use HTML
 * and the given colours. The result must hold the heading, #1A1A1A as the text colour and #FFFFFF
 * as the background.
 */
package com.dornevia.android.pa.controls

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.dornevia.android.pa.controls.dialogs.HtmlThemer
import com.dornevia.pa.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalTextThemingTest {

    @Test
    fun legalTextGetsTheStyleSheetWithTheThemeColours() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // The fourth argument ends up as background-color and the fifth as color, as the body rule
        // checked below shows.
        val html = HtmlThemer().renderThemedHtml(
            resources.openRawResource(R.raw.text_styles_html),
            resources.openRawResource(R.raw.terms_of_use),
            "ol li { list-style:none; }",
            "#FFFFFF",
            "#1A1A1A"
        )
        assertTrue(html, html.contains("body { \ncolor: #1A1A1A;\n background-color: #FFFFFF;"))
        assertTrue(html, html.contains("<h1>Terms of use</h1>"))
        // The extra CSS string passed in is not expected anywhere in the output.
        assertTrue(html, !html.contains("list-style:none"))
    }
}
