/*
 * Defines a GraphQL mutation that sends only an invite input and reads back one object's
 * __typename and id. Callers get an instance from the constructor or Builder, and either path
 * rejects a null invite before wrapping it in Variables. The client writes Variables with its
 * marshaller, sends them with QUERY_DOCUMENT, and parses the reply with Data.Mapper, which passes
 * the nested object to InviteToNewFamily.Mapper. The result objects cannot change once built and
 * lazily cache their toString and hash values.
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
import com.ralnetra.accountsdk.graphql.type.InviteInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class InviteToNewFamilyMutation implements Mutation<InviteToNewFamilyMutation.Data, InviteToNewFamilyMutation.Data, InviteToNewFamilyMutation.Variables> {
  // Constant identifier returned by operationId(), kept as a literal beside the query text.
  public static final String OPERATION_ID = "005d7708ba1476735794f3ef18aef7f12ed1713d307cef5f8c85e9802fbfb57b";

  // The $invite name must match the key in Variables and in the argument map of Data.fields, and
  // the selection must match InviteToNewFamily.fields.
  public static final String QUERY_DOCUMENT = "mutation InviteToNewFamily($invite: InviteInput!) {\n"
      + "  inviteToNewFamily(invite: $invite) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "InviteToNewFamily";
    }
  };

  // Set once in the constructor; variables() always returns this same instance.
  private final InviteToNewFamilyMutation.Variables variables;

  // Checks for null here because Variables stores its argument without checking it.
  public InviteToNewFamilyMutation(@NotNull InviteInput invite) {
    Utils.checkNotNull(invite, "invite == null");
    variables = new InviteToNewFamilyMutation.Variables(invite);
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
  public InviteToNewFamilyMutation.Data wrapData(InviteToNewFamilyMutation.Data data) {
    return data;
  }

  @Override
  public InviteToNewFamilyMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InviteToNewFamilyMutation.Data> responseFieldMapper() {
    // Each call builds a fresh mapper, which holds only a reusable nested mapper.
    return new InviteToNewFamilyMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until invite(...) is called; build() rejects an unset value.
     */
    @NotNull private InviteInput invite;

    Builder() {
    }

    public Builder invite(@NotNull InviteInput invite) {
      this.invite = invite;
      return this;
    }

    public InviteToNewFamilyMutation build() {
      Utils.checkNotNull(invite, "invite == null");
      return new InviteToNewFamilyMutation(invite);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull private final InviteInput invite;

    /**
     * A LinkedHashMap with one entry; it is transient, so Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull InviteInput invite) {
      this.invite = invite;
      this.valueMap.put("invite", invite);
    }

    @NotNull
    public InviteInput invite() {
      return invite;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view backed by valueMap, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The invite object serializes itself through its own marshaller, nested under the
          // "invite" key.
          writer.writeObject("invite", invite.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single root field takes one argument, a variable reference to invite, so the map is
     * sized 1; false marks the field as not optional.
     */
    static final ResponseField[] fields = {
        ResponseField.forObject("inviteToNewFamily", "inviteToNewFamily", new UnmodifiableMapBuilder<String, Object>(1)
          .put("invite", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "invite")
            .build())
          .build(), false, Collections.<ResponseField.Condition>emptyList())
    };
    @NotNull
    final InviteToNewFamilyMutation.InviteToNewFamily family;
    /**
     * A toString cache; concurrent first calls may each build it, but they produce the same text
     * from final fields.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    /**
     * Needed alongside $hashCode because a real hash of 0 would otherwise look uncomputed. It is
     * set after the hash, so a reader that sees true sees the value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull InviteToNewFamilyMutation.InviteToNewFamily family) {
      // Rejects a missing root object, naming the GraphQL field in the message.
      Utils.checkNotNull(family, "inviteToNewFamily == null");
      this.family = family;
    }

    @NotNull
    public InviteToNewFamilyMutation.InviteToNewFamily inviteToNewFamily() {
      return this.family;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses the same field description as the Mapper, so writing mirrors reading.
          writer.writeObject(fields[0], family.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "inviteToNewFamily=" + family
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InviteToNewFamilyMutation.Data) {
        InviteToNewFamilyMutation.Data that = (InviteToNewFamilyMutation.Data) o;
        return this.family.equals(that.family);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: a family hash of 2 gives 1000003 ^ 2 = 1000001.
        int h = 1000003;
        h ^= family.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InviteToNewFamilyMutation.Data> {
      /**
       * Built once per Data.Mapper and shared across every map call.
       */
      final InviteToNewFamilyMutation.InviteToNewFamily.Mapper familyMapper = new InviteToNewFamilyMutation.InviteToNewFamily.Mapper();

      @Override
      public InviteToNewFamilyMutation.Data map(ResponseReader reader) {
        // The callback receives a reader scoped to the nested object; if it yields null, the Data
        // constructor throws.
        final InviteToNewFamilyMutation.InviteToNewFamily family = reader.readObject(fields[0], new ResponseReader.ObjectReader<InviteToNewFamilyMutation.InviteToNewFamily>() {
          @Override
          public InviteToNewFamilyMutation.InviteToNewFamily read(
              ResponseReader reader) {
            return familyMapper.map(reader);
          }
        });
        return new InviteToNewFamilyMutation.Data(family);
      }
    }
  }

  public static class InviteToNewFamily {
    /**
     * Indexed positionally by marshaller() and Mapper: 0 is __typename, 1 is id.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.<ResponseField.Condition>emptyList())
    };
    @NotNull
    final String typename;
    /**
     * The UUID scalar held as a String; Mapper assigns readCustomType's generic result to it, so
     * the scalar must be read back as a String.
     */
    @NotNull
    final String id;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public InviteToNewFamily(@NotNull String typename, @NotNull String id) {
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      Utils.checkNotNull(id, "id == null");
      this.id = id;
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
          // The cast matches the CustomTypeField that forCustomType created at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InviteToNewFamily{"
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
      if (o instanceof InviteToNewFamilyMutation.InviteToNewFamily) {
        InviteToNewFamilyMutation.InviteToNewFamily that = (InviteToNewFamilyMutation.InviteToNewFamily) o;
        // Equal only when both typename and id match by value.
        return this.typename.equals(that.typename) && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two-field mix: h = ((1000003 ^ typename hash) * 1000003) ^ id hash, with the multiply
        // wrapping in int arithmetic. With hashes 1 and 0, this gives 1000002 * 1000003 after
        // wrapping.
        int h = 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InviteToNewFamilyMutation.InviteToNewFamily> {
      @Override
      public InviteToNewFamilyMutation.InviteToNewFamily map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // A null from either required read makes the constructor below throw.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new InviteToNewFamilyMutation.InviteToNewFamily(typename, id);
      }
    }
  }
}
