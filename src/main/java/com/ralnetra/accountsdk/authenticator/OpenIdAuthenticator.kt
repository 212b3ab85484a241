/*
 * Verifies an OpenID ID token against the server's published JWK set. It fetches the set, picks a
 * matching key, checks the signature, then checks the payload claims against the configured issuer
 * and client ID, and finally passes the claims to login tracking. Each failed check ends in
 * LoginFailedException, and JOSE, JSON and IO errors are wrapped in it with their cause.
 */
package com.ralnetra.accountsdk.authenticator

import com.ralnetra.accountsdk.exception.LoginFailedException
import com.ralnetra.accountsdk.model.OpenIdToken
import com.ralnetra.accountsdk.oauth.OpenIdPayloadParser
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService
import com.ralnetra.accountsdk.settings.IServerConfig
import com.ralnetra.accountsdk.tracker.OpenIdLoginTrackerHelper
import com.google.gson.JsonParser

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import org.jose4j.jwa.AlgorithmConstraints
import org.jose4j.jwk.JsonWebKeySet
import org.jose4j.jwk.VerificationJwkSelector
import org.jose4j.jws.AlgorithmIdentifiers
import org.jose4j.jws.JsonWebSignature
import org.jose4j.lang.JoseException
import org.json.JSONException

import timber.log.Timber

/**
 * Handles verification of ID token that is retrieved as part of
 * ROPC grant
 */
@Singleton
class OpenIdAuthenticator @Inject constructor(
    private val serverConfig: IServerConfig,
    private val openIdLoginTrackerHelper: OpenIdLoginTrackerHelper,
    private val openIdPayloadParser: OpenIdPayloadParser,
    private val authRestServiceApi: AuthRestService.Api
) {

    /**
     * Returns normally only when every check passes, so callers learn of a failure only through
     * the exception.
     */
    fun authenticate(token: OpenIdToken?) {
        // The configured server URL is the issuer the token's claims must match.
        val issuer = serverConfig.serverUrl
        val clientId = serverConfig.clientId

        val idToken: String
        if (null == token) {
            throw LoginFailedException("token is null")
        } else {
            idToken = token.idToken
        }

        try {
            // A synchronous call that blocks the calling thread until the certs response arrives;
            // an empty body ends in the LoginFailedException below, which carries the HTTP code.
            val response = authRestServiceApi.getCerts().execute()
            response.body()?.also {
                // Remove x5c entries from the key set before parsing it
                val jwkSetJson = openIdPayloadParser.removeX5CKeys(it).toString()

                val verifyJws = JsonWebSignature()
                // The whitelist allows only ES256 and RS256, so a token signed with any other
                // algorithm is rejected when its signature is verified.
                verifyJws.setAlgorithmConstraints(AlgorithmConstraints(
                    AlgorithmConstraints.ConstraintType.WHITELIST, AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256,
                    AlgorithmIdentifiers.RSA_USING_SHA256
                ))
                // The selector on the following lines reads this token's header, so the token must
                // be set here before a key is chosen.
                verifyJws.compactSerialization = idToken

                val jsonWebKeySet = JsonWebKeySet(jwkSetJson)

                // Only a single key should be used for verification, despite this fact
                // the selector works only with a list of keys
                val jsonWebKey = VerificationJwkSelector().select(verifyJws, jsonWebKeySet.jsonWebKeys)

                // A null key means no key in the set fits this token's header.
                if (null == jsonWebKey) {
                    if (Timber.treeCount() > 0) Timber.d("No valid JWK key was found")
                    throw LoginFailedException("No valid JWK key was found")
                } else {
                    verifyJws.key = jsonWebKey.key
                }

                if (!verifyJws.verifySignature()) {
                    if (Timber.treeCount() > 0) Timber.e("JWK signature is not valid")
                    throw LoginFailedException("JWK signature is not valid")
                }

                val parser = JsonParser()
                // The payload is parsed only after the signature check passes, so no claim from an
                // unverified token is read.
                val jsonObject = parser.parse(verifyJws.payload).asJsonObject
                // The Date header of the certs response is passed to the claim check along with
                // the client ID and issuer.
                openIdPayloadParser.checkAuthenticateClaims(clientId, issuer, jsonObject, response.headers().get("Date"))
                // Tracking happens only after the claim check returns without throwing.
                openIdLoginTrackerHelper.track(jsonObject)
            } ?: throw LoginFailedException("No JWK set was returned: ${response.code()}")
        } catch (e: JoseException) {
            // Each of the three catch blocks wraps its error with the cause kept.
            throw LoginFailedException("LoginManagerException", e)
        } catch (e: JSONException) {
            throw LoginFailedException("LoginManagerException", e)
        } catch (e: IOException) {
            throw LoginFailedException("LoginManagerException", e)
        }
    }
}
