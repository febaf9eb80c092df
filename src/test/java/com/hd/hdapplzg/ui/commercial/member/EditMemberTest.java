/*
 * Tests editing and deleting an existing member from the hub. openMember logs in, seeds one
 * member, opens it from the hub and waits for its name. edit and pick then drive one field screen
 * each through AddMemberTest's open and done, and each test finally compares the stored member
 * with what was entered. The storeId, memberId and hub fields are set by openMember, or directly
 * in deleteAMember, and read later in the same test.
 */
package com.hd.hdapplzg.ui.commercial.member;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static com.hd.hdapplzg.ui.commercial.member.AddMemberTest.done;
import static com.hd.hdapplzg.ui.commercial.member.AddMemberTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.utils.WheelView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class EditMemberTest {
    private ShopServer server;
    private long storeId;
    private long memberId;
    private CommercialCustommerServiceActivity hub;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in, adds the member, and opens it from the hub's member list. */
    private AddmemberAcitvity openMember(String shopPhone, String... fields) throws Exception {
        storeId = StandIn.logIn(server, shopPhone, 1).getStore_id();
        // fields pass straight through to member as extra name-value pairs; this is how the
        // birthday test starts with a date already set.
        memberId = CustomerHubTest.member(server, storeId, "张三", "13900000741", fields);
        hub = CustomerHubTest.openHub();
        tap(hub.findViewById(R.id.huiyuanlist));
        // Called only for its wait. It returns once the list has rows, so the click on row 0 below
        // has an adapter to use.
        CustomerHubTest.memberRows(hub);
        AddmemberAcitvity details = CustomerHubTest.openMember(hub, 0);
        waitFor(() -> "张三".equals(text(details, R.id.tv_xingming)));
        return details;
    }

    /** Types a new value on a field's edit screen and waits for the member screen to show it. */
    private void edit(AddmemberAcitvity details, int row, Class<? extends Activity> screen, int field, int confirm,
                      String value, int shown) {
        // The steps run in a fixed order: open, type, confirm, then done. The member screen gets
        // the new value only when done delivers the result, so the wait must come after it.
        Activity edit = open(details, row, screen);
        type(edit.findViewById(field), value);
        tap(edit.findViewById(confirm));
        done(details, edit);
        waitFor(() -> value.equals(text(details, shown)));
    }

    /** Picks a row on a field's picker screen. */
    private void pick(AddmemberAcitvity details, int row, Class<? extends Activity> screen, int choice) {
        Activity picker = open(details, row, screen);
        tap(picker.findViewById(choice));
        done(details, picker);
    }

    private JSONObject stored(long id) throws Exception {
        return CustomerHubTest.stored(server, id);
    }

    @Test
    public void editTheTypedFields() throws Exception {
        AddmemberAcitvity details = openMember("13800000741");
        // Each call names the row, its screen class, the input, the confirm button, the value and
        // the view that shows it. The ids differ per field, for example height's input is
        // updatehuiyuanshengao.
        edit(details, R.id.xingming, HyxingmingAcitvity.class, R.id.updatehuiyuanname, R.id.updatehuiyuanname_quedi, "张三丰", R.id.tv_xingming);
        edit(details, R.id.zhiye, HyzhiyeAcitvity.class, R.id.updatehuiyuanzhiye, R.id.updatehuiyuanzhiye_quedi, "教师", R.id.tv_zhiye);
        edit(details, R.id.QQ, HyQQAcitvity.class, R.id.updatehuiyuanqq, R.id.updatehuiyuanqq_quedi, "123456", R.id.tv_QQ);
        edit(details, R.id.youxiang, HyyouxiangAcitvity.class, R.id.updatehuiyuanyouxiang, R.id.updatehuiyuanyouxiang_quedi, "zs@qq.com", R.id.tv_youxiang);
        edit(details, R.id.dizhi, HydizhiAcitvity.class, R.id.updatehuiyuandizhi, R.id.updatehuiyuandizhi_quedi, "杭州市西湖区1号", R.id.tv_dizhi);
        edit(details, R.id.shenggao, HyshenggaoAcitvity.class, R.id.updatehuiyuanshengao, R.id.updatehuiyuanshengao_quedi, "172", R.id.tv_shenggao);
        edit(details, R.id.tizhong, HytizhongAcitvity.class, R.id.updatehuiyuantizhong, R.id.updatehuiyuantizhong_quedi, "65", R.id.tv_tizhong);

        JSONObject member = stored(memberId);
        assertEquals("张三丰", member.getString("name"));
        assertEquals("教师", member.getString("professional"));
        assertEquals("123456", member.getString("qq"));
        assertEquals("zs@qq.com", member.getString("email"));
        assertEquals("杭州市西湖区1号", member.getString("address"));
        // Height and weight are typed as text but read back with getIntValue, so the stored values
        // must parse as 172 and 65.
        assertEquals(172, member.getIntValue("height"));
        assertEquals(65, member.getIntValue("weight"));
    }

    @Test
    public void editThePickedFieldsAndTheAvatarButNotThePoints() throws Exception {
        AddmemberAcitvity details = openMember("13800000742");
        // The two labels are added after the member screen is open. The label screen's grid is
        // later awaited until it holds both, so it must load them when it opens.
        StandIn.post(server, "member/mall/StoreMember/labelAdd", "storeId", String.valueOf(storeId), "name", "常客");
        StandIn.post(server, "member/mall/StoreMember/labelAdd", "storeId", String.valueOf(storeId), "name", "会员日");

        pick(details, R.id.xingbie, HyxingbieAcitvity.class, R.id.nv);
        pick(details, R.id.xuexing, HyxuexingAcitvity.class, R.id.ab);
        pick(details, R.id.hunyin, HyhunyinAcitvity.class, R.id.yihun);
        pick(details, R.id.xiyan, HyxiyanAcitvity.class, R.id.shi);
        pick(details, R.id.yinjiu, HyyinjiuAcitvity.class, R.id.fou);
        pick(details, R.id.huiyuanjibie, HyhuiyuanjibieAcitvity.class, R.id.three);
        // Picking the three row must show the level as "3" before the next screen is opened.
        waitFor(() -> "3".equals(text(details, R.id.tv_huiyuanjibie)));

        HyhuiyuanbiaoqianAcitvity labels = open(details, R.id.huiyuanbiaoqian, HyhuiyuanbiaoqianAcitvity.class);
        GridView grid = labels.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Position 1 is the second label added, 会员日, which is then shown and stored as the
        // member's note.
        grid.performItemClick(null, 1, 1);
        done(details, labels);
        waitFor(() -> "会员日".equals(text(details, R.id.tv_huiyuanbiaoqian)));

        CircleCommercialCameraselection_member chooser = open(details, R.id.dianpulogo, CircleCommercialCameraselection_member.class);
        AddMemberTest.takeAvatar(chooser);
        done(details, chooser);

        // On an existing member the points row only shows a toast and opens no screen, so no done
        // follows.
        tap(details.findViewById(R.id.chushijifen));
        assertEquals("会员积分无法修改", ShadowToast.getTextOfLatestToast());

        JSONObject member = stored(memberId);
        // The expected stored codes for the picks above are: nv gives sex 0, ab gives AB, yihun
        // gives marriage "2", shi gives smoking "1", and fou gives drinking "0".
        assertEquals(0, member.getIntValue("sex"));
        assertEquals("AB", member.getString("bloodtype"));
        assertEquals("2", member.getString("marriage"));
        assertEquals("1", member.getString("smoking"));
        assertEquals("0", member.getString("drinking"));
        assertEquals(3, member.getIntValue("level"));
        assertEquals("会员日", member.getString("note"));
        assertNotNull(AddMemberTest.uploadedImage(server, member.getString("headpath")));
    }

    /** A tap (ACTION_UP) on the upper or lower half of a wheel. */
    private static void tapWheel(WheelView wheel, boolean lowerHalf) {
        // y lies at three quarters or one quarter of the height; on a 100-pixel wheel that is 75
        // or 25. Only an ACTION_UP event is sent, with no down or move before it.
        float y = lowerHalf ? wheel.getHeight() * 0.75f : wheel.getHeight() * 0.25f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
    }

    @Test
    public void editTheBirthdayOnTheWheel() throws Exception {
        AddmemberAcitvity details = openMember("13800000743", "birthday", "1990-05-20");
        assertEquals("1990-05-20", text(details, R.id.tv_chushengriqi));

        HychushengriqiAcitvity birthday = open(details, R.id.chushengriqi, HychushengriqiAcitvity.class);
        // The expected text keeps the label's run of spaces between the word and the date, so it
        // must match that spacing exactly.
        assertEquals("生日            1990-05-20", text(birthday, R.id.tv_birthday));
        WheelView day = birthday.findViewById(R.id.day);
        WheelView month = birthday.findViewById(R.id.month);
        assertEquals("20日", day.getText().toString());
        // A tap on the lower half moves a wheel to the next value, and a tap on the upper half to
        // the previous one. Here day 20 becomes 21, then month 05 becomes 04, and the label
        // follows each change.
        tapWheel(day, true);
        assertEquals("21日", day.getText().toString());
        assertEquals("生日            1990-05-21", text(birthday, R.id.tv_birthday));
        tapWheel(month, false);
        assertEquals("04月", month.getText().toString());
        assertEquals("生日            1990-04-21", text(birthday, R.id.tv_birthday));
        tap(birthday.findViewById(R.id.updatehuiyuanname_quedi));
        done(details, birthday);

        waitFor(() -> "1990-04-21".equals(text(details, R.id.tv_chushengriqi)));
        // The changed date must reach the server as well as the member screen.
        assertEquals("1990-04-21", stored(memberId).getString("birthday"));
    }

    @Test
    public void deleteAMember() throws Exception {
        storeId = StandIn.logIn(server, "13800000744", 1).getStore_id();
        memberId = CustomerHubTest.member(server, storeId, "张三", "13900000744");
        CustomerHubTest.member(server, storeId, "李四", "13900000745");
        hub = CustomerHubTest.openHub();
        tap(hub.findViewById(R.id.huiyuanlist));
        assertEquals(Arrays.asList("李四 13900000745", "张三 13900000744"), CustomerHubTest.memberRows(hub));
        // 李四 was added last and shows first, so row 1 is 张三, the member being deleted.
        AddmemberAcitvity details = CustomerHubTest.openMember(hub, 1);
        waitFor(() -> "张三".equals(text(details, R.id.tv_xingming)));

        // The btn_shangpin_sousuo row opens the delete screen. Its confirmed result, handed back
        // by done, makes the member screen show a toast and finish.
        HydeleteActivity delete = open(details, R.id.btn_shangpin_sousuo, HydeleteActivity.class);
        tap(delete.findViewById(R.id.tv_quedi));
        done(details, delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(details::isFinishing);
        // The member screen was started for a result, so its result is handed to the hub by hand.
        // This is what makes the hub's list drop the deleted member.
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent,
                shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        assertEquals(Arrays.asList("李四 13900000745"), CustomerHubTest.memberRows(hub));
        // Deleting keeps the record and sets its status to 1, so leaguerOne still returns it.
        assertEquals(1, stored(memberId).getIntValue("status"));
    }
}
