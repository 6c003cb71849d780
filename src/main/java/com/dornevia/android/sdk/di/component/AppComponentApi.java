/*
 * Joins ComponentRegistry and Injectable into one contract with no members of its own.
 */
package com.dornevia.android.sdk.di.component;

public interface AppComponentApi extends ComponentRegistry, Injectable {
}
