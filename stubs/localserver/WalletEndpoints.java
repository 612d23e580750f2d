package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The wallet of the signed-in user (paths of cn.callalin.android.wallet.request.WalletApi), seeded
 * from data/wallet.json. Passwords are kept in the form the app sends them. Error codes as the app
 * reads them: 6000 wrong password, 6001 frozen (6007 when changing the phone), 6005 code invalid,
 * 6006 code expired.
 */
public final class WalletEndpoints {
    public static JSONObject info;
    public static JSONArray transactions;
    public static String password;
    /**
     * The last code sent to each phone: {code, sentAt}.
     */
    public static final Map<String, String[]> codes = new HashMap<>();
    /**
     * Recharge orders by number: {money, paid}.
     */
    public static final Map<String, Object[]> orders = new HashMap<>();
    static JSONObject seed;
    static int wrongPasswords;

    static void register() {
        seed = LocalServer.seed("wallet.json");
        info = seed.getJSONObject("info");
        transactions = seed.getJSONArray("transactions");
        password = null;
        wrongPasswords = 0;
        codes.clear();
        orders.clear();
        String user = "/api/open/user-info/";
        String account = "/api/open/account/";
        LocalServer.on(user + "view.htm", r -> info);
        LocalServer.on(account + "tips.htm", r -> new JSONObject().fluentPut("tips", seed.getJSONArray("tips")));
        LocalServer.on(user + "send-code.htm", r -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes.put(r.require("phone"), new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("local server: code " + code + " sent to " + r.get("phone"));
            return null;
        });
        LocalServer.on(user + "create.htm", r -> {
            if (info.getBooleanValue("hasPassword")) {
                throw new LocalServer.Fail(400, "钱包已开通");
            }
            checkCode(r.require("phone"), r.require("code"));
            info.put("phone", r.get("phone"));
            setPassword(r.require("password"));
            return null;
        });
        LocalServer.on(user + "set-password.htm", r -> {
            checkCode(info.getString("phone"), r.require("code"));
            setPassword(r.require("password"));
            info.put("accountFrozen", false);
            return null;
        });
        LocalServer.on(user + "verify-password.htm", r -> {
            checkPassword(r, 6001);
            return null;
        });
        LocalServer.on(user + "modify-password.htm", r -> {
            checkPassword(r.require("oldPassword"), 6001);
            setPassword(r.require("newPassword"));
            return null;
        });
        LocalServer.on(user + "modify-phone.htm", r -> {
            checkPassword(r, 6007);
            checkCode(r.require("phone"), r.require("code"));
            info.put("phone", r.get("phone"));
            return null;
        });
        LocalServer.on(user + "set-fund-account.htm", r -> {
            checkPassword(r, 6001);
            info.put("fundAccount", r.require("fundAccount"));
            info.put("fundName", r.require("fundName"));
            return null;
        });
        LocalServer.on(account + "real-amount.htm", r -> {
            BigDecimal money = money(r);
            BigDecimal fee = fee(money);
            return new JSONObject().fluentPut("fee", fee).fluentPut("realAmount", money.subtract(fee).max(BigDecimal.ZERO));
        });
        LocalServer.on(account + "withdraw.htm", r -> {
            checkPassword(r, 6001);
            if (info.getString("fundAccount") == null) {
                throw new LocalServer.Fail(400, "请先设置提现账户");
            }
            BigDecimal money = money(r);
            pay(money, "提现");
            return null;
        });
        LocalServer.on(account + "transfer.htm", r -> {
            checkPassword(r, 6001);
            String desc = r.get("sendDesc");
            pay(money(r), desc == null ? "支付" : desc);
            return null;
        });
        LocalServer.on(account + "recharge.htm", r -> {
            BigDecimal money = money(r);
            String orderNumber = "R" + System.currentTimeMillis() + orders.size();
            orders.put(orderNumber, new Object[]{money, false});
            JSONObject content = new JSONObject().fluentPut("orderNumber", orderNumber).fluentPut("money", money)
                    .fluentPut("payType", r.get("payType"));
            return new JSONObject().fluentPut("orderNumber", orderNumber).fluentPut("content", content.toJSONString());
        });
        LocalServer.on(account + "list.htm", r -> {
            int from = r.getInt("cursor", 0);
            int size = r.getInt("pageSize", 20);
            JSONArray page = new JSONArray();
            for (int i = transactions.size() - 1 - from; i >= 0 && page.size() < size; i--) {
                page.add(transactions.get(i));
            }
            boolean hasMore = from + page.size() < transactions.size();
            return new JSONObject().fluentPut("list", page).fluentPut("hasMore", hasMore)
                    .fluentPut("cursor", hasMore ? String.valueOf(from + page.size()) : null);
        });
    }

    /**
     * A recharge paid by a test: credits the order's money once.
     */
    public static void paid(String orderNumber) {
        synchronized (LocalServer.class) {
            Object[] order = orders.get(orderNumber);
            if (order != null && !(Boolean) order[1]) {
                order[1] = true;
                BigDecimal money = (BigDecimal) order[0];
                info.put("account", info.getBigDecimal("account").add(money));
                addTransaction("充值", money);
            }
        }
    }

    private static void pay(BigDecimal money, String title) throws LocalServer.Fail {
        BigDecimal balance = info.getBigDecimal("account");
        if (money.compareTo(balance) > 0) {
            throw new LocalServer.Fail(400, "余额不足");
        }
        info.put("account", balance.subtract(money));
        addTransaction(title, money.negate());
    }

    private static void addTransaction(String title, BigDecimal money) {
        transactions.add(new JSONObject().fluentPut("id", transactions.size() + 1).fluentPut("title", title)
                .fluentPut("money", money).fluentPut("createTime", System.currentTimeMillis()));
    }

    private static BigDecimal money(LocalServer.Request r) throws LocalServer.Fail {
        BigDecimal money = BigDecimal.valueOf(r.getDouble("money")).setScale(2, RoundingMode.HALF_UP);
        if (money.signum() <= 0) {
            throw new LocalServer.Fail(400, "金额错误");
        }
        return money;
    }

    private static BigDecimal fee(BigDecimal money) {
        BigDecimal fee = money.multiply(seed.getBigDecimal("feeRate")).setScale(2, RoundingMode.HALF_UP);
        return fee.max(seed.getBigDecimal("minFee")).min(money);
    }

    private static void setPassword(String newPassword) {
        password = newPassword;
        wrongPasswords = 0;
        info.put("hasPassword", true);
    }

    private static void checkPassword(LocalServer.Request r, int frozenCode) throws LocalServer.Fail {
        checkPassword(r.require("password"), frozenCode);
    }

    /**
     * maxWrongPasswords wrong passwords in a row freeze the account until the password is set anew.
     */
    private static void checkPassword(String given, int frozenCode) throws LocalServer.Fail {
        if (info.getBooleanValue("accountFrozen")) {
            throw new LocalServer.Fail(frozenCode, "账户已冻结");
        }
        if (password == null || !password.equals(given)) {
            if (++wrongPasswords >= seed.getIntValue("maxWrongPasswords")) {
                info.put("accountFrozen", true);
            }
            throw new LocalServer.Fail(6000, "支付密码错误");
        }
        wrongPasswords = 0;
    }

    private static void checkCode(String phone, String code) throws LocalServer.Fail {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code)) {
            throw new LocalServer.Fail(6005, "验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > seed.getLongValue("codeTtlSeconds") * 1000) {
            throw new LocalServer.Fail(6006, "验证码已过期");
        }
        codes.remove(phone);
    }
}
