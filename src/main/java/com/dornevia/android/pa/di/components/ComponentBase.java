/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.dornevia.android.pa.di.components;

public abstract class ComponentBase {}
