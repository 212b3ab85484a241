/*
 * Immutable bundle of a family id, given and family names, an email, a RelationshipToDependant and
 * an admin flag; every field must be passed, since none has a default.
 */
package com.ralnetra.accountsdk.tasks.userdata

import com.ralnetra.accountsdk.graphql.type.RelationshipToDependant

data class InviteToExistingFamilyUserData(
    val familyId: String,
    val givenName: String,
    val familyName: String,
    val email: String,
    val relationshipToDependant: RelationshipToDependant,
    val isAdmin: Boolean
)
