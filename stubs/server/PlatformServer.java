/**
 * Stand-in for the tracker platform, the backend every job of the app talks to: a small HTTP server on
 * 127.0.0.1 that answers each AppConfig endpoint from the state in one JSON data file (system property
 * lewei.data, default stubs/server/platform.json), changes that state on writes, "sends" SMS codes by
 * printing them, issues session tokens, and serves by GET the files its replies point to (update APK,
 * H5 bundle, uploaded images, placeholder pictures).
 */
package server;

import com.garnera.lewei.app.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class PlatformServer {

    /** One endpoint: gets the request and answers the reply's data (null for a plain write). */
    interface Api {
        JsonElement call(Call c);
    }

    /** A parsed request: the envelope, its data object and the account of its session (or null). */
    static class Call {
        final JsonObject envelope;
        final JsonObject data;
        final JsonObject user;

        Call(JsonObject envelope, JsonObject data, JsonObject user) {
            this.envelope = envelope;
            this.data = data;
            this.user = user;
        }

        String str(String key) {
            return PlatformServer.str(data, key);
        }

        int num(String key, int def) {
            return PlatformServer.num(data, key, def);
        }
    }

    /** A refused call: answered with a non-1 status and the message. */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private JsonObject state;
    private int nextId;

    private PlatformServer(int port) throws IOException {
        reset();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/download/", this::download);
        http.createContext("/files/", this::file);
        http.createContext("/img/", this::image);
        http.createContext("/hotfix", this::hotfix);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "platform");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at the given port, with the state read from the data file. */
    public static PlatformServer start(int port) {
        try {
            PlatformServer server = new PlatformServer(port);
            System.out.println("[platform] listening on http://127.0.0.1:" + port + ", data " + dataFile().getPath());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("platform stand-in cannot start on port " + port + ": " + e, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Reads the state again from the data file and forgets sessions, SMS codes and uploads. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile()), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("platform data file " + dataFile() + ": " + e, e);
        }
        sessions.clear();
        smsCodes.clear();
        files.clear();
        nextId = 1000;
    }

    /** The last SMS code sent to the account, given by its name or its telephone; null if none. */
    public synchronized String lastSmsCode(String accountOrPhone) {
        JsonObject user = account(accountOrPhone);
        return user == null ? null : smsCodes.get(str(user, "account"));
    }

    public static void main(String[] args) {
        start(AppConfig.PORT);
    }

    private static File dataFile() {
        return new File(System.getProperty("lewei.data", "stubs/server/platform.json"));
    }

    // ---------------------------------------------------------------- the endpoints

    private void routes() {
        // The login chain, the update checks and the advert are answered without a session.
        open(AppConfig.VERIFY_PASSWORD, c -> {
            checkPassword(c);
            return null;
        });
        open(AppConfig.LOGIN_WITH_PASSWORD, c -> sendSms(checkPassword(c), "短信"));
        open(AppConfig.AUTHENTICATE_ACCOUNT, c -> sendSms(checkPassword(c), "语音"));
        open(AppConfig.LOGIN, this::login);
        open(AppConfig.CHECK_APP_UPDATE, this::appUpdate);
        open(AppConfig.CHECK_H5_UPDATE, this::h5Update);
        open(AppConfig.QUERY_ADVERTS, c -> withUrls(copy(state.getAsJsonObject("advert")), "imgUrl", "linkUrl"));

        on(AppConfig.FETCH_WITHOUT_PARAMS, c -> sendSms(c.user, "短信"));
        on(AppConfig.REQUEST_STATUS, c -> sendSms(c.user, "短信"));
        on(AppConfig.CHECK_SMS_CODE, this::checkSms);
        on(AppConfig.VERIFY_SMS, this::checkSms);
        on(AppConfig.BIND_CLIENT, c -> {
            c.user.addProperty("clientId", c.str("clientId"));
            return null;
        });
        on(AppConfig.UNBIND_CLIENT, c -> {
            c.user.remove("clientId");
            return null;
        });
        on(AppConfig.REFRESH_DATA, c -> null);

        on(AppConfig.QUERY_MENU, c -> {
            JsonArray menus = new JsonArray();
            for (JsonElement code : c.user.getAsJsonArray("menuCodes")) {
                menus.add(obj("menuCode", code.getAsString()));
            }
            return menus;
        });
        on(AppConfig.QUERY_BANNERS, c -> {
            JsonArray banners = new JsonArray();
            for (JsonObject b : list("banners")) {
                banners.add(withUrls(copy(b), "imgUrl", "imgLink"));
            }
            return banners;
        });
        on(AppConfig.QUERY_SETTING_ROLE, c -> copy(c.user.getAsJsonObject("settingRole")));
        on(AppConfig.QUERY_PUSH_INFO, c -> copy(c.user.getAsJsonObject("push")));
        on(AppConfig.SET_ALARM_INSTRUCTION, c -> {
            c.user.getAsJsonObject("push").addProperty("alarmFlag", c.str("alarmOpt"));
            c.user.getAsJsonObject("push").addProperty("insFlag", c.str("insOpt"));
            return null;
        });
        on(AppConfig.QUERY_PERSONAL_INFO, c -> {
            JsonObject info = copy(c.user.getAsJsonObject("alarmSettings"));
            info.addProperty("userAccount", str(c.user, "account"));
            return info;
        });
        on(AppConfig.UPDATE_ALARM_SETTINGS, this::updateAlarmSettings);
        on(AppConfig.SUBMIT_FEEDBACK, this::feedback);

        on(AppConfig.QUERY_GROUPS, c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : list("groups")) {
                groups.add(obj("groupId", num(g, "groupId", 0), "groupName", str(g, "groupName")));
            }
            return obj("groupList", groups);
        });
        on(AppConfig.QUERY_GROUP_MONTH, c -> {
            JsonArray months = new JsonArray();
            for (JsonObject g : list("groups")) {
                for (JsonElement m : g.getAsJsonArray("months")) {
                    String month = m.getAsString();
                    months.add(obj("groupId", num(g, "groupId", 0), "groupName", str(g, "groupName"),
                            "years", month.substring(0, 4), "months", month.substring(4)));
                }
            }
            return obj("groupList", months);
        });
        on(AppConfig.QUERY_CORP_LIST, c -> {
            JsonArray corps = new JsonArray();
            for (JsonObject corp : list("corporations")) {
                corps.add(copy(corp));
            }
            return corps;
        });
        on(AppConfig.QUERY_GROUPS_BY_CORP, c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : list("groups")) {
                if (str(g, "corpId").equals(c.str("corp"))) {
                    groups.add(obj("id", str(g, "groupId"), "groupName", str(g, "groupName")));
                }
            }
            return groups;
        });

        // cars
        on(AppConfig.QUERY_PUBLIC_GROUP, this::publicGroup);
        on(AppConfig.QUERY_CAR_LIST, c -> {
            JsonArray cars = new JsonArray();
            for (JsonObject car : list("cars")) {
                if (matches(c.str("condition"), car, "licenseNum", "master")) {
                    cars.add(obj("carId", num(car, "carId", 0), "licenseNum", str(car, "licenseNum"), "master", str(car, "master")));
                }
            }
            return cars;
        });
        on(AppConfig.QUERY_ATTENTION_LIST, c -> {
            JsonArray ids = new JsonArray();
            for (JsonObject car : list("cars")) {
                if (bool(car, "followed")) {
                    ids.add(num(car, "carId", 0));
                }
            }
            return ids;
        });
        on(AppConfig.QUERY_CAR_LOCATION, this::carLocation);
        on(AppConfig.QUERY_CAR_LOCATION_BY_IMEI, this::carLocation);
        on(AppConfig.CAR_LOCATION_URL, this::carLocation);
        on(AppConfig.QUERY_CAR_INFO_WITH_EQU, this::carInfoWithEquipment);
        on(AppConfig.QUERY_CAR_INFO, c -> {
            JsonObject car = car(c);
            JsonObject dev = c.str("imei").isEmpty() ? defaultDevice(car) : carDevice(car, c.str("imei"));
            return obj("carId", num(car, "carId", 0), "licenseNum", str(car, "licenseNum"), "master", str(car, "master"),
                    "brand", str(car, "brand"), "masterPhone", str(car, "masterPhone"), "series", str(car, "series"),
                    "carStatus", carStatusText(dev), "createTime", str(dev, "locationTime"));
        });
        on(AppConfig.QUERY_HOME_CAR, this::homeCar);
        on(AppConfig.QUERY_LONG_PARK_ADDRESS, this::longPark);
        on(AppConfig.QUERY_DAY_POINTS, this::dayPoints);
        on(AppConfig.SET_CAR_ON_OFF, c -> {
            car(c).addProperty("armed", c.num("onOff", 0) == 1);
            return null;
        });
        on(AppConfig.SET_CAR_CUTOFF, c -> {
            car(c).addProperty("powerCut", c.num("cutoffFlag", 1) == 0);
            return null;
        });
        on(AppConfig.QUERY_DEFAULT_EQUIPMENT, c -> {
            JsonObject car = car(c);
            JsonObject def = defaultDevice(car);
            JsonArray devices = new JsonArray();
            for (JsonObject dev : devicesOf(car)) {
                devices.add(obj("imei", str(dev, "imei"), "defaultFlag", dev == def));
            }
            return devices;
        });
        on(AppConfig.SET_DEFAULT_EQUIPMENT, c -> {
            JsonObject car = car(c);
            car.addProperty("defaultImei", str(carDevice(car, c.str("imei")), "imei"));
            return null;
        });

        // per-device settings
        on(AppConfig.QUERY_OVER_SPEED, c -> {
            JsonObject dev = device(c.str("imei"));
            return obj("carId", str(dev, "carId"), "imei", str(dev, "imei"), "overSpeed", num(dev, "overSpeed", 0),
                    "overSpeedOpt", str(dev, "overSpeedOpt"));
        });
        on(AppConfig.SET_OVER_SPEED, c -> {
            JsonObject dev = device(c.str("imei"));
            int speed = num(c.data, "overSpeed", -1);
            if (speed <= 0) {
                throw refuse("超速报警值需大于0");
            }
            dev.addProperty("overSpeed", speed);
            dev.addProperty("overSpeedOpt", String.valueOf(c.num("overSpeedOpt", 0)));
            return null;
        });
        on(AppConfig.QUERY_ATTENTION_BY_IMEI, c -> {
            JsonObject dev = device(c.str("imei"));
            JsonObject attention = copy(dev.getAsJsonObject("attention"));
            attention.addProperty("carId", str(dev, "carId"));
            attention.addProperty("imei", str(dev, "imei"));
            return attention;
        });
        on(AppConfig.UPDATE_CAR_OPTIONS, c -> {
            JsonObject attention = device(c.str("imei")).getAsJsonObject("attention");
            for (String key : new String[]{"driverOpt", "onlineOpt", "stopOpt"}) {
                attention.addProperty(key, c.str(key));
            }
            return null;
        });
        on(AppConfig.QUERY_CAR_INSTRUCTION, c -> {
            JsonObject dev = device(c.str("imei"));
            JsonObject ins = copy(dev.getAsJsonObject("instruction"));
            ins.addProperty("createTime", millis(str(ins, "createTime")));
            ins.addProperty("carId", str(dev, "carId"));
            ins.addProperty("imei", str(dev, "imei"));
            return ins;
        });
        on(AppConfig.SAVE_MONITOR_SETTING, this::saveMonitorSetting);
        on(AppConfig.QUERY_ZL_INFO, this::instructionHistory);

        // equipment
        on(AppConfig.QUERY_EQUIPMENT_LIST, this::equipmentList);
        on(AppConfig.QUERY_IMEI_INFO, c -> {
            JsonObject dev = device(c.str("imei"));
            JsonArray found = new JsonArray();
            found.add(obj("id", str(dev, "id"), "eqptId", num(dev, "id", 0), "imei", str(dev, "imei"), "modelType", str(dev, "modelType"),
                    "modelTypeStr", modelTypeText(dev), "version", str(dev, "version"), "status", str(dev, "status")));
            return found;
        });
        on(AppConfig.QUERY_SETUP_BY_IMEI, c -> {
            JsonArray found = new JsonArray();
            for (JsonObject dev : list("devices")) {
                if (!c.str("imei").isEmpty() && str(dev, "imei").contains(c.str("imei"))) {
                    found.add(obj("eqptId", num(dev, "id", 0), "imei", str(dev, "imei"), "modelType", str(dev, "modelType"),
                            "version", str(dev, "version")));
                }
            }
            return found;
        });
        on(AppConfig.QUERY_EQUIPMENT_POSITION, c -> {
            JsonObject dev = deviceById(c.str("eqptId"));
            return obj("eqptId", num(dev, "id", 0), "position", str(dev, "position"), "positionUrl", url(str(dev, "positionUrl")));
        });
        on(AppConfig.REPORT_EQUIPMENT_POSITION, c -> {
            JsonObject dev = deviceById(c.str("eqptId"));
            if (c.str("position").trim().isEmpty()) {
                throw refuse("请填写正确的设备安装位置");
            }
            dev.addProperty("position", c.str("position"));
            dev.addProperty("positionUrl", c.str("positionUrl"));
            return null;
        });
        on(AppConfig.REPORT_EQUIPMENT_FAULT, c -> {
            JsonObject dev = deviceById(c.str("eqptId"));
            if (!"NOMAL".equals(str(dev, "status"))) {
                throw refuse("该设备不能拆机");
            }
            if (c.str("reason").trim().isEmpty()) {
                throw refuse("请选择拆机原因");
            }
            dev.addProperty("status", "DISASSEMBLE");
            dev.addProperty("faultReason", c.str("reason"));
            dev.addProperty("carId", 0);
            return null;
        });
        on(AppConfig.UNBIND_EQUIPMENT, c -> {
            JsonObject dev = deviceById(c.str("eqptId"));
            if (!"DISASSEMBLE".equals(str(dev, "status"))) {
                throw refuse("该设备不是拆机状态");
            }
            dev.addProperty("status", "NOT_RELATED");
            return null;
        });
        on(AppConfig.UPGRADE_EQUIPMENT, c -> {
            JsonObject dev = deviceById(c.str("eqptId"));
            dev.addProperty("groupId", group(c.str("groupId")).get("groupId").getAsInt());
            return null;
        });
        on(AppConfig.ACTIVATE_EQUIPMENTS, c -> {
            JsonObject g = group(c.str("groupId"));
            JsonArray eqpts = c.data.has("eqpts") && c.data.get("eqpts").isJsonArray() ? c.data.getAsJsonArray("eqpts") : new JsonArray();
            if (eqpts.size() == 0) {
                throw refuse("请选择设备");
            }
            if (c.num("firstRenewalMonth", 0) < 1) {
                throw refuse("输入格式有误");
            }
            for (JsonElement e : eqpts) {
                JsonObject dev = find("devices", "imei", str(e.getAsJsonObject(), "imei"));
                dev = dev != null ? dev : deviceById(str(e.getAsJsonObject(), "id"));
                dev.addProperty("groupId", g.get("groupId").getAsInt());
                dev.addProperty("renewalMonths", c.num("firstRenewalMonth", 0));
            }
            return null;
        });

        // alarms and messages
        on(AppConfig.QUERY_ALARM_TYPES, c -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : list("alarmTypes")) {
                types.add(copy(t));
            }
            return types;
        });
        on(AppConfig.QUERY_ALARM_LIST, this::alarmList);
        on(AppConfig.DISPOSE_ALARM, c -> {
            JsonObject alarm = find("alarms", "id", c.str("id"));
            if (alarm == null) {
                throw refuse("报警不存在");
            }
            if (!"1".equals(str(alarm, "status"))) {
                throw refuse("该报警已处理");
            }
            if (opinionText(c.str("disposeOption")).isEmpty()) {
                throw refuse("请选择处理意见");
            }
            alarm.addProperty("status", "0");
            alarm.addProperty("disposeOption", c.str("disposeOption"));
            alarm.addProperty("remark", c.str("remark"));
            return null;
        });
        on(AppConfig.GET_INT_DATA, c -> {
            int count = 0;
            for (JsonObject alarm : list("alarms")) {
                count += "1".equals(str(alarm, "status")) ? 1 : 0;
            }
            return new JsonPrimitive(count);
        });
        on(AppConfig.GET_INT_DATA_BY_TYPE, c -> {
            List<String> types = Arrays.asList(c.str("type").split(","));
            int count = 0;
            for (JsonObject msg : list("installMessages")) {
                count += types.contains(str(msg, "type")) && !bool(msg, "read") ? 1 : 0;
            }
            return new JsonPrimitive(count);
        });
        on(AppConfig.QUERY_LIST, this::installMessages);
        on(AppConfig.MARK_MESSAGE_READ, c -> {
            JsonObject msg = find("installMessages", "id", c.str("msgid"));
            if (msg == null) {
                throw refuse("消息不存在");
            }
            msg.addProperty("read", true);
            return null;
        });

        // loans, harness, images
        on(AppConfig.QUERY_LOAN_LIST, this::loanList);
        on(AppConfig.QUERY_HARNESS_LIST, c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject h : list("harness")) {
                if (same(c.str("brandId"), h, "brandId") && same(c.str("seriesId"), h, "seriesId") && same(c.str("modelId"), h, "modelId")
                        && same(c.str("id"), h, "id")) {
                    JsonObject row = copy(h);
                    row.addProperty("atrImgStr", urls(str(h, "atrImgStr")));
                    rows.add(row);
                }
            }
            return rows;
        });
        on(AppConfig.SAVE_HARNESS_INFO, c -> {
            checkHarnessText(c);
            append("harness", obj("id", String.valueOf(nextId++), "brandId", c.str("brandId"),
                    "seriesId", c.str("seriesId"), "modelId", c.str("modelId"), "harnessInfo", c.str("harnessInfo"),
                    "beforeHarnessInfo", "", "atrImgStr", c.str("atrImgStr"), "status", 1));
            return null;
        });
        on(AppConfig.UPDATE_HARNESS_INFO, c -> {
            checkHarnessText(c);
            JsonObject h = find("harness", "id", c.str("id"));
            if (h == null) {
                throw refuse("线束记录不存在");
            }
            h.addProperty("beforeHarnessInfo", str(h, "harnessInfo"));
            h.addProperty("harnessInfo", c.str("harnessInfo"));
            h.addProperty("atrImgStr", c.str("atrImgStr"));
            h.addProperty("status", 3);
            return null;
        });
        on(AppConfig.UPLOAD_IMAGE, c -> obj("positionUrl", store(c.str("image64"))));
        on(AppConfig.SCAN_IMAGE, c -> {
            decode(c.str("image64"));
            List<JsonObject> cars = list("cars");
            if (cars.isEmpty()) {
                throw refuse("未识别到车牌");
            }
            return obj("licenseNum", str(cars.get(0), "licenseNum"));
        });
    }

    private JsonObject checkPassword(Call c) {
        if (c.str("useraccount").isEmpty()) {
            throw refuse("请输入用户名");
        }
        if (c.str("pwd").isEmpty()) {
            throw refuse("请输入密码");
        }
        JsonObject user = account(c.str("useraccount"));
        if (user == null || !str(user, "password").equals(c.str("pwd"))) {
            throw refuse("用户名或密码错误");
        }
        return user;
    }

    private JsonElement sendSms(JsonObject user, String kind) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(str(user, "account"), code);
        System.out.println("[platform] " + kind + "验证码 " + code + " -> " + str(user, "account") + " (" + str(user, "telephone") + ")");
        return null;
    }

    private JsonElement login(Call c) {
        JsonObject user = checkPassword(c);
        String account = str(user, "account");
        String code = smsCodes.get(account);
        if (code == null || !code.equals(c.str("smsCode"))) {
            throw refuse("短信验证码错误");
        }
        smsCodes.remove(account);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        boolean first = bool(user, "first");
        return obj("sessionToken", token, "userAccount", account, "telephone", str(user, "telephone"),
                "first", first, "isFirst", first);
    }

    /** The data is the check's outcome: true when the code is the last one sent to the user. */
    private JsonElement checkSms(Call c) {
        String account = str(c.user, "account");
        boolean right = c.str("smsCode").equals(smsCodes.get(account));
        if (right) {
            smsCodes.remove(account);
        }
        return new JsonPrimitive(right);
    }

    private JsonElement appUpdate(Call c) {
        JsonObject app = state.getAsJsonObject("app");
        String installed = str(c.envelope, "app_version");
        boolean need = !installed.isEmpty() && compareVersions(str(app, "versionNo"), installed) > 0;
        JsonObject current = obj("appName", str(app, "appName"), "versionNo", str(app, "versionNo"),
                "versionCode", str(app, "versionCode"), "versionDesc", str(app, "versionDesc"), "desc", str(app, "versionDesc"),
                "platform", "android", "upgradeUrl", url(str(app, "upgradeUrl")));
        return obj("needUpdate", String.valueOf(need), "forceUpdate", String.valueOf(bool(app, "forceUpdate")), "currentVersion", current);
    }

    private JsonElement h5Update(Call c) {
        JsonObject h5 = state.getAsJsonObject("h5");
        boolean need = num(h5, "versionCode", 0) > c.num("key", 0);
        String link = url(str(h5, "upgradeURL"));
        JsonObject current = obj("versionCode", str(h5, "versionCode"), "pluginName", str(h5, "pluginName"),
                "desc", str(h5, "desc"), "platform", "android", "upgradeURL", link, "upgradeUrl", link);
        return obj("needUpdate", String.valueOf(need), "currentVersion", current);
    }

    private JsonElement updateAlarmSettings(Call c) {
        String speed = c.str("overSpeed");
        int value = num(c.data, "overSpeed", -1);
        if (speed.isEmpty() || value <= 0 || value > 200) {
            throw refuse("请输入0-200数值");
        }
        JsonObject settings = c.user.getAsJsonObject("alarmSettings");
        for (String key : new String[]{"telephone", "overSpeed", "wireOutageOpt", "wirelessFallOffOpt", "offlineOpt",
                "leaveProvinceOpt", "onlineOpt", "driverOpt", "overSpeedOpt", "stopOpt"}) {
            if (c.data.has(key)) {
                settings.addProperty(key, c.str(key));
            }
        }
        return null;
    }

    private JsonElement feedback(Call c) {
        if (c.str("suggestion").trim().isEmpty()) {
            throw refuse("请给出最宝贵的意见");
        }
        String pic = c.str("pic").isEmpty() ? "" : store(c.str("pic"));
        append("feedback", obj("account", str(c.user, "account"), "suggestion", c.str("suggestion"),
                "pic", pic, "createTime", now()));
        return null;
    }

    private JsonElement publicGroup(Call c) {
        int groupId = c.num("groupId", -1);
        String month = c.str("years");
        JsonArray cars = new JsonArray();
        for (JsonObject car : list("cars")) {
            String created = str(car, "createTime").replace("-", "");
            if ((groupId == -1 || num(car, "groupId", 0) == groupId) && (month.isEmpty() || created.startsWith(month))
                    && (c.str("status").isEmpty() || c.str("status").equals(str(defaultDevice(car), "carStatus")))) {
                cars.add(obj("carId", str(car, "carId"), "licenseNum", str(car, "licenseNum"), "master", str(car, "master"),
                        "createTime", str(car, "createTime")));
            }
        }
        return cars;
    }

    private JsonElement carLocation(Call c) {
        JsonObject car = car(c);
        JsonObject dev = c.str("imei").isEmpty() ? defaultDevice(car) : carDevice(car, c.str("imei"));
        if (dev == null) {
            throw refuse("该车辆没有设备");
        }
        String status = str(dev, "carStatus");
        return obj("latitude", str(dev, "latitude"), "longitude", str(dev, "longitude"), "direction", str(dev, "direction"),
                "isAlarm", hasOpenAlarm(car) ? "1" : "0", "epqtStatus", bool(dev, "online") ? "1" : "0", "carStatus", status,
                "licenseNum", str(car, "licenseNum"), "intervalDistance", "0",
                "isStart", "1".equals(status) ? "1" : "0", "isStop", "2".equals(status) ? "1" : "0");
    }

    private JsonElement carInfoWithEquipment(Call c) {
        JsonObject car = car(c);
        JsonObject def = defaultDevice(car);
        JsonArray eqs = new JsonArray();
        for (JsonObject dev : devicesOf(car)) {
            int acc = num(dev, "accStatus", -1);
            eqs.add(obj("imei", str(dev, "imei"), "modelType", str(dev, "modelType"), "status", bool(dev, "online") ? "在线" : "离线",
                    "defaultFlag", dev == def, "latitude", str(dev, "latitude"), "longitude", str(dev, "longitude"),
                    "createTime", str(dev, "createTime"), "dataCreateTime", str(dev, "locationTime"), "dataType", str(dev, "dataType"),
                    "carStatus", carStatusText(dev), "instructStatus", instructText(car), "electricLever", str(dev, "electricLever"),
                    "electricValue", str(dev, "electricValue"), "gsmLever", str(dev, "gsmLever"), "accStatus", acc,
                    "accStatusStr", acc < 0 ? "" : acc == 1 ? "ACC开" : "ACC关", "version", str(dev, "version"), "eId", str(dev, "id")));
        }
        return obj("carId", num(car, "carId", 0), "licenseNum", str(car, "licenseNum"), "master", str(car, "master"),
                "brand", str(car, "brand"), "masterPhone", str(car, "masterPhone"), "series", str(car, "series"),
                "carStatus", carStatusText(def), "eqs", eqs);
    }

    private JsonElement homeCar(Call c) {
        JsonObject car = car(c);
        JsonObject loan = find("loans", "carId", str(car, "carId"));
        JsonObject home = obj("id", num(car, "carId", 0), "licenseNum", str(car, "licenseNum"), "master", str(car, "master"),
                "masterPhone", str(car, "masterPhone"), "brand", str(car, "brand"), "bandName", str(car, "series"),
                "groupId", num(car, "groupId", 0), "createTime", str(car, "createTime"),
                "localAddress", str(car, "home"), "localWordAddress", str(car, "work"),
                "masterAddress", str(car, "homeAddress"), "masterWorkAddress", str(car, "workAddress"),
                "homeAddress", str(car, "homeAddress"), "companyAddress", str(car, "workAddress"));
        if (loan != null) {
            home.addProperty("borrowMoney", str(loan, "borrowMoney"));
            home.addProperty("borrowProperty", str(loan, "borrowProperty"));
            home.addProperty("backStatus", str(loan, "backStatus"));
            home.addProperty("loanTime", str(loan, "loanTime"));
            home.addProperty("residualPeriod", str(loan, "residualPeriod"));
            home.add("residualPrincipal", loan.get("residualPrincipal"));
        }
        return home;
    }

    private JsonElement longPark(Call c) {
        JsonObject car = car(c);
        JsonArray after = new JsonArray();
        for (JsonObject p : list("longParks")) {
            if (num(p, "carId", 0) == num(car, "carId", 0)) {
                after.add(copy(p));
            }
        }
        JsonArray alarms = new JsonArray();
        for (JsonObject a : list("alarms")) {
            if (num(a, "carId", 0) == num(car, "carId", 0)) {
                alarms.add(alarmRow(a));
            }
        }
        return obj("afterList", after, "alarmList", alarms);
    }

    /** The car's track points of the asked day (from startTime, else nowTime, else today), between the asked times. */
    private JsonElement dayPoints(Call c) {
        JsonObject car = car(c);
        String day = dateOf(c.str("startTime"));
        day = day != null ? day : dateOf(c.str("nowTime"));
        day = day != null ? day : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String from = timeOf(c.str("startTime"), "00:00:00");
        String to = timeOf(c.str("endTime"), "23:59:59");
        JsonArray points = new JsonArray();
        for (JsonObject track : list("dayPoints")) {
            if (num(track, "carId", 0) != num(car, "carId", 0) || !same(c.str("imei"), track, "imei")) {
                continue;
            }
            for (JsonElement e : track.getAsJsonArray("points")) {
                JsonObject p = e.getAsJsonObject();
                String time = str(p, "time");
                if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                    points.add(obj("latitude", str(p, "latitude"), "longitude", str(p, "longitude"), "direction", str(p, "direction"),
                            "speed", str(p, "speed"), "gpsTime", day + " " + time));
                }
            }
        }
        return points;
    }

    private JsonElement saveMonitorSetting(Call c) {
        JsonObject dev = device(c.str("imei"));
        String type = c.str("monitorType");
        if (!Arrays.asList("0", "1", "2").contains(type)) {
            throw refuse("监控类型错误");
        }
        if (c.num("uploadTime", 0) <= 0) {
            throw refuse("请输入正确范围的数值");
        }
        JsonObject ins = dev.getAsJsonObject("instruction");
        ins.addProperty("monitorType", type);
        ins.addProperty("uploadTime", c.num("uploadTime", 0));
        ins.addProperty("durationTime", c.num("durationTime", 0));
        ins.addProperty("openGps", bool(c.data, "openGps"));
        ins.addProperty("startTime", c.num("startTimeHour", 0));
        ins.addProperty("startMinute", c.num("startTimeMinite", 0));
        ins.addProperty("createTime", now());
        JsonObject record = copy(ins);
        record.remove("id");
        record.addProperty("imei", str(dev, "imei"));
        record.addProperty("carId", num(dev, "carId", 0));
        record.addProperty("userName", str(c.user, "account"));
        append("instructions", record);
        return null;
    }

    private JsonElement instructionHistory(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list("instructions")) {
            if (c.str("imei").isEmpty() ? same(c.str("carId"), r, "carId") : str(r, "imei").equals(c.str("imei"))) {
                rows.add(r);
            }
        }
        newestFirst(rows, "createTime");
        JsonArray out = new JsonArray();
        for (JsonObject r : page(rows, num(c.data, "pageindex", 1), num(c.data, "pagesize", PAGE_SIZE))) {
            JsonObject dev = find("devices", "imei", str(r, "imei"));
            JsonObject car = find("cars", "carId", str(r, "carId"));
            String type = str(r, "monitorType");
            int duration = num(r, "durationTime", 0);
            out.add(obj("imei", str(r, "imei"), "carId", str(r, "carId"), "licenseNum", str(car, "licenseNum"), "master", str(car, "master"),
                    "modelType", str(dev, "modelType"), "modelTypeStr", modelTypeText(dev), "version", str(dev, "version"),
                    "monitorType", type, "monitorTypeStr", "0".equals(type) ? "定时" : "1".equals(type) ? "实时" : "有线",
                    "uploadTime", num(r, "uploadTime", 0), "uploadTimeStr", seconds(num(r, "uploadTime", 0)),
                    "durationTime", duration, "durationTimeStr", duration == 0 ? "一直持续" : seconds(duration),
                    "openGps", bool(r, "openGps"), "openGpsStr", bool(r, "openGps") ? "开启" : "关闭",
                    "startTime", num(r, "startTime", 0), "startMinute", num(r, "startMinute", 0),
                    "startTimeStr", String.format("%02d:%02d", num(r, "startTime", 0), num(r, "startMinute", 0)),
                    "userName", str(r, "userName"), "createTime", millis(str(r, "createTime")), "createTimeStr", str(r, "createTime")));
        }
        return out;
    }

    /** Pages of this list count from 0 (ApiClient.getEquipmentList: 页码（0为第一页）). */
    private JsonElement equipmentList(Call c) {
        String rental = c.str("status");
        String condition = c.str("modelType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dev : list("devices")) {
            JsonObject car = find("cars", "carId", str(dev, "carId"));
            boolean keep = same(c.str("groupId"), dev, "groupId")
                    && (!"1".equals(rental) || car != null) && (!"2".equals(rental) || car == null)
                    && (!"0".equals(condition) || !"DISASSEMBLE".equals(str(dev, "status")))
                    && (!"1".equals(condition) || bool(dev, "online")) && (!"3".equals(condition) || !bool(dev, "online"))
                    && (matches(c.str("key"), dev, "imei") || matches(c.str("key"), car, "licenseNum", "master"));
            if (keep) {
                rows.add(dev);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject dev : page(rows, c.num("page", 0) + 1, PAGE_SIZE)) {
            JsonObject car = find("cars", "carId", str(dev, "carId"));
            out.add(obj("id", str(dev, "id"), "versionId", str(dev, "versionId"), "imei", str(dev, "imei"),
                    "modelType", str(dev, "modelType"), "modelTypeStr", modelTypeText(dev), "statusStr", bool(dev, "online") ? "在线" : "离线",
                    "status", str(dev, "status"), "carLicenseNum", str(car, "licenseNum"), "carMaster", str(car, "master"),
                    "lwVersion", str(dev, "version"), "groupName", str(find("groups", "groupId", str(dev, "groupId")), "groupName"),
                    "locationTimeStr", str(dev, "locationTime"), "latitude", str(dev, "latitude"), "longitude", str(dev, "longitude")));
        }
        return obj("page", c.num("page", 0), "size", PAGE_SIZE, "total", rows.size(), "list", out);
    }

    private JsonElement alarmList(Call c) {
        String status = c.str("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list("alarms")) {
            JsonObject row = alarmRow(a);
            JsonObject car = find("cars", "carId", str(a, "carId"));
            boolean keep = same(c.str("groupId"), car, "groupId") && same(c.str("alarmType"), a, "alarmType")
                    && (status.isEmpty() || ("1".equals(status) ? "1".equals(str(a, "status")) : !"1".equals(str(a, "status"))))
                    && matches(c.str("condition"), row, "licenseNum", "imei", "master", "alarmTypeValue", "modelType");
            if (keep) {
                rows.add(row);
            }
        }
        newestFirst(rows, "alarmTime");
        return obj("list", array(page(rows, c.num("page", 1), PAGE_SIZE)));
    }

    private JsonObject alarmRow(JsonObject a) {
        JsonObject car = find("cars", "carId", str(a, "carId"));
        JsonObject dev = find("devices", "imei", str(a, "imei"));
        String status = str(a, "status");
        return obj("id", str(a, "id"), "alarmType", str(a, "alarmType"),
                "alarmTypeValue", str(find("alarmTypes", "code", str(a, "alarmType")), "name"),
                "status", status, "statusValue", "1".equals(status) ? "未处理" : "已处理",
                "licenseNum", str(car, "licenseNum"), "master", str(car, "master"), "imei", str(a, "imei"), "modelType", modelTypeText(dev),
                "groupId", str(car, "groupId"), "groupName", str(find("groups", "groupId", str(car, "groupId")), "groupName"),
                "alarmTime", str(a, "alarmTime"), "alarmLat", str(a, "alarmLat"), "alarmLng", str(a, "alarmLng"),
                "alarmLocation", str(a, "alarmLocation"), "speed", str(a, "speed"), "dataStatus", str(a, "dataStatus"),
                "disposeOpinionValue", opinionText(str(a, "disposeOption")), "remark", str(a, "remark"));
    }

    private JsonElement installMessages(Call c) {
        List<String> types = Arrays.asList(c.str("type").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : list("installMessages")) {
            if (c.str("type").isEmpty() || types.contains(str(m, "type"))) {
                rows.add(m);
            }
        }
        newestFirst(rows, "createTime");
        JsonArray out = new JsonArray();
        for (JsonObject m : page(rows, c.num("page", 1), PAGE_SIZE)) {
            out.add(obj("id", num(m, "id", 0), "createTime", str(m, "createTime"), "type", str(m, "type"),
                    "typeName", "11".equals(str(m, "type")) ? "安装成功" : "安装失败", "read", bool(m, "read"), "isRead", bool(m, "read"),
                    "extraData", GSON.toJson(m.get("extra"))));
        }
        return obj("list", out);
    }

    private JsonElement loanList(Call c) {
        String[] properties = {"新增", "结清再贷", "借新还旧", "先转等", "续借"};
        String[] backs = {"还款中", "还款完成", "未放款"};
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject loan : list("loans")) {
            JsonObject car = find("cars", "carId", str(loan, "carId"));
            if (same(c.str("groupId"), car, "groupId") && same(c.str("borrowProperty"), loan, "borrowProperty")
                    && same(c.str("backStatus"), loan, "backStatus") && matches(c.str("key"), car, "licenseNum", "master")) {
                int property = num(loan, "borrowProperty", -1);
                int back = num(loan, "backStatus", -1);
                rows.add(obj("carId", num(car, "carId", 0), "groupId", num(car, "groupId", 0),
                        "groupName", str(find("groups", "groupId", str(car, "groupId")), "groupName"),
                        "licenseNum", str(car, "licenseNum"), "master", str(car, "master"), "bandName", str(car, "brand") + str(car, "series"),
                        "borrowMoney", str(loan, "borrowMoney"), "borrowProperty", str(loan, "borrowProperty"),
                        "borrowPropertyStr", property >= 0 && property < properties.length ? properties[property] : "",
                        "backStatus", str(loan, "backStatus"), "backStatusStr", back >= 0 && back < backs.length ? backs[back] : "",
                        "loanTime", str(loan, "loanTime"), "residualPeriod", str(loan, "residualPeriod").isEmpty() ? null : str(loan, "residualPeriod"),
                        "residualPrincipal", str(loan, "residualPrincipal")));
            }
        }
        final int order = "asc".equals(c.str("sortOrder")) ? 1 : "desc".equals(c.str("sortOrder")) ? -1 : 0;
        if (order != 0) {
            Collections.sort(rows, (a, b) -> order * Integer.compare(num(a, "residualPeriod", 0), num(b, "residualPeriod", 0)));
        }
        int page = c.num("page", 1);
        return obj("page", page, "size", PAGE_SIZE, "total", rows.size(), "list", array(page(rows, page, PAGE_SIZE)));
    }

    private void checkHarnessText(Call c) {
        if (c.str("harnessInfo").trim().isEmpty()) {
            throw refuse("补充/纠错内容不能为空");
        }
        if (c.str("harnessInfo").length() > 500) {
            throw refuse("内容不能超过500字符");
        }
    }

    // ---------------------------------------------------------------- state look-ups

    private List<JsonObject> list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(name)) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private void append(String listName, JsonObject item) {
        list(listName);
        state.getAsJsonArray(listName).add(item);
    }

    private JsonObject find(String listName, String key, String value) {
        for (JsonObject o : list(listName)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject account(String accountOrPhone) {
        for (JsonObject user : list("accounts")) {
            if (str(user, "account").equals(accountOrPhone) || str(user, "telephone").equals(accountOrPhone)) {
                return user;
            }
        }
        return null;
    }

    /** The car the request names by carId, or else by the imei of one of its devices. */
    private JsonObject car(Call c) {
        JsonObject car = find("cars", "carId", c.str("carId"));
        if (car == null && !c.str("imei").isEmpty()) {
            JsonObject dev = find("devices", "imei", c.str("imei"));
            car = dev == null ? null : find("cars", "carId", str(dev, "carId"));
        }
        if (car == null) {
            throw refuse("车辆不存在");
        }
        return car;
    }

    private JsonObject device(String imei) {
        JsonObject dev = find("devices", "imei", imei);
        if (dev == null) {
            throw refuse("设备不存在");
        }
        return dev;
    }

    private JsonObject deviceById(String id) {
        JsonObject dev = find("devices", "id", id);
        if (dev == null) {
            throw refuse("设备不存在");
        }
        return dev;
    }

    private JsonObject group(String groupId) {
        JsonObject g = find("groups", "groupId", groupId);
        if (g == null) {
            throw refuse("分组不存在");
        }
        return g;
    }

    private List<JsonObject> devicesOf(JsonObject car) {
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject dev : list("devices")) {
            if (num(dev, "carId", 0) == num(car, "carId", -1)) {
                devices.add(dev);
            }
        }
        return devices;
    }

    private JsonObject carDevice(JsonObject car, String imei) {
        for (JsonObject dev : devicesOf(car)) {
            if (str(dev, "imei").equals(imei)) {
                return dev;
            }
        }
        throw refuse("该车辆没有此设备");
    }

    /** The device the car names as default, or else its first device; null when it has none. */
    private JsonObject defaultDevice(JsonObject car) {
        List<JsonObject> devices = devicesOf(car);
        for (JsonObject dev : devices) {
            if (str(dev, "imei").equals(str(car, "defaultImei"))) {
                return dev;
            }
        }
        return devices.isEmpty() ? null : devices.get(0);
    }

    private boolean hasOpenAlarm(JsonObject car) {
        for (JsonObject a : list("alarms")) {
            if (num(a, "carId", 0) == num(car, "carId", -1) && "1".equals(str(a, "status"))) {
                return true;
            }
        }
        return false;
    }

    private static String carStatusText(JsonObject dev) {
        switch (str(dev, "carStatus")) {
            case "1":
                return "行驶";
            case "2":
                return "停车";
            case "3":
                return "怠速";
            default:
                return "离线";
        }
    }

    private static String modelTypeText(JsonObject dev) {
        switch (str(dev, "modelType")) {
            case "0":
                return "有线";
            case "1":
                return "无线";
            case "2":
                return "OBD";
            default:
                return "";
        }
    }

    private static String instructText(JsonObject car) {
        return (bool(car, "armed") ? "已设防" : "已撤防") + (bool(car, "powerCut") ? "，已断油电" : "");
    }

    private static String opinionText(String code) {
        switch (code) {
            case "0":
                return "测试";
            case "1":
                return "误报";
            case "2":
                return "安装事故";
            case "3":
                return "其他";
            default:
                return "";
        }
    }

    // ---------------------------------------------------------------- files

    /** Stores an image sent as a data URI or as plain Base64 and answers the URL it is served at. */
    private String store(String image64) {
        String ext = "jpg";
        Matcher m = Pattern.compile("^data:image/(\\w+);base64,").matcher(image64);
        if (m.find()) {
            ext = "jpeg".equals(m.group(1)) ? "jpg" : m.group(1);
        }
        String name = (nextId++) + "." + ext;
        files.put(name, decode(image64));
        return AppConfig.SERVER + "/files/" + name;
    }

    private static byte[] decode(String image64) {
        String base64 = image64.startsWith("data:") ? image64.substring(image64.indexOf(',') + 1) : image64;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            if (bytes.length == 0) {
                throw refuse("图片为空");
            }
            return bytes;
        } catch (IllegalArgumentException e) {
            throw refuse("图片格式错误");
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        send(ex, bytes, "image/" + ("jpg".equals(ext) ? "jpeg" : ext));
    }

    /** A plain picture for the banners, the advert and the sample photos: one colour taken from the name. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        BufferedImage img = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, png.toByteArray(), "image/png");
    }

    /** The update files: the H5 bundle built into the assets, and a small package for any .apk name. */
    private void download(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/download/".length());
        if (name.endsWith(".zip")) {
            File zip = new File(System.getProperty("lewei.h5zip", "target/aapt/assets/wx2.zip"));
            send(ex, zip.isFile() ? Files.readAllBytes(zip.toPath()) : null, "application/zip");
            return;
        }
        String version;
        synchronized (this) {
            version = str(state.getAsJsonObject("app"), "versionNo");
        }
        // Any name that does not end in .zip gets a zip holding only a one-line text
        // AndroidManifest.xml with the current versionNo. Android's package installer cannot
        // install it, because a real APK carries a compiled binary manifest, code and a signing
        // block.
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.garnera.lewei\" versionName=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(ex, apk.toByteArray(), "application/vnd.android.package-archive");
    }

    /**
     * The hot-fix query (/hotfix/u/appId/...): no patch, i.e. patch info without a file url, with
     * retcode 0 and signed, as the hot-fix client checks, by HMAC-SHA256 keyed with the app id.
     */
    private void hotfix(HttpExchange ex) throws IOException {
        read(ex);
        String[] parts = ex.getRequestURI().getPath().split("/");
        byte[] reply = "{\"patch_version\":0,\"file_size\":0}".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("x-hotfix-retcode", "0");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((parts.length > 3 ? parts[3] : "").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(reply)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            ex.getResponseHeaders().set("x-hotfix-hmac", hex.toString());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // no app id: the answer goes unsigned and the client refuses it
        }
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
        System.out.println("[platform] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> no patch");
    }

    private static void send(HttpExchange ex, byte[] bytes, String type) throws IOException {
        String line = "[platform] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            System.out.println(line + " -> 404");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(line + " -> 200 (" + bytes.length + " bytes)");
    }

    // ---------------------------------------------------------------- HTTP and the envelope

    private void open(String url, Api api) {
        on(url, api);
        openPaths.add(path(url));
    }

    private void on(String url, Api api) {
        apis.put(path(url), api);
    }

    private static String path(String url) {
        try {
            return new URL(url).getPath();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(url, e);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex);
        Api api = apis.get(path);
        JsonObject reply;
        synchronized (this) {
            reply = api == null ? reply(404, "接口不存在", null) : call(path, api, body);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("[platform] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("status") + " " + str(reply, "message"));
    }

    private JsonObject call(String path, Api api, String body) {
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(0, "请求格式错误", null);
        }
        JsonObject data = envelope.has("data") && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
        String account = sessions.get(str(envelope, "session_token"));
        if (account == null && !openPaths.contains(path)) {
            return reply(1001, "登录已失效，请重新登录", null);
        }
        try {
            return reply(1, "操作成功", api.call(new Call(envelope, data, account == null ? null : account(account))));
        } catch (Refused r) {
            return reply(r.status, r.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return reply(0, "服务器错误：" + e, null);
        }
    }

    private static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject reply = obj("status", status, "message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static String read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- small JSON helpers

    private static Refused refuse(String message) {
        return new Refused(0, message);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            String key = (String) keysAndValues[k];
            Object value = keysAndValues[k + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else if (value != null) {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** The value as text; "" when the object or the key is missing or null. */
    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    /** An empty filter lets everything through; otherwise the object's value must equal it. */
    private static boolean same(String filter, JsonObject o, String key) {
        return filter.isEmpty() || filter.equals(str(o, key));
    }

    /** An empty keyword matches everything; otherwise one of the values must contain it. */
    private static boolean matches(String keyword, JsonObject o, String... keys) {
        if (keyword.trim().isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (str(o, key).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(rows.size(), from + Math.max(1, size)));
    }

    private static void newestFirst(List<JsonObject> rows, final String timeKey) {
        Collections.sort(rows, (a, b) -> str(b, timeKey).compareTo(str(a, timeKey)));
    }

    /** A path from the data file ("/img/a.png") as a URL on this server; other values unchanged. */
    private static String url(String value) {
        return value.startsWith("/") ? AppConfig.SERVER + value : value;
    }

    private static String urls(String joined) {
        StringBuilder out = new StringBuilder();
        for (String part : joined.split(";")) {
            if (!part.isEmpty()) {
                out.append(url(part)).append(';');
            }
        }
        return out.toString();
    }

    private static JsonObject withUrls(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key)) {
                o.addProperty(key, url(str(o, key)));
            }
        }
        return o;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parseOr0(x[k]) : 0;
            int q = k < y.length ? parseOr0(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String seconds(int s) {
        return s % 3600 == 0 ? s / 3600 + "小时" : s % 60 == 0 ? s / 60 + "分钟" : s + "秒";
    }

    /** The day in a time the app sends ("2024-06-20 08:00", "20240620", or epoch milliseconds) as yyyy-MM-dd. */
    private static String dateOf(String time) {
        if (time.matches("\\d{12,}")) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time)));
        }
        Matcher m = Pattern.compile("(\\d{4})-?(\\d{2})-?(\\d{2})").matcher(time);
        return m.find() ? m.group(1) + "-" + m.group(2) + "-" + m.group(3) : null;
    }

    /** The time of day in such a time as HH:mm:ss, or the default when it has none. */
    private static String timeOf(String time, String def) {
        if (time.matches("\\d{12,}")) {
            return new SimpleDateFormat("HH:mm:ss").format(new Date(Long.parseLong(time)));
        }
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})(?::(\\d{2}))?").matcher(time);
        if (!m.find()) {
            return def;
        }
        return String.format("%02d:%s:%s", Integer.parseInt(m.group(1)), m.group(2), m.group(3) == null ? "00" : m.group(3));
    }
}
