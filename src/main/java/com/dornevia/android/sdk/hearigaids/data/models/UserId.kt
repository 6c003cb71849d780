/*
 * Pairs a user id string with a flag saying whether an id exists.
 */
package com.dornevia.android.sdk.hearigaids.data.models

data class UserId(val hasUserId: Boolean, val id: String) {
  override fun toString() = "HaUserId(hasUserId=$hasUserId, id=$id)"
}
