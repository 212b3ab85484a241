/*
 * Holds the fields of an invitation as an immutable GraphQL input object and writes them out when
 * a request is sent. The Builder collects the values, and its build() checks the four object
 * fields for null before calling the package-private constructor. The marshaller then writes five
 * fields: both names as LimitedString, the email as Email, the relationship as its raw string and
 * admin as a boolean. equals and hashCode compare all five fields, and the hash is cached after
 * its first use.
 */
package com.ralnetra.accountsdk.graphql.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class InviteInput implements InputType {
    @NotNull
    private final String givenName;

    @NotNull
    private final String familyName;

    @NotNull
    private final String email;

    @NotNull
    private final RelationshipToDependant relationshipToDependant;

    /**
     * Primitive, so it can never be null and needs no check.
     */
    private final boolean admin;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Does no null checks of its own; it is package-private, so other packages reach it only
     * through build(), which does them.
     */
    InviteInput(@NotNull String givenName, @NotNull String familyName, @NotNull String email,
                @NotNull RelationshipToDependant relationshipToDependant, boolean admin) {
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.relationshipToDependant = relationshipToDependant;
        this.admin = admin;
    }

    @NotNull
    public String givenName() {
        return this.givenName;
    }

    @NotNull
    public String familyName() {
        return this.familyName;
    }

    @NotNull
    public String email() {
        return this.email;
    }

    @NotNull
    public RelationshipToDependant relationshipToDependant() {
        return this.relationshipToDependant;
    }

    public boolean admin() {
        return this.admin;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        // Each call returns a new marshaller bound to this object's fields; the names written here
        // are the keys the server receives.
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeCustom("givenName", CustomType.LIMITEDSTRING, givenName);
                writer.writeCustom("familyName", CustomType.LIMITEDSTRING, familyName);
                writer.writeCustom("email", CustomType.EMAIL, email);
                // The enum is sent as its raw string, so MOTHER goes out as "MOTHER" rather than
                // through a custom scalar.
                writer.writeString("relationshipToDependant", relationshipToDependant.rawValue());
                writer.writeBoolean("admin", admin);
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        @NotNull
        private String givenName;

        @NotNull
        private String familyName;

        @NotNull
        private String email;

        @NotNull
        private RelationshipToDependant relationshipToDependant;

        /**
         * Stays false when admin(...) is never called, unlike the other four fields, which build()
         * requires.
         */
        private boolean admin;

        Builder() {
        }

        public Builder givenName(@NotNull String givenName) {
            this.givenName = givenName;
            return this;
        }

        public Builder familyName(@NotNull String familyName) {
            this.familyName = familyName;
            return this;
        }

        public Builder email(@NotNull String email) {
            this.email = email;
            return this;
        }

        public Builder relationshipToDependant(@NotNull RelationshipToDependant relationshipToDependant) {
            this.relationshipToDependant = relationshipToDependant;
            return this;
        }

        public Builder admin(boolean admin) {
            this.admin = admin;
            return this;
        }

        /**
         * Throws on the first unset field in this order; the builder is not cleared, so each
         * build() makes a new InviteInput from its current values.
         */
        public InviteInput build() {
            Utils.checkNotNull(givenName, "givenName == null");
            Utils.checkNotNull(familyName, "familyName == null");
            Utils.checkNotNull(email, "email == null");
            Utils.checkNotNull(relationshipToDependant, "relationshipToDependant == null");
            return new InviteInput(givenName, familyName, email, relationshipToDependant, admin);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InviteInput) {
            InviteInput that = (InviteInput) o;
            // relationshipToDependant is an enum, so equals on it is an identity comparison.
            return this.givenName.equals(that.givenName)
                    && this.familyName.equals(that.familyName)
                    && this.email.equals(that.email)
                    && this.relationshipToDependant.equals(that.relationshipToDependant)
                    && this.admin == that.admin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Runs five rounds of multiplying by 1000003 and XOR-ing in a field hash; the flag
            // guards the cache because 0 is a possible hash.
            int h = 1;
            h *= 1000003;
            h ^= givenName.hashCode();
            h *= 1000003;
            h ^= familyName.hashCode();
            h *= 1000003;
            h ^= email.hashCode();
            h *= 1000003;
            h ^= relationshipToDependant.hashCode();
            h *= 1000003;
            // Boolean.hashCode gives 1231 for true and 1237 for false, so two inputs that differ
            // only in admin get different hashes.
            h ^= Boolean.valueOf(admin).hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }
}
