/*
 * Checks three rules of the account library under Robolectric with a plain Application:
 * OpenIdPayloadParser's checks of id_token claims against the server's Date header, ErrorHandler's
 * turning of JSON error bodies into an ApiError with a localized description, and ParallelTask's
 * delivery of one answer per start. Claims come from a small JsonObject builder and error
 * responses from a Retrofit 400 response. The task test idles the main looper by hand while it
 * waits, so answers that arrive through that looper can run.
 */
package com.ralnetra.accountsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralnetra.accountsdk.callback.BaseCallback;
import com.ralnetra.accountsdk.exception.LoginFailedException;
import com.ralnetra.accountsdk.oauth.OpenIdPayloadParser;
import com.ralnetra.accountsdk.rest.ApiError;
import com.ralnetra.accountsdk.rest.ErrorHandler;
import com.ralnetra.accountsdk.util.ParallelTask;
import com.ralnetra.accountsdk.util.Result;
import com.ralnetra.accountsdk.util.StringProviderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules that sign-in rests on: the id_token's claims, the error bodies' codes and the background tasks' answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRulesTest {
    /**
     * Passed as the last argument of checkAuthenticateClaims. Every time claim below is an offset
     * from NOW, so NOW must stay in step with this header value.
     */
    private static final String DATE = "Thu, 17 Dec 2026 08:00:00 GMT";
    private static final long NOW = 1797494400L; // DATE in seconds

    /**
     * Builds the four claims the parser looks at, with iat and exp as numbers of seconds.
     */
    private static JsonObject claims(String aud, String iss, long iat, long exp) {
        JsonObject o = new JsonObject();
        o.addProperty("aud", aud);
        o.addProperty("iss", iss);
        o.addProperty("iat", iat);
        o.addProperty("exp", exp);
        return o;
    }

    @Test
    public void claimsAreCheckedAgainstTheServerDate() throws Exception {
        // The configured url ends with a slash and the issuer claim has none, yet this call
        // passes, so the issuer comparison accepts that difference.
        OpenIdPayloadParser parser = new OpenIdPayloadParser();
        String url = "http://localhost:8481/";
        parser.checkAuthenticateClaims("app", url, claims("app", "http://localhost:8481", NOW, NOW + 3600), DATE);
        // within the 1000 s slack on both ends
        parser.checkAuthenticateClaims("app", url, claims("app", "http://localhost:8481", NOW + 999, NOW - 999), DATE);
        // An audience other than the client id "app" is refused.
        assertThrows(LoginFailedException.class, () -> parser.checkAuthenticateClaims("app", url,
                claims("other", "http://localhost:8481", NOW, NOW + 3600), DATE));
        // An issuer on another host is refused.
        assertThrows(LoginFailedException.class, () -> parser.checkAuthenticateClaims("app", url,
                claims("app", "http://elsewhere", NOW, NOW + 3600), DATE));
        // Together with the call above, this places the iat limit between 999 and 1001 s after the
        // server date: NOW + 999 passes, NOW + 1001 throws.
        assertThrows(LoginFailedException.class, () -> parser.checkAuthenticateClaims("app", url,
                claims("app", "http://localhost:8481", NOW + 1001, NOW + 3600), DATE));
        // The exp limit works the same way in the past: NOW - 999 passes, NOW - 1001 throws.
        assertThrows(LoginFailedException.class, () -> parser.checkAuthenticateClaims("app", url,
                claims("app", "http://localhost:8481", NOW - 7200, NOW - 1001), DATE));
        // without a Date header the claims are not taken unchecked
        assertThrows(LoginFailedException.class, () -> parser.checkAuthenticateClaims("app", url,
                claims("other", "x", 0, 0), null));
    }

    @Test
    public void errorBodiesKeepTheirCodeWithALocalizedMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The handler is given this Retrofit with a Gson converter. The base URL is only required
        // by the builder.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ErrorHandler handler = new ErrorHandler(retrofit, new StringProviderImpl(app.getResources()));

        // For a known code the code is kept, and the server's own description "x" is replaced by
        // the localized string for that code.
        ApiError known = handler.parseError(error("{\"error\":\"duplicate_email\",\"error_description\":\"x\"}"));
        assertEquals("duplicate_email", known.getError());
        assertEquals(app.getString(R.string.error_duplicate_email), known.getErrorDescription());

        // An unrecognized code is still kept, but its description becomes the generic
        // unknown-error text.
        ApiError unknown = handler.parseError(error("{\"error\":\"strange\",\"error_description\":\"x\"}"));
        assertEquals("strange", unknown.getError());
        assertEquals(app.getString(R.string.error_unknown), unknown.getErrorDescription());

        // An empty body is not JSON. It yields the io_exception code and its text instead of an
        // exception.
        ApiError broken = handler.parseError(error(""));
        assertEquals("io_exception", broken.getError());
        assertEquals(app.getString(R.string.error_io_exception), broken.getErrorDescription());
    }

    @Test
    public void aTaskThatKeepsItsEarlierRunsAnswersEachRun() {
        // Holds the second run inside inBackground, so the first run's answer has to come through
        // while the second is still busy.
        CountDownLatch secondMayEnd = new CountDownLatch(1);
        AtomicInteger runs = new AtomicInteger();
        List<String> answers = new ArrayList<>();
        ParallelTask<BaseCallback, String, String> task = new ParallelTask<BaseCallback, String, String>(false) {
            @Override
            protected Result<String> inBackground(String data) throws InterruptedException {
                // Runs are numbered in the order they enter inBackground, so the data "run "
                // becomes "run 1" and then "run 2".
                int run = runs.incrementAndGet();
                if (run == 2) {
                    secondMayEnd.await();
                }
                return new Result<>(data + run);
            }

            @Override
            protected void processResult(BaseCallback callback, Result<String> result) {
                // Records Result.toString(), so the expected strings below depend on that format.
                answers.add(result.toString());
            }

            @Override
            protected void processError(BaseCallback callback, Throwable error) {
                answers.add(error.toString());
            }
        };
        task.withData("run ").withCallback(new BaseCallback() { });
        task.start();
        // Started twice before any answer with the constructor flag false. The test expects both
        // runs to be answered, not only the later one.
        task.start();
        awaitAnswers(answers, 1);
        // Released only after the first answer is recorded, which makes the order of the two
        // answers fixed.
        secondMayEnd.countDown();
        awaitAnswers(answers, 2);
        assertEquals(List.of("Result(result=run 1, error=null)", "Result(result=run 2, error=null)"), answers);
    }

    /**
     * Idles the main looper for up to 5 s. On a timeout it returns without failing, and the
     * assertEquals that follows reports the missing answers.
     */
    private static void awaitAnswers(List<String> answers, int count) {
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A 400 response whose body is labelled as JSON, which is the input parseError reads.
     */
    private static Response<Object> error(String body) {
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body));
    }
}
