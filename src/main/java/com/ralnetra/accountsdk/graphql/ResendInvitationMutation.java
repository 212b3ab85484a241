/*
 * Defines the ResendInvitation GraphQL mutation for the Apollo client: the text sent to the
 * server, the variables that fill it, and the mappers that turn the reply back into objects. A
 * caller builds the operation from one invitation code, through either the constructor or the
 * Builder. Variables holds that code, and its marshaller writes it as the UUID scalar. When a
 * reply arrives, Data.Mapper reads the resendInvitation object and hands its reader to
 * ResendInvitation.Mapper, which reads __typename and id. Data and ResendInvitation are immutable
 * and cache their string and hash forms after first use.
 */
package com.ralnetra.accountsdk.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.ralnetra.accountsdk.graphql.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ResendInvitationMutation implements Mutation<ResendInvitationMutation.Data, ResendInvitationMutation.Data, ResendInvitationMutation.Variables> {
    /**
     * Returned as is by operationId(); it is a fixed constant and is not derived from
     * QUERY_DOCUMENT at runtime here.
     */
    public static final String OPERATION_ID = "4ee1337b01c4e5a48304a86e7ffbdf2883c9104ca33b44e238932af40bf929b5";

    /**
     * The $invitationCode variable is declared UUID!, so it must be non-null; the selection asks
     * for __typename and id, the two fields ResendInvitation reads back.
     */
    public static final String QUERY_DOCUMENT = "mutation ResendInvitation($invitationCode: UUID!) {\n"
            + "  resendInvitation(id: $invitationCode) {\n"
            + "    __typename\n"
            + "    id\n"
            + "  }\n"
            + "}";

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ResendInvitation";
        }
    };

    private final ResendInvitationMutation.Variables variables;

    /**
     * Rejects a null code at once through Utils.checkNotNull, so Variables never holds null.
     */
    public ResendInvitationMutation(@NotNull String invitationCode) {
        Utils.checkNotNull(invitationCode, "invitationCode == null");
        variables = new ResendInvitationMutation.Variables(invitationCode);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ResendInvitationMutation.Data wrapData(ResendInvitationMutation.Data data) {
        return data;
    }

    @Override
    public ResendInvitationMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<ResendInvitationMutation.Data> responseFieldMapper() {
        return new ResendInvitationMutation.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A fluent alternative to the constructor; the setter only stores the value, so the null check
     * waits until build().
     */
    public static final class Builder {
        @NotNull
        private String invitationCode;

        Builder() {
        }

        public Builder invitationCode(@NotNull String invitationCode) {
            this.invitationCode = invitationCode;
            return this;
        }

        /**
         * Throws through Utils.checkNotNull if invitationCode was never set or was set to null;
         * the constructor then checks the value again.
         */
        public ResendInvitationMutation build() {
            Utils.checkNotNull(invitationCode, "invitationCode == null");
            return new ResendInvitationMutation(invitationCode);
        }
    }

    public static final class Variables extends Operation.Variables {
        @NotNull
        private final String invitationCode;

        /**
         * Insertion-ordered map that mirrors the single field and is filled once in the
         * constructor; transient, so Java serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String invitationCode) {
            this.invitationCode = invitationCode;
            this.valueMap.put("invitationCode", invitationCode);
        }

        @NotNull
        public String invitationCode() {
            return invitationCode;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so the variables cannot be changed through the
            // returned map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Sent as the custom UUID scalar rather than a plain string, to match the
                    // UUID! type declared in QUERY_DOCUMENT.
                    writer.writeCustom("invitationCode", CustomType.UUID, invitationCode);
                }
            };
        }
    }

    public static class ResendInvitation {
        /**
         * The false flag marks each field as non-optional; marshaller and Mapper use indexes 0 and
         * 1 by position, so this order must stay in step with them.
         */
        static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.emptyList())
        };

        @NotNull
        final String typename;

        @NotNull
        final String id;

        /**
         * Lazily filled caches, declared volatile so a value one thread sets is visible to others;
         * the fields are final, so a cached result never goes stale.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag is needed because a computed hash of 0 could not be told apart from "not
         * yet computed" by $hashCode alone.
         */
        private transient volatile boolean $hashCodeMemoized;

        public ResendInvitation(@NotNull String typename, @NotNull String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The cast is needed because writeCustom takes a CustomTypeField, the kind of
                    // field that forCustomType builds.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ResendInvitation{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ResendInvitation) {
                ResendInvitation that = (ResendInvitation) o;
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Starts at 1, multiplies by 1000003 and XORs in typename's hash, which gives
                // 1000003 ^ typename.hashCode(); it then multiplies that by 1000003 and XORs in
                // id's hash, with int overflow wrapping.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ResendInvitation> {
            @Override
            public ResendInvitation map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The field is declared with CustomType.UUID, whose javaType is String, so id
                // comes back as a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new ResendInvitation(typename, id);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The argument map binds resendInvitation's id argument to the invitationCode variable
         * (kind Variable, variableName invitationCode), mirroring id: $invitationCode in
         * QUERY_DOCUMENT; the two must be kept in step.
         */
        static final ResponseField[] fields = {
            ResponseField.forObject("resendInvitation", "resendInvitation", new UnmodifiableMapBuilder<String, Object>(1)
              .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "invitationCode")
              .build())
            .build(), false, Collections.emptyList())
        };

        @NotNull
        final ResendInvitation resendInvitation;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@NotNull ResendInvitation resendInvitation) {
            this.resendInvitation = Utils.checkNotNull(resendInvitation, "resendInvitation == null");
        }

        @NotNull
        public ResendInvitation resendInvitation() {
            return this.resendInvitation;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the nested object under the resendInvitation field by delegating to
                    // ResendInvitation's own marshaller.
                    writer.writeObject(fields[0], resendInvitation.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "resendInvitation=" + resendInvitation
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return this.resendInvitation.equals(that.resendInvitation);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // The same scheme as ResendInvitation.hashCode, with one field: the result is
                // 1000003 ^ resendInvitation.hashCode().
                int h = 1;
                h *= 1000003;
                h ^= resendInvitation.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once for each Data.Mapper and reused for every object that mapper reads.
             */
            final ResendInvitation.Mapper resendInvitationMapper = new ResendInvitation.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject supplies a reader scoped to the nested object; the callback forwards
                // it, so __typename and id are read from inside resendInvitation, and Data's
                // constructor then rejects a null result.
                final ResendInvitation resendInvitation = reader.readObject(fields[0], new ResponseReader.ObjectReader<ResendInvitation>() {
                    @Override
                    public ResendInvitation read(ResponseReader reader) {
                        return resendInvitationMapper.map(reader);
                    }
                });
                return new Data(resendInvitation);
            }
        }
    }
}
