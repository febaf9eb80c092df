/*
 * Covers setting and changing a shop's pay password, and using it on the change-bank-card screen,
 * in Robolectric against a per-test ShopServer. shopWithPayPassword logs in and sets a password by
 * HTTP post, keeping the store id. storedPayPassword and the bank-card check use that id to read
 * the server's store by roleId. changePassword and changeCard fill in and submit their screens,
 * then return them so the test can wait for the toast or the finish.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private ShopServer server;
    /**
     * Set by logging in, and used as roleId when reading the wallet and card records.
     */
    private long storeId;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void shopWithPayPassword(String phone, String password) throws Exception {
        storeId = StandIn.logIn(server, phone, 1).getStore_id();
        // Set over HTTP rather than through a screen, so the change tests start from a known
        // password.
        StandIn.post(server, "store/mall/shopCenter/setupPayPassword", "newPassword", password, "shopId", String.valueOf(storeId));
    }

    private String storedPayPassword() {
        // Reads the walletAccounts record whose roleId is the store id; the assertions expect it
        // to hold exactly the digits typed.
        return server.store().first("walletAccounts", "roleId", storeId).getString("payPassword");
    }

    private EWUpdatePayPasswordActivity changePassword(String oldPassword, String newPassword) {
        EWUpdatePayPasswordActivity update = Robolectric.buildActivity(EWUpdatePayPasswordActivity.class, new Intent()).setup().get();
        assertEquals("修改支付密码", text(update, R.id.tv_head_name));
        type(update.findViewById(R.id.et_oldpwd), oldPassword);
        type(update.findViewById(R.id.et_newpwd), newPassword);
        // The confirmation always repeats the new password, so these tests never reach a mismatch
        // case.
        type(update.findViewById(R.id.et_renewpwd), newPassword);
        tap(update.findViewById(R.id.btn_confirm));
        // Returns without waiting; each caller waits on whichever outcome it expects.
        return update;
    }

    /** The change-card screen, which takes the pay password, answering for a password. */
    private EWChangeBankCardActivity changeCard(String payPassword) {
        EWChangeBankCardActivity change = Robolectric.buildActivity(EWChangeBankCardActivity.class, new Intent()).setup().get();
        type(change.findViewById(R.id.et_person), "店主");
        type(change.findViewById(R.id.et_bank), "招商银行");
        type(change.findViewById(R.id.et_cardnumber), "6225880100005678");
        type(change.findViewById(R.id.et_paypwd), payPassword);
        tap(change.findViewById(R.id.btn_confirm));
        // The toast is the only sign that the answer arrived, so callers reset ShadowToast first
        // to keep an earlier toast from ending this wait.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return change;
    }

    @Test
    public void setThePayPasswordTheFirstTime() throws Exception {
        storeId = StandIn.logIn(server, "13800001321", 1).getStore_id();
        EWSettingPayPwdActivity setting = Robolectric.buildActivity(EWSettingPayPwdActivity.class, new Intent()).setup().get();
        assertEquals("设置支付密码", text(setting, R.id.tv_head_name));
        type(setting.findViewById(R.id.et_pwd), "123456");
        type(setting.findViewById(R.id.et_repwd), "123456");
        tap(setting.findViewById(R.id.btn_next));
        waitFor(setting::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", storedPayPassword());
    }

    @Test
    public void changeThePayPasswordByTheOldOneAndWithdrawalsTakeTheNewOne() throws Exception {
        shopWithPayPassword("13800001322", "123456");
        EWUpdatePayPasswordActivity update = changePassword("123456", "654321");
        waitFor(update::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", storedPayPassword());

        ShadowToast.reset();
        EWChangeBankCardActivity refused = changeCard("123456");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A refused password clears the pay-password field and leaves the screen open.
        assertEquals("", text(refused, R.id.et_paypwd));
        assertFalse(refused.isFinishing());

        ShadowToast.reset();
        EWChangeBankCardActivity changed = changeCard("654321");
        // The success toast appears before the screen finishes, so the finish is awaited
        // separately.
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        waitFor(changed::isFinishing);
        // The card is stored in a bankCards record under the store id, with the number typed
        // above.
        assertEquals("6225880100005678", server.store().first("bankCards", "roleId", storeId).getString("number"));
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() throws Exception {
        shopWithPayPassword("13800001323", "123456");
        EWUpdatePayPasswordActivity update = changePassword("111111", "654321");
        // A refusal keeps the screen open, so the test waits for this exact toast instead of for
        // finishing.
        waitFor(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        // The stored password is unchanged, which shows the refusal happened before any save.
        assertEquals("123456", storedPayPassword());
    }
}
