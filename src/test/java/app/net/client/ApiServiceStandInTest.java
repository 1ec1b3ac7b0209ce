package app.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.standin.TestBackend;
import com.core.bean.login.LoginResultBean;
import com.core.bean.login.LoginYZMResultBean;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceStandInTest {

    private static final String PHONE = "13912345678";

    @Rule
    public TestBackend backend = new TestBackend();

    private ApiService api;

    @Before
    public void setUp() {
        api = backend.api();
    }

    private String issuedCode() throws Exception {
        assertEquals("200", api.sendPhoneCode(PHONE).blockingFirst().code);
        return backend.issuedCode(PHONE);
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
