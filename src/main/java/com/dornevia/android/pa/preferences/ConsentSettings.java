/*
 * Holds four independent on/off flags for location, notifications, dark mode and analytics. They
 * are read and written only through plain getters and setters, with no validation and no
 * persistence.
 */
package com.dornevia.android.pa.preferences;

public class ConsentSettings {

    /**
     * Each flag starts as false, the Java default, until its setter runs, so a fresh instance
     * reports every feature as off.
     */
    private boolean locationEnabled;
    private boolean notificationsEnabled;
    private boolean darkModeEnabled;
    private boolean analyticsEnabled;

    public boolean getLocationEnabled() {
        return locationEnabled;
    }

    public boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean getDarkModeEnabled() {
        return darkModeEnabled;
    }

    public boolean getAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setDarkModeEnabled(boolean darkModeEnabled) {
        this.darkModeEnabled = darkModeEnabled;
    }

    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }
}
