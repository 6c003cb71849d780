/*
 * Four outcomes a consent step can report, one being a bad URL.
 */
package com.dornevia.android.pa.consent.result;

public enum ConsentResult { DEFAULT, DECLINED, ACCEPTED, BAD_URL }
