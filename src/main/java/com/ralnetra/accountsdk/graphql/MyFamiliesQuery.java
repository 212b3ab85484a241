/*
 * Describes the MyFamilies GraphQL query for Apollo, which takes no variables and returns a list
 * of family records, each with a typename, a UUID id and a name. The client reads queryDocument
 * and responseFieldMapper from the query. Data.Mapper reads the "myFamilies" list and maps each
 * item through one shared MyFamily.Mapper, and the marshallers walk the same list back out in the
 * same field order. Every field is non-null and is checked with Utils.checkNotNull.
 */
package com.ralnetra.accountsdk.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.ralnetra.accountsdk.graphql.type.CustomType;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Query operation class from query document query MyFamilies {
 *   myFamilies {
 *     __typename
 *     id
 *     name
 *   }
 * }
 */
public final class MyFamiliesQuery implements Query<MyFamiliesQuery.Data, MyFamiliesQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId(); it has to stay in step with QUERY_DOCUMENT, since both identify
   * this one operation.
   */
  public static final String OPERATION_ID = "bfe7a7dd9d2c3a8fbcafe3994b79f4da34eebc8ac554766baeb3c8bacdb67c9e";

  public static final String QUERY_DOCUMENT = "query MyFamilies {\n"
      + "  myFamilies {\n"
      + "    __typename\n"
      + "    id\n"
      + "    name\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyFamilies";
    }
  };

  /**
   * The query holds no state and has no variables, so any two instances are interchangeable.
   */
  public MyFamiliesQuery() {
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
  public MyFamiliesQuery.Data wrapData(MyFamiliesQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    // The query document declares no variables, so the shared empty variables object is returned.
    return Operation.EMPTY_VARIABLES;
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
    Builder() {
    }

    /**
     * build() takes no input and always returns a new, complete query.
     */
    public MyFamiliesQuery build() {
      return new MyFamiliesQuery();
    }
  }

  public static class MyFamily {
    /**
     * Index 0 is __typename, 1 is id as the UUID custom type and 2 is name; the Mapper and the
     * marshaller both index by these positions, so the order is shared.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    final String id;

    @NotNull
    final String name;

    public MyFamily(@NotNull String typename, @NotNull String id, @NotNull String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @NotNull
    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], id);
          writer.writeString(responseFields[2], name);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<MyFamily> {
      @Override
      public MyFamily map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        // The cast holds because responseFields[1] was made by forCustomType, and the id stays a
        // String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        final String name = reader.readString(responseFields[2]);
        return new MyFamily(typename, id, name);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The false argument marks the list as non-optional, in line with the null check in the Data
     * constructor.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forList("myFamilies", "myFamilies", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final List<MyFamily> myFamilies;

    public Data(@NotNull List<MyFamily> myFamilies) {
      this.myFamilies = Utils.checkNotNull(myFamilies, "myFamilies == null");
    }

    @NotNull
    public List<MyFamily> myFamilies() {
      return this.myFamilies;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The ListWriter gets the raw list, casts each item back to MyFamily and writes it as a
          // nested object with that item's own marshaller; an empty list writes no items.
          writer.writeList(responseFields[0], myFamilies, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((MyFamily) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One MyFamily.Mapper holds no state between calls, so it is reused for every list item.
       */
      final MyFamily.Mapper myFamilyMapper = new MyFamily.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list entry is read as an object, so a list of three families calls this ListReader
        // three times and yields three MyFamily values.
        final List<MyFamily> myFamilies = reader.readList(responseFields[0], new ResponseReader.ListReader<MyFamily>() {
          @Override
          public MyFamily read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<MyFamily>() {
              @Override
              public MyFamily read(ResponseReader reader) {
                return myFamilyMapper.map(reader);
              }
            });
          }
        });
        return new Data(myFamilies);
      }
    }
  }
}
