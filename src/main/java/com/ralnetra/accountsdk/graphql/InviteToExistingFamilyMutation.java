/*
 * Defines a GraphQL mutation that sends a family id and an invite input and reads back one
 * object's __typename and id. Callers build it through the constructor or through Builder; both
 * reject null arguments and wrap them in Variables. The client writes Variables with its
 * marshaller next to QUERY_DOCUMENT, then parses the reply with Data.Mapper, which hands the
 * nested object to InviteToExistingFamily.Mapper. Data and InviteToExistingFamily cannot change
 * once built, and each caches its toString and hashCode results in volatile fields the first time
 * they are asked for.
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
public final class InviteToExistingFamilyMutation implements Mutation<InviteToExistingFamilyMutation.Data, InviteToExistingFamilyMutation.Data, InviteToExistingFamilyMutation.Variables> {
  // Fixed identifier returned by operationId(); it is stored as a constant next to the query text,
  // not computed from it at run time.
  public static final String OPERATION_ID = "c7781716e2517012a1694b2d7291195dd5f42767c45f45eb8f501ead64232b65";

  // The variable names here must match the keys Variables writes and the argument map in
  // Data.fields, and the selected fields must match InviteToExistingFamily.fields.
  public static final String QUERY_DOCUMENT = "mutation InviteToExistingFamily($familyId: UUID!, $invite: InviteInput!) {\n"
      + "  inviteToExistingFamily(familyId: $familyId, invite: $invite) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "InviteToExistingFamily";
    }
  };

  // Built once in the constructor and returned as-is by variables(), so every call sees the same
  // instance.
  private final InviteToExistingFamilyMutation.Variables variables;

  // Null checks happen here, not in Variables, whose package-private constructor does not check
  // its own arguments.
  public InviteToExistingFamilyMutation(@NotNull String familyId, @NotNull InviteInput invite) {
    Utils.checkNotNull(familyId, "familyId == null");
    Utils.checkNotNull(invite, "invite == null");
    variables = new InviteToExistingFamilyMutation.Variables(familyId, invite);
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
  public InviteToExistingFamilyMutation.Data wrapData(InviteToExistingFamilyMutation.Data data) {
    return data;
  }

  @Override
  public InviteToExistingFamilyMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InviteToExistingFamilyMutation.Data> responseFieldMapper() {
    // A new mapper on each call; it holds only a nested mapper and keeps no per-response state.
    return new InviteToExistingFamilyMutation.Data.Mapper();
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
     * Starts out null despite the annotation, so build() fails if familyId(...) was never called.
     */
    @NotNull private String familyId;

    @NotNull private InviteInput invite;

    Builder() {
    }

    public Builder familyId(@NotNull String familyId) {
      this.familyId = familyId;
      return this;
    }

    public Builder invite(@NotNull InviteInput invite) {
      this.invite = invite;
      return this;
    }

    /**
     * Checks familyId before invite, so when both setters were skipped the familyId message is the
     * one reported.
     */
    public InviteToExistingFamilyMutation build() {
      Utils.checkNotNull(familyId, "familyId == null");
      Utils.checkNotNull(invite, "invite == null");
      return new InviteToExistingFamilyMutation(familyId, invite);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull private final String familyId;

    @NotNull private final InviteInput invite;

    /**
     * Insertion-ordered so valueMap() lists familyId before invite; transient, so Java
     * serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String familyId, @NotNull InviteInput invite) {
      this.familyId = familyId;
      this.invite = invite;
      this.valueMap.put("familyId", familyId);
      this.valueMap.put("invite", invite);
    }

    @NotNull
    public String familyId() {
      return familyId;
    }

    @NotNull
    public InviteInput invite() {
      return invite;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view: callers cannot change it, but it is backed directly by valueMap, not a
      // snapshot.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // familyId goes out as the UUID custom scalar, not a plain string, and invite is written
          // as a nested object by its own marshaller.
          writer.writeCustom("familyId", CustomType.UUID, familyId);
          writer.writeObject("invite", invite.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One root field. Its two argument entries mark familyId and invite as variable references
     * looked up by name, and false marks the field as not optional.
     */
    static final ResponseField[] fields = {
        ResponseField.forObject("inviteToExistingFamily", "inviteToExistingFamily", new UnmodifiableMapBuilder<String, Object>(2)
          .put("familyId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "familyId")
            .build())
          .put("invite", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "invite")
            .build())
          .build(), false, Collections.<ResponseField.Condition>emptyList())
    };
    @NotNull
    final InviteToExistingFamilyMutation.InviteToExistingFamily family;
    /**
     * Cache for toString(); if two threads race, both build the same string, because every input
     * is final.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    /**
     * A separate flag is needed because a hash of 0 could not otherwise be told apart from "not
     * yet computed". The flag is written after $hashCode, so a thread that sees it set also sees
     * the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull InviteToExistingFamilyMutation.InviteToExistingFamily family) {
      // The message uses the GraphQL field name, so a failure points at the selection in
      // QUERY_DOCUMENT.
      Utils.checkNotNull(family, "inviteToExistingFamily == null");
      this.family = family;
    }

    @NotNull
    public InviteToExistingFamilyMutation.InviteToExistingFamily inviteToExistingFamily() {
      return this.family;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes under the same ResponseField the Mapper reads, so marshalling and mapping use
          // one field description.
          writer.writeObject(fields[0], family.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "inviteToExistingFamily=" + family
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InviteToExistingFamilyMutation.Data) {
        InviteToExistingFamilyMutation.Data that = (InviteToExistingFamilyMutation.Data) o;
        return this.family.equals(that.family);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: if family.hashCode() is 5, h becomes 1000003 ^ 5 = 1000006.
        int h = 1000003;
        h ^= family.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InviteToExistingFamilyMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every response that mapper handles.
       */
      final InviteToExistingFamilyMutation.InviteToExistingFamily.Mapper familyMapper = new InviteToExistingFamilyMutation.InviteToExistingFamily.Mapper();

      @Override
      public InviteToExistingFamilyMutation.Data map(ResponseReader reader) {
        // readObject hands the callback a reader over the nested object; a null result would be
        // rejected by the Data constructor below.
        final InviteToExistingFamilyMutation.InviteToExistingFamily family = reader.readObject(fields[0], new ResponseReader.ObjectReader<InviteToExistingFamilyMutation.InviteToExistingFamily>() {
          @Override
          public InviteToExistingFamilyMutation.InviteToExistingFamily read(
              ResponseReader reader) {
            return familyMapper.map(reader);
          }
        });
        return new InviteToExistingFamilyMutation.Data(family);
      }
    }
  }

  public static class InviteToExistingFamily {
    /**
     * marshaller() and Mapper both use these by index, 0 for __typename and 1 for id, so
     * reordering them breaks both.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.<ResponseField.Condition>emptyList())
    };
    @NotNull
    final String typename;
    /**
     * Holds the UUID scalar as text; the Mapper's assignment from the generic readCustomType only
     * works if the scalar comes back as a String.
     */
    @NotNull
    final String id;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public InviteToExistingFamily(@NotNull String typename, @NotNull String id) {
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
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType built at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InviteToExistingFamily{"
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
      if (o instanceof InviteToExistingFamilyMutation.InviteToExistingFamily) {
        InviteToExistingFamilyMutation.InviteToExistingFamily that = (InviteToExistingFamilyMutation.InviteToExistingFamily) o;
        // Compares both fields by value; the cached toString and hash take no part.
        return this.typename.equals(that.typename) && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with typename hash 1 and id hash 0, h is 1000003 ^ 1 = 1000002, then that times
        // 1000003 wrapping in int arithmetic, and XOR with 0 leaves the product as it is.
        int h = 1000003;
        h ^= typename.hashCode();
        h = h * 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InviteToExistingFamilyMutation.InviteToExistingFamily> {
      @Override
      public InviteToExistingFamilyMutation.InviteToExistingFamily map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Both fields are required, so a null from either read fails in the constructor below.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new InviteToExistingFamilyMutation.InviteToExistingFamily(typename, id);
      }
    }
  }
}
