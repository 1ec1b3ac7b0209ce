package app.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.standin.StandInServer;
import com.core.bean.login.LoginResultBean;
import com.core.bean.login.LoginYZMResultBean;
import com.google.gson.JsonParser;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceStandInTest {

    private static final String PHONE = "13912345678";

    private StandInServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("api.base.url", server.url());
        ApiManager.getInstance().initialize(RuntimeEnvironment.getApplication(), false, "1.0");
        api = ApiManager.getApi();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    private String issuedCode() throws Exception {
        assertEquals("200", api.sendPhoneCode(PHONE).blockingFirst().code);
        Request lookup = new Request.Builder().url(server.url() + "base/getCodeYzm_test?mobileNo=" + PHONE).build();
        try (Response response = ApiManager.getInstance().getHttpClient().newCall(lookup).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    @Test
    public void registersBySmsCodeThenLogsInWithThePasswordSet() throws Exception {
        LoginYZMResultBean registered = api.registerBySms(PHONE, "0", issuedCode(), "brand", "imei").blockingFirst();
        assertEquals("200", registered.code);
        assertTrue(registered.data.isRegister());

        assertEquals("200", api.login(PHONE, "secret12").blockingFirst().code);
        LoginResultBean loggedIn = api.login(PHONE, "secret12", "imei", "brand").blockingFirst();
        assertEquals("200", loggedIn.code);
        assertEquals(registered.data.userid, loggedIn.data.userid);
        assertEquals("2001", api.login(PHONE, "wrong123", "imei", "brand").blockingFirst().code);
    }

    @Test
    public void refusesAWrongSmsCode() throws Exception {
        String code = issuedCode();
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        LoginYZMResultBean refused = api.registerBySms(PHONE, "0", wrong, "brand", "imei").blockingFirst();
        assertEquals("2001", refused.code);
        assertEquals("验证码错误", refused.message);
        assertEquals("2001", api.login(PHONE, "secret12").blockingFirst().code);
    }

    @Test
    public void tokenGuardedCallsWithoutATokenGetTheNotLoggedInCode() throws Exception {
        assertEquals("1008611", api.getGiftCount("").blockingFirst().code);
        String raw = api.getUserInfo(null).blockingFirst().string();
        assertEquals("1008611", new JsonParser().parse(raw).getAsJsonObject().get("code").getAsString());
    }
}
