// Stand-in for the cloud's device-share paths (part of the CloudStub server, not the product's
// code). A share is the copy of the owner's device that /device/share/add puts in the other
// account's device list (customerId that account, creater the owner, with the
// share's permissions, date and time window and weekdays), so the other account lists and runs it
// as its own; /device/share/myshare groups the owner's shares by device with the phone of each
// account, /device/share/delete takes them back, and the other account leaves one by unbinding
// its copy (/device/disbind, DevicePaths). Data cards: each NB device of the account's has its
// card (an iccid from its feed id, in use, its service paid to a year from the first time it is
// asked, and further by the packs paid for it: OrderPaths' paid orders, each by its years of 12
// months; an unpaid order extends nothing); /card/expire/get lists the cards of the feed ids asked for.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

class SharePaths implements CloudStub.Paths {

    private static final String[] WINDOW = {"access_permission", "datebegin", "dateend", "timebegin", "timeend", "weekvalid"};

    private final CloudStub stub;
    /** Each NB device's card: the day its first year of service ends, by feed id. */
    private final Map<Long, LocalDate> cards = new HashMap<>();

    SharePaths(CloudStub stub) {
        this.stub = stub;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/device/share/add":
            case "/device/share/myshare":
            case "/device/share/delete":
            case "/card/expire/get":
                if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                return null;
        }
        switch (path) {
            case "/device/share/add":
                return add(account, p.getOrDefault("phone", ""), p.getOrDefault("inShareList", "[]"));
            case "/device/share/myshare":
                return myShares(account);
            case "/card/expire/get":
                return expires(account, p.getOrDefault("feedids", ""));
            default:
                return delete(account, p.getOrDefault("deviceid", ""), p.getOrDefault("phonelist", "[]"));
        }
    }

    /** A device the account bound itself (not one shared to it). */
    private static JsonObject owned(CloudStub.Account account, String deviceId) {
        JsonObject device = CloudStub.device(account, "deviceId", deviceId);
        return device == null || isShare(device, account) ? null : device;
    }

    private static boolean isShare(JsonObject device, CloudStub.Account account) {
        JsonElement creater = device.get("creater");
        return creater != null && creater.getAsInt() != account.id;
    }

    /** The copy of the owner's device in this account's list, or null. */
    private static JsonObject copyOf(CloudStub.Account to, CloudStub.Account owner, String deviceId) {
        for (JsonElement e : to.devices) {
            JsonObject d = e.getAsJsonObject();
            JsonElement creater = d.get("creater");
            if (creater != null && creater.getAsInt() == owner.id && deviceId.equals(d.get("deviceId").getAsString())) return d;
        }
        return null;
    }

    private JsonObject add(CloudStub.Account owner, String phone, String list) {
        if (phone.isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "手机号码不正确");
        CloudStub.Account to = stub.accounts.get(phone);
        if (to == null) return CloudStub.envelope(CloudStub.FAIL, "手机号码未注册");
        if (to == owner) return CloudStub.envelope(CloudStub.FAIL, "不能分享给自己");
        JsonArray beans = JsonParser.parseString(list).getAsJsonArray();
        if (beans.size() == 0) return CloudStub.envelope(CloudStub.FAIL, "请选择分享设备");
        for (JsonElement e : beans) {
            if (owned(owner, e.getAsJsonObject().get("deviceid").getAsString()) == null) {
                return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
            }
        }
        for (JsonElement e : beans) {
            JsonObject bean = e.getAsJsonObject();
            String deviceId = bean.get("deviceid").getAsString();
            JsonObject copy = copyOf(to, owner, deviceId);
            if (copy == null) {
                copy = owned(owner, deviceId).deepCopy();
                copy.addProperty("customerId", to.id);
                copy.addProperty("creater", owner.id);
                copy.addProperty("phone", owner.phone);
                copy.addProperty("id", owner.id + "-" + to.id + "-" + deviceId);
                to.devices.add(copy);
            }
            copy.addProperty("accesspermission", value(bean, "access_permission"));
            for (String field : WINDOW) {
                if (!field.equals("access_permission")) copy.addProperty(field, value(bean, field));
            }
        }
        return CloudStub.envelope(CloudStub.OK, "分享成功");
    }

    private static String value(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** One item a device of the account's that is shared: the device and, under it, one entry a phone. */
    private JsonObject myShares(CloudStub.Account owner) {
        JsonArray items = new JsonArray();
        for (JsonElement e : owner.devices) {
            JsonObject device = e.getAsJsonObject();
            if (isShare(device, owner)) continue;
            String deviceId = device.get("deviceId").getAsString();
            JsonArray shares = new JsonArray();
            for (CloudStub.Account to : stub.accounts.values()) {
                JsonObject copy = to == owner ? null : copyOf(to, owner, deviceId);
                if (copy == null) continue;
                JsonObject share = info(copy);
                share.addProperty("id", copy.get("id").getAsString());
                share.addProperty("phone", to.phone);
                share.addProperty("customer_id", to.id);
                share.addProperty("access_permission", value(copy, "accesspermission"));
                for (String field : WINDOW) {
                    if (!field.equals("access_permission")) share.addProperty(field, value(copy, field));
                }
                shares.add(share);
            }
            if (shares.size() == 0) continue;
            JsonObject item = new JsonObject();
            item.add("mainDevice", info(device));
            item.add("subDeviceList", shares);
            items.add(item);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", items);
        return r;
    }

    /** A device under the names DeviceMyShareResponse.ShareDeviceInfo reads. */
    private static JsonObject info(JsonObject device) {
        JsonObject o = new JsonObject();
        o.addProperty("device_id", device.get("deviceId").getAsString());
        o.addProperty("feed_id", device.get("feedId").getAsLong());
        o.addProperty("uuid", value(device, "uuid"));
        o.addProperty("device_name", value(device, "deviceName"));
        JsonElement main = device.get("mainSubType");
        o.addProperty("main_sub_type", main == null ? 1 : main.getAsInt());
        return o;
    }

    private JsonObject delete(CloudStub.Account owner, String deviceId, String phones) {
        if (owned(owner, deviceId) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        int gone = 0;
        for (JsonElement phone : JsonParser.parseString(phones).getAsJsonArray()) {
            CloudStub.Account to = stub.accounts.get(phone.getAsString());
            JsonObject copy = to == null ? null : copyOf(to, owner, deviceId);
            if (copy != null) {
                to.devices.remove(copy);
                gone++;
            }
        }
        if (gone == 0) return CloudStub.envelope(CloudStub.FAIL, "分享不存在");
        return CloudStub.envelope(CloudStub.OK, "取消分享成功");
    }

    /** The cards of the account's devices among these feed ids, comma-separated. */
    private JsonObject expires(CloudStub.Account account, String feedIds) {
        JsonArray list = new JsonArray();
        for (String id : feedIds.split(",")) {
            JsonObject device = CloudStub.device(account, "feedId", id.trim());
            if (device == null) continue;
            long feedId = device.get("feedId").getAsLong();
            int paid = 0;
            for (CloudStub.Paths part : stub.parts) if (part instanceof OrderPaths) paid += ((OrderPaths) part).paidYears(feedId);
            LocalDate end = cards.computeIfAbsent(feedId, f -> LocalDate.now().plusYears(1)).plusMonths(12L * paid);
            JsonObject card = new JsonObject();
            card.addProperty("feedid", feedId);
            card.addProperty("iccid", String.format("898600%014d", feedId));
            card.addProperty("appLastDate", end.toString());
            card.addProperty("simState", "在用");
            card.addProperty("enableCharge", true);
            list.add(card);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }
}
