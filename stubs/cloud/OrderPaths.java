// Stand-in for the cloud's data-pack orders and for WeChat pay behind them (part of the CloudStub
// server, not the product's code; billing is not rebuilt). /card/pack/get lists the packs on sale;
// /card/gen/weixin/order makes an unpaid order of one pack for one of the account's NB devices,
// open for 15 minutes, with the fields the app hands to WeChat; /wx/pay/orderinfo gives them again;
// /wx/pay/result and /card/order/recored tell each order's pay status. No order is ever paid here:
// only a test's own call (paid, as WeChat's notice of a payment the user made in WeChat) sets it.
// A paid order's pack extends its device's card (SharePaths' /card/expire/get) by its years.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPaths implements CloudStub.Paths {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** The packs on sale: id, years, price now, price before. */
    private static final String[][] PACKS = {{"1", "1", "30", "36"}, {"2", "2", "50", "72"}, {"3", "3", "68", "108"}};

    private static volatile OrderPaths lastStarted;

    private final CloudStub stub;
    /** Each account's orders, oldest first. */
    private final Map<CloudStub.Account, List<JsonObject>> orders = new HashMap<>();
    private int nextOrder = 1;

    OrderPaths(CloudStub stub) {
        this.stub = stub;
        lastStarted = this;
    }

    /**
     * WeChat's notice that the user paid this phone's newest order in WeChat (a test's own call:
     * the stand-in never pays by itself). Returns the order's number.
     */
    public static String paid(String phone) {
        OrderPaths paths = lastStarted;
        synchronized (paths.stub) {
            List<JsonObject> list = paths.orders.get(paths.stub.accounts.get(phone));
            JsonObject order = list.get(list.size() - 1);
            order.addProperty("pay_status", "1");
            order.addProperty("time_end", LocalDateTime.now().format(TIME));
            order.addProperty("transaction_id", "42" + order.get("out_trade_no").getAsString());
            return order.get("out_trade_no").getAsString();
        }
    }

    /** The years of the packs paid for this device's card, over every account's orders. */
    int paidYears(long feedId) {
        int years = 0;
        for (List<JsonObject> list : orders.values()) {
            for (JsonObject order : list) {
                if (order.get("feedid").getAsString().equals(String.valueOf(feedId)) && order.get("pay_status").getAsString().equals("1")) {
                    years += order.get("package_duration").getAsInt();
                }
            }
        }
        return years;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/card/pack/get":
            case "/card/gen/weixin/order":
            case "/wx/pay/orderinfo":
            case "/wx/pay/result":
            case "/card/order/recored":
                if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                return null;
        }
        switch (path) {
            case "/card/pack/get":
                return packs();
            case "/card/gen/weixin/order":
                return order(account, p.getOrDefault("feedid", ""), p.getOrDefault("chargePackId", ""));
            case "/card/order/recored":
                return records(account);
        }
        JsonObject order = find(account, p.getOrDefault("out_trade_no", ""));
        if (order == null) return CloudStub.envelope(CloudStub.FAIL, "订单不存在");
        if (path.equals("/wx/pay/orderinfo")) return weChatOrder(order);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("pay_status", order.get("pay_status").getAsString());
        return r;
    }

    private static JsonObject packs() {
        JsonArray list = new JsonArray();
        for (String[] pack : PACKS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", pack[0]);
            o.addProperty("duration", pack[1]);
            o.addProperty("nowPrice", pack[2]);
            o.addProperty("originPrice", pack[3]);
            list.add(o);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private JsonObject order(CloudStub.Account account, String feedId, String packId) {
        JsonObject device = CloudStub.device(account, "feedId", feedId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        String[] pack = null;
        for (String[] p : PACKS) if (p[0].equals(packId)) pack = p;
        if (pack == null) return CloudStub.envelope(CloudStub.FAIL, "套餐不存在");
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = new JsonObject();
        order.addProperty("iccid", String.format("898600%014d", device.get("feedId").getAsLong()));
        order.addProperty("feedid", feedId);
        order.addProperty("out_trade_no", now.format(TIME) + String.format("%04d", nextOrder++));
        order.addProperty("package_id", pack[0]);
        order.addProperty("package_name", pack[1] + "年套餐");
        order.addProperty("package_price", pack[2]);
        order.addProperty("package_duration", pack[1]);
        order.addProperty("fee_type", "CNY");
        order.addProperty("total_fee", String.valueOf(Integer.parseInt(pack[2]) * 100));
        order.addProperty("trade_type", "APP");
        order.addProperty("time_start", now.format(TIME));
        order.addProperty("time_expire", now.plusMinutes(15).format(TIME));
        order.addProperty("pay_status", "0");
        order.addProperty("uuid", device.get("uuid").getAsString());
        order.addProperty("device_name", device.get("deviceName").getAsString());
        order.addProperty("prepay_id", "wx" + CloudStub.md5(order.get("out_trade_no").getAsString()).substring(0, 24));
        orders.computeIfAbsent(account, a -> new ArrayList<>()).add(order);
        return weChatOrder(order);
    }

    /** The order as the app hands it to WeChat (WxOrderResponse), signed over its fields. */
    private JsonObject weChatOrder(JsonObject order) {
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("appid", "wx-stand-in");
        r.addProperty("partner_id", "1900000109");
        r.addProperty("prepay_id", order.get("prepay_id").getAsString());
        r.addProperty("noncestr", CloudStub.md5(order.get("out_trade_no").getAsString() + stub.random.nextLong()).substring(0, 16));
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("ipackage", "Sign=WXPay");
        r.addProperty("out_trade_no", order.get("out_trade_no").getAsString());
        r.addProperty("trade_type", "APP");
        r.addProperty("time_expire", order.get("time_expire").getAsString());
        r.addProperty("sign", CloudStub.md5(r.get("appid").getAsString() + r.get("noncestr").getAsString()
                + r.get("ipackage").getAsString() + r.get("partner_id").getAsString() + r.get("prepay_id").getAsString()
                + r.get("timestamp").getAsString()).toUpperCase());
        return r;
    }

    private JsonObject find(CloudStub.Account account, String outTradeNo) {
        for (JsonObject order : orders.getOrDefault(account, new ArrayList<>())) {
            if (order.get("out_trade_no").getAsString().equals(outTradeNo)) return order;
        }
        return null;
    }

    private JsonObject records(CloudStub.Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.getOrDefault(account, new ArrayList<>())) {
            JsonObject record = order.deepCopy();
            record.remove("prepay_id");
            list.add(record);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }
}
