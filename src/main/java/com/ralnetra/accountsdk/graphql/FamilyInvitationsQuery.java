/*
 * Builds an Apollo GraphQL query that fetches one family by a UUID variable, along with its id,
 * name and invitations, and turns the response into immutable value objects. A caller creates the
 * query through the constructor or the Builder, and either path wraps the id in Variables. The
 * Variables marshaller writes familyId as the UUID custom type. To parse a response, Data.Mapper
 * reads the nullable family field and hands it to Family.Mapper, which reads each list element
 * through Invitation.Mapper. Each value class can also write itself back out with the same field
 * descriptors, and each caches its toString and hashCode.
 */
package com.ralnetra.accountsdk.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class FamilyInvitationsQuery implements Query<FamilyInvitationsQuery.Data, FamilyInvitationsQuery.Data, FamilyInvitationsQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(), alongside the text that queryDocument() returns.
   */
  public static final String OPERATION_ID = "96bb52699bbd5538730b4ccba0de9fadbfbfa07e339e62dd7b1ebe90e3bfa19a";

  /**
   * The selection set has to stay in step with the ResponseField arrays below, because each mapper
   * reads fields by descriptor. Selecting a new field therefore needs a matching descriptor,
   * constructor argument and accessor.
   */
  public static final String QUERY_DOCUMENT = "query FamilyInvitations($familyId: UUID!) {\n"
      + "  family(id: $familyId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    name\n"
      + "    invitations {\n"
      + "      __typename\n"
      + "      id\n"
      + "      givenName\n"
      + "      familyName\n"
      + "      id\n"
      + "      email\n"
      + "      admin\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returns the same name as the operation declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FamilyInvitations";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() hands back the same instance on
   * every call.
   */
  private final FamilyInvitationsQuery.Variables variables;

  /**
   * The id is stored as given. Nothing here checks that it is a well-formed UUID; only null is
   * rejected.
   */
  public FamilyInvitationsQuery(@NotNull String familyId) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(familyId, "familyId == null");
    variables = new FamilyInvitationsQuery.Variables(familyId);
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
   * Data is both the parsed type and the wrapped type in the Query signature, so the parsed data
   * passes through unchanged.
   */
  @Override
  public FamilyInvitationsQuery.Data wrapData(FamilyInvitationsQuery.Data data) {
    return data;
  }

  @Override
  public FamilyInvitationsQuery.Variables variables() {
    return variables;
  }

  /**
   * Creates a new mapper on each call. That mapper builds one Family.Mapper, which in turn holds
   * one Invitation.Mapper, so a single parse reuses one mapper at each level.
   */
  @Override
  public ResponseFieldMapper<FamilyInvitationsQuery.Data> responseFieldMapper() {
    return new FamilyInvitationsQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable alternative to the constructor. familyId stays null until it is set, so a missing id
   * only fails when build() runs.
   */
  public static final class Builder {
    private @NotNull String familyId;

    Builder() {
    }

    public Builder familyId(@NotNull String familyId) {
      this.familyId = familyId;
      return this;
    }

    public FamilyInvitationsQuery build() {
      // Fails with "familyId == null" when familyId(...) was never called or was given null; the
      // constructor then repeats the same check.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(familyId, "familyId == null");
      return new FamilyInvitationsQuery(familyId);
    }
  }

  /**
   * Holds the single familyId variable in two forms: a field used by the accessor and the
   * marshaller, and an insertion-ordered map returned by valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String familyId;

    /**
     * Transient, so Java serialization skips it. The only key it ever holds is "familyId", and
     * that key must match the variableName in Data.fields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String familyId) {
      this.familyId = familyId;
      this.valueMap.put("familyId", familyId);
    }

    public @NotNull String familyId() {
      return familyId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the UUID custom type so that it matches the `$familyId: UUID!` declaration
          // in QUERY_DOCUMENT.
          writer.writeCustom("familyId", CustomType.UUID, familyId);
        }
      };
    }
  }

  /**
   * One element of family.invitations. Every field is final, so an instance cannot change after
   * construction.
   */
  public static class Invitation {
    /**
     * marshaller() and Mapper.map() both rely on indexes 0–5, so reordering this array without
     * changing both breaks reading and writing. None of these fields is optional. id and email are
     * custom types (UUID and EMAIL), but both are held as String.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("givenName", "givenName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("familyName", "familyName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("email", "email", null, false, CustomType.EMAIL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("admin", "admin", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @NotNull String givenName;

    final @NotNull String familyName;

    final @NotNull String email;

    final boolean admin;

    /**
     * Lazily filled caches, marked volatile so that a value computed on one thread is visible to
     * other threads. Two threads may both compute it, and they get the same value because every
     * field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mean "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Invitation(@NotNull String __typename, @NotNull String id, @NotNull String givenName,
        @NotNull String familyName, @NotNull String email, boolean admin) {
      // Each required value is checked here, so a response that lacks one fails at construction
      // rather than at a later use.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.givenName = com.apollographql.apollo.api.internal.Utils.checkNotNull(givenName, "givenName == null");
      this.familyName = com.apollographql.apollo.api.internal.Utils.checkNotNull(familyName, "familyName == null");
      this.email = com.apollographql.apollo.api.internal.Utils.checkNotNull(email, "email == null");
      this.admin = admin;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @NotNull String givenName() {
      return this.givenName;
    }

    public @NotNull String familyName() {
      return this.familyName;
    }

    public @NotNull String email() {
      return this.email;
    }

    public boolean admin() {
      return this.admin;
    }

    /**
     * Mirrors Mapper.map(), writing each field with the same descriptor index that it is read
     * with.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeString(fields[2], givenName);
          writer.writeString(fields[3], familyName);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], email);
          writer.writeBoolean(fields[5], admin);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and then reused; this works because the fields never change.
      if ($toString == null) {
        $toString = "Invitation{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "givenName=" + givenName + ", "
          + "familyName=" + familyName + ", "
          + "email=" + email + ", "
          + "admin=" + admin
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Invitation) {
        Invitation that = (Invitation) o;
        // Compares every field, including __typename, so two invitations with the same id but any
        // other difference are not equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.givenName.equals(that.givenName)
         && this.familyName.equals(that.familyName)
         && this.email.equals(that.email)
         && this.admin == that.admin;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 and then XORs each field's hash, in declaration order; int overflow
      // simply wraps. Starting from h = 1, the first step gives 1000003 before __typename's hash
      // is XORed in.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= givenName.hashCode();
        h *= 1000003;
        h ^= familyName.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so admin always changes the
        // result.
        h ^= Boolean.valueOf(admin).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Invitation> {
      @Override
      public Invitation map(ResponseReader reader) {
        // Values are read in descriptor order. The reader looks each one up through the
        // descriptor, so its index must match the one the marshaller writes with.
        final String __typename = reader.readString(fields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String givenName = reader.readString(fields[2]);
        final String familyName = reader.readString(fields[3]);
        final String email = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        final boolean admin = reader.readBoolean(fields[5]);
        return new Invitation(__typename, id, givenName, familyName, email, admin);
      }
    }
  }

  /**
   * The family object returned by the query, together with its invitation list.
   */
  public static class Family {
    /**
     * invitations is a list of objects. Index 3 is used by writeList in marshaller() and by
     * readList in Mapper.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("invitations", "invitations", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @NotNull String name;

    /**
     * Stored as passed in; this class does not copy the list.
     */
    final @NotNull List<Invitation> invitations;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Family(@NotNull String __typename, @NotNull String id, @NotNull String name,
        @NotNull List<Invitation> invitations) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.name = com.apollographql.apollo.api.internal.Utils.checkNotNull(name, "name == null");
      this.invitations = com.apollographql.apollo.api.internal.Utils.checkNotNull(invitations, "invitations == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @NotNull List<Invitation> invitations() {
      return this.invitations;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeString(fields[2], name);
          // Casts each raw item to Invitation and writes it as a nested object through that
          // invitation's own marshaller.
          writer.writeList(fields[3], invitations, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Invitation) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The invitations part comes from List.toString, which calls toString on each Invitation.
        $toString = "Family{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "invitations=" + invitations
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Family) {
        Family that = (Family) o;
        // List.equals is order-sensitive, so the same invitations in a different order make two
        // families unequal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && this.invitations.equals(that.invitations);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        // List.hashCode folds in the element hashes in order, which keeps it consistent with the
        // order-sensitive equals above.
        h ^= invitations.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Family> {
      /**
       * Created once per Family.Mapper and reused for every element of the list.
       */
      final Invitation.Mapper invitationMapper = new Invitation.Mapper();

      @Override
      public Family map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String name = reader.readString(fields[2]);
        // Each list item is read as a nested object and passed to invitationMapper, which builds
        // the Invitation from that item's reader.
        final List<Invitation> invitations = reader.readList(fields[3], new ResponseReader.ListReader<Invitation>() {
          @Override
          public Invitation read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Invitation>() {
              @Override
              public Invitation read(ResponseReader reader) {
                return invitationMapper.map(reader);
              }
            });
          }
        });
        return new Family(__typename, id, name, invitations);
      }
    }
  }

  /**
   * Root of the response. The single family field is marked optional (true in its descriptor), so
   * Data accepts a null family.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's id argument to the query variable, giving {"id": {"kind":
     * "Variable", "variableName": "familyId"}}. The variableName must match the key that Variables
     * puts in its map.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("family", "family", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "familyId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Family family;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Family family) {
      this.family = family;
    }

    public @Nullable Family family() {
      return this.family;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null when there is no family, so the null is written as-is instead of calling
          // marshaller() on a missing object.
          writer.writeObject(fields[0], family != null ? family.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "family=" + family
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
        // Two Data objects are equal when both families are null, or when both are non-null and
        // equal.
        return (this.family == null) ? (that.family == null) : this.family.equals(that.family);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null family contributes 0, so Data(null) hashes to 1 × 1000003 XOR 0 = 1000003.
        h ^= (family == null) ? 0 : family.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Family.Mapper familyMapper = new Family.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Delegates the nested family object to familyMapper. Whatever the reader returns,
        // including null, goes straight into the Data constructor.
        final Family family = reader.readObject(fields[0], new ResponseReader.ObjectReader<Family>() {
          @Override
          public Family read(ResponseReader reader) {
            return familyMapper.map(reader);
          }
        });
        return new Data(family);
      }
    }
  }
}
