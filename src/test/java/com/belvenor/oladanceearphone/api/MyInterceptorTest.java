/*
 * Puts MyInterceptor in an OkHttpClient whose second interceptor stands where the network would
 * be: it records the request MyInterceptor passed on into sent and answers with replyStatus and
 * replyBody. Each test therefore sets the reply, sends a call, then reads either sent or the body
 * that came back through MyInterceptor. Every test starts signed out; signIn from AccountScreens
 * creates a real session whose token, account id and nonce the assertions compare with. The tests
 * cover form fields, multipart parts, how reply bodies are wrapped, and the UserInvalidEvent a 401
 * posts on the default EventBus.
 */
package com.belvenor.oladanceearphone.api;

import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvenor.oladanceearphone.bus.event.UserInvalidEvent;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/** What MyInterceptor adds to every API request (session, time, signature) and how it reads the replies. */
@RunWith(AppTestRunner.class)
public class MyInterceptorTest {

    /**
     * The request as MyInterceptor rewrote it, replaced on every call; null until the first call.
     */
    private Request sent;
    /**
     * JUnit makes a new instance per test, so each test starts with 200 and an empty body until it
     * changes them.
     */
    private int replyStatus = 200;
    private String replyBody = "";
    /**
     * Interceptors run in the order added, so MyInterceptor sees the request first and the reply
     * last; the second one never calls proceed, so nothing connects to 127.0.0.1.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new MyInterceptor())
            .addInterceptor(chain -> {
                sent = chain.request();
                // Response.Builder refuses to build without a message, hence the placeholder "-".
                return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(replyStatus).message("-")
                        .body(ResponseBody.create(replyBody, MediaType.get("application/json"))).build();
            }).build();

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        signedOut();
    }

    @Test
    public void formPostsAreSignedWithTheSession() throws IOException {
        // A space and an ampersand check that the field value MyInterceptor passes on is still the
        // decoded value as added.
        post(new FormBody.Builder().add("name", "a b&c").build());
        Map<String, String> anonymous = fields();
        assertEquals("a b&c", anonymous.get("name"));
        assertEquals("USER_CHANNEL_APP", anonymous.get("ob-channel"));
        assertFalse(anonymous.containsKey("ob-token"));
        // Signed out there is no ob-token field and accountId is "0".
        assertEquals("0", anonymous.get("accountId"));
        // The expected sign is the signed-in formula below with the token and nonce left empty:
        // just the timestamp followed by ":".
        assertEquals(EncryptUtils.encryptMD5ToString(anonymous.get("timestamp") + ":"), anonymous.get("sign"));

        signIn("h14-sign@example.com");
        String token = SessionManager.shared().getUserToken();
        // Taken before the call, so the timestamp must be the current time in milliseconds during
        // the call.
        long before = System.currentTimeMillis();
        post(new FormBody.Builder().add("name", "x").build());
        Map<String, String> f = fields();
        assertEquals(token, f.get("ob-token"));
        assertEquals(String.valueOf(SessionManager.shared().getAccountId()), f.get("accountId"));
        long time = Long.parseLong(f.get("timestamp"));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        // Sign is the MD5 of token, timestamp, ":" and nonce joined; token "t", timestamp "1700"
        // and nonce "n" give the MD5 of "t1700:n".
        assertEquals(EncryptUtils.encryptMD5ToString(token + f.get("timestamp") + ":" + SessionManager.shared().getNonce()),
                f.get("sign"));
    }

    @Test
    public void uploadsAreSentAsFormDataWithAccountAndTeam() throws IOException {
        signIn("h14-upload@example.com");
        SessionManager.shared().setLastChatTeamId("team-7");
        post(new MultipartBody.Builder().addFormDataPart("files", "a.jpg", RequestBody.create(new byte[]{1, 2, 3})).build());
        // The upload must still be multipart with the form-data type after MyInterceptor adds its
        // fields.
        MultipartBody body = (MultipartBody) sent.body();
        assertEquals(MultipartBody.FORM, body.type());
        Map<String, String> parts = new HashMap<>();
        for (MultipartBody.Part part : body.parts()) {
            String disposition = part.headers().get("Content-Disposition");
            // Pulls the part name out of the disposition: form-data; name="files";
            // filename="a.jpg" gives files; parts with a filename are recorded as "file", the
            // others by their text.
            String name = disposition.replaceAll("form-data; name=\"([^\"]*)\".*", "$1");
            parts.put(name, disposition.contains("filename=") ? "file" : text(part.body()));
        }
        assertEquals("file", parts.get("files"));
        assertEquals(SessionManager.shared().getUserToken(), parts.get("ob-token"));
        assertEquals(String.valueOf(SessionManager.shared().getAccountId()), parts.get("accountId"));
        // tid carries the team id set just before the upload.
        assertEquals("team-7", parts.get("tid"));
        // Only the presence of sign and timestamp is checked for uploads.
        assertTrue(parts.containsKey("sign") && parts.containsKey("timestamp"));
    }

    @Test
    public void bareRepliesAreWrappedAndEnvelopesAndErrorsPassed() throws IOException {
        // A reply that is not an envelope comes back as one with code 0 and the original JSON as
        // data: an array, a string or an object without code; an empty body gives null data.
        assertEquals("[1,2]", envelope("[1,2]").get("data").toString());
        assertEquals(0, envelope("[1,2]").get("code").getAsInt());
        assertTrue(envelope("").get("data").isJsonNull());
        assertEquals(0, envelope("").get("code").getAsInt());
        assertEquals("\"3\"", envelope("\"3\"").get("data").toString());
        assertEquals("{\"id\":9}", envelope("{\"id\":9}").get("data").toString());
        // An envelope is kept as it is, and so is an error with errorCode.
        assertEquals("{\"code\":5,\"message\":\"m\"}", reply("{\"code\":5,\"message\":\"m\"}"));
        // The error body, errorCode included, must pass through unchanged even with a failing
        // status.
        replyStatus = 400;
        String error = "{\"code\":4005,\"error\":\"e\",\"errorCode\":\"4005\",\"message\":\"e\"}";
        assertEquals(error, reply(error));
    }

    @Test
    public void a401ReachesTheCallerAndSignalsAnInvalidUser() throws IOException {
        InvalidUsers listener = new InvalidUsers();
        EventBus.getDefault().register(listener);
        try {
            // A 200 reply posts no event.
            reply("[]");
            assertEquals(0, listener.seen);
            replyStatus = 401;
            String body = "{\"code\":401,\"error\":\"expired\",\"errorCode\":\"401\",\"message\":\"expired\"}";
            // The 401 body still reaches the caller unchanged, and exactly one UserInvalidEvent
            // has been delivered by the time execute() returns.
            assertEquals(body, reply(body));
            assertEquals(1, listener.seen);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the listener on the
            // default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }

    /**
     * EventBus calls only public subscriber methods; seen counts the UserInvalidEvents delivered.
     */
    public static class InvalidUsers {
        int seen;

        @Subscribe
        public void on(UserInvalidEvent e) {
            seen++;
        }
    }

    // ----------------------------------------------------------------------------- helpers

    private void post(RequestBody body) throws IOException {
        // The response is closed at once, since these tests read only sent.
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/app/x").post(body).build()).execute().close();
    }

    private String reply(String body) throws IOException {
        replyBody = body;
        // Posts an empty form and returns the body as MyInterceptor handed it back; string() reads
        // the body once, and try closes the response.
        try (Response r = client.newCall(new Request.Builder().url("http://127.0.0.1/api/app/x")
                .post(new FormBody.Builder().build()).build()).execute()) {
            return r.body().string();
        }
    }

    private JsonObject envelope(String body) throws IOException {
        return new Gson().fromJson(reply(body), JsonObject.class);
    }

    private Map<String, String> fields() {
        // A ClassCastException here means MyInterceptor passed the form on as some other body
        // type; a repeated field name keeps its last value in the map.
        FormBody form = (FormBody) sent.body();
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < form.size(); i++) {
            f.put(form.name(i), form.value(i));
        }
        return f;
    }

    private static String text(RequestBody body) {
        try {
            Buffer b = new Buffer();
            // Writing the part body into an okio Buffer is how its text is read; any IOException
            // fails the test as an AssertionError.
            body.writeTo(b);
            return b.readUtf8();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
