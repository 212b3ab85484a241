/*
 * Describes the JoinFamily GraphQL mutation for Apollo: the one invitation code variable, the
 * query text sent to the server, and the mapping of the response into a Data holding one
 * JoinFamily with its typename and id. A caller makes the mutation with the constructor or the
 * Builder, and the client then reads queryDocument, variables and responseFieldMapper. Data.Mapper
 * reads the "joinFamily" object and hands its fields to JoinFamily.Mapper, while the marshallers
 * write the same objects back out through the same responseFields arrays. Every field is non-null,
 * and a null code, typename, id or joinFamily is rejected by Utils.checkNotNull.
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
 * Mutation operation class from query document mutation JoinFamily($invitationCode: UUID!) {
 *   joinFamily(id: $invitationCode) {
 *     __typename
 *     id
 *   }
 * }
 */
public final class JoinFamilyMutation implements Mutation<JoinFamilyMutation.Data, JoinFamilyMutation.Data, JoinFamilyMutation.Variables> {
  /**
   * Returned by operationId(); it has to stay in step with QUERY_DOCUMENT, since both identify
   * this one operation.
   */
  public static final String OPERATION_ID = "115a9a39cd837ba0af290c27a9b94f4f923e5f9a58ff9eeead05ca8a890576ab";

  /**
   * The variable name invitationCode here must equal the key put into Variables.valueMap and the
   * name written by the Variables marshaller, or the server gets no value for $invitationCode.
   */
  public static final String QUERY_DOCUMENT = "mutation JoinFamily($invitationCode: UUID!) {\n"
      + "  joinFamily(id: $invitationCode) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "JoinFamily";
    }
  };

  private final JoinFamilyMutation.Variables variables;
  /**
   * The code is checked before Variables is built, so a mutation never exists without its one
   * variable.
   */
  public JoinFamilyMutation(@NotNull String invitationCode) {
    Utils.checkNotNull(invitationCode, "invitationCode == null");
    variables = new JoinFamilyMutation.Variables(invitationCode);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns the parsed Data unchanged, because the operation uses one class for both its data and
   * its result.
   */
  @Override
  public JoinFamilyMutation.Data wrapData(JoinFamilyMutation.Data data) {
    return data;
  }

  @Override
  public JoinFamilyMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call gets a new Data.Mapper, which in turn holds its own JoinFamily.Mapper for the
    // nested object.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * build() repeats the null check, so an unset code fails at build time instead of yielding a
   * mutation with a null variable.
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
    public JoinFamilyMutation build() {
      Utils.checkNotNull(invitationCode, "invitationCode == null");
      return new JoinFamilyMutation(invitationCode);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the insertion order, transient leaves the map out of Java serialization,
     * and valueMap() hands out only an unmodifiable view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    private final String invitationCode;

    Variables(@NotNull String invitationCode) {
      this.invitationCode = invitationCode;
      this.valueMap.put("invitationCode", invitationCode);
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
          // The code is written as the UUID custom type to match the declared $invitationCode:
          // UUID!, and it stays a String here, so the adapter registered for CustomType.UUID
          // decides its wire form.
          writer.writeCustom("invitationCode", CustomType.UUID, invitationCode);
        }
      };
    }
  }

  public static class JoinFamily {
    /**
     * Index 0 is __typename and index 1 is id in both the Mapper and the marshaller, so reordering
     * this array changes what each of them reads and writes.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    final String id;

    public JoinFamily(@NotNull String typename, @NotNull String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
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
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], id);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<JoinFamily> {
      @Override
      public JoinFamily map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        // The cast holds because responseFields[1] was made by forCustomType, and readCustomType
        // accepts only a CustomTypeField.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        return new JoinFamily(typename, id);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The id argument of joinFamily refers to the variable invitationCode rather than to a
     * literal, so the argument follows whatever code the mutation was built with.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("joinFamily", "joinFamily", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "invitationCode")
        .build())
      .build(), false, Collections.emptyList())
    };

    @NotNull
    final JoinFamily joinFamily;

    public Data(@NotNull JoinFamily joinFamily) {
      this.joinFamily = Utils.checkNotNull(joinFamily, "joinFamily == null");
    }

    @NotNull
    public JoinFamily joinFamily() {
      return this.joinFamily;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(responseFields[0], joinFamily.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final JoinFamily.Mapper joinFamilyMapper = new JoinFamily.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands a reader for the nested joinFamily object to this ObjectReader, which
        // passes it on to the mapper shared across calls.
        final JoinFamily joinFamily = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<JoinFamily>() {
          @Override
          public JoinFamily read(ResponseReader reader) {
            return joinFamilyMapper.map(reader);
          }
        });
        return new Data(joinFamily);
      }
    }
  }
}
