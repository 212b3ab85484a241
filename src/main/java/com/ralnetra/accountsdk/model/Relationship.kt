/*
 * Pairs a RelationshipToDependant value with a name string, compared as one value.
 */
package com.ralnetra.accountsdk.model

import com.ralnetra.accountsdk.graphql.type.RelationshipToDependant

data class Relationship(val id: RelationshipToDependant,
                   val name: String)
