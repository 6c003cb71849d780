/*
 * Lists three link choices: terms, privacy notice and open source.
 */
package com.dornevia.android.pa.ui.about.dialog;

public enum AboutLink {
    TERMS, PRIVACY_NOTICE, OPEN_SOURCE
}
