/*
 * Maps GraphQL custom scalar names to the Java type used for their values; all four constants here
 * use String.
 */
package com.ralnetra.accountsdk.graphql.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {

    /**
     * UUID is the scalar of the invitation code and of ResendInvitation.id; typeName is the name
     * written in documents, as in UUID!.
     */
    UUID {
        @Override
        public String typeName() {
            return "UUID";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }, EMAIL {
        @Override
        public String typeName() {
            return "Email";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }, LIMITEDSTRING {
        @Override
        public String typeName() {
            return "LimitedString";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }, ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }

}
