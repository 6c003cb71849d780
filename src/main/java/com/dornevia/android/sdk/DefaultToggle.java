/*
 * Toggle backed by a single field; a new instance reports false until setEnabled is called.
 */
package com.dornevia.android.sdk;

public class DefaultToggle implements Toggle {

    private boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
