/*
 * Describes a GraphQL query that fetches a family's members by family id and turns the response
 * into a tree of objects: Data holds a Family, which holds a list of Member, each with an Account.
 * A caller builds the query from a non-null id, either through the constructor or through the
 * Builder, and Variables stores that id and writes it out as a UUID custom scalar. When a response
 * arrives, responseFieldMapper hands back a fresh Data.Mapper. That mapper reads each level with
 * the descriptors in that level's FIELDS array and passes nested objects to the next level's
 * Mapper. Each model class can write itself back out through marshaller() with the same
 * descriptors, and caches its toString and hashCode after the first call.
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
import com.ralnetra.accountsdk.graphql.type.RelationshipToDependant;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data is used both as the raw response type and as the wrapped result type, which is why wrapData
 * can return its argument unchanged.
 */
@SuppressWarnings("all")
public final class FamilyMembersQuery implements Query<FamilyMembersQuery.Data, FamilyMembersQuery.Data, FamilyMembersQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is kept separate from the query text.
   */
  public static final String OPERATION_ID = "b9699be2799ee748c83cd2f07fc8f81724c79d645832083d5f49ad55e10a0a6d";

  /**
   * Query text returned by queryDocument(). The field names and their nesting must match the
   * FIELDS arrays of Data, Family, Member and Account. If a field is added here without a
   * descriptor and a mapper read, its value is silently ignored. If a descriptor is added without
   * the field here, the reader looks for a key the server never sends.
   */
  public static final String QUERY_DOCUMENT = "query FamilyMembers($familyId: UUID!) {\n"
      + "  family(id: $familyId) {\n"
      + "    __typename\n"
      + "    members {\n"
      + "      __typename\n"
      + "      id\n"
      + "      account {\n"
      + "        __typename\n"
      + "        id\n"
      + "        email\n"
      + "        countryCode\n"
      + "        givenName\n"
      + "        familyName\n"
      + "        middleName\n"
      + "      }\n"
      + "      relationshipToDependant\n"
      + "      admin\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Shared anonymous instance, so every query object reports the same name without allocating a
   * new one.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FamilyMembers";
    }
  };

  /**
   * Created once in the constructor and never replaced, so variables() always returns the same
   * instance for a given query.
   */
  private final FamilyMembersQuery.Variables variables;

  /**
   * The null check runs before Variables is built, so a query object can never exist without a
   * family id.
   */
  public FamilyMembersQuery(@NotNull String familyId) {
    Utils.checkNotNull(familyId, "familyId == null");
    variables = new FamilyMembersQuery.Variables(familyId);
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
   * No conversion is needed because the raw and wrapped data types are both Data.
   */
  @Override
  public FamilyMembersQuery.Data wrapData(FamilyMembersQuery.Data data) {
    return data;
  }

  @Override
  public FamilyMembersQuery.Variables variables() {
    return variables;
  }

  /**
   * A new mapper is returned on each call. Its nested Family, Member and Account mappers are
   * fields, so they are created once per top-level map.
   */
  @Override
  public ResponseFieldMapper<FamilyMembersQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Offers the same result as the constructor but lets the id be set by name before build() checks
   * it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and not shared; familyId stays null until the setter is called, despite the
   * annotation.
   */
  public static final class Builder {
    @NotNull
    private String familyId;

    /**
     * Package-private, so outside callers have to go through FamilyMembersQuery.builder().
     */
    Builder() {
    }

    /**
     * Stores the value without checking it; a null is only caught later by build().
     */
    public Builder familyId(@NotNull String familyId) {
      this.familyId = familyId;
      return this;
    }

    /**
     * Checks the id here, so a builder whose setter was never called fails at build() rather than
     * producing a half-made query. The constructor then repeats the same check.
     */
    public FamilyMembersQuery build() {
      Utils.checkNotNull(familyId, "familyId == null");
      return new FamilyMembersQuery(familyId);
    }
  }

  /**
   * Holds the single operation variable in two forms: a typed field for callers, and a
   * name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists variables in the order the
     * constructor adds them. Transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    private final String familyId;

    /**
     * The map key must equal the $familyId name declared in QUERY_DOCUMENT and the variableName
     * referenced in Data.FIELDS, or the server would not bind the argument.
     */
    Variables(@NotNull String familyId) {
      this.familyId = familyId;
      this.valueMap.put("familyId", familyId);
    }

    @NotNull
    public String familyId() {
      return familyId;
    }

    /**
     * Callers get a read-only view and cannot add or remove variables. Each call wraps the same
     * underlying map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Serializes the variable for the request. It uses the typed field rather than the map, so
     * both paths send the same value only because the constructor fills them together.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the UUID custom type to match the UUID! type declared for $familyId in the
          // query text.
          writer.writeCustom("familyId", CustomType.UUID, familyId);
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * The arguments map says the family field's id argument comes from the variable named
     * familyId, not from a literal value. The true flag marks family as nullable, so a response
     * with "family": null still maps to a Data whose family() is null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("family", "family", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "familyId")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no family for the given id; readers of family() must check for
     * this.
     */
    @Nullable
    final Family family;

    /**
     * Cache for toString. Because family is final, the first string built stays in use.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag rather than testing $hashCode for zero, because zero is a legal hash value and
     * would otherwise be recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Family family) {
      this.family = family;
    }

    @Nullable public Family family() {
      return this.family;
    }

    /**
     * Writes the response back out in the same shape it was read. A null family is written as an
     * explicit null object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], family != null ? family.marshaller() : null);
        }
      };
    }

    /**
     * Built only on first call. If two threads race, both compute the same string, and either
     * result may be kept.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "family=" + family
          + "}";
      }
      return $toString;
    }

    /**
     * Null-safe comparison of family: two Data objects with null families are equal. Any non-Data
     * object, including a subclass-free null, is unequal.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.family == null) ? (that.family == null) : this.family.equals(that.family));
      }
      return false;
    }

    /**
     * Starts at 1 and multiplies by 1000003 before mixing in each field. With a null family, h = 1
     * * 1000003 ^ 0 = 1000003, so every empty Data hashes the same, which agrees with equals.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (family == null) ? 0 : family.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Top of the read path: it reads only the family field and delegates all nested parsing to
     * Family.Mapper.
     */
    @SuppressWarnings("unchecked")
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Family.Mapper familyMapper = new Family.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject is passed a callback rather than a value. The reader invokes it only when the
        // family object is present, so a null family never reaches familyMapper.
        final Family family = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Family>() {
          @Override
          public Family read(ResponseReader reader) {
            return familyMapper.map(reader);
          }
        });
        return new Data(family);
      }
    }
  }

  public static class Family {
    /**
     * Both descriptors are marked non-nullable: __typename and members must always be present. The
     * order of entries fixes the FIELDS indices used by the mapper and the marshaller.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("members", "members", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final List<Member> members;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects null type names and null member lists at construction, so accessors and equals can
     * use the fields without null checks. An empty member list is accepted.
     */
    public Family(@NotNull String __typename, @NotNull List<Member> members) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.members = Utils.checkNotNull(members, "members == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public List<Member> members() {
      return this.members;
    }

    /**
     * Writes the type name, then the members list. Each member is emitted through its own
     * marshaller, so Member controls its nested shape.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], members, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List parameter is cast back to List<Member>; this holds because only the
              // members field is ever passed to this writer.
              for (Member $item : (List<Member>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Family{"
          + "__typename=" + __typename + ", "
          + "members=" + members
          + "}";
      }
      return $toString;
    }

    /**
     * Both fields are non-null by construction, so equals is called on them directly. List
     * equality compares members in order, so the same members in a different order make two
     * families unequal.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Family) {
        Family that = (Family) o;
        return this.__typename.equals(that.__typename)
         && this.members.equals(that.members);
      }
      return false;
    }

    /**
     * Mixes __typename and then members into h. Each step multiplies by 1000003 first, so swapping
     * field values changes the result.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= members.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the type name, then the members list, and hands each list element to one shared
     * Member.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Family> {
      final Member.Mapper memberMapper = new Member.Mapper();

      @Override
      public Family map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The outer reader visits each list item, and the inner ObjectReader turns that item into
        // a Member. Item order in the response is kept in the resulting list.
        final List<Member> members = reader.readList(FIELDS[1], new ResponseReader.ListReader<Member>() {
          @Override
          public Member read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Member>() {
              @Override
              public Member read(ResponseReader reader) {
                return memberMapper.map(reader);
              }
            });
          }
        });
        return new Family(__typename, members);
      }
    }
  }

  public static class Member {
    /**
     * Index order matters: the marshaller and Mapper refer to these entries as FIELDS[0] to
     * FIELDS[4]. id is read through the UUID custom type; relationshipToDependant travels as a
     * plain string and is converted to an enum separately.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("relationshipToDependant", "relationshipToDependant", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("admin", "admin", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @NotNull
    final Account account;

    @NotNull
    final RelationshipToDependant relationshipToDependant;

    /**
     * Primitive boolean, so there is no null state; equals and hashCode compare and box it
     * directly.
     */
    final boolean admin;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every reference argument is null-checked, so a member can never be built without an account
     * or a relationship value. A null there fails here rather than later in an accessor.
     */
    public Member(@NotNull String __typename, @NotNull String id, @NotNull Account account,
        @NotNull RelationshipToDependant relationshipToDependant, boolean admin) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.account = Utils.checkNotNull(account, "account == null");
      this.relationshipToDependant = Utils.checkNotNull(relationshipToDependant, "relationshipToDependant == null");
      this.admin = admin;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public String id() {
      return this.id;
    }

    @NotNull public Account account() {
      return this.account;
    }

    @NotNull public RelationshipToDependant relationshipToDependant() {
      return this.relationshipToDependant;
    }

    public boolean admin() {
      return this.admin;
    }

    /**
     * Writes fields in FIELDS order. The enum goes back out as its raw string, the reverse of the
     * conversion done in Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField. It holds because
          // FIELDS[1] was created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeObject(FIELDS[2], account.marshaller());
          writer.writeString(FIELDS[3], relationshipToDependant.rawValue());
          writer.writeBoolean(FIELDS[4], admin);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "account=" + account + ", "
          + "relationshipToDependant=" + relationshipToDependant + ", "
          + "admin=" + admin
          + "}";
      }
      return $toString;
    }

    /**
     * Compares all five fields. The boolean uses ==, and the other fields use equals, since the
     * constructor guarantees they are non-null.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.account.equals(that.account)
         && this.relationshipToDependant.equals(that.relationshipToDependant)
         && this.admin == that.admin;
      }
      return false;
    }

    /**
     * Same multiply-then-xor chain as the other classes, applied to five fields in declaration
     * order. The boolean is boxed so its hash comes from Boolean.hashCode.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= account.hashCode();
        h *= 1000003;
        h ^= relationshipToDependant.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(admin).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The single Account.Mapper field is reused for each member this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Member> {
      final Account.Mapper accountMapper = new Account.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The id is read as a UUID custom scalar but kept as a String, matching the constructor's
        // parameter type.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Account account = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountMapper.map(reader);
          }
        });
        final RelationshipToDependant relationshipToDependant;
        // The enum is read in two steps: first the raw string, then a conversion through
        // safeValueOf.
        String relationshipToDependantStr = reader.readString(FIELDS[3]);
        // A missing string becomes null here, which the Member constructor then rejects through
        // its null check on relationshipToDependant.
        relationshipToDependant = relationshipToDependantStr != null ? RelationshipToDependant.safeValueOf(relationshipToDependantStr) : null;
        // Read last, after all object and string fields, mirroring the FIELDS order.
        final boolean admin = reader.readBoolean(FIELDS[4]);
        return new Member(__typename, id, account, relationshipToDependant, admin);
      }
    }
  }

  public static class Account {
    /**
     * middleName is the only descriptor marked nullable (true). Every other account field must be
     * present. email is read as the EMAIL custom type and id as UUID.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("email", "email", null, false, CustomType.EMAIL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("countryCode", "countryCode", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("givenName", "givenName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("familyName", "familyName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("middleName", "middleName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @NotNull
    final String email;

    @NotNull
    final String countryCode;

    @NotNull
    final String givenName;

    @NotNull
    final String familyName;

    /**
     * The only optional account field. equals and hashCode treat null here as a distinct value.
     */
    @Nullable
    final String middleName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Null-checks the six required fields in order. middleName is stored as given, so null is
     * allowed for it alone.
     */
    public Account(@NotNull String __typename, @NotNull String id, @NotNull String email,
        @NotNull String countryCode, @NotNull String givenName, @NotNull String familyName,
        @Nullable String middleName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.email = Utils.checkNotNull(email, "email == null");
      this.countryCode = Utils.checkNotNull(countryCode, "countryCode == null");
      this.givenName = Utils.checkNotNull(givenName, "givenName == null");
      this.familyName = Utils.checkNotNull(familyName, "familyName == null");
      this.middleName = middleName;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public String id() {
      return this.id;
    }

    @NotNull public String email() {
      return this.email;
    }

    @NotNull public String countryCode() {
      return this.countryCode;
    }

    @NotNull public String givenName() {
      return this.givenName;
    }

    @NotNull public String familyName() {
      return this.familyName;
    }

    @Nullable public String middleName() {
      return this.middleName;
    }

    /**
     * Writes all seven fields in FIELDS order, with the two custom-type fields going through
     * writeCustom.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], email);
          writer.writeString(FIELDS[3], countryCode);
          writer.writeString(FIELDS[4], givenName);
          writer.writeString(FIELDS[5], familyName);
          // middleName may be null; it is passed as-is, and its descriptor is marked nullable.
          writer.writeString(FIELDS[6], middleName);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Account{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "email=" + email + ", "
          + "countryCode=" + countryCode + ", "
          + "givenName=" + givenName + ", "
          + "familyName=" + familyName + ", "
          + "middleName=" + middleName
          + "}";
      }
      return $toString;
    }

    /**
     * The six required fields are compared with equals directly. middleName uses a null-safe
     * check, so two accounts without a middle name can still be equal.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Account) {
        Account that = (Account) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.email.equals(that.email)
         && this.countryCode.equals(that.countryCode)
         && this.givenName.equals(that.givenName)
         && this.familyName.equals(that.familyName)
         && ((this.middleName == null) ? (that.middleName == null) : this.middleName.equals(that.middleName));
      }
      return false;
    }

    /**
     * A null middleName contributes 0 at the last xor step, so its absence still yields a stable
     * hash that agrees with equals.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        h *= 1000003;
        h ^= countryCode.hashCode();
        h *= 1000003;
        h ^= givenName.hashCode();
        h *= 1000003;
        h ^= familyName.hashCode();
        h *= 1000003;
        h ^= (middleName == null) ? 0 : middleName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no nested mapper because Account has no object fields; every value is read directly in
     * FIELDS order.
     */
    public static final class Mapper implements ResponseFieldMapper<Account> {
      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String email = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String countryCode = reader.readString(FIELDS[3]);
        final String givenName = reader.readString(FIELDS[4]);
        final String familyName = reader.readString(FIELDS[5]);
        // Read without a null check because the constructor accepts a null middleName.
        final String middleName = reader.readString(FIELDS[6]);
        return new Account(__typename, id, email, countryCode, givenName, familyName, middleName);
      }
    }
  }
}
