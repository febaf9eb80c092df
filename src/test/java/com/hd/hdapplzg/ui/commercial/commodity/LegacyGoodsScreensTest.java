/*
 * Drives older goods screens in Robolectric against a ShopServer that is started before each test
 * and stopped after it. The price test creates goods with an HTTP post and opens the price screen
 * with that goods' extras. It then submits a new price and reads the record back from the server.
 * The batch and cuisine tests read list rows through rowText, which joins a row's TextView texts,
 * and pick, which waits until a row with that exact text exists and then clicks it. The two
 * chooser tests only check what the first layout shows.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LegacyGoodsScreensTest {
    /**
     * Replaced before every test, so goods and logins never carry from one test to the next.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Every text a list row shows, joined. */
    private static String rowText(ListView list, int position) {
        // The row is built fresh by the adapter with no convertView, so the text reflects the
        // adapter's data for that position and not whichever child the ListView happens to have
        // laid out.
        StringBuilder texts = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), texts);
        // trim drops the single trailing space that collect appends after the last text; for
        // example, texts "a" and "b" collect to "a b " and return "a b".
        return texts.toString().trim();
    }

    /**
     * Depth-first in child order, so the joined text follows the layout order; any TextView
     * subclass counts as text, and views that are neither a TextView nor a ViewGroup add nothing.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits for the list to show a row with this text and taps it. */
    private static void pick(ListView list, String row) {
        // The adapter may be set or filled only after an asynchronous load, so the check is
        // retried until an adapter exists and a row matches exactly.
        waitFor(() -> list.getAdapter() != null && position(list, row) >= 0);
        // Looked up again because the waited condition keeps no result; this assumes the list does
        // not change between the two scans.
        int position = position(list, row);
        // The click goes to the list's OnItemClickListener with a freshly built row view, together
        // with the adapter's id for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        // Runs the work the click posted to the main looper, such as finishing or a toast, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A linear scan that renders every row; it returns the first exact match or -1, so a duplicate
     * text resolves to the lower position.
     */
    private static int position(ListView list, String row) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rowText(list, i).equals(row)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void changeAGoodsPrice() throws Exception {
        User user = StandIn.logIn(server, "13800000411", 1);
        // The response carries the new goods id in "data"; the price 2.5 and inventory 40 set here
        // are what the later assertions compare against.
        String created = StandIn.post(server, "goods/create", "bussId", String.valueOf(user.getStore_id()),
                "name", "矿泉水", "nospec_platform_price", "2.5", "inventory", "40", "status", "1");
        long goodsId = JSON.parseObject(created).getLongValue("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePriceActivity.class)
                .putExtra("proid", goodsId).putExtra("proname", "矿泉水").putExtra("proprice", 2.5);
        UpdatePriceActivity price = Robolectric.buildActivity(UpdatePriceActivity.class, intent).setup().get();
        assertEquals("将修改【矿泉水】的价格【2.5】为：", text(price, R.id.tv_old_price));

        type(price.findViewById(R.id.et_new), "3.2");
        tap(price.findViewById(R.id.btn_confirm));
        // Confirming starts a network save, so finishing is the sign that its answer has been
        // handled.
        waitFor(price::isFinishing);

        assertEquals("修改成功~", ShadowToast.getTextOfLatestToast());
        JSONObject stored = JSON.parseObject(StandIn.post(server, "goods/findGoodsById", "id", String.valueOf(goodsId)))
                .getJSONObject("data");
        // The price is read from the first goodsSpecs entry, and inventory is checked to still be
        // 40, which shows the update changed only the price.
        assertEquals(3.2, stored.getJSONArray("goodsSpecs").getJSONObject(0).getDoubleValue("platformPrice"), 0.001);
        assertEquals(40, stored.getIntValue("inventory"));
    }

    @Test
    public void tickAndUntickGoodsInBatchManagement() {
        // No login and no wait precede these asserts, so the 16 rows and the first row's text must
        // be present as soon as setup returns.
        CommercialBatchmanagementActivity batch = Robolectric.buildActivity(CommercialBatchmanagementActivity.class).setup().get();
        ListView list = batch.findViewById(R.id.commercial_piliangguanli);
        assertEquals(16, list.getAdapter().getCount());
        assertEquals("商品名称 已售31 库存1530 ¥ 25.00", rowText(list, 0));

        // The clicks pass a null view, so the listener must toggle the tick by position alone; two
        // clicks on row 2 turn it on and then off, while row 1 stays unticked.
        list.performItemClick(null, 2, 2);
        assertTrue(checked(list, 2));
        assertFalse(checked(list, 1));
        list.performItemClick(null, 2, 2);
        assertFalse(checked(list, 2));
    }

    private static boolean checked(ListView list, int position) {
        // Reads the tick through a freshly built row, so the check covers the state the adapter
        // keeps for each position and not a recycled checkbox.
        return ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.cb_goods_selected)).isChecked();
    }

    @Test
    public void pickACuisine() {
        CommercialChooseCaipinActivity cuisines = Robolectric.buildActivity(CommercialChooseCaipinActivity.class).setup().get();
        ListView list = cuisines.findViewById(R.id.lv_caixi);
        // All 25 cuisines are counted right after setup, without a wait.
        assertEquals(25, list.getAdapter().getCount());

        pick(list, "粤菜");

        assertTrue(cuisines.isFinishing());
        // The result code 800, the "position" extra and the "caipin" extra form the result the
        // starting screen receives; "粤菜" is at position 2.
        assertEquals(800, shadowOf(cuisines).getResultCode());
        assertEquals(2, shadowOf(cuisines).getResultIntent().getIntExtra("position", -1));
        assertEquals("粤菜", shadowOf(cuisines).getResultIntent().getStringExtra("caipin"));
        assertEquals("粤菜", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGoodsChooserShowsAnEmptyGoodsForm() {
        CommercialGoodsChooseEd chooser = Robolectric.buildActivity(CommercialGoodsChooseEd.class).setup().get();

        assertEquals("选择商品", text(chooser, R.id.tv_commercial_title));
        assertEquals("请输入商品名称", ((TextView) chooser.findViewById(R.id.ed_edit_names)).getHint().toString());
        // Both the price field and the stock field start empty.
        assertEquals("", text(chooser, R.id.ed_change_price));
        assertEquals("", text(chooser, R.id.ed_change_kucun));
    }

    @Test
    public void theDishChooserShowsTheChosenDishesHeading() {
        CommercialFoodChooseEd chooser = Robolectric.buildActivity(CommercialFoodChooseEd.class).setup().get();

        ViewGroup content = chooser.findViewById(android.R.id.content);
        // The heading is found by its position, as the first child of the content view's first
        // child, so changing the layout's nesting breaks this check even if the text stays the
        // same.
        assertEquals("已选菜品", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
