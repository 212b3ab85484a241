/*
 * Supplies the fixed list of relationships a person can have to a dependant, pairing each enum
 * value with a label read from string resources. No network call or stored state is involved.
 * inBackground builds the list through str, and processResult hands a mutable copy of it to the
 * callback.
 */
package com.ralnetra.accountsdk.tasks

import androidx.annotation.StringRes

import com.ralnetra.accountsdk.R
import com.ralnetra.accountsdk.callback.GetRelationshipCallback
import com.ralnetra.accountsdk.graphql.type.RelationshipToDependant
import com.ralnetra.accountsdk.model.Relationship
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result
import com.ralnetra.accountsdk.util.StringProvider

import javax.inject.Inject

class GetRelationshipsTask @Inject constructor(
    private val resources: StringProvider
) : ParallelTask<GetRelationshipCallback, List<Relationship>, Unit>() {

    /**
     * Resolves a string resource id to text through the injected StringProvider, which is the only
     * dependency of this task.
     */
    private fun str(@StringRes relationshipId: Int) : String {
        return resources.getString(relationshipId)
    }

    override fun inBackground(data: Unit): Result<List<Relationship>> {
        // The order here is the order the callback receives: MOTHER comes first and OTHER is the
        // eighth and last entry. A RelationshipToDependant value that is not listed here never
        // reaches the callback.
        val relationships = listOf(
            Relationship(RelationshipToDependant.MOTHER, str(R.string.relationship_mother)),
            Relationship(RelationshipToDependant.FATHER, str(R.string.relationship_father)),
            Relationship(RelationshipToDependant.GRANDMOTHER, str(R.string.relationship_grandmother)),
            Relationship(RelationshipToDependant.GRANDFATHER, str(R.string.relationship_grandfather)),
            Relationship(RelationshipToDependant.AUNT, str(R.string.relationship_aunt)),
            Relationship(RelationshipToDependant.UNCLE, str(R.string.relationship_uncle)),
            Relationship(RelationshipToDependant.BABYSITTER, str(R.string.relationship_babysitter)),
            Relationship(RelationshipToDependant.OTHER, str(R.string.relationship_other))
        )
        return Result(relationships)
    }

    override fun processResult(
        callback: GetRelationshipCallback,
        result: Result<List<Relationship>>
    ) {
        // toMutableList gives the callback its own copy, so edits it makes do not change the list
        // built above.
        result.get()?.let { callback.onRelationshipsLoaded(it.toMutableList()) }
    }

    override fun processError(
        callback: GetRelationshipCallback,
        error: Throwable
    ) {
    }
}
