/*
 * Final Throwable subclass with an empty body, so all its behavior comes from Throwable.
 */
package com.dornevia.android.sdk.core.pairing.factory;

public final class PairingFailure extends Throwable {

}
