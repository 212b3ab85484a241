// Stand-in for the sign-in service's GraphQL API (POST / on the account server): families, members and invitations, in memory.
package com.ralnetra.standin;

import com.google.gson.JsonObject;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.Scalars;
import graphql.execution.DataFetcherResult;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ralnetra.standin.Http.map;

public final class Families {

    public static final class Family {
        public final String id = UUID.randomUUID().toString();
        public String name;
        public final List<Member> members = new ArrayList<>();
        public final List<Invitation> invitations = new ArrayList<>();
    }

    public static final class Member {
        public final String id = UUID.randomUUID().toString();
        public String accountSub;
        public String relationshipToDependant;
        public boolean admin;
    }

    public static final class Invitation {
        public final String id = UUID.randomUUID().toString();
        public Family family;
        public String givenName;
        public String familyName;
        public String email;
        public String relationshipToDependant;
        public boolean admin;
        /** How often the invitation was sent: 1, plus one per resendInvitation. */
        public int timesSent = 1;
    }

    private final Accounts mAccounts;
    private final Map<String, Family> mFamilies = new LinkedHashMap<>();
    private final GraphQL mGraphQl;

    Families(Accounts accounts) {
        mAccounts = accounts;
        String schema;
        try (InputStream in = Families.class.getResourceAsStream("/account.graphqls")) {
            if (in == null) {
                throw new IllegalStateException("Missing resource account.graphqls");
            }
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read account.graphqls", e);
        }
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(stringScalar("UUID"))
                .scalar(stringScalar("Email"))
                .scalar(stringScalar("LimitedString"))
                .type("Query", type -> type
                        .dataFetcher("family", fetcher(this::family))
                        .dataFetcher("myFamilies", fetcher(this::myFamilies)))
                .type("Mutation", type -> type
                        .dataFetcher("inviteToNewFamily", fetcher(this::inviteToNewFamily))
                        .dataFetcher("inviteToExistingFamily", fetcher(this::inviteToExistingFamily))
                        .dataFetcher("resendInvitation", fetcher(this::resendInvitation))
                        .dataFetcher("cancelInvitation", fetcher(this::cancelInvitation))
                        .dataFetcher("joinFamily", fetcher(this::joinFamily)))
                .build();
        mGraphQl = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(schema), wiring)).build();
    }

    private static GraphQLScalarType stringScalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(Scalars.GraphQLString.getCoercing()).build();
    }

    /** A failure of an operation, sent as a GraphQL error with a top-level "type". */
    private static final class Failure extends RuntimeException {
        final String type;

        Failure(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private interface Operation {
        Object run(Accounts.Account caller, DataFetchingEnvironment env);
    }

    private DataFetcher<Object> fetcher(Operation operation) {
        return env -> {
            synchronized (this) {
                try {
                    return operation.run(env.getGraphQlContext().get("caller"), env);
                } catch (Failure failure) {
                    GraphQLError error = GraphqlErrorBuilder.newError(env).message(failure.getMessage())
                            .extensions(map("type", failure.type)).build();
                    return DataFetcherResult.newResult().error(error).build();
                }
            }
        };
    }

    /** Runs a GraphQL request {query, variables, operationName} for the caller; answers {data, errors}. */
    @SuppressWarnings("unchecked")
    Map<String, Object> execute(Accounts.Account caller, JsonObject request) {
        if (request == null || Http.string(request, "query") == null) {
            return map("errors", List.of(map("message", "A JSON body with a query is required.", "type", "bad_request")));
        }
        Map<String, Object> variables = request.has("variables") && request.get("variables").isJsonObject()
                ? Http.GSON.fromJson(request.get("variables"), Map.class) : Map.of();
        ExecutionResult result = mGraphQl.execute(ExecutionInput.newExecutionInput()
                .query(Http.string(request, "query"))
                .operationName(Http.string(request, "operationName"))
                .variables(variables)
                .graphQLContext(Map.of("caller", caller))
                .build());
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!result.getErrors().isEmpty()) {
            List<Map<String, Object>> errors = new ArrayList<>();
            for (GraphQLError error : result.getErrors()) {
                Map<String, Object> json = new LinkedHashMap<>(error.toSpecification());
                Object extensions = json.get("extensions");
                if (extensions instanceof Map && ((Map<String, Object>) extensions).containsKey("type")) {
                    json.put("type", ((Map<String, Object>) extensions).get("type"));
                }
                errors.add(json);
            }
            answer.put("errors", errors);
        }
        answer.put("data", result.getData());
        return answer;
    }

    public synchronized void reset() {
        mFamilies.clear();
    }

    public synchronized List<Family> all() {
        return new ArrayList<>(mFamilies.values());
    }

    private static boolean isMember(Family family, Accounts.Account account) {
        for (Member member : family.members) {
            if (member.accountSub.equals(account.sub)) {
                return true;
            }
        }
        return false;
    }

    private Family memberFamily(Accounts.Account caller, String familyId) {
        Family family = mFamilies.get(familyId);
        if (family == null || !isMember(family, caller)) {
            throw new Failure("not_found", "Family not found");
        }
        return family;
    }

    private Invitation invitation(String invitationId) {
        for (Family family : mFamilies.values()) {
            for (Invitation invitation : family.invitations) {
                if (invitation.id.equals(invitationId)) {
                    return invitation;
                }
            }
        }
        throw new Failure("not_found", "Invitation not found");
    }

    /** An invitation that the caller, a member of its family, may resend or cancel. */
    private Invitation ownInvitation(Accounts.Account caller, String invitationId) {
        Invitation invitation = invitation(invitationId);
        if (!isMember(invitation.family, caller)) {
            throw new Failure("not_found", "Invitation not found");
        }
        return invitation;
    }

    private Object family(Accounts.Account caller, DataFetchingEnvironment env) {
        return view(memberFamily(caller, env.getArgument("id")));
    }

    private Object myFamilies(Accounts.Account caller, DataFetchingEnvironment env) {
        List<Object> families = new ArrayList<>();
        for (Family family : mFamilies.values()) {
            if (isMember(family, caller)) {
                families.add(view(family));
            }
        }
        return families;
    }

    private Object inviteToNewFamily(Accounts.Account caller, DataFetchingEnvironment env) {
        Family family = new Family();
        family.name = caller.familyName;
        Member admin = new Member();
        admin.accountSub = caller.sub;
        admin.relationshipToDependant = "OTHER";
        admin.admin = true;
        family.members.add(admin);
        mFamilies.put(family.id, family);
        return invite(family, env.getArgument("invite"));
    }

    private Object inviteToExistingFamily(Accounts.Account caller, DataFetchingEnvironment env) {
        return invite(memberFamily(caller, env.getArgument("familyId")), env.getArgument("invite"));
    }

    private Object invite(Family family, Map<String, Object> input) {
        Invitation invitation = new Invitation();
        invitation.family = family;
        invitation.givenName = (String) input.get("givenName");
        invitation.familyName = (String) input.get("familyName");
        invitation.email = (String) input.get("email");
        invitation.relationshipToDependant = String.valueOf(input.get("relationshipToDependant"));
        invitation.admin = Boolean.TRUE.equals(input.get("admin"));
        family.invitations.add(invitation);
        return view(invitation);
    }

    private Object resendInvitation(Accounts.Account caller, DataFetchingEnvironment env) {
        Invitation invitation = ownInvitation(caller, env.getArgument("id"));
        invitation.timesSent++;
        return view(invitation);
    }

    private Object cancelInvitation(Accounts.Account caller, DataFetchingEnvironment env) {
        Invitation invitation = ownInvitation(caller, env.getArgument("id"));
        invitation.family.invitations.remove(invitation);
        return view(invitation);
    }

    private Object joinFamily(Accounts.Account caller, DataFetchingEnvironment env) {
        Invitation invitation = invitation(env.getArgument("id"));
        if (isMember(invitation.family, caller)) {
            throw new Failure("already_member", "You are already a member of this family");
        }
        Member member = new Member();
        member.accountSub = caller.sub;
        member.relationshipToDependant = invitation.relationshipToDependant;
        member.admin = invitation.admin;
        invitation.family.members.add(member);
        invitation.family.invitations.remove(invitation);
        return view(invitation.family);
    }

    private Map<String, Object> view(Invitation invitation) {
        return map("id", invitation.id, "givenName", invitation.givenName, "familyName", invitation.familyName,
                "email", invitation.email, "relationshipToDependant", invitation.relationshipToDependant,
                "admin", invitation.admin);
    }

    private Map<String, Object> view(Family family) {
        List<Object> members = new ArrayList<>();
        for (Member member : family.members) {
            Accounts.Account account = mAccounts.bySub(member.accountSub);
            members.add(map("id", member.id, "relationshipToDependant", member.relationshipToDependant,
                    "admin", member.admin, "account", account == null ? null : map("id", account.sub,
                            "email", account.email, "countryCode", account.countryCode,
                            "givenName", account.givenName, "familyName", account.familyName,
                            "middleName", account.middleName)));
        }
        List<Object> invitations = new ArrayList<>();
        for (Invitation invitation : family.invitations) {
            invitations.add(view(invitation));
        }
        return map("id", family.id, "name", family.name, "members", members, "invitations", invitations);
    }
}
