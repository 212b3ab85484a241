/*
 * Immutable value holding one person's given and family name, email, relationship to a dependant
 * and an admin flag.
 */
package com.ralnetra.accountsdk.tasks.userdata

import com.ralnetra.accountsdk.graphql.type.RelationshipToDependant

data class InviteToNewFamilyUserData (
    val givenName: String,
    val familyName: String,
    val email: String,
    val relationshipToDependant: RelationshipToDependant,
    val isAdmin: Boolean
)
