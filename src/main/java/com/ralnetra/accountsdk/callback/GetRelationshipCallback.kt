package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Relationship

/**
 * Receives the loaded relationships as a mutable list and has no failure method.
 */
interface GetRelationshipCallback : BaseCallback {

    fun onRelationshipsLoaded(relationships: MutableList<Relationship>)
}
