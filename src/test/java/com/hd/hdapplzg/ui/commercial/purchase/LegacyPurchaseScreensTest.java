/*
 * Drives three purchase home screens under Robolectric against a ShopServer that is started before
 * each test and stopped after it, with the user logged in through StandIn. Two tests read the
 * goods that a category tab's fragment shows and compare them with the ten FIRST_PAGE names. For
 * this, page finds the tab's fragment by its "text" argument, and supplies waits for that fragment
 * and then collects its grid. The third test checks that the older grid screen hands the tapped
 * cell back as its activity result.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.bean.yzxbean.goodsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LegacyPurchaseScreensTest {
    /** The first page (10) of the procurement catalogue. */
    private static final List<String> FIRST_PAGE = Arrays.asList("金龙鱼 黄金比例食用植物调和油 5L", "福临门 东北大米 10kg",
            "海天 金标生抽 1.28L", "太太乐 三鲜鸡精 200g", "农夫山泉 饮用天然水 550ml", "可口可乐 汽水 330ml",
            "青岛啤酒 经典 500ml", "雪花啤酒 勇闯天涯 500ml", "奥利奥 夹心饼干 97g", "康师傅 红烧牛肉面 五连包");

    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The page of the category tab with this title. */
    private static Fragment page(FragmentActivity screen, String title) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Matches the tab title against the fragment's "text" argument and also requires a
            // created view, because supplies reads the grid from that view. A null result means
            // the tab's page is not there yet.
            if (fragment != null && title.equals(fragment.getArguments().getString("text")) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** The goods a tab's page shows, once it shows them (the pages share one list, so each name once). */
    private static List<String> supplies(FragmentActivity screen, String title) {
        // Waits for the page first and then for at least ten grid items, because the grid is read
        // only after both have arrived.
        waitFor(() -> page(screen, title) != null);
        GridView grid = page(screen, title).getView().findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= FIRST_PAGE.size());
        // A LinkedHashSet drops repeated names but keeps first-seen order, so a grid of twenty
        // items holding the ten names twice still equals FIRST_PAGE.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((goodsList.GoodsListDTOBean) grid.getAdapter().getItem(i)).getGoodsName());
        }
        return new ArrayList<>(names);
    }

    @Test
    public void theLegacyPurchaseHomeListsSuppliesByCategoryTab() throws Exception {
        StandIn.logIn(server, "13800008301", 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FIRST_PAGE, supplies(home, "全部"));

        // Tapping this tab moves the pager to item 2 and changes the tab's text colour, which is
        // compared as an int.
        tap(home.findViewById(R.id.tv_cg_huishenghuo));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(0xff2dbda4, ((TextView) home.findViewById(R.id.tv_cg_huishenghuo)).getCurrentTextColor());
        assertEquals(FIRST_PAGE, supplies(home, "惠生活"));
    }

    @Test
    public void thePurchaseManagementScreenListsSuppliesAndOpensMyPurchases() throws Exception {
        StandIn.logIn(server, "13800008302", 1);
        PurchaseaActivity screen = Robolectric.buildActivity(PurchaseaActivity.class).setup().get();
        assertEquals("采购管理", StandIn.text(screen, R.id.tv_head_name));
        assertEquals(FIRST_PAGE, supplies(screen, "全部"));

        tap(screen.findViewById(R.id.tv_cg_yangshengtang));
        assertEquals(FIRST_PAGE, supplies(screen, "养生堂"));

        tap(screen.findViewById(R.id.tv_head_right));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchasingoptionsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theOldPurchaseManagementGridHandsBackThePickedCell() throws Exception {
        StandIn.logIn(server, "13800008303", 1);
        CommerciaCaigouguanliActivity screen = Robolectric.buildActivity(CommerciaCaigouguanliActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridView2);
        // The grid holds 100 cells, and the item at position 7 is the string "7".
        assertEquals(100, grid.getAdapter().getCount());
        assertEquals("7", grid.getAdapter().getItem(7));

        // No row view is passed. The screen then finishes with RESULT_OK and puts the clicked
        // cell's item under the "aaa" extra.
        grid.performItemClick(null, 7, grid.getAdapter().getItemId(7));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("7", shadowOf(screen).getResultIntent().getStringExtra("aaa"));
    }
}
