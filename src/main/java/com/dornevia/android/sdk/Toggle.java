package com.dornevia.android.sdk;

/**
 * DefaultToggle implements this with a plain field that starts disabled.
 */
public interface Toggle {

    /**
     * Sets the enabled state.
     * @param enabled the state which is going to be set
     */
    void setEnabled(boolean enabled);

    /**
     * @return the enabled state
     */
    boolean isEnabled();
}
