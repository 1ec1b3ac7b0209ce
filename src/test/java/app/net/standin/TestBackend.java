package app.net.standin;

import static org.junit.Assert.assertEquals;

import app.net.client.ApiManager;
import app.net.client.ApiService;
import com.common.app.UserInfoStore;
import com.common.data.LoginResult;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Test rule: the backend stand-in on a free loopback port, with the app's ApiManager pointed at it. */
public class TestBackend extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        System.setProperty("api.base.url", server.url());
        ApiManager.getInstance().initialize(RuntimeEnvironment.getApplication(), false, "1.0");
    }

    @Override
    protected void after() {
        System.clearProperty("api.base.url");
        server.stop();
        // Activities a test leaves running stay registered with the process-wide EventBus: give the next test a new one.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves the data again with a room renumbered, e.g. as the id the next account gets, so that account owns it. */
    public void renumberRoom(String roomId, String newId) throws Throwable {
        serveReplaced("\"roomId\": " + roomId + ",", "\"roomId\": " + newId + ",");
    }

    /** Serves the data again with each occurrence of one text replaced by another. */
    public void serveReplaced(String text, String replacement) throws Throwable {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8);
        Path edited = Files.createTempFile("server-data", ".json");
        edited.toFile().deleteOnExit();
        Files.write(edited, data.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("standin.data", edited.toString());
        try {
            before();
        } finally {
            System.clearProperty("standin.data");
        }
    }

    public ApiService api() {
        return ApiManager.getApi();
    }

    /** The SMS code the server issued last for this phone (its test lookup). */
    public String issuedCode(String phone) throws Exception {
        Request lookup = new Request.Builder().url(server.url() + "base/getCodeYzm_test?mobileNo=" + phone).build();
        try (Response response = ApiManager.getInstance().getHttpClient().newCall(lookup).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** The digits of the captcha image the server drew last for this phone (its test lookup). */
    public String issuedCaptcha(String phone) throws Exception {
        Request lookup = new Request.Builder().url(server.url() + "base/captcha_test?mobileNo=" + phone).build();
        try (Response response = ApiManager.getInstance().getHttpClient().newCall(lookup).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** Registers the phone by SMS code and keeps the log-in in the app's user store, as LoginActivity does. */
    public UserInfoStore logIn(String phone) throws Exception {
        api().sendPhoneCode(phone).blockingFirst();
        LoginResult result = new LoginResult();
        result.phone = phone;
        result.yzmResult = api().registerBySms(phone, "0", issuedCode(phone), "brand", "imei").blockingFirst();
        assertEquals("200", result.yzmResult.code);
        UserInfoStore store = new UserInfoStore(RuntimeEnvironment.getApplication());
        store.saveLoginResult(result);
        return store;
    }
}
