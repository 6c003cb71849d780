/*
 * Final Throwable subclass that declares no fields, constructors or methods of its own.
 */
package com.dornevia.android.sdk.core.pairing.factory;

public final class PairingError extends Throwable {

}
