/*
 * Describes the GraphQL mutation that cancels an invitation by its UUID code and maps the server's
 * reply into typed objects for the Apollo client. A caller builds the operation with the
 * constructor or Builder, and Variables holds the single invitationCode, writing it as a UUID
 * custom scalar. On the response side, Data.Mapper reads the cancelInvitation object and delegates
 * its fields to CancelInvitation.Mapper. Both result classes reject null fields, cache toString
 * and hashCode, and can write themselves back out through marshaller().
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

/**
 * Mutation operation class from query document mutation CancelInvitation($invitationCode: UUID!) {
 *   cancelInvitation(id: $invitationCode) {
 *     __typename
 *     id
 *   }
 * }
 */
public final class CancelInvitationMutation implements Mutation<CancelInvitationMutation.Data, CancelInvitationMutation.Data, CancelInvitationMutation.Variables> {
  /**
   * Opaque constant returned unchanged by operationId(); nothing in this class derives or checks
   * it.
   */
  public static final String OPERATION_ID = "0a37f5995da79b8d93a618cf79a5391d26adac699b550664d67d0a412f84bc91";

  /**
   * The variable name invitationCode must match the key used in Variables, and the names
   * cancelInvitation and id must match the response fields the mappers read.
   */
  public static final String QUERY_DOCUMENT = "mutation CancelInvitation($invitationCode: UUID!) {\n"
      + "  cancelInvitation(id: $invitationCode) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CancelInvitation";
    }
  };

  private final CancelInvitationMutation.Variables variables;

  /**
   * A null code fails here, before any Variables object exists; the string is not checked for UUID
   * format.
   */
  public CancelInvitationMutation(@NotNull String invitationCode) {
    Utils.checkNotNull(invitationCode, "invitationCode == null");
    variables = new CancelInvitationMutation.Variables(invitationCode);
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
  public CancelInvitationMutation.Data wrapData(CancelInvitationMutation.Data data) {
    return data;
  }

  @Override
  public CancelInvitationMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    @NotNull
    private String invitationCode;

    Builder() {
    }

    public Builder invitationCode(@NotNull String invitationCode) {
      this.invitationCode = invitationCode;
      return this;
    }

    public CancelInvitationMutation build() {
      Utils.checkNotNull(invitationCode, "invitationCode == null");
      return new CancelInvitationMutation(invitationCode);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map of variable name to value, filled once in the constructor; transient,
     * so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    private final String invitationCode;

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
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the UUID custom scalar rather than as a plain string, matching the UUID!
          // type declared in the document.
          writer.writeCustom("invitationCode", CustomType.UUID, invitationCode);
        }
      };
    }
  }

  public static class CancelInvitation {
    /**
     * The marshaller and Mapper address these by index (0 for __typename, 1 for id), so the order
     * matters; both fields are marked non-optional by the false argument.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    final String id;

    public CancelInvitation(@NotNull String typename, @NotNull String id) {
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
          writer.writeString(responseFields[0], typename);
          // The cast is needed because writeCustom takes a CustomTypeField, while the array is
          // typed as plain ResponseField.
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily and cached. Two threads making the first call at once may both build it, but
      // both produce the same text.
      if ($toString == null) {
        $toString = "CancelInvitation{"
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
      if (o instanceof CancelInvitation) {
        CancelInvitation that = (CancelInvitation) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h starts at 1, is multiplied by 1000003 and XORed with typename's hash, then multiplied
      // again and XORed with id's hash; the final fields make caching after the first call valid.
      if (!$hashCodeMemoized) {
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

    /**
     * Caches for toString and hashCode. A separate memoized flag is needed because 0 is a valid
     * hash and cannot mark an empty cache.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<CancelInvitation> {
      @Override
      public CancelInvitation map(ResponseReader reader) {
        // A null __typename fails in the constructor with __typename == null.
        final String typename = reader.readString(responseFields[0]);
        // readCustomType returns what the UUID adapter produces, taken here to be a String.
        // A null id is rejected by the constructor with "id == null".
        final String id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        return new CancelInvitation(typename, id);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's id argument to the invitationCode variable, mirroring
     * cancelInvitation(id: $invitationCode) in the document; the mapper and the marshaller both
     * use index 0.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("cancelInvitation", "cancelInvitation", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "invitationCode")
        .build())
      .build(), false, Collections.emptyList())
    };

    @NotNull
    final CancelInvitation cancelInvitation;

    public Data(@NotNull CancelInvitation cancelInvitation) {
      this.cancelInvitation = Utils.checkNotNull(cancelInvitation, "cancelInvitation == null");
    }

    @NotNull
    public CancelInvitation cancelInvitation() {
      return this.cancelInvitation;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(responseFields[0], cancelInvitation.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "cancelInvitation=" + cancelInvitation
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
        return this.cancelInvitation.equals(that.cancelInvitation);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized hashing as CancelInvitation, applied to the single field: 1 times 1000003,
      // XORed with cancelInvitation's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= cancelInvitation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CancelInvitation.Mapper cancelInvitationMapper = new CancelInvitation.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader for the nested object to this ObjectReader, which delegates
        // to the reused CancelInvitation mapper; a null result is rejected by the Data
        // constructor.
        final CancelInvitation cancelInvitation = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<CancelInvitation>() {
          @Override
          public CancelInvitation read(ResponseReader reader) {
            return cancelInvitationMapper.map(reader);
          }
        });
        return new Data(cancelInvitation);
      }
    }
  }
}
