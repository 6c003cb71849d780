/*
 * Empty marker type extended by HearingAidManagerApi; declares no methods.
 */
package com.dornevia.android.sdk.device;

public interface ManagerBase {}
