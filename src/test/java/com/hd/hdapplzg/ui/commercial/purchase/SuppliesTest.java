/*
 * Follows supplies from browsing and searching through to the detail and spec screens. The class
 * screen is driven through its category list, a sub-category list nested in the first category's
 * row, and its goods grid. found builds the search result screen from any intent and returns its
 * goods names, so the category-popup and search tests share it. The search test also checks that
 * search words are kept as a history across new search page instances and that tv_clear removes
 * them for good. The last test reads a detail's price and minimum, picks specs and quantities, and
 * checks what is handed to the payment screen.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.bean.yzxbean.Purchasebeanbuy;
import com.hd.hdapplzg.bean.yzxbean.goodsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SuppliesTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns names in adapter order with duplicates kept. Every item must be a GoodsListDTOBean,
     * or the cast throws.
     */
    private static List<String> goodsNames(AdapterView<?> grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((goodsList.GoodsListDTOBean) grid.getAdapter().getItem(i)).getGoodsName());
        }
        return names;
    }

    private static List<String> rowTexts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row each time, so rows that are not
            // laid out on screen are read too.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The result screen the search page, the category popups and the class screen's callers open. */
    private static List<String> found(Intent intent) {
        CommerciaPurchasesearchActivity found = Robolectric.buildActivity(CommerciaPurchasesearchActivity.class, intent).setup().get();
        AdapterView<?> grid = (AdapterView<?>) found.findViewById(R.id.gridView);
        // Only an adapter is awaited, not a count, so the names returned are those it holds at
        // that point.
        waitFor(() -> grid.getAdapter() != null);
        return goodsNames(grid);
    }

    @Test
    public void browseSuppliesByCategory() throws Exception {
        StandIn.logIn(server, "13800001101", 1);
        COmmerciaPusrchaseclassActivity browse = Robolectric.buildActivity(COmmerciaPusrchaseclassActivity.class).setup().get();
        AdapterView<?> grid = (AdapterView<?>) browse.findViewById(R.id.gv_purchase_class_goods);
        // Four goods show before any category or sub-category has been clicked.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        ListView classes = (ListView) browse.findViewById(R.id.lv_purchase_class);
        assertEquals(Arrays.asList("粮油调味", "酒水饮料", "休闲食品", "日用百货"), rowTexts(classes, R.id.tv_class));
        assertEquals(Arrays.asList("金龙鱼 黄金比例食用植物调和油 5L", "福临门 东北大米 10kg", "海天 金标生抽 1.28L",
                "太太乐 三鲜鸡精 200g"), goodsNames(grid));

        // populateItems creates the list's row views. The sub-category list lives inside the first
        // row, so getChildAt(0) needs those views.
        shadowOf(classes).populateItems();
        ListView subclasses = (ListView) classes.getChildAt(0).findViewById(R.id.lv_class2);
        waitFor(() -> subclasses.getAdapter() != null && subclasses.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("食用油", "米面杂粮", "调味品"), rowTexts(subclasses, R.id.tv_class));
        // Position 2 is 调味品, which narrows the grid from four goods to two.
        subclasses.performItemClick(null, 2, 2);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("海天 金标生抽 1.28L", "太太乐 三鲜鸡精 200g"), goodsNames(grid));

        // Clicking the second category replaces the grid with its four drinks; the earlier
        // sub-category choice does not narrow them.
        classes.performItemClick(classes.getChildAt(1), 1, 1);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("农夫山泉 饮用天然水 550ml", "可口可乐 汽水 330ml", "青岛啤酒 经典 500ml",
                "雪花啤酒 勇闯天涯 500ml"), goodsNames(grid));

        // Position 2 in the drinks grid is 青岛啤酒, so the detail intent carries its bean under
        // "goods" with code CG20010003.
        grid.performItemClick(null, 2, 2);
        Intent detail = shadowOf(browse).getNextStartedActivity();
        assertEquals(PurchaseofgoodsdetailsActicity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CG20010003", ((goodsList.GoodsListDTOBean) detail.getSerializableExtra("goods")).getGoodsCode());
    }

    @Test
    public void browseSuppliesOfTheCategoriesPickedInThePurchaseHomePopups() throws Exception {
        StandIn.logIn(server, "13800001102", 1);
        // Search type 4 with both parent ids is the request shape the popups use, and it yields
        // the two beers.
        Intent picked = new Intent(RuntimeEnvironment.getApplication(), CommerciaPurchasesearchActivity.class)
                .putExtra("search", 4).putExtra("prentId_f", "2").putExtra("prentId_s", "203");
        assertEquals(Arrays.asList("青岛啤酒 经典 500ml", "雪花啤酒 勇闯天涯 500ml"), found(picked));
    }

    /**
     * Selects the search-type tab before typing, because the tab decides the "search" extra. The
     * test below expects name 1, brand 2 and maker 3.
     */
    private static List<String> search(PurchasesouActivity page, int tab, String words, int searchType) {
        tap(page.findViewById(tab));
        type(page.findViewById(R.id.et_search), words);
        tap(page.findViewById(R.id.iv_search));
        // Peek leaves the result intent queued for the getNext call that then reads it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(searchType, intent.getIntExtra("search", 0));
        assertEquals(words, intent.getStringExtra("name"));
        return found(intent);
    }

    @Test
    public void searchSuppliesByNameBrandAndMakerKeepingTheSearchHistory() throws Exception {
        StandIn.logIn(server, "13800001103", 1);
        PurchasesouActivity page = Robolectric.buildActivity(PurchasesouActivity.class).setup().get();
        assertEquals(Arrays.asList("青岛啤酒 经典 500ml", "雪花啤酒 勇闯天涯 500ml"), search(page, R.id.search_name, "啤酒", 1));
        assertEquals(Arrays.asList("雪花啤酒 勇闯天涯 500ml"), search(page, R.id.search_name_brand, "雪花", 2));
        assertEquals(Arrays.asList("海天 金标生抽 1.28L"), search(page, R.id.search_name_Manufacturers, "海天调味", 3));

        // A new page instance lists the three words newest first, so the history outlives the
        // activity they were typed in.
        PurchasesouActivity later = Robolectric.buildActivity(PurchasesouActivity.class).setup().get();
        ListView history = (ListView) later.findViewById(R.id.listView);
        assertEquals(Arrays.asList("海天调味", "雪花", "啤酒"), rowTexts(history, R.id.aaaaaaaaaa));
        // Clicking history row 1 puts 雪花 back into the search box.
        history.performItemClick(history.getAdapter().getView(1, null, history), 1, history.getAdapter().getItemId(1));
        assertEquals("雪花", text(later, R.id.et_search));

        // Clearing empties this page's list and also the kept history, since a new page afterwards
        // shows no rows either.
        tap(later.findViewById(R.id.tv_clear));
        assertEquals(0, ((ListView) later.findViewById(R.id.listView)).getAdapter().getCount());
        PurchasesouActivity afterClearing = Robolectric.buildActivity(PurchasesouActivity.class).setup().get();
        assertEquals(0, ((ListView) afterClearing.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /**
     * Clicks by position with a null view, using the position as the id as well.
     */
    private static void pick(PurchasexuanzheguigeActivity spec, int gridId, int position) {
        AdapterView<?> grid = (AdapterView<?>) spec.findViewById(gridId);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void aSuppliesDetailThenChooseItsSpecAndQuantity() throws Exception {
        StandIn.logIn(server, "13800001104", 1);
        goodsList.GoodsListDTOBean cola = new goodsList.GoodsListDTOBean();
        cola.setGoodsCode("CG20010002");
        PurchaseofgoodsdetailsActicity detail = Robolectric.buildActivity(PurchaseofgoodsdetailsActicity.class,
                new Intent().putExtra("goods", cola).putExtra("type", "1")
                        .putExtra("areaId", "110105").putExtra("cityId", "110100").putExtra("provinceId", "110000")).setup().get();
        waitFor(() -> !text(detail, R.id.tv_cgshop_name).isEmpty());
        assertEquals("可口可乐 汽水 330ml", text(detail, R.id.tv_cgshop_name));
        // A unit price of 45.6 per case and a minimum of 5 give the total shown before any choice:
        // 5 × 45.6 = 228.0.
        assertEquals("商品单价    ： ￥45.6   箱", text(detail, R.id.tv_pifajia));
        assertEquals("最低购买量： 5", text(detail, R.id.id_qipi));
        assertEquals("600", text(detail, R.id.tv_cgshop_kucun));
        assertEquals("总计：￥228.0", text(detail, R.id.tv_cg_zongji));

        tap(detail.findViewById(R.id.re_guige));
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        PurchasexuanzheguigeActivity spec = Robolectric.buildActivity(PurchasexuanzheguigeActivity.class, request.intent).setup().get();
        assertEquals("口味:", text(spec, R.id.tv_1));
        assertEquals("包装:", text(spec, R.id.tv_2));
        // Three picks give two lines: a line appears once both a flavour and a package are chosen.
        // Picking 0 and 0 adds 原味-罐装, and switching the flavour to 1 adds 零度-罐装.
        pick(spec, R.id.lin1_gridview, 0);
        pick(spec, R.id.lin2_gridview, 0);
        pick(spec, R.id.lin1_gridview, 1);
        ListView chosen = (ListView) spec.findViewById(R.id.list_buy);
        assertEquals(Arrays.asList("原味-罐装", "零度-罐装"), rowTexts(chosen, R.id.tv_purchase_buy_name));
        // Two lines of one each make a total of 2, below the minimum of 5, so buying is refused
        // with a toast.
        assertEquals("总计2", text(spec, R.id.zongshu));
        tap(spec.findViewById(R.id.lijizhifu));
        assertEquals("未达到最低购买量", ShadowToast.getTextOfLatestToast());

        // The row view is built by the adapter rather than taken from the list. Its plus button
        // still changes the first line's count, from 1 to 4 after three taps.
        View first = chosen.getAdapter().getView(0, null, chosen);
        for (int i = 0; i < 3; i++) {
            tap(first.findViewById(R.id.iv_purchase_buy_plus));
        }
        assertEquals(Arrays.asList("4", "1"), rowTexts(chosen, R.id.tv_purchase_buy_count));
        // 4 + 1 = 5 meets the minimum, and the price is 5 × 45.6 = 228.0.
        assertEquals("总计5", text(spec, R.id.zongshu));
        assertEquals("￥228.0", text(spec, R.id.tv_cg_zongji));
        tap(spec.findViewById(R.id.lijizhifu));
        Intent payment = shadowOf(spec).getNextStartedActivityForResult().intent;
        assertEquals(PurchasepaymentActivity.class.getName(), payment.getComponent().getClassName());
        // Quantity and price are passed as strings, and the lines as a parcelable list under
        // "listbuy" in the order they were picked.
        assertEquals("5", payment.getStringExtra("num"));
        assertEquals("228.0", payment.getStringExtra("checkedPrice"));
        List<Purchasebeanbuy> lines = payment.getExtras().getParcelableArrayList("listbuy");
        assertEquals("原味-罐装", lines.get(0).getGoodsSpe());
        assertEquals("4", lines.get(0).getGoodsNumber());
        assertEquals("零度-罐装", lines.get(1).getGoodsSpe());
        assertEquals("1", lines.get(1).getGoodsNumber());
    }
}
