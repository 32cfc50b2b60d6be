/*
 * Robolectric tests of JsBridge from the game's side. Each call takes a callback id. Its answer is
 * found by polling the log under Cocos2dxJavascriptJavaBridge.TAG for the script
 * jsb._i_calls.<id>(...) and comparing that script's JSON argument. Before each test the
 * PlatformManager and RewardAdController singletons are replaced and MainActivity is set up. After
 * each test, the static switches for real-name startup, payment and reward verification are put
 * back.
 */
package com.melvolix.game.jsb;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.sdk.app.PayTask;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.melvolix.game.activity.MainActivity;
import com.melvolix.game.manager.PlatformManager;
import com.melvolix.game.manager.RewardAdController;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.TapLoginHelper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private static final String OK = "{\"code\":0,\"message\":\"ok\"}";

    private static final String ORDER = "{\"code\":\"c1\",\"data\":\"app_id=1&biz_content=x\",\"money\":600,\"name\":\"60钻石\",\"order_id\":\"o1\"}";

    // 游戏启动: MainActivity 运行起来, 管理器回到未初始化
    @Before
    public void startGame() {
        // New instances, so no init state carries over from an earlier test.
        PlatformManager.INSTANCE = new PlatformManager();
        RewardAdController.INSTANCE = new RewardAdController();
        // setup runs MainActivity.onCreate, which stores the activity in SdkRouter.activity before
        // any bridge call.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void resetStandIns() {
        // 500 lets real-name startup pass; a test that sets 9002 must not leave it for the next
        // one.
        AntiAddictionUIKit.startupCode = 500;
        PayTask.paid = false;
        GMRewardAd.serverVerifyResult = null;
    }

    // 游戏收到的回调参数: 引擎替身日志里的 jsb._i_calls.<callbackId>(...)
    private static String answer(String callbackId) throws InterruptedException {
        String prefix = "jsb._i_calls." + callbackId + "(";
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, so an answer posted from
        // another thread has about five seconds to appear.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
                if (item.msg.startsWith(prefix)) {
                    // Drops the prefix and the closing parenthesis, so jsb._i_calls.init({...})
                    // gives {...}.
                    return item.msg.substring(prefix.length(), item.msg.length() - 1);
                }
            }
            Thread.sleep(10);
        }
        fail("no answer for " + callbackId);
        return null;
    }

    private static void init() throws InterruptedException {
        JsBridge.init("init", "{\"channel\":\"tap\"}");
        assertEquals(OK, answer("init"));
    }

    @Test
    public void initAnswersOnceAfterBothParts() throws Exception {
        init();
        // Only one script was logged, so init answers once rather than once per part.
        assertEquals(1, ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).size());
    }

    @Test
    public void initWithBrokenJsonAnswersInitError() throws Exception {
        JsBridge.init("init", "not json");
        // Unparsable params answer 2037 with an empty message.
        assertEquals("{\"code\":2037,\"message\":\"\"}", answer("init"));
    }

    @Test
    public void loginAnswersTapTapProfile() throws Exception {
        init();
        JsBridge.login("login");
        // The openid changes per login, so it is read back rather than hard-coded.
        String openid = TapLoginHelper.getCurrentProfile().getOpenid();
        assertEquals("{\"code\":0,\"message\":\"\",\"data\":{\"openid\":\"" + openid + "\"}}", answer("login"));
    }

    @Test
    public void loginFailsBeforeInitOrWithoutRealName() throws Exception {
        JsBridge.login("early");
        assertEquals("{\"code\":2038,\"message\":\"\"}", answer("early"));

        init();
        // 9002 makes real-name startup fail, which login answers as 2038 with a message.
        AntiAddictionUIKit.startupCode = 9002;
        JsBridge.login("login");
        assertEquals("{\"code\":2038,\"message\":\"real name authentication failed\"}", answer("login"));
    }

    @Test
    public void payAnswersAlipayStatus() throws Exception {
        init();
        JsBridge.pay("unpaid", ORDER);
        // An unpaid order answers 2072, naming resultStatus 6001 in the message.
        assertEquals("{\"code\":2072,\"message\":\"错误码: 6001\"}", answer("unpaid"));

        PayTask.paid = true;
        JsBridge.pay("paid", ORDER);
        assertEquals(OK, answer("paid"));
    }

    @Test
    public void payWithoutOrderAnswersError() throws Exception {
        init();
        JsBridge.pay("pay", "");
        assertEquals("{\"code\":2038,\"message\":\"\"}", answer("pay"));
    }

    @Test
    public void playAdAnswersCompleteOnlyWhenRewardIsValid() throws Exception {
        init();
        JsBridge.playAd("ad", "ad_unit_1");
        // Ad answers keep code 0; isComplete carries the outcome, 1 when the reward is valid.
        assertEquals("{\"code\":0,\"message\":\"ok\",\"data\":{\"isComplete\":1}}", answer("ad"));

        // false takes the server-verified path with an invalid reward.
        GMRewardAd.serverVerifyResult = false;
        JsBridge.playAd("invalid", "ad_unit_1");
        assertEquals("{\"code\":0,\"message\":\"ok\",\"data\":{\"isComplete\":0}}", answer("invalid"));
    }

    @Test
    public void playAdOfEmptyAdUnitAnswersIncomplete() throws Exception {
        init();
        JsBridge.playAd("ad", "");
        // An empty ad unit fails to load, yet still answers code 0 with isComplete 0, not an error
        // code.
        assertEquals("{\"code\":0,\"message\":\"ok\",\"data\":{\"isComplete\":0}}", answer("ad"));
    }

    @Test
    public void playAdWhileWaitingAnswersLoading() throws Exception {
        init();
        JsBridge.playAd("first", "ad_unit_1");
        // Sent with no looper idle after the first request, so it meets the first ad still
        // loading.
        JsBridge.playAd("second", "ad_unit_1");
        assertEquals("{\"code\":2042,\"message\":\"广告加载中请等待...\"}", answer("second"));
        assertEquals("{\"code\":0,\"message\":\"ok\",\"data\":{\"isComplete\":1}}", answer("first"));
        // 一次播放请求只加载一次广告
        shadowOf(getMainLooper()).idle();
        // Counts load-success log lines across both requests; a count of one shows the busy
        // request started no load.
        assertEquals(1, ShadowLog.getLogs().stream().filter(item -> item.msg.endsWith("load RewardVideo ad success !")).count());
    }

    @Test
    public void playAdBeforeInitAnswersError() throws Exception {
        JsBridge.playAd("ad", "ad_unit_1");
        assertEquals("{\"code\":2038,\"message\":\"\"}", answer("ad"));

        init();
        // The earlier failure leaves nothing that blocks a request after init.
        JsBridge.playAd("again", "ad_unit_1");
        assertEquals("{\"code\":0,\"message\":\"ok\",\"data\":{\"isComplete\":1}}", answer("again"));
    }

    @Test
    public void clipboardTextSetIsReadBack() throws Exception {
        JsBridge.setClipboardText("set", "邀请码 ABC123");
        // Setting answers success with an empty string as data.
        assertEquals("{\"code\":0,\"message\":\"ok\",\"data\":\"\"}", answer("set"));
        JsBridge.getClipboardText("get");
        // The text just set is read back unchanged, non-ASCII characters included.
        assertEquals("{\"code\":0,\"message\":\"ok\",\"data\":\"邀请码 ABC123\"}", answer("get"));
    }

    @Test
    public void appInfoIsTheRunningApp() {
        // These getters return values directly instead of answering through the log.
        assertEquals("org.cocos2dx.game", JsBridge.getPackageName());
        assertEquals("1.0.0", JsBridge.getVersion());
    }
}
