/*
 * Lists the relationships an invitee can have to a dependant, each with the raw string that is
 * sent or received, and $UNKNOWN as the fallback.
 */
package com.ralnetra.accountsdk.graphql.type;

public enum RelationshipToDependant {
    FATHER("FATHER"),
    MOTHER("MOTHER"),
    GRANDFATHER("GRANDFATHER"),
    GRANDMOTHER("GRANDMOTHER"),
    UNCLE("UNCLE"),
    AUNT("AUNT"),
    BABYSITTER("BABYSITTER"),
    OTHER("OTHER"),
    // Constant for unknown enum values
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    RelationshipToDependant(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    /**
     * Scans values() in order; any unmatched string, including null because String.equals(null) is
     * false, yields $UNKNOWN rather than throwing as Enum.valueOf would.
     */
    public static RelationshipToDependant safeValueOf(String rawValue) {
        for (RelationshipToDependant enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}
