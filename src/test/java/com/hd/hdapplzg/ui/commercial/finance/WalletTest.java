/*
 * Robolectric tests drive the merchant wallet screens against a ShopServer started fresh for each
 * test: a mall shop logs in, the finance screen opens the wallet, and the wallet leads to the
 * withdrawal, card list, card add and card change screens. Each hop taps a view, takes the Intent
 * the tapped screen started and builds the next screen from it. Cards, pay passwords and order
 * completion are set up by posting straight to the server. Results are checked both on screen and
 * in the server's store or account. mallShop sets storeId, so it must run before addCard, account
 * or any store lookup.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.commercial.purchase.FinancialManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private ShopServer server;
    /**
     * Every helper and store lookup keys on this id, which only mallShop sets; each test uses its
     * own phone number and so its own shop.
     */
    private long storeId;

    @Before
    public void startServer() throws Exception {
        // A new server per test keeps the cards, withdrawals and balance changes of one test out
        // of the next.
        server = StandIn.start();
        EWalletActivity.balance = null; // a fresh app start: the wallet's statics outlive a test in the JVM
    }

    @After
    public void stopServer() {
        // JUnit runs this after a failing test too, so the server is always stopped before the
        // next start.
        server.stop();
    }

    /** Logs in a mall shop: the seed's completed mall orders (62.90 and 82.80) make its balance 145.70. */
    private void mallShop(String phone) throws Exception {
        storeId = StandIn.logIn(server, phone, 1).getStore_id();
    }

    private void addCard(String bank, String number) throws Exception {
        // Adds the card on the server with roleType 2 and the store as roleId, so it shows on the
        // shop's lists without going through BankCardAddActivity.
        StandIn.post(server, "company/addBank", "type", "1", "roleType", "2", "roleId", String.valueOf(storeId),
                "person", "店主", "bank", bank, "number", number);
    }

    /** The screen a tap opens, built from the Intent the tapped screen starts. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int row, Class<T> screen) {
        tap(from.findViewById(row));
        // Robolectric removes the Intent from its queue here, so a later open from the same screen
        // sees only starts made after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen has already sent its first requests
        // when it is returned.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static FinancialManagementActivity finance() {
        // An empty Intent is enough here; this screen only serves as the place the wallet and card
        // rows are tapped from.
        return Robolectric.buildActivity(FinancialManagementActivity.class, new Intent()).setup().get();
    }

    private JSONObject account() throws Exception {
        // Asks the server for the shop's account (type 3, roleId the store) and keeps the first
        // entry of data; the tests read its balance field.
        return JSON.parseObject(StandIn.post(server, "company/findAccounts", "type", "3", "roleId", String.valueOf(storeId)))
                .getJSONArray("data").getJSONObject(0);
    }

    /** The wallet once it has the balance and the shop's card; then the withdrawal screen it opens. */
    private static MoneyOutActivity withdrawalScreen(EWalletActivity wallet) {
        // With no card, the withdraw button starts BankCardAddActivity for a result instead, as
        // the first test shows, so the card list must load before the tap.
        waitFor(() -> wallet.bankList.size() == 1);
        return open(wallet, R.id.btn_moneyout, MoneyOutActivity.class).get();
    }

    @Test
    public void theWalletShowsTheBalanceOfCompletedOrdersAndTheCards() throws Exception {
        mallShop("13800001311");
        // The controller is kept so the wallet can later be paused and resumed to make it reload.
        ActivityController<EWalletActivity> controller = open(finance(), R.id.zhanghukeyongyye, EWalletActivity.class);
        EWalletActivity wallet = controller.get();
        assertEquals("账户余额", text(wallet, R.id.tv_head_name));
        // 62.90 + 82.80 = 145.70; waitFor polls because the balance arrives by a request after
        // setup.
        waitFor(() -> "145.70".equals(text(wallet, R.id.tv_balance)));

        // no card yet: a withdrawal first asks for one
        tap(wallet.findViewById(R.id.btn_moneyout));
        // The add-card screen is started for a result, so it is read through
        // getNextStartedActivityForResult rather than through open.
        assertEquals(BankCardAddActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Opening the cards screen puts the wallet in the background, where it stays while the
        // order below completes.
        open(wallet, R.id.bank_card, BankCardActivity.class);

        // a customer's order 22.90 completes while the merchant is on the cards screen
        StandIn.post(server, "member/mall/userCenter/orderUpdate", "id", "1004", "orderStatus", "3");
        // Pausing and resuming plays the merchant's return to the wallet; the balance is read
        // again on resume: 145.70 + 22.90 = 168.60.
        controller.pause().resume();
        waitFor(() -> "168.60".equals(text(wallet, R.id.tv_balance)));
        // The server's account must agree with the screen; the 0.001 tolerance absorbs double
        // rounding.
        assertEquals(168.60, account().getDoubleValue("balance"), 0.001);
    }

    @Test
    public void withdrawMoneyToTheCard() throws Exception {
        mallShop("13800001312");
        // The card exists before the wallet opens, so the wallet's first load already lists it.
        addCard("中国工商银行", "6222020200001234");
        ActivityController<EWalletActivity> wallet = open(finance(), R.id.zhanghukeyongyye, EWalletActivity.class);
        MoneyOutActivity out = withdrawalScreen(wallet.get());
        // The card shows as its bank plus the last four digits of 6222020200001234.
        assertEquals("中国工商银行(1234)", text(out, R.id.tv_outbank));
        // This screen prints the limit with one decimal, 145.7, unlike the wallet's 145.70.
        assertEquals("可提现额度145.7元", text(out, R.id.tv_totalmoney));

        // 100 is accepted; the next test shows that 99.99 is refused.
        type(out.findViewById(R.id.et_outmoney), "100");
        tap(out.findViewById(R.id.btn_next));
        // Once the server takes the request, the withdrawal screen starts the success screen and
        // finishes; that Intent carries what the success screen shows.
        waitFor(out::isFinishing);
        Intent done = shadowOf(out).getNextStartedActivity();
        assertEquals(EWMoneySuccessActivity.class.getName(), done.getComponent().getClassName());
        EWMoneySuccessActivity success = Robolectric.buildActivity(EWMoneySuccessActivity.class, done).setup().get();
        assertEquals("提现申请已提交", text(success, R.id.tv_success_title));
        // The success screen prints the amount with two decimals.
        assertEquals("￥100.00", text(success, R.id.tv_outmoney));
        assertEquals("中国工商银行(1234)", text(success, R.id.tv_outbank));

        // The stored withdrawal holds the full card number, not the masked one shown on screen.
        JSONObject withdrawal = server.store().first("withdrawals", "storeId", storeId);
        assertEquals(100.0, withdrawal.getDoubleValue("payAmount"), 0.001);
        assertEquals("6222020200001234", withdrawal.getString("number"));
        // The amount leaves the account as soon as the request is made: 145.70 − 100 = 45.70.
        assertEquals(45.70, account().getDoubleValue("balance"), 0.001);
        tap(success.findViewById(R.id.btn_finish));
        // btn_finish only closes the success screen; the wallet shows the new balance only after
        // it is resumed.
        assertTrue(success.isFinishing());
        wallet.pause().resume();
        waitFor(() -> "45.70".equals(text(wallet.get(), R.id.tv_balance)));
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrUnder100IsRefused() throws Exception {
        mallShop("13800001313");
        addCard("中国工商银行", "6222020200001234");
        MoneyOutActivity out = withdrawalScreen(open(finance(), R.id.zhanghukeyongyye, EWalletActivity.class).get());

        // 145.71 is one cent above the 145.70 balance.
        type(out.findViewById(R.id.et_outmoney), "145.71");
        tap(out.findViewById(R.id.btn_next));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The refused amount is cleared, so the next type starts from an empty field.
        assertEquals("", text(out, R.id.et_outmoney));

        // 99.99 is within the balance but below 100, so a different check refuses it with a
        // different toast.
        type(out.findViewById(R.id.et_outmoney), "99.99");
        tap(out.findViewById(R.id.btn_next));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        // Neither refusal closes the screen, stores a withdrawal or changes the balance.
        assertFalse(out.isFinishing());
        assertNull(server.store().first("withdrawals", "storeId", storeId));
        assertEquals(145.70, account().getDoubleValue("balance"), 0.001);
    }

    @Test
    public void addACardAndViewIt() throws Exception {
        mallShop("13800001314");
        ActivityController<BankCardActivity> controller = open(finance(), R.id.bank_card, BankCardActivity.class);
        BankCardActivity cards = controller.get();
        ListView list = cards.findViewById(R.id.lv_bankcard);
        // The adapter is set once the card request returns, even when there are no cards, so it
        // marks the end of loading; tv_empty shows while the list is empty.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tv_empty).getVisibility());

        BankCardAddActivity add = open(cards, R.id.btn_addcard, BankCardAddActivity.class).get();
        type(add.findViewById(R.id.et_person), "店主");
        type(add.findViewById(R.id.et_bank), "中国工商银行");
        // The number is typed with spaces; the stored number checked below has none.
        type(add.findViewById(R.id.et_cardnumber), "6222 0202 0000 1234");
        tap(add.findViewById(R.id.btn_submit));
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what the caller that started the add screen for a result gets back.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject card = server.store().first("bankCards", "roleId", storeId);
        assertEquals("6222020200001234", card.getString("number"));
        assertEquals("中国工商银行", card.getString("bank"));
        assertEquals("店主", card.getString("person"));

        // The cards screen reloads on resume, which is how the new card reaches the list.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Each row's item is the bank with the last four digits, then the holder on a second line.
        assertEquals("中国工商银行(1234)\n店主", list.getAdapter().getItem(0));
        assertEquals(View.GONE, cards.findViewById(R.id.tv_empty).getVisibility());
        // A click with a null view still reaches the item listener, which opens a dialog with the
        // full card details.
        list.performItemClick(null, 0, 0);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("持卡人：店主\n开户银行：中国工商银行\n卡号：6222020200001234\n类型：对私卡",
                shadowOf(shown).getMessage().toString());
    }

    @Test
    public void anEmptyCardNumberIsRefused() throws Exception {
        mallShop("13800001315");
        BankCardActivity cards = open(finance(), R.id.bank_card, BankCardActivity.class).get();
        BankCardAddActivity add = open(cards, R.id.btn_addcard, BankCardAddActivity.class).get();
        type(add.findViewById(R.id.et_person), "店主");
        type(add.findViewById(R.id.et_bank), "中国工商银行");
        // The card number field is left empty on purpose: the submit is refused, the screen stays
        // open and no card is stored.
        tap(add.findViewById(R.id.btn_submit));
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(server.store().first("bankCards", "roleId", storeId));
    }

    @Test
    public void changeTheCardUsedForWithdrawals() throws Exception {
        mallShop("13800001316");
        addCard("中国工商银行", "6222020200001234");
        // The change screen asks for a pay password, so one is set on the server first and typed
        // as 123456 below.
        StandIn.post(server, "store/mall/shopCenter/setupPayPassword", "newPassword", "123456", "shopId", String.valueOf(storeId));
        EWalletActivity wallet = open(finance(), R.id.zhanghukeyongyye, EWalletActivity.class).get();
        // Without this wait the withdraw button could open the add-card screen instead.
        waitFor(() -> wallet.bankList.size() == 1);
        // The controller is kept so the withdrawal screen can be resumed after the change screen
        // closes.
        ActivityController<MoneyOutActivity> controller = open(wallet, R.id.btn_moneyout, MoneyOutActivity.class);
        MoneyOutActivity out = controller.get();

        EWChangeBankCardActivity change = open(out, R.id.ll_changebankcard, EWChangeBankCardActivity.class).get();
        // The change screen shows the current card in its masked form.
        assertEquals("当前提现银行卡：中国工商银行(1234)", text(change, R.id.tv_currentcard));
        type(change.findViewById(R.id.et_person), "店主");
        type(change.findViewById(R.id.et_bank), "招商银行");
        type(change.findViewById(R.id.et_cardnumber), "6225880100005678");
        type(change.findViewById(R.id.et_paypwd), "123456");
        tap(change.findViewById(R.id.btn_confirm));
        waitFor(change::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());

        // On resume the withdrawal screen shows the new card, with 5678 as its last four digits.
        controller.pause().resume();
        assertEquals("招商银行(5678)", text(out, R.id.tv_outbank));
        type(out.findViewById(R.id.et_outmoney), "100");
        tap(out.findViewById(R.id.btn_next));
        waitFor(out::isFinishing);
        JSONObject withdrawal = server.store().first("withdrawals", "storeId", storeId);
        // The withdrawal goes to the changed card, not to the card added first.
        assertEquals("招商银行", withdrawal.getString("bank"));
        assertEquals("6225880100005678", withdrawal.getString("number"));
    }
}
