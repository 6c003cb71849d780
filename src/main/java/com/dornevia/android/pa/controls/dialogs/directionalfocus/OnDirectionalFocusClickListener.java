/*
 * Package-private callback that receives the Focus each handled tap resolves to.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus;

interface OnDirectionalFocusClickListener {
    void onFocusSelected(DirectionalFocusLeafs.Focus focus);
}
