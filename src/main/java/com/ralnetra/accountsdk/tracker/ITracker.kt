/*
 * Contract for reporting a user login with their identity and name parts.
 */
package com.ralnetra.accountsdk.tracker

interface ITracker {
    fun trackLogin(
        parentId: String,
        email: String,
        givenName: String?,
        middleName: String?,
        familyName: String?
    );
}
