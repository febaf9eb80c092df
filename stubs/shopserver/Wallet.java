/*
 * Part of the shop server's stand-in (see ShopServer): the shop's wallet: balance, bank cards, withdrawals and the pay password.
 *
 * Tables owned here:
 *   "walletAccounts": one per shop {id, roleId (the store id), type, status (0 usable, 1 frozen, 2 at risk),
 *                     payPassword (absent until set), split (recovery ratio), createTime}
 *   "bankCards":      {id, roleId (store id), roleType, type, person, bank, bankBranch, number, province,
 *                     bankCode, bankBranchCode (only for corporate cards), provinceCode, createTime}
 *   "withdrawals":    {id, storeId, type, payAmount, presentAmount (balance before), balance (after), bankId,
 *                     person, bank, number, areaId, createTime}
 *   seeded: "banks" {bank, bankCode}, "bankBranches" {bank, bankCode, bankBranch, bankBranchCode, province,
 *                     provinceCode}, "bankProvinces" {name, provinceCode}
 * Read: "stores", and the Orders helper's "foodOrders" / "mallOrders" (income of completed orders).
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Wallet extends Api {

    /** orderStatus of a completed order (0 unpaid, 1 to ship, 2 to receive, 3 completed, 4 closed). */
    private static final int COMPLETED = 3;
    /** Trading type of a withdrawal (what MoneyOutActivity sends to cashAccounting). */
    private static final int WITHDRAW = 6;

    static void register(ShopServer server) {
        Store store = server.store();

        server.on("api/company/addAccount", req -> {
            if (!req.has("roleId")) {
                return fail(0, "缺少账户信息");
            }
            synchronized (store) {
                JSONObject account = store.first("walletAccounts", "roleId", req.str("roleId"));
                if (account == null) {
                    account = store.insert("walletAccounts", row("roleId", req.str("roleId"), "type", req.str("type"),
                            "status", 0, "createTime", System.currentTimeMillis()));
                }
                return ok(view(store, account));
            }
        });
        server.on("api/company/findAccounts", req -> {
            JSONObject account = account(store, req.str("roleId"));
            return account == null ? fail(0, "账户不存在") : ok(Collections.singletonList(view(store, account)));
        });
        server.on("api/company/findAcconut", req -> {
            JSONObject account = store.byId("walletAccounts", req.str("id"));
            return account == null ? fail(0, "账户不存在") : ok(view(store, account));
        });
        ShopServer.Route merchantAccount = req -> {
            JSONObject account = account(store, req.str("id", req.str("shopId")));
            if (account == null) {
                return fail(0, "账户不存在");
            }
            JSONObject view = view(store, account);
            JSONObject card = withdrawCard(store, account.get("roleId"));
            if (card != null) {
                view.put("accountName", card.get("person"));
                view.put("bankName", card.get("bank"));
                view.put("cardNumber", card.get("number"));
            }
            return ok(view);
        };
        server.on("api/store/mall/shopCenter/queryMerchantAccount", merchantAccount);
        server.on("api/shopCenter/queryMerchantAccount", volley(merchantAccount));

        // set (newPassword) or change (oldPassword + newPassword)
        ShopServer.Route payPassword = req -> {
            synchronized (store) {
                JSONObject account = account(store, req.str("shopId"));
                if (account == null) {
                    return fail(0, "账户不存在");
                }
                if (!req.str("newPassword", "").matches("\\d{6}")) {
                    return fail(0, "请输入6位数字支付密码");
                }
                if (account.containsKey("payPassword")) {
                    if (!req.has("oldPassword")) {
                        return fail(0, "已设置支付密码，请输入原密码修改");
                    }
                    if (!account.getString("payPassword").equals(req.str("oldPassword"))) {
                        return fail(0, "原支付密码错误");
                    }
                } else if (req.has("oldPassword")) {
                    return fail(0, "尚未设置支付密码");
                }
                account.put("payPassword", req.str("newPassword"));
                return ok(null);
            }
        };
        server.on("api/store/mall/shopCenter/setupPayPassword", payPassword);
        server.on("api/shopCenter/setupPayPassword", volley(payPassword));

        // the app sends the card id under "type" (ApiClient.launchWithdraw)
        ShopServer.Route launchWithdraw = req -> {
            synchronized (store) {
                String shopId = req.str("owerId", req.str("shopId"));
                JSONObject account = account(store, shopId);
                JSONObject refused = checkPassword(account, req);
                if (refused != null) {
                    return refused;
                }
                String cardId = req.str("bankId", req.str("type"));
                JSONObject card = cardId == null ? withdrawCard(store, shopId) : store.byId("bankCards", cardId);
                return withdraw(store, account, card, money(req.str("price")), row("type", WITHDRAW));
            }
        };
        server.on("api/member/mall/userCenter/launchWithdrawTrans", launchWithdraw);
        server.on("api/userCenter/launchWithdrawTrans", volley(launchWithdraw));

        server.on("api/company/cashAccounting", req -> {
            synchronized (store) {
                JSONObject account = account(store, req.str("storeId"));
                if (account == null) {
                    return fail(0, "账户不存在");
                }
                return withdraw(store, account, store.byId("bankCards", req.str("bankId")), money(req.str("payAmount")),
                        row("type", req.has("type") ? req.num("type") : WITHDRAW, "areaId", req.str("areaId")));
            }
        });
        server.on("api/company/findRecords", req -> {
            List<JSONObject> records = new ArrayList<>(store.where("withdrawals", "storeId", req.str("storeId")));
            Collections.reverse(records);
            return paged(1, records, req);
        });

        ShopServer.Route modifyCard = req -> {
            synchronized (store) {
                String shopId = req.str("shopId");
                JSONObject account = account(store, shopId);
                JSONObject refused = checkPassword(account, req);
                if (refused != null) {
                    return refused;
                }
                if (!req.has("accountName") || !req.has("bankName") || !req.has("cardNumber")) {
                    return fail(0, "请填写完整的银行卡信息");
                }
                JSONObject card = withdrawCard(store, shopId);
                if (card == null) {
                    card = store.insert("bankCards", row("roleId", shopId, "roleType", req.str("type"),
                            "createTime", System.currentTimeMillis()));
                }
                if (!req.str("bankName").equals(card.getString("bank"))) {
                    // another bank: the old branch no longer applies
                    for (String key : new String[]{"bankBranch", "bankCode", "bankBranchCode", "province", "provinceCode"}) {
                        card.remove(key);
                    }
                }
                card.put("person", req.str("accountName"));
                card.put("bank", req.str("bankName"));
                card.put("number", req.str("cardNumber"));
                return ok(card);
            }
        };
        server.on("api/store/mall/shopCenter/modifyWithdrawBankCard", modifyCard);
        server.on("api/shopCenter/modifyWithdrawBankCard", volley(modifyCard));

        server.on("api/company/addBank", req -> {
            if (!req.has("roleId") || !req.has("person") || !req.has("bank") || !req.has("number")) {
                return fail(0, "请填写完整的银行卡信息");
            }
            synchronized (store) {
                for (JSONObject card : store.where("bankCards", "roleId", req.str("roleId"))) {
                    if (Store.same(card.get("number"), req.str("number"))) {
                        return fail(0, "该银行卡已绑定");
                    }
                }
                JSONObject card = fields(req, "type", "roleType", "roleId", "person", "bank", "bankBranch", "number",
                        "province", "bankCode", "bankBranchCode", "provinceCode");
                card.put("createTime", System.currentTimeMillis());
                return ok(store.insert("bankCards", card));
            }
        });
        server.on("api/company/findBanks", req -> ok(page(store.where("bankCards", "roleId", req.str("roleId")), req)));
        server.on("api/company/updateBank", req -> {
            JSONObject card = store.byId("bankCards", req.str("id"));
            if (card == null) {
                return fail(0, "银行卡不存在");
            }
            copy(req, card, "type", "person", "bank", "bankBranch", "number");
            return ok(card);
        });
        server.on("api/company/delBank", req ->
                store.delete("bankCards", req.str("id")) ? ok(null) : fail(0, "银行卡不存在"));

        server.on("api/company/findNoteBanks", req -> ok(containing(store.rows("banks"), "bank", req.str("bank"))));
        server.on("api/company/findBankBranchs", req -> {
            List<JSONObject> branches = new ArrayList<>();
            String text = req.str("bank", "");
            for (JSONObject branch : store.rows("bankBranches")) {
                if (branch.getString("bank").contains(text) || branch.getString("bankBranch").contains(text)) {
                    branches.add(branch);
                }
            }
            return ok(page(branches, req));
        });
        server.on("api/company/findProvinces", req -> ok(containing(store.rows("bankProvinces"), "name", req.str("name"))));

        server.on("api/store/mall/shopCenter/findRatioByStoreId", req -> {
            JSONObject account = account(store, req.str("storeId"));
            return account == null ? fail(0, "店铺不存在") : ok(row("split", account.getDoubleValue("split")));
        });
        server.on("api/store/mall/shopCenter/updateRecoveryRatio", req -> {
            JSONObject account = account(store, req.str("storeId"));
            if (account == null) {
                return fail(0, "店铺不存在");
            }
            if (!req.has("split") || req.dbl("split") < 0 || req.dbl("split") > 100) {
                return fail(0, "请输入正确的返利比率");
            }
            account.put("split", req.dbl("split"));
            return ok(row("split", req.dbl("split")));
        });
    }

    /** The shop's wallet account; every shop in "stores" has one, made on first use. Null for an unknown shop. */
    private static JSONObject account(Store store, Object shopId) {
        synchronized (store) {
            JSONObject account = store.first("walletAccounts", "roleId", shopId);
            if (account == null && shopId != null && store.byId("stores", shopId) != null) {
                account = store.insert("walletAccounts", row("roleId", shopId, "status", 0,
                        "createTime", System.currentTimeMillis()));
            }
            return account;
        }
    }

    /** The account as the app sees it: no pay password, but income, withdrawn and balance computed now. */
    private static JSONObject view(Store store, JSONObject account) {
        JSONObject view = new JSONObject(true);
        view.putAll(account);
        view.remove("payPassword");
        BigDecimal income = income(store, account.get("roleId"));
        BigDecimal withdrawn = withdrawn(store, account.get("roleId"));
        view.put("income", income);
        view.put("withdrawn", withdrawn);
        view.put("balance", income.subtract(withdrawn));
        view.put("payPasswordSet", account.containsKey("payPassword"));
        return view;
    }

    /** Sum of orderAmount over the shop's completed food and mall orders. */
    private static BigDecimal income(Store store, Object shopId) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        String[][] sources = {{"foodOrders", "hdFoodOrder"}, {"mallOrders", "hdMallOrder"}};
        for (String[] source : sources) {
            for (JSONObject row : store.where(source[0], "storeId", shopId)) {
                JSONObject order = row.getJSONObject(source[1]);
                if (order != null && Store.same(order.get("orderStatus"), COMPLETED)) {
                    sum = sum.add(money(order.getString("orderAmount")));
                }
            }
        }
        return sum;
    }

    private static BigDecimal withdrawn(Store store, Object shopId) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JSONObject record : store.where("withdrawals", "storeId", shopId)) {
            sum = sum.add(money(record.getString("payAmount")));
        }
        return sum;
    }

    private static BigDecimal money(String amount) {
        return amount == null || amount.trim().isEmpty() ? BigDecimal.ZERO.setScale(2)
                : new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    /** The card withdrawals go to: the shop's first card, as EWalletActivity takes it. */
    private static JSONObject withdrawCard(Store store, Object shopId) {
        List<JSONObject> cards = store.where("bankCards", "roleId", shopId);
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** The failure reply when the account is missing or the pay password is unset or wrong; null when it matches. */
    private static JSONObject checkPassword(JSONObject account, Req req) {
        if (account == null) {
            return fail(0, "账户不存在");
        }
        if (!account.containsKey("payPassword")) {
            return fail(0, "请先设置支付密码");
        }
        if (!account.getString("payPassword").equals(req.str("payPassword"))) {
            return fail(0, "支付密码错误");
        }
        return null;
    }

    /** Records a withdrawal of amount to the shop's card if the account is usable and the balance covers it. */
    private static JSONObject withdraw(Store store, JSONObject account, JSONObject card, BigDecimal amount, JSONObject extra) {
        Object shopId = account.get("roleId");
        if (account.getIntValue("status") == 1) {
            return fail(0, "您的账号已冻结，如有疑问，请联系当地运营商");
        }
        if (card == null || !Store.same(card.get("roleId"), shopId)) {
            return fail(0, "请选择提现银行卡");
        }
        if (amount.signum() <= 0) {
            return fail(0, "请输入正确的金额");
        }
        BigDecimal balance = income(store, shopId).subtract(withdrawn(store, shopId));
        if (amount.compareTo(balance) > 0) {
            return fail(0, "余额不足");
        }
        JSONObject record = row("storeId", shopId);
        record.putAll(extra);
        record.put("payAmount", amount);
        record.put("presentAmount", balance);
        record.put("balance", balance.subtract(amount));
        record.put("bankId", card.get("id"));
        record.put("person", card.get("person"));
        record.put("bank", card.get("bank"));
        record.put("number", card.get("number"));
        record.put("createTime", System.currentTimeMillis());
        return ok(store.insert("withdrawals", record));
    }

    /** The same endpoint for the Volley calls: {code, desc, data}, code 0 on success. */
    private static ShopServer.Route volley(ShopServer.Route route) {
        return req -> {
            JSONObject reply = (JSONObject) route.answer(req);
            return legacy(reply.getIntValue("status") == 1 ? 0 : 1, reply.getString("msg"), reply.get("data"));
        };
    }
}
