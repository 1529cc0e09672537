/* Stand-in backend (a replacement for the app's server, which cannot be had): in-memory state and endpoint logic. */
package com.melnelio.dwjx.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in backend (not the product's server): the in-memory state and the logic of every
 * endpoint, started from the seed data file. StandInServer does the HTTP side and calls
 * {@link #handle}.
 */
public class StandInState {

    /** An error answered in the envelope the client reads: {"res":0,"code":..,"msg":..}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int E_PARAM = 100;
    static final int E_LOGIN = 101;
    static final int E_PASSWORD = 102;
    static final int E_CODE = 103;
    static final int E_VIP = 301;
    static final int E_STATE = 400;
    static final int E_PAY = 402;

    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** Per-user data beside the profile. */
    static class Account {
        JsonObject profile;
        String password;
        final List<Integer> studyWeekdays = new ArrayList<>();
        /** catid -> start date (yyyyMMdd) of the categories in the study plan. */
        final Map<Long, String> plans = new LinkedHashMap<>();
        /** Categories whose plan was left. */
        final Set<Long> leftPlans = new HashSet<>();
        /** Study plan: date (yyyyMMdd) -> courses of that day. */
        final TreeMap<String, List<Long>> schedule = new TreeMap<>();
        /** aid -> date it was studied. */
        final Map<Long, String> studied = new LinkedHashMap<>();
        final Set<Long> likes = new HashSet<>();
        final List<JsonObject> points = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> works = new ArrayList<>();
        final Map<String, Integer> gamePlays = new HashMap<>();
        JsonArray catTable;
        int shares;
        long power;
        String pushToken;
    }

    final Gson gson = new Gson();
    final JsonObject seed;
    final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    final Map<Long, JsonObject> courses = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>();
    final Map<String, JsonObject> shareCodes = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 5000;
    private long nextId = 1;
    /** Root URL of this server, for the links it hands out. */
    String baseUrl = "http://127.0.0.1:8686/";

    public StandInState(String seedJson) {
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("catid").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            courses.put(e.getAsJsonObject().get("aid").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            Account a = newAccount(u.get("uid").getAsLong(), str(u, "username"), str(u, "password"), 0);
            for (String k : u.keySet()) {
                if (!k.equals("password") && !k.equals("works") && !k.equals("studied")) {
                    a.profile.add(k, u.get(k));
                }
            }
            if (u.has("studied")) {
                for (Map.Entry<String, JsonElement> s : u.getAsJsonObject("studied").entrySet()) {
                    a.studied.put(Long.parseLong(s.getKey()), s.getValue().getAsString());
                }
            }
            if (u.has("works")) {
                for (JsonElement w : u.getAsJsonArray("works")) {
                    JsonObject work = w.getAsJsonObject().deepCopy();
                    work.addProperty("id", nextId++);
                    a.works.add(work);
                }
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long num(JsonObject o, String k) {
        try {
            return o != null && o.has(k) && !o.get(k).isJsonNull() ? (long) o.get(k).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String k) {
        try {
            return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static List<Long> longs(JsonObject o, String k) {
        List<Long> list = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                list.add(e.getAsLong());
            }
        }
        return list;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now(ZONE).format(YMD);
    }

    static LocalDate date(String ymd) {
        return LocalDate.parse(ymd, YMD);
    }

    private String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /** The client sends the password DES-encoded (ECB, PKCS5, key of the app, Base64). */
    static String desDecode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec("dwjx2002".getBytes("UTF-8"))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private Account newAccount(long uid, String username, String password, int tourist) {
        Account a = new Account();
        a.password = password;
        JsonObject p = new JsonObject();
        p.addProperty("uid", uid);
        p.addProperty("username", username);
        p.addProperty("realname", username);
        p.addProperty("nickname", username);
        p.addProperty("avartar", "");
        p.addProperty("cash", 0.0);
        p.addProperty("is_vip", 0);
        p.addProperty("vip_begin_time", 0);
        p.addProperty("vip_end_time", 0);
        p.addProperty("istourist", tourist);
        p.addProperty("isbind", tourist == 1 || username.isEmpty() ? 0 : 1);
        p.addProperty("phone_bind", tourist == 1 || username.isEmpty() ? 0 : 1);
        p.addProperty("wxbind", 0);
        p.addProperty("qqbind", 0);
        p.addProperty("groupid", 1);
        p.addProperty("invicode", "IV" + uid);
        p.add("openids", new JsonObject());
        a.profile = p;
        for (JsonElement e : seed.getAsJsonArray("defaultStudyWeekdays")) {
            a.studyWeekdays.add(e.getAsInt());
        }
        a.catTable = defaultCatTable(uid);
        accounts.put(uid, a);
        nextUid = Math.max(nextUid, uid + 1);
        return a;
    }

    private JsonArray defaultCatTable(long uid) {
        JsonArray table = new JsonArray();
        int xh = 1;
        for (JsonElement e : seed.getAsJsonArray("defaultCatTable")) {
            JsonObject row = e.getAsJsonObject();
            table.add(catTableRow(uid, xh++, (int) num(row, "weekday"), num(row, "catid")));
        }
        return table;
    }

    private JsonObject catTableRow(long uid, int xh, int weekday, long catid) {
        JsonObject cat = categories.get(catid);
        if (cat == null || num(cat, "fid") == 0) {
            throw new Fail(E_PARAM, "课表不存在: " + catid);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", uid * 100 + xh);
        row.addProperty("weekday", weekday);
        row.addProperty("xh", xh);
        row.addProperty("catid", catid);
        row.addProperty("catname", str(cat, "catname"));
        row.addProperty("uid", uid);
        row.addProperty("ispub", 0);
        row.addProperty("iscomplete", 0);
        row.addProperty("coursecount", coursesOf(catid).size());
        return row;
    }

    private Account findUser(String name) {
        for (Account a : accounts.values()) {
            if (!name.isEmpty() && (name.equals(str(a.profile, "username")) || name.equals(str(a.profile, "mobile")))) {
                return a;
            }
        }
        return null;
    }

    private Account findByOpenId(long authtype, String openid) {
        for (Account a : accounts.values()) {
            JsonObject ids = a.profile.getAsJsonObject("openids");
            if (!openid.isEmpty() && openid.equals(str(ids, String.valueOf(authtype)))) {
                return a;
            }
        }
        return null;
    }

    List<JsonObject> coursesOf(long catid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (num(c, "catid") == catid) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong(c -> num(c, "ordernum")));
        return list;
    }

    JsonObject course(long aid) {
        JsonObject c = courses.get(aid);
        if (c == null) {
            throw new Fail(E_PARAM, "课程不存在");
        }
        return c;
    }

    JsonObject category(long catid) {
        JsonObject c = categories.get(catid);
        if (c == null) {
            throw new Fail(E_PARAM, "主题课程不存在");
        }
        return c;
    }

    static boolean isVip(Account a) {
        return a != null && num(a.profile, "vip_end_time") > now();
    }

    private void checkCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new Fail(E_CODE, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(E_PARAM, "请输入正确的手机号");
        }
    }

    // ------------------------------------------------------------------ test hooks

    /** The last SMS code issued for the mobile, or null. */
    public synchronized String getSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Marks an order paid as the payment service would (only tests call this). */
    public synchronized boolean markOrderPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || num(order, "paystatus") == 1) {
            return false;
        }
        payOrder(order);
        return true;
    }

    /** Adds amount to the user's balance, as a top-up would (only tests call this). */
    public synchronized void addBalance(String username, double amount) {
        Account a = findUser(username);
        a.profile.addProperty("cash", dbl(a.profile, "cash") + amount);
    }

    /** Adds an activation code that takes price off a membership (only tests call this). */
    public synchronized void addActivationCode(String invicode, double price) {
        JsonObject code = new JsonObject();
        code.addProperty("invicode", invicode);
        code.addProperty("price", price);
        code.addProperty("days", 30);
        code.addProperty("couponname", "会员激活码");
        code.addProperty("activate", 1);
        seed.getAsJsonArray("couponCodes").add(code);
    }

    public synchronized JsonObject getOrder(String orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? null : order.deepCopy();
    }

    // ------------------------------------------------------------------ dispatch

    /**
     * Runs one request. route is "script:mod" (e.g. "user:login"); session is the caller's
     * cookie value or null. The answer is the payload; the caller adds res/msg.
     */
    public synchronized JsonObject handle(String route, String session, JsonObject q, String[] newSession) {
        Account me = session == null || !sessions.containsKey(session) ? null : accounts.get(sessions.get(session));
        switch (route) {
            // accounts
            case "user:login": return login(passwordLogin(q), newSession);
            case "user:touristslogin": return touristLogin(q, newSession);
            case "user:touristsregister": return touristRegister(me, q, newSession);
            case "user:login3": return thirdLogin(q, newSession);
            case "user:bind": return bind(me, q, newSession);
            case "user:createuser": return createUser(me, q, newSession);
            case "user:logout":
                if (session != null) {
                    sessions.remove(session);
                }
                return new JsonObject();
            case "user:smsyzcode": return sendSms(q);
            case "user:register": return register(q);
            case "user:changepass_yzcode": return resetPassword(q);
            case "user:cancelbind": return cancelBind(need(me), q);
            case "user:modbind": return modifyBind(need(me), q);
            case "user:modinfo": return modifyInfo(need(me), q);
            case "user:userinfo": return userInfo(need(me));
            case "user:mod_token": need(me).pushToken = str(q, "token_new"); return new JsonObject();
            case "user:memberinfo": return memberInfo(me, q);
            case "user:upload_avartar": return uploadAvatar(need(me), q);
            case "user:ad": return homeAds(q);
            // orders, goods and coupons
            case "user:shopping": return goods(need(me));
            case "user:buy": return buy(need(me), q);
            case "user:updateorder": return updateOrder(need(me), q);
            case "user:orderlist": return orderList(need(me), q);
            case "my:getcoupon_by_invicode": return takeCoupon(need(me), q);
            case "my:coupon": return invitedFriends(need(me), q);
            // courses
            case "classroom:catlist2": return categoryTree(me, q);
            case "classroom:catcouser": return categoryCourses(me, num(q, "catid"));
            case "classroom:courselist": return courseList(me, q, false);
            case "my:mystudyed": return courseList(need(me), q, true);
            case "classroom:getofflinecoursedata": return reviewCourses(me, q);
            case "classroom:coursedetail": return courseDetail(me, num(q, "aid"));
            case "classroom:like": return like(need(me), num(q, "aid"));
            case "classroom:searchkeykword": return keywords();
            case "classroom:getad": return ads(q);
            case "classroom:getcomment":
            case "classroom:getcomment_fl": return commentList(q);
            case "classroom:addcomment": return addComment(need(me), q);
            case "game:userplaygamelimit": return gameLimit(need(me), num(q, "aid"));
            case "classroom:appver": return appVersion();
            // study plan and timetable
            case "courseset:getstudyplan": return studyPlan(need(me));
            case "courseset:addcattoplan": return addPlan(need(me), q);
            case "courseset:delcattoplan": return removePlan(need(me), num(q, "catid"));
            case "courseset:getstudycountdatelist": return studyCountDates(need(me));
            case "courseset:setstudyweekday": return setStudyWeekdays(need(me), q);
            case "courseset:get_study_day": return studyDays(need(me));
            case "courseset:index": return timetable(need(me), false);
            case "courseset:setcourse": return editDay(need(me), q);
            case "courseset:badgelist": return badges(need(me));
            case "classroom:get_cat_plan_list": return catTable(need(me));
            case "classroom:set_cat_plan_list": return setCatTable(need(me), q);
            case "classroom:reset_cat_plan_list": need(me).catTable = defaultCatTable(num(me.profile, "uid")); return new JsonObject();
            // results, footprints, points and ranks
            case "my:studyfootprint": return timetable(need(me), true);
            case "my:studyresults": return studyResults(need(me));
            case "my:usercourseset": return learnList(need(me), q);
            case "my:todayclass": return todayCourses(need(me));
            case "my:gamecourse": return gameCourses(me, q);
            case "my:report_actiontype30": return report(need(me), q);
            case "my:points": return todayAchievement(need(me));
            case "classroom:pointdetail": return pointDetail(need(me), q);
            case "my:rank": return rank(need(me), q);
            case "my:mypage": return minePage(need(me));
            case "default:": return home(need(me));
            // suggestions
            case "my:suggest_list": return seed.getAsJsonObject("suggestOptions").deepCopy();
            case "my:suggest": return suggest(need(me), q, 0);
            case "my:suggest_info": return suggest(need(me), q, num(q, "aid"));
            case "my:advise_list": return adviseList(q);
            // share
            case "h5:createCode": return createShare(need(me), q);
            default:
                throw new Fail(404, "未知的接口: " + route);
        }
    }

    private static Account need(Account me) {
        if (me == null) {
            throw new Fail(E_LOGIN, "请先登录");
        }
        return me;
    }

    // ------------------------------------------------------------------ accounts

    JsonObject member(Account a) {
        JsonObject m = a.profile.deepCopy();
        m.remove("openids");
        m.remove("apptoken");
        m.remove("mobile");
        long points = totalPoints(a, false);
        m.addProperty("is_vip", isVip(a) ? 1 : 0);
        m.addProperty("credits", points);
        m.addProperty("studycount", a.studied.size());
        m.addProperty("power_value", a.power);
        m.addProperty("rank_title", points < 50 ? "学习新星" : points < 200 ? "学习能手" : "学习达人");
        m.addProperty("pay_notice", str(seed, "payNotice"));
        m.addProperty("charge_h5url", "h5.php?mod=charge");
        return m;
    }

    private Account passwordLogin(JsonObject q) {
        Account a = findUser(str(q, "username"));
        String password = desDecode(str(q, "password"));
        if (a == null || password == null || !password.equals(a.password)) {
            throw new Fail(E_PASSWORD, "帐号或密码错误");
        }
        return a;
    }

    private JsonObject login(Account a, String[] newSession) {
        String sessid = token();
        sessions.put(sessid, num(a.profile, "uid"));
        newSession[0] = sessid;
        JsonObject r = new JsonObject();
        r.add("member", member(a));
        r.addProperty("sessid", sessid);
        r.addProperty("access_token", sessid);
        r.addProperty("ec_url", "");
        r.addProperty("open_statistics", 0);
        r.addProperty("qntoken", QN_TOKEN);
        r.addProperty("qndns", baseUrl.substring("http://".length()) + "uploads");
        JsonObject configs = new JsonObject();
        configs.addProperty("playtime", 60);
        r.add("configs", configs);
        return r;
    }

    private JsonObject touristLogin(JsonObject q, String[] newSession) {
        Account a = findUser(str(q, "username"));
        if (a == null) {
            long uid = nextUid++;
            a = newAccount(uid, "游客" + uid, "", 1);
            a.password = desDecode(str(q, "password"));
        } else if (!desDecode(str(q, "password")).equals(a.password)) {
            throw new Fail(E_PASSWORD, "帐号或密码错误");
        }
        return login(a, newSession);
    }

    /** A guest becomes a registered user: with a mobile and SMS code, or with a third-party account. */
    private JsonObject touristRegister(Account me, JsonObject q, String[] newSession) {
        Account a = me != null && num(me.profile, "istourist") == 1 ? me : null;
        if (q.has("openid") && !str(q, "openid").isEmpty()) {
            long authtype = num(q, "authtype");
            if (findByOpenId(authtype, str(q, "openid")) != null) {
                throw new Fail(E_STATE, "该帐号已被绑定");
            }
            if (a == null) {
                a = newAccount(nextUid++, "", "", 0);
            }
            attachOpenId(a, q);
            a.profile.addProperty("istourist", 0);
            return login(a, newSession);
        }
        String mobile = str(q, "username");
        checkMobile(mobile);
        checkCode(mobile, str(q, "yzcode"));
        if (findUser(mobile) != null) {
            throw new Fail(E_STATE, "该手机号已注册");
        }
        if (a == null) {
            a = newAccount(nextUid++, mobile, "", 0);
        }
        a.password = desDecode(str(q, "password"));
        a.profile.addProperty("username", mobile);
        a.profile.addProperty("realname", mobile);
        a.profile.addProperty("istourist", 0);
        a.profile.addProperty("isbind", 1);
        a.profile.addProperty("phone_bind", 1);
        return login(a, newSession);
    }

    private void attachOpenId(Account a, JsonObject q) {
        long authtype = num(q, "authtype");
        a.profile.getAsJsonObject("openids").addProperty(String.valueOf(authtype), str(q, "openid"));
        if (authtype == 1) {
            a.profile.addProperty("wxbind", 1);
        } else if (authtype == 2) {
            a.profile.addProperty("qqbind", 1);
        }
        if (!str(q, "nickname").isEmpty() && str(a.profile, "nickname").isEmpty()) {
            a.profile.addProperty("nickname", str(q, "nickname"));
            a.profile.addProperty("realname", str(q, "nickname"));
        }
        if (!str(q, "avartarurl").isEmpty() && str(a.profile, "avartar").isEmpty()) {
            a.profile.addProperty("avartar", str(q, "avartarurl"));
        }
    }

    /** WeChat/QQ login (authtype 1/2) and the education platform's apptoken login (authtype 3). */
    private JsonObject thirdLogin(JsonObject q, String[] newSession) {
        long authtype = num(q, "authtype");
        Account a;
        if (authtype == 3) {
            a = null;
            for (Account x : accounts.values()) {
                if (!str(q, "apptoken").isEmpty() && str(q, "apptoken").equals(str(x.profile, "apptoken"))) {
                    a = x;
                }
            }
            if (a == null) {
                throw new Fail(E_LOGIN, "登录信息已失效, 请重新登录");
            }
        } else {
            if (str(q, "openid").isEmpty()) {
                throw new Fail(E_PARAM, "缺少第三方帐号");
            }
            a = findByOpenId(authtype, str(q, "openid"));
            if (a == null) {
                a = newAccount(nextUid++, "", "", 0);
                attachOpenId(a, q);
            }
        }
        return login(a, newSession);
    }

    /** Binds the third-party account to a mobile (an existing account of that mobile, or a new one). */
    private JsonObject bind(Account me, JsonObject q, String[] newSession) {
        String mobile = str(q, "mobile");
        checkMobile(mobile);
        checkCode(mobile, str(q, "yzcode"));
        Account owner = findByOpenId(num(q, "authtype"), str(q, "openid"));
        Account target = findUser(mobile);
        if (target == null) {
            target = owner != null ? owner : me != null ? me : newAccount(nextUid++, mobile, "", 0);
            target.profile.addProperty("username", mobile);
            if (str(target.profile, "realname").isEmpty()) {
                target.profile.addProperty("realname", mobile);
            }
        } else if (owner != null && owner != target) {
            owner.profile.getAsJsonObject("openids").remove(String.valueOf(num(q, "authtype")));
        }
        target.profile.addProperty("mobile", mobile);
        target.profile.addProperty("isbind", 1);
        target.profile.addProperty("phone_bind", 1);
        target.profile.addProperty("istourist", 0);
        attachOpenId(target, q);
        return login(target, newSession);
    }

    /** Keeps the third-party account as its own user, without a mobile. */
    private JsonObject createUser(Account me, JsonObject q, String[] newSession) {
        Account a = findByOpenId(num(q, "authtype"), str(q, "openid"));
        if (a == null) {
            a = me != null ? me : newAccount(nextUid++, "", "", 0);
            attachOpenId(a, q);
        }
        a.profile.addProperty("istourist", 0);
        return login(a, newSession);
    }

    private JsonObject sendSms(JsonObject q) {
        String mobile = str(q, "mobile");
        checkMobile(mobile);
        smsCodes.put(mobile, code(6));
        JsonObject r = new JsonObject();
        r.addProperty("msg", "验证码已发送");
        r.addProperty("cmdcode", "6");
        return r;
    }

    private JsonObject register(JsonObject q) {
        String mobile = str(q, "username");
        checkMobile(mobile);
        if (str(q, "password").length() < 6) {
            throw new Fail(E_PARAM, "密码至少6位");
        }
        checkCode(mobile, str(q, "yzcode"));
        if (findUser(mobile) != null) {
            throw new Fail(E_STATE, "该手机号已注册");
        }
        Account a = newAccount(nextUid++, mobile, str(q, "password"), 0);
        a.profile.addProperty("mobile", mobile);
        String invicode = str(q, "invicode");
        if (!invicode.isEmpty()) {
            for (Account inviter : accounts.values()) {
                if (inviter != a && invicode.equalsIgnoreCase(str(inviter.profile, "invicode"))) {
                    a.profile.addProperty("invitedby", num(inviter.profile, "uid"));
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("msg", "注册成功");
        return r;
    }

    private JsonObject resetPassword(JsonObject q) {
        String mobile = str(q, "mobile");
        String password = str(q, "newpassword");
        if (password.length() < 6 || !password.equals(str(q, "newpassword2"))) {
            throw new Fail(E_PARAM, "两次输入的密码不一致或少于6位");
        }
        Account a = findUser(mobile);
        if (a == null) {
            throw new Fail(E_STATE, "该手机号未注册");
        }
        checkCode(mobile, str(q, "yzcode"));
        a.password = password;
        JsonObject r = new JsonObject();
        r.addProperty("msg", "密码已修改");
        return r;
    }

    private JsonObject cancelBind(Account me, JsonObject q) {
        long authtype = num(q, "authtype");
        if (authtype != 1 && authtype != 2) {
            throw new Fail(E_PARAM, "不支持的绑定类型");
        }
        me.profile.getAsJsonObject("openids").remove(String.valueOf(authtype));
        me.profile.addProperty(authtype == 1 ? "wxbind" : "qqbind", 0);
        return new JsonObject();
    }

    private JsonObject modifyBind(Account me, JsonObject q) {
        String mobile = str(q, "mobile");
        checkMobile(mobile);
        checkCode(mobile, str(q, "yzm"));
        Account other = findUser(mobile);
        if (other != null && other != me) {
            throw new Fail(E_STATE, "该手机号已被其他帐号使用");
        }
        me.profile.addProperty("mobile", mobile);
        me.profile.addProperty("username", mobile);
        me.profile.addProperty("phone_bind", 1);
        me.profile.addProperty("isbind", 1);
        return new JsonObject();
    }

    private JsonObject modifyInfo(Account me, JsonObject q) {
        // an empty name leaves the name as it is (the profile form sends its untouched fields empty)
        if (!str(q, "realname").trim().isEmpty()) {
            me.profile.addProperty("realname", str(q, "realname").trim());
        }
        if (q.has("age")) {
            me.profile.addProperty("age", num(q, "age"));
        }
        if (q.has("gender")) {
            me.profile.addProperty("gender", num(q, "gender"));
        }
        JsonObject r = new JsonObject();
        r.add("member", member(me));
        return r;
    }

    private JsonObject userInfo(Account me) {
        JsonObject m = member(me);
        JsonArray binds = new JsonArray();
        for (int t = 0; t < 3; t++) {
            JsonObject b = new JsonObject();
            b.addProperty("authtype", t);
            b.addProperty("is_bind", t == 0 ? num(m, "phone_bind") : num(m, t == 1 ? "wxbind" : "qqbind"));
            b.addProperty("nickname", str(m, "nickname"));
            binds.add(b);
        }
        m.add("bind_data", binds);
        JsonObject r = new JsonObject();
        r.add("member", m);
        return r;
    }

    private JsonObject memberInfo(Account me, JsonObject q) {
        Account a = me;
        if (!str(q, "apptoken").isEmpty()) {
            for (Account x : accounts.values()) {
                if (str(q, "apptoken").equals(str(x.profile, "apptoken"))) {
                    a = x;
                }
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("uid", num(need(a).profile, "uid"));
        m.addProperty("avartar", str(a.profile, "avartar"));
        m.addProperty("nickname", str(a.profile, "nickname"));
        m.addProperty("is_vip", isVip(a) ? 1 : 0);
        JsonObject r = m.deepCopy();
        r.add("member", m);
        return r;
    }

    /** q carries the form fields; the file is under "_file" (name) after StandInServer stored it. */
    private JsonObject uploadAvatar(Account me, JsonObject q) {
        String name = str(q, "_file");
        if (name.isEmpty()) {
            throw new Fail(E_PARAM, "没有上传文件");
        }
        String url = baseUrl + "uploads/" + name;
        me.profile.addProperty("avartar", url);
        JsonObject r = new JsonObject();
        r.addProperty("url", url);
        r.addProperty("url_big", url);
        return r;
    }

    /** classroom.php?mod=appver: the newest version, its package served under uploads/. */
    private JsonObject appVersion() {
        JsonObject v = seed.getAsJsonObject("version").deepCopy();
        String path = str(v, "filepath");
        files.putIfAbsent(path.substring(path.lastIndexOf('/') + 1),
                ("stand-in package, version " + num(v, "appver")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return v;
    }

    /** The Qiniu upload token the login hands out: access key, signature, url-safe base64 of the put policy. */
    static final String QN_TOKEN = "standin:c2lnbg==:" + java.util.Base64.getUrlEncoder().encodeToString(
            "{\"scope\":\"dwjx\",\"deadline\":2000000000}".getBytes(java.nio.charset.StandardCharsets.UTF_8));

    /** A Qiniu form upload to uploads: with the login's token the file is kept under its key; null otherwise. */
    public synchronized JsonObject qiniuUpload(JsonObject q) {
        // Unlike a Qiniu form upload, which verifies the token's signature and deadline and
        // answers the hash as Qiniu's etag of the file content, this method only compares the
        // token with QN_TOKEN, never looks at the deadline, and answers the hex of Arrays.hashCode
        // of the bytes. An empty key gives null here, where Qiniu would store the file under its
        // hash.
        byte[] data = files.remove(str(q, "_file"));
        if (!QN_TOKEN.equals(str(q, "token")) || data == null || str(q, "key").isEmpty()) {
            return null;
        }
        files.put(str(q, "key"), data);
        JsonObject r = new JsonObject();
        r.addProperty("key", str(q, "key"));
        r.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(data)));
        return r;
    }

    /** Stores an uploaded file and answers its name under uploads/. */
    public synchronized String storeFile(String originalName, byte[] data) {
        String ext = originalName != null && originalName.contains(".") ? originalName.substring(originalName.lastIndexOf('.')) : "";
        String name = "f" + (nextId++) + ext.replaceAll("[^.A-Za-z0-9]", "");
        files.put(name, data);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    private JsonObject homeAds(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.has("home") && num(ad, "advPosition") == num(q, "advPosition")) {
                list.add(ad.deepCopy());
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    // ------------------------------------------------------------------ goods, coupons, orders

    private JsonObject usableCoupon(Account me) {
        for (JsonObject c : me.coupons) {
            if (num(c, "isused") == 0 && num(c, "endtime") > now()) {
                return c;
            }
        }
        return null;
    }

    private JsonObject goodsItem(int shopid) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (num(e.getAsJsonObject(), "shopid") == shopid) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(E_PARAM, "商品不存在");
    }

    private JsonObject goods(Account me) {
        JsonObject coupon = usableCoupon(me);
        long vipFrom = Math.max(now(), num(me.profile, "vip_end_time"));
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("shopid", num(g, "shopid"));
            item.addProperty("shopname", str(g, "shopname"));
            item.addProperty("price", str(g, "price"));
            item.addProperty("expire", vipFrom + num(g, "days") * 86400);
            boolean useCoupon = num(g, "coupon_use") == 1 && coupon != null;
            item.addProperty("coupon_use", num(g, "coupon_use"));
            item.addProperty("coupon_price", String.format("%.2f", useCoupon ? dbl(coupon, "price") : 0.0));
            item.addProperty("coupon_des", useCoupon ? str(coupon, "couponname") : "");
            // 1: the user's activation code makes this item free (a one-time free card)
            boolean free = useCoupon && num(coupon, "activate") == 1 && dbl(coupon, "price") >= Double.parseDouble(str(g, "price"));
            item.addProperty("active_zero_flag", free ? 1 : 0);
            list.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("goods_list", list);
        // no coupon: an empty one (id 0), which the coupon screens read as "none"
        JsonObject none = new JsonObject();
        none.addProperty("id", 0);
        r.add("coupon_data", coupon != null ? coupon.deepCopy() : none);
        r.addProperty("cash", String.format("%.2f", dbl(me.profile, "cash")));
        r.addProperty("is_vip", isVip(me) ? 1 : 0);
        r.addProperty("vip_end_time", num(me.profile, "vip_end_time"));
        r.addProperty("active_page_url", str(seed, "activePageUrl"));
        return r;
    }

    private JsonObject takeCoupon(Account me, JsonObject q) {
        String invicode = str(q, "invicode").trim();
        JsonObject source = null;
        for (JsonElement e : seed.getAsJsonArray("couponCodes")) {
            if (invicode.equalsIgnoreCase(str(e.getAsJsonObject(), "invicode"))) {
                source = e.getAsJsonObject();
            }
        }
        Account inviter = null;
        for (Account a : accounts.values()) {
            if (a != me && invicode.equalsIgnoreCase(str(a.profile, "invicode"))) {
                inviter = a;
            }
        }
        if (source == null && inviter == null) {
            throw new Fail(E_PARAM, "邀请码无效");
        }
        for (JsonObject c : me.coupons) {
            if (invicode.equalsIgnoreCase(str(c, "invicode"))) {
                throw new Fail(E_STATE, "已经领取过该优惠券");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId++);
        c.addProperty("invicode", invicode.toUpperCase());
        c.addProperty("endtime", now() + (source != null ? num(source, "days") : 30) * 86400);
        c.addProperty("price", source != null ? dbl(source, "price") : 5.0);
        c.addProperty("couponname", source != null ? str(source, "couponname") : "好友邀请优惠券");
        c.addProperty("uid", num(me.profile, "uid"));
        c.addProperty("dataline", now());
        c.addProperty("isused", 0);
        if (source != null && num(source, "activate") == 1) {
            c.addProperty("activate", 1);
        }
        if (inviter != null) {
            c.addProperty("inviter", num(inviter.profile, "uid"));
        }
        me.coupons.add(c);
        return c.deepCopy();
    }

    private JsonObject invitedFriends(Account me, JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        String mine = str(me.profile, "invicode");
        for (Account a : accounts.values()) {
            for (JsonObject c : a.coupons) {
                if (num(c, "inviter") == num(me.profile, "uid")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("realname", str(a.profile, "realname"));
                    row.addProperty("invicode", mine);
                    row.addProperty("endtime", num(c, "endtime"));
                    row.addProperty("shopdesc", str(c, "shopname"));
                    row.addProperty("isused", num(c, "isused"));
                    rows.add(row);
                }
            }
        }
        return page(rows, (int) num(q, "page"), 20);
    }

    private static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("maxnum", rows.size());
        r.add("list", list);
        return r;
    }

    private JsonObject buy(Account me, JsonObject q) {
        int paytype = (int) num(q, "paytype");
        if (paytype < 1 || paytype > 3) {
            throw new Fail(E_PARAM, "不支持的支付方式");
        }
        JsonObject g = goodsItem((int) num(q, "shopid"));
        double price = Double.parseDouble(str(g, "price"));
        JsonObject coupon = null;
        if (num(q, "couponid") > 0) {
            for (JsonObject c : me.coupons) {
                if (num(c, "id") == num(q, "couponid") && num(c, "isused") == 0 && num(c, "endtime") > now()) {
                    coupon = c;
                }
            }
            if (coupon == null || num(g, "coupon_use") != 1) {
                throw new Fail(E_PARAM, "优惠券不可用");
            }
            price = Math.max(0, price - dbl(coupon, "price"));
        }
        String orderId = "D" + LocalDate.now(ZONE).format(YMD) + (nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderId);
        order.addProperty("uid", num(me.profile, "uid"));
        order.addProperty("shopid", num(g, "shopid"));
        order.addProperty("shopname", str(g, "shopname"));
        order.addProperty("days", num(g, "days"));
        order.addProperty("shoptype", 1);
        order.addProperty("paytype", paytype);
        order.addProperty("price", price);
        order.addProperty("couponid", coupon == null ? 0 : num(coupon, "id"));
        order.addProperty("dateline", now());
        order.addProperty("paystatus", 0);
        if (paytype == 3) {
            double cash = dbl(me.profile, "cash");
            if (cash < price) {
                throw new Fail(E_PAY, "余额不足");
            }
            me.profile.addProperty("cash", cash - price);
        }
        orders.put(orderId, order);
        if (paytype == 3) {
            payOrder(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderinfo", "out_trade_no=" + orderId + "&subject=" + str(g, "shopname") + "&total_amount=" + String.format("%.2f", price));
        data.addProperty("appId", "standin");
        data.addProperty("parenterId", "standin");
        data.addProperty("prepayId", "prepay_" + orderId);
        data.addProperty("nonceStr", token());
        data.addProperty("timeStamp", String.valueOf(now()));
        data.addProperty("packageValue", "Sign=WXPay");
        // The sign here is random hex from token(), not a signature computed over these payment
        // fields with a merchant key as WeChat Pay's app payment requires, and prepayId is made
        // from the order id rather than obtained from WeChat Pay.
        data.addProperty("sign", token());
        JsonObject r = new JsonObject();
        r.addProperty("orderid", orderId);
        r.addProperty("ordertime", String.valueOf(num(order, "dateline")));
        r.addProperty("price", String.format("%.2f", price));
        r.add("order_data", data);
        return r;
    }

    private void payOrder(JsonObject order) {
        order.addProperty("paystatus", 1);
        order.addProperty("pay_orderno", "P" + num(order, "dateline") + num(order, "uid"));
        Account a = accounts.get(num(order, "uid"));
        long from = Math.max(now(), num(a.profile, "vip_end_time"));
        if (num(a.profile, "vip_end_time") <= now()) {
            a.profile.addProperty("vip_begin_time", now());
        }
        a.profile.addProperty("vip_end_time", from + num(order, "days") * 86400);
        a.profile.addProperty("is_vip", 1);
        for (JsonObject c : a.coupons) {
            if (num(c, "id") == num(order, "couponid")) {
                c.addProperty("isused", 1);
                c.addProperty("shopname", str(order, "shopname"));
            }
        }
    }

    /** The client reports its payment result; status 1 (paid) holds only for a paid order. */
    private JsonObject updateOrder(Account me, JsonObject q) {
        JsonObject order = orders.get(str(q, "orderid"));
        if (order == null || num(order, "uid") != num(me.profile, "uid")) {
            throw new Fail(E_PARAM, "订单不存在");
        }
        long status = num(q, "status");
        if (status == 1 && num(order, "paystatus") != 1) {
            throw new Fail(E_PAY, "订单未支付");
        }
        if (status != 1 && num(order, "paystatus") != 1) {
            order.addProperty("paystatus", status == 5 ? 5 : 4);
        }
        JsonObject r = new JsonObject();
        r.addProperty("paystatus", num(order, "paystatus"));
        return r;
    }

    private JsonObject orderList(Account me, JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (num(o, "uid") == num(me.profile, "uid")) {
                JsonObject row = o.deepCopy();
                row.addProperty("avartar", str(me.profile, "avartar"));
                rows.add(0, row);
            }
        }
        JsonObject r = page(rows, (int) num(q, "page"), 20);
        r.add("order_list", r.remove("list"));
        return r;
    }

    // ------------------------------------------------------------------ courses

    int categoryStatus(Account me, long catid) {
        if (me == null) {
            return 1;
        }
        String start = me.plans.get(catid);
        if (start == null) {
            return me.leftPlans.contains(catid) ? 4 : 1;
        }
        int total = 0;
        int done = 0;
        for (JsonObject c : coursesOf(catid)) {
            total++;
            done += me.studied.containsKey(num(c, "aid")) ? 1 : 0;
        }
        if (total > 0 && done == total) {
            return 4;
        }
        return start.compareTo(today()) > 0 ? 2 : 3;
    }

    JsonObject courseBean(Account me, JsonObject c) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"aid", "title", "coursename", "pic", "cattype", "ispay", "istest", "dateline", "ordernum",
                "playcount", "likecount", "short_memo", "display_type", "try_see_msg"}) {
            if (c.has(k)) {
                b.add(k, c.get(k));
            }
        }
        JsonObject cat = categories.get(num(c, "catid"));
        b.addProperty("catid", num(c, "catid"));
        b.addProperty("catname", str(cat, "catname"));
        b.addProperty("rgb1", str(cat, "rgb1"));
        b.addProperty("rgb2", str(cat, "rgb2"));
        b.addProperty("ispub", c.has("ispub") ? num(c, "ispub") : 1);
        b.addProperty("isstudy", me != null && me.studied.containsKey(num(c, "aid")) ? 1 : 0);
        b.addProperty("commentnum", commentsOn(num(c, "aid")));
        return b;
    }

    private int commentsOn(long aid) {
        int n = 0;
        for (JsonObject cm : comments) {
            n += num(cm, "aid") == aid ? 1 : 0;
        }
        return n;
    }

    JsonObject categoryBean(Account me, JsonObject cat, boolean withCourses) {
        JsonObject b = cat.deepCopy();
        b.remove("kind");
        long catid = num(cat, "catid");
        List<JsonObject> list = coursesOf(catid);
        int studied = 0;
        int plays = 0;
        int likes = 0;
        JsonArray beans = new JsonArray();
        for (JsonObject c : list) {
            studied += me != null && me.studied.containsKey(num(c, "aid")) ? 1 : 0;
            plays += num(c, "playcount");
            likes += num(c, "likecount");
            beans.add(courseBean(me, c));
        }
        b.addProperty("status", categoryStatus(me, catid));
        b.addProperty("coursecount", list.size());
        b.addProperty("studycount", studied);
        b.addProperty("playcount", plays);
        b.addProperty("likecount", likes);
        if (withCourses) {
            b.add("course_list", beans);
        }
        return b;
    }

    private JsonObject categoryTree(Account me, JsonObject q) {
        long fid = num(q, "fid");
        JsonArray list = new JsonArray();
        for (JsonObject cat : categories.values()) {
            // fid 0 asks for the themes that hold courses: FindCourseFragment lists them as they are,
            // CategoryFragment (select courses) shows each as a section over its own card (child).
            if (fid == 0 ? num(cat, "fid") == 0 : num(cat, "fid") != fid) {
                continue;
            }
            JsonObject b = categoryBean(me, cat, false);
            JsonArray children = new JsonArray();
            for (JsonObject child : categories.values()) {
                if (num(child, "fid") == num(cat, "catid") || (fid == 0 && child == cat)) {
                    children.add(categoryBean(me, child, false));
                }
            }
            b.add("child", children);
            list.add(b);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private JsonObject categoryCourses(Account me, long catid) {
        JsonObject b = categoryBean(me, category(catid), true);
        return b;
    }

    /**
     * The course list with the filters of ReqCourseList (ispay 0: free courses only, 1: paid ones
     * only; mycourse 1: only the courses of the user's timetable; type and cattype: course types;
     * isstudy 1: not studied, 2: studied; time: published before; sort: the SORT_ codes);
     * studiedOnly for my.php?mod=mystudyed, which takes neither ispay nor mycourse.
     */
    private JsonObject courseList(Account me, JsonObject q, boolean studiedOnly) {
        String name = str(q, "coursename").trim();
        if (!name.isEmpty()) {
            searches.merge(name, 1, Integer::sum);
        }
        List<Long> cattypes = longs(q, "cattype");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            boolean studied = me != null && me.studied.containsKey(num(c, "aid"));
            if ((studiedOnly && !studied)
                    || (!studiedOnly && q.has("ispay") && num(c, "ispay") != num(q, "ispay"))
                    || (!studiedOnly && num(q, "mycourse") == 1 && !onTimetable(me, num(c, "aid")))
                    || (num(q, "type") > 0 && num(c, "cattype") != num(q, "type"))
                    || (!cattypes.isEmpty() && !cattypes.contains(num(c, "cattype")))
                    || (num(q, "catid") > 0 && num(c, "catid") != num(q, "catid"))
                    || (!name.isEmpty() && !str(c, "coursename").contains(name) && !str(c, "title").contains(name))
                    || (num(q, "isstudy") == 1 && studied) || (num(q, "isstudy") == 2 && !studied)
                    || (num(q, "time") > 0 && num(c, "dateline") >= num(q, "time"))) {
                continue;
            }
            rows.add(c);
        }
        long sort = num(q, "sort");
        // The app's ReqCourseList.SORT_ codes: 0/1 time up/down, 2/3 plays up/down, 4/5 likes up/down.
        String key = sort >= 4 ? "likecount" : sort >= 2 ? "playcount" : "dateline";
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject c) -> num(c, key));
        rows.sort(sort % 2 == 1 ? order.reversed() : order);
        return courseRsp(me, rows, num(q, "getcount") > 0 ? (int) num(q, "getcount") : 20, (int) num(q, "page"));
    }

    private static boolean onTimetable(Account me, long aid) {
        if (me != null) {
            for (List<Long> day : me.schedule.values()) {
                if (day.contains(aid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject courseRsp(Account me, List<JsonObject> rows, int size, int page) {
        JsonArray list = new JsonArray();
        int plays = 0;
        int likes = 0;
        int commentCount = 0;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject c = rows.get(i);
            plays += num(c, "playcount");
            likes += num(c, "likecount");
            commentCount += commentsOn(num(c, "aid"));
            if (i >= from && i < from + size) {
                list.add(courseBean(me, c));
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("course_count", rows.size());
        r.addProperty("course_count_num", rows.size());
        r.addProperty("play_count", plays);
        r.addProperty("like_count", likes);
        r.addProperty("comment_count", commentCount);
        return r;
    }

    /**
     * Review (test) courses: course_type 0 = all, 1 to 6 the kind in review_type, 7 the free ones;
     * study_status 0 all, 1 not studied, 2 studied.
     */
    private JsonObject reviewCourses(Account me, JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        long kind = num(q, "course_type");
        for (JsonObject c : courses.values()) {
            boolean studied = me != null && me.studied.containsKey(num(c, "aid"));
            if (num(c, "istest") == 1 && (kind == 0 || (kind == 7 ? num(c, "ispay") == 0 : num(c, "review_type") == kind))
                    && !(num(q, "study_status") == 1 && studied) && !(num(q, "study_status") == 2 && !studied)) {
                rows.add(c);
            }
        }
        return courseRsp(me, rows, 20, (int) num(q, "page"));
    }

    private JsonObject courseDetail(Account me, long aid) {
        JsonObject c = course(aid);
        // a paid course stays open to a user who has studied it (the app then limits it when not public)
        if (num(c, "ispay") == 1 && !isVip(me) && !(me != null && me.studied.containsKey(aid))) {
            throw new Fail(E_VIP, "此课程为VIP课程,请先开通VIP");
        }
        JsonObject r = courseBean(me, c);
        r.addProperty("islike", me != null && me.likes.contains(aid) ? 1 : 0);
        r.addProperty("isdaytask", me != null && me.schedule.getOrDefault(today(), Collections.emptyList()).contains(aid) ? 1 : 0);
        r.add("list", c.get("pages").deepCopy());
        c.addProperty("playcount", num(c, "playcount") + 1);
        return r;
    }

    /**
     * Links (images, media, uploads, web pages and the PHP pages this server names) are answered
     * as full addresses on this server, as the app loads them as given.
     */
    JsonElement absoluteUrls(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                absoluteUrls(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                String v = x.getValue().isJsonPrimitive() ? x.getValue().getAsString() : null;
                if (v != null && v.matches("(img|h5|media|uploads)/\\S+|\\w+\\.php\\?\\S*")) {
                    x.setValue(new JsonPrimitive(baseUrl + v));
                } else {
                    absoluteUrls(x.getValue());
                }
            }
        }
        return e;
    }

    /** A course page's media file (media/...), named by a seed page; null when no page names it. */
    public synchronized byte[] media(String name) {
        for (JsonObject c : courses.values()) {
            if (c.get("pages").toString().contains("\"media/" + name + "\"")) {
                return ("stand-in media " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private JsonObject like(Account me, long aid) {
        JsonObject c = course(aid);
        if (me.likes.add(aid)) {
            c.addProperty("likecount", num(c, "likecount") + 1);
            award(me, "like", "点赞《" + str(c, "coursename") + "》", c);
        }
        JsonObject r = new JsonObject();
        r.addProperty("likecount", num(c, "likecount"));
        return r;
    }

    private JsonObject keywords() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("keywords")) {
            counts.put(e.getAsString(), 0);
        }
        for (Map.Entry<String, Integer> e : searches.entrySet()) {
            counts.merge(e.getKey(), e.getValue(), Integer::sum);
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((x, y) -> y.getValue() - x.getValue());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(10, sorted.size()); i++) {
            JsonObject k = new JsonObject();
            k.addProperty("keyword", sorted.get(i).getKey());
            list.add(k);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private JsonObject ads(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (!ad.has("home") && num(ad, "advPosition") == num(q, "advPosition")) {
                list.add(ad.deepCopy());
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    /** aid of a course, or 100000 + catid for a category's comments. */
    private JsonObject commentList(JsonObject q) {
        long target = num(q, "catid") > 0 ? num(q, "catid") : num(q, "aid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : comments) {
            if (num(c, "aid") == target) {
                rows.add(0, c);
            }
        }
        return page(rows, (int) num(q, "page"), num(q, "getcount") > 0 ? (int) num(q, "getcount") : 20);
    }

    private JsonObject addComment(Account me, JsonObject q) {
        long target = num(q, "aid");
        String message = str(q, "message").trim();
        if (message.isEmpty() && dbl(q, "starcount") <= 0) {
            throw new Fail(E_PARAM, "评论内容不能为空");
        }
        JsonObject source = target > 100000 ? category(target - 100000) : course(target);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId++);
        c.addProperty("aid", target);
        c.addProperty("uid", num(me.profile, "uid"));
        c.addProperty("avatar", str(me.profile, "avartar"));
        c.addProperty("realname", str(me.profile, "realname"));
        c.addProperty("username", str(me.profile, "username"));
        c.addProperty("dateline", now());
        c.addProperty("message", message);
        c.addProperty("starcount", dbl(q, "starcount"));
        boolean first = true;
        for (JsonObject old : comments) {
            first &= !(num(old, "aid") == target && num(old, "uid") == num(c, "uid"));
        }
        comments.add(c);
        int pointnum = first ? award(me, "comment", "评论《" + str(source, target > 100000 ? "catname" : "coursename") + "》",
                target > 100000 ? null : source) : 0;
        JsonObject r = new JsonObject();
        r.add("comment", c.deepCopy());
        r.addProperty("pointnum", pointnum);
        return r;
    }

    private JsonObject gameLimit(Account me, long aid) {
        JsonObject c = course(aid);
        if (num(c, "ispay") == 1 && !isVip(me)) {
            throw new Fail(E_VIP, "此课程为VIP课程,请先开通VIP");
        }
        int max = seed.get("gamePlaysPerDay").getAsInt();
        String key = today() + ":" + aid;
        int played = me.gamePlays.getOrDefault(key, 0);
        if (played >= max) {
            throw new Fail(E_STATE, "今天的游戏次数已用完, 明天再来吧");
        }
        me.gamePlays.put(key, played + 1);
        JsonObject r = new JsonObject();
        r.addProperty("flag", 1);
        r.addProperty("message", "今天还可以玩" + (max - played - 1) + "次");
        return r;
    }

    // ------------------------------------------------------------------ study plan and timetable

    /** The study day dates from start (inclusive), as many as asked for. */
    private List<String> studyDates(Account me, String start, int count) {
        List<String> dates = new ArrayList<>();
        LocalDate d = date(start);
        while (dates.size() < count && !me.studyWeekdays.isEmpty()) {
            if (me.studyWeekdays.contains(d.getDayOfWeek().getValue())) {
                dates.add(d.format(YMD));
            }
            d = d.plusDays(1);
        }
        return dates;
    }

    JsonObject todayBean(Account me, long aid, String day) {
        JsonObject c = course(aid);
        JsonObject b = courseBean(me, c);
        b.remove("title");
        b.addProperty("id", Long.parseLong(day) * 1000 + aid % 1000);
        b.addProperty("pubdate", day);
        b.addProperty("weekday", date(day).getDayOfWeek().getValue());
        b.addProperty("coursecount", coursesOf(num(c, "catid")).size());
        b.addProperty("ispub", day.compareTo(today()) <= 0 ? 1 : 0);
        b.addProperty("iscomplete", me.studied.containsKey(aid) ? 1 : 0);
        return b;
    }

    private JsonObject studyPlan(Account me) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, String> plan : me.plans.entrySet()) {
            JsonObject cat = category(plan.getKey());
            JsonArray beans = new JsonArray();
            int studied = 0;
            for (Map.Entry<String, List<Long>> day : me.schedule.entrySet()) {
                for (long aid : day.getValue()) {
                    if (num(course(aid), "catid") == plan.getKey()) {
                        beans.add(todayBean(me, aid, day.getKey()));
                        studied += me.studied.containsKey(aid) ? 1 : 0;
                    }
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("catid", plan.getKey());
            p.addProperty("catname", str(cat, "catname"));
            p.addProperty("studycount", studied);
            p.addProperty("totalstudycount", beans.size());
            p.add("course_list", beans);
            list.add(p);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private JsonObject addPlan(Account me, JsonObject q) {
        long catid = num(q, "catid");
        JsonObject cat = category(catid);
        if (me.plans.containsKey(catid)) {
            throw new Fail(E_STATE, "已在学习计划中");
        }
        List<Long> aids = new ArrayList<>();
        for (JsonObject c : coursesOf(catid)) {
            if (num(c, "ispay") == 1 && !isVip(me)) {
                throw new Fail(E_VIP, "此课程为VIP课程,请先开通VIP");
            }
            if (num(q, "isall") == 1 || !me.studied.containsKey(num(c, "aid"))) {
                aids.add(num(c, "aid"));
            }
        }
        if (aids.isEmpty()) {
            throw new Fail(E_STATE, "《" + str(cat, "catname") + "》的课程都已学过");
        }
        String start = str(q, "startdate").replace("-", "");
        if (start.isEmpty() || start.compareTo(today()) < 0) {
            start = today();
        }
        List<String> dates = studyDates(me, start, aids.size());
        for (int i = 0; i < dates.size(); i++) {
            me.schedule.computeIfAbsent(dates.get(i), k -> new ArrayList<>()).add(aids.get(i));
        }
        me.plans.put(catid, start);
        me.leftPlans.remove(catid);
        JsonObject r = new JsonObject();
        r.addProperty("status", categoryStatus(me, catid));
        return r;
    }

    private JsonObject removePlan(Account me, long catid) {
        if (me.plans.remove(catid) == null) {
            throw new Fail(E_STATE, "不在学习计划中");
        }
        me.leftPlans.add(catid);
        for (List<Long> day : me.schedule.values()) {
            day.removeIf(aid -> num(course(aid), "catid") == catid && !me.studied.containsKey(aid));
        }
        me.schedule.values().removeIf(List::isEmpty);
        return new JsonObject();
    }

    private JsonObject studyCountDates(Account me) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<Long>> day : me.schedule.entrySet()) {
            if (day.getKey().compareTo(today()) >= 0 && !day.getValue().isEmpty()) {
                JsonObject d = new JsonObject();
                d.addProperty("pubdate", day.getKey());
                d.addProperty("n", day.getValue().size());
                list.add(d);
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    /** Moves the days from today on onto the new study weekdays, in their order. */
    private JsonObject setStudyWeekdays(Account me, JsonObject q) {
        List<Long> days = longs(q, "studyweekday");
        Set<Long> distinct = new HashSet<>(days);
        if (days.size() != 5 || distinct.size() != 5 || Collections.min(days) < 1 || Collections.max(days) > 7) {
            throw new Fail(E_PARAM, "请选择5个不同的学习日");
        }
        List<List<Long>> future = new ArrayList<>(me.schedule.tailMap(today(), true).values());
        me.schedule.tailMap(today(), true).clear();
        me.studyWeekdays.clear();
        for (long d : days) {
            me.studyWeekdays.add((int) d);
        }
        Collections.sort(me.studyWeekdays);
        List<String> dates = studyDates(me, today(), future.size());
        for (int i = 0; i < dates.size(); i++) {
            me.schedule.put(dates.get(i), future.get(i));
        }
        return new JsonObject();
    }

    private JsonObject studyDays(Account me) {
        JsonArray list = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            list.add(me.studyWeekdays.contains(d) ? 1 : 0);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private JsonArray week(Account me, LocalDate monday, boolean footprint) {
        JsonArray week = new JsonArray();
        for (int w : me.studyWeekdays) {
            String day = monday.plusDays(w - 1).format(YMD);
            List<Long> aids = new ArrayList<>(me.schedule.getOrDefault(day, Collections.emptyList()));
            if (footprint) {
                for (Map.Entry<Long, String> s : me.studied.entrySet()) {
                    if (s.getValue().equals(day) && !aids.contains(s.getKey())) {
                        aids.add(s.getKey());
                    }
                }
            }
            JsonArray list = new JsonArray();
            boolean complete = !aids.isEmpty();
            for (long aid : aids) {
                list.add(todayBean(me, aid, day));
                complete &= me.studied.containsKey(aid);
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", Long.parseLong(day));
            d.addProperty("weekday", w);
            d.addProperty("pubdate", day);
            d.addProperty("coursecount", aids.size());
            d.addProperty("ispub", day.compareTo(today()) <= 0 ? 1 : 0);
            d.addProperty("iscomplete", complete ? 1 : 0);
            if (!aids.isEmpty()) {
                JsonObject first = list.get(0).getAsJsonObject();
                for (String k : new String[]{"aid", "catid", "catname", "coursename", "ispay", "cattype", "isstudy"}) {
                    d.add(k, first.get(k));
                }
                d.addProperty("info", str(course(aids.get(0)), "short_memo"));
            }
            d.add("list", list);
            week.add(d);
        }
        return week;
    }

    /** courseset.php?mod=index (plan) or, with footprint, my.php?mod=studyfootprint (also what was studied). */
    private JsonObject timetable(Account me, boolean footprint) {
        LocalDate monday = LocalDate.now(ZONE).with(DayOfWeek.MONDAY);
        JsonObject r = new JsonObject();
        JsonArray weekdays = new JsonArray();
        for (int d : me.studyWeekdays) {
            weekdays.add(d);
        }
        r.add("studyweekday", weekdays);
        r.add("this_week", week(me, monday, footprint));
        r.add("next_week", week(me, monday.plusWeeks(1), footprint));
        if (footprint) {
            r.add("last_week", week(me, monday.minusWeeks(1), true));
            return r;
        }
        boolean allFree = true;
        for (JsonObject c : courses.values()) {
            boolean planned = me.studied.containsKey(num(c, "aid")) || onTimetable(me, num(c, "aid"));
            allFree &= num(c, "ispay") == 1 || planned;
        }
        r.addProperty("active_page_url", str(seed, "activePageUrl"));
        r.addProperty("vip_msg", str(seed, "vipMsg"));
        r.addProperty("free_course_is_all", allFree ? 1 : 0);
        r.add("list", catTable(me).get("list"));
        return r;
    }

    /** setType 3 removes the courses from the day; 4 inserts them there and moves that day and later ones back by one study day. */
    private JsonObject editDay(Account me, JsonObject q) {
        LocalDate monday = LocalDate.now(ZONE).with(DayOfWeek.MONDAY).plusWeeks(num(q, "weekid") == 2 ? 1 : 0);
        long weekday = num(q, "weekday");
        if (weekday < 1 || weekday > 7) {
            throw new Fail(E_PARAM, "日期不正确");
        }
        String day = monday.plusDays(weekday - 1).format(YMD);
        List<Long> aids = longs(q, "aidlist");
        if (aids.isEmpty()) {
            throw new Fail(E_PARAM, "请选择课程");
        }
        if (num(q, "settype") == 3) {
            List<Long> list = me.schedule.get(day);
            if (list == null || !list.removeAll(aids)) {
                throw new Fail(E_STATE, "当天没有该课程");
            }
            if (list.isEmpty()) {
                me.schedule.remove(day);
            }
        } else if (num(q, "settype") == 4) {
            if (day.compareTo(today()) < 0 || !me.studyWeekdays.contains((int) weekday)) {
                throw new Fail(E_STATE, "只能插入到今天以后的学习日");
            }
            for (long aid : aids) {
                if (num(course(aid), "ispay") == 1 && !isVip(me)) {
                    throw new Fail(E_VIP, "此课程为VIP课程,请先开通VIP");
                }
            }
            List<List<Long>> later = new ArrayList<>(me.schedule.tailMap(day, true).values());
            me.schedule.tailMap(day, true).clear();
            List<String> dates = studyDates(me, day, later.size() + 1);
            me.schedule.put(dates.get(0), new ArrayList<>(aids));
            for (int i = 0; i < later.size(); i++) {
                me.schedule.put(dates.get(i + 1), later.get(i));
            }
        } else {
            throw new Fail(E_PARAM, "不支持的操作");
        }
        return new JsonObject();
    }

    private JsonObject catTable(Account me) {
        JsonArray list = new JsonArray();
        for (JsonElement e : me.catTable) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            int done = 0;
            for (JsonObject c : coursesOf(num(row, "catid"))) {
                done += me.studied.containsKey(num(c, "aid")) ? 1 : 0;
            }
            row.addProperty("iscomplete", done > 0 && done == num(row, "coursecount") ? 1 : 0);
            list.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        JsonArray weekdays = new JsonArray();
        for (int d : me.studyWeekdays) {
            weekdays.add(d);
        }
        r.add("studyweekday", weekdays);
        return r;
    }

    private JsonObject setCatTable(Account me, JsonObject q) {
        if (!q.has("catlist") || !q.get("catlist").isJsonArray() || q.getAsJsonArray("catlist").size() == 0) {
            throw new Fail(E_PARAM, "课表不能为空");
        }
        JsonArray table = new JsonArray();
        int xh = 1;
        for (JsonElement e : q.getAsJsonArray("catlist")) {
            JsonObject row = e.getAsJsonObject();
            long weekday = num(row, "weekday");
            if (weekday < 1 || weekday > 7) {
                throw new Fail(E_PARAM, "日期不正确");
            }
            table.add(catTableRow(num(me.profile, "uid"), xh++, (int) weekday, num(row, "catid")));
        }
        me.catTable = table;
        return new JsonObject();
    }

    private JsonObject badges(Account me) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("badges")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            String rule = str(b, "rule");
            long count = rule.equals("study") ? me.studied.size() : rule.equals("share") ? me.shares : 0;
            if (rule.equals("comment")) {
                for (JsonObject c : comments) {
                    count += num(c, "uid") == num(me.profile, "uid") ? 1 : 0;
                }
            }
            long n = count / Math.max(1, num(b, "threshold"));
            b.addProperty("badge_type", n > 0 ? 1 : 0);
            b.addProperty("n", n);
            b.remove("rule");
            list.add(b);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    // ------------------------------------------------------------------ results, points, ranks

    /** Adds the points of a rule to the user; answers the points given. */
    int award(Account me, String rule, String desc, JsonObject course) {
        int points = seed.getAsJsonObject("pointRules").get(rule).getAsInt();
        return award(me, rule, desc, course, points);
    }

    int award(Account me, String rule, String desc, JsonObject course, int points) {
        JsonObject p = new JsonObject();
        p.addProperty("desc", desc);
        p.addProperty("point_num", points);
        p.addProperty("actionname", rule.equals("course") ? "学习课程" : rule.equals("like") ? "点赞"
                : rule.equals("comment") ? "评论" : rule.equals("suggest") ? "建议" : "分享");
        p.addProperty("rule", rule);
        p.addProperty("dateline", now());
        p.addProperty("day", today());
        p.addProperty("aid", course == null ? 0 : num(course, "aid"));
        p.addProperty("kind", course == null ? "" : str(categories.get(num(course, "catid")), "kind"));
        me.points.add(p);
        return points;
    }

    long totalPoints(Account me, boolean todayOnly) {
        long sum = 0;
        for (JsonObject p : me.points) {
            sum += !todayOnly || str(p, "day").equals(today()) ? num(p, "point_num") : 0;
        }
        return sum;
    }

    private long pointsOf(Account me, String rule, long aid) {
        long sum = 0;
        for (JsonObject p : me.points) {
            sum += str(p, "rule").equals(rule) && num(p, "aid") == aid ? num(p, "point_num") : 0;
        }
        return sum;
    }

    /**
     * my.php?mod=report_actiontype30: a finished course (aid with point_num/power_value) or, with
     * action type 90 and no aid, a share of the app.
     */
    private JsonObject report(Account me, JsonObject q) {
        long aid = num(q, "aid");
        JsonObject r = new JsonObject();
        if (aid <= 0) {
            if (!longs(q, "actiontype").contains(90L)) {
                throw new Fail(E_PARAM, "缺少课程");
            }
            me.shares++;
            r.addProperty("pointnum", award(me, "share", "分享", null));
            return r;
        }
        JsonObject c = course(aid);
        if (num(c, "ispay") == 1 && !isVip(me)) {
            throw new Fail(E_VIP, "此课程为VIP课程,请先开通VIP");
        }
        int kc = 0;
        int kcPower = 0;
        if (!me.studied.containsKey(aid)) {
            me.studied.put(aid, today());
            kc = award(me, "course", "学习《" + str(c, "coursename") + "》", c,
                    seed.getAsJsonObject("pointRules").get("course").getAsInt() + (int) Math.max(0, num(q, "point_num")));
            kcPower = (int) Math.max(0, num(q, "power_value"));
            me.power += kcPower;
        }
        r.addProperty("kcjf", kc);
        r.addProperty("kcpower", kcPower);
        r.addProperty("dzjf", pointsOf(me, "like", aid));
        r.addProperty("dzpower", 0);
        r.addProperty("pljf", pointsOf(me, "comment", aid));
        r.addProperty("plpower", 0);
        r.addProperty("jyjf", pointsOf(me, "suggest", aid));
        r.addProperty("jypower", 0);
        r.addProperty("studycount", me.studied.size());
        r.addProperty("power_value", me.power);
        return r;
    }

    private JsonObject todayAchievement(Account me) {
        JsonArray acts = new JsonArray();
        String name = "";
        for (JsonObject p : me.points) {
            if (str(p, "day").equals(today())) {
                if (num(p, "aid") > 0) {
                    name = str(course(num(p, "aid")), "coursename");
                }
                int act = str(p, "rule").equals("like") ? 1 : str(p, "rule").equals("comment") ? 2
                        : str(p, "rule").equals("course") ? 3 : str(p, "rule").equals("suggest") ? 4 : 90;
                if (!acts.contains(new JsonPrimitive(act))) {
                    acts.add(act);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("integral", totalPoints(me, true));
        r.addProperty("courseName", name);
        r.add("actTypes", acts);
        r.addProperty("seekVideoTime", 0);
        return r;
    }

    private JsonObject pointDetail(Account me, JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : me.points) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"desc", "point_num", "actionname", "dateline"}) {
                row.add(k, p.get(k));
            }
            rows.add(0, row);
        }
        return page(rows, (int) num(q, "page"), 20);
    }

    /** Rank values: 1 today's points, 2 all points, 3 comments, 4 and 5 (the app's share list) shares. */
    long rankValue(Account a, long type) {
        switch ((int) type) {
            case 1: return totalPoints(a, true);
            case 3:
                long n = 0;
                for (JsonObject c : comments) {
                    n += num(c, "uid") == num(a.profile, "uid") ? 1 : 0;
                }
                return n;
            case 4:
            case 5: return a.shares;
            default: return totalPoints(a, false);
        }
    }

    List<Account> ranked(long type) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (num(a.profile, "istourist") == 0) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingLong((Account a) -> -rankValue(a, type)).thenComparingLong(a -> num(a.profile, "uid")));
        return list;
    }

    private JsonObject rankBean(Account a, int rank, long type) {
        JsonObject b = new JsonObject();
        b.addProperty("uid", num(a.profile, "uid"));
        b.addProperty("url", str(a.profile, "avartar"));
        b.addProperty("rank", rank);
        b.addProperty("realname", str(a.profile, "realname"));
        b.addProperty("integral", rankValue(a, type));
        return b;
    }

    private JsonObject rank(Account me, JsonObject q) {
        long type = num(q, "type");
        List<Account> all = ranked(type);
        List<JsonObject> rows = new ArrayList<>();
        JsonObject mine = null;
        for (int i = 0; i < all.size(); i++) {
            rows.add(rankBean(all.get(i), i + 1, type));
            if (all.get(i) == me) {
                mine = rows.get(i);
            }
        }
        JsonObject r = page(rows, (int) num(q, "page"), 20);
        r.add("current_member_order", mine != null ? mine : rankBean(me, 0, type));
        return r;
    }

    private JsonObject minePage(Account me) {
        JsonObject r = new JsonObject();
        long total = totalPoints(me, false);
        r.addProperty("total", total);
        for (String kind : new String[]{"aq", "zzl", "lg", "yd", "yx"}) {
            long sum = 0;
            for (JsonObject p : me.points) {
                sum += str(p, "kind").equals(kind) ? num(p, "point_num") : 0;
            }
            r.addProperty(kind + "_total", sum);
        }
        r.addProperty("power_value", me.power);
        r.addProperty("lg_points", total);
        r.addProperty("cash", dbl(me.profile, "cash"));
        r.addProperty("totalcandl", me.studied.size());
        r.addProperty("sharenum", me.shares);
        String[] names = {"integral_rank", "pl_rank", "share_rank"};
        long[] types = {2, 3, 4};
        for (int i = 0; i < 3; i++) {
            List<Account> list = ranked(types[i]);
            int rank = list.indexOf(me) + 1;
            r.addProperty(names[i], rank);
            r.addProperty(names[i] + "_zb", list.isEmpty() || rank == 0 ? 0 : (float) (list.size() - rank) * 100f / list.size());
        }
        r.addProperty("pay_notice", str(seed, "payNotice"));
        r.addProperty("partname", "");
        r.addProperty("realname", str(me.profile, "realname"));
        return r;
    }

    /** Results by kind: 1 courses (cattype 1), 2 tests (3), 4 tools and games (2, 4), 1001 works, 1002 comments. */
    private JsonObject studyResults(Account me) {
        JsonArray list = new JsonArray();
        // One course card (type 1) per category that holds courses, then the tests and the tools.
        List<Long> catids = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (resultType(c) == 1 && !catids.contains(num(c, "catid"))) {
                catids.add(num(c, "catid"));
            }
        }
        int[] types = new int[catids.size() + 2];
        String[] titles = new String[types.length];
        for (int i = 0; i < catids.size(); i++) {
            types[i] = 1;
            titles[i] = str(category(catids.get(i)), "catname");
        }
        types[catids.size()] = 2;
        titles[catids.size()] = "完成的测评";
        types[catids.size() + 1] = 4;
        titles[catids.size() + 1] = "玩过的工具与游戏";
        for (int i = 0; i < types.length; i++) {
            long catid = i < catids.size() ? catids.get(i) : 0;
            int studied = 0;
            int unstudied = 0;
            JsonArray names = new JsonArray();
            for (JsonObject c : courses.values()) {
                if (resultType(c) == types[i] && (catid == 0 || num(c, "catid") == catid)) {
                    if (me.studied.containsKey(num(c, "aid"))) {
                        studied++;
                        names.add(str(c, "coursename"));
                    } else {
                        unstudied++;
                    }
                }
            }
            JsonObject card = resultBean(titles[i], types[i], studied, unstudied, names);
            card.addProperty("catid", catid);
            list.add(card);
        }
        JsonArray works = new JsonArray();
        for (JsonObject w : me.works) {
            works.add(str(course(num(w, "aid")), "coursename"));
        }
        list.add(resultBean("我的作品", 1001, me.works.size(), 0, works));
        JsonArray said = new JsonArray();
        for (JsonObject c : comments) {
            if (num(c, "uid") == num(me.profile, "uid")) {
                said.add(str(c, "message"));
            }
        }
        list.add(resultBean("我的心情", 1002, said.size(), 0, said));
        JsonArray cats = new JsonArray();
        Set<Long> seen = new HashSet<>();
        for (long aid : me.studied.keySet()) {
            long catid = num(course(aid), "catid");
            if (resultType(course(aid)) == 1 && seen.add(catid)) {
                JsonObject cat = new JsonObject();
                cat.addProperty("catid", catid);
                cat.addProperty("catname", str(category(catid), "catname"));
                cats.add(cat);
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.add("catlist", cats);
        return r;
    }

    static int resultType(JsonObject c) {
        long t = num(c, "cattype");
        return t == 1 ? 1 : t == 3 ? 2 : 4;
    }

    private static JsonObject resultBean(String title, int type, int studied, int unstudied, JsonArray names) {
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("type", type);
        b.addProperty("studycount", studied);
        b.addProperty("unstudycount", unstudied);
        b.addProperty("catid", 0);
        b.add("coursename", names);
        return b;
    }

    /** my.php?mod=usercourseset: studied courses of a result type (and category), or with 1001 the works. */
    private JsonObject learnList(Account me, JsonObject q) {
        long type = num(q, "type");
        JsonArray list = new JsonArray();
        if (type == 1001) {
            for (JsonObject w : me.works) {
                JsonObject c = course(num(w, "aid"));
                JsonObject b = todayBean(me, num(c, "aid"), me.studied.getOrDefault(num(c, "aid"), today()));
                b.addProperty("id", num(w, "id"));
                b.addProperty("workspath", str(w, "workspath"));
                b.addProperty("dateline", num(w, "dateline"));
                b.addProperty("uid", num(me.profile, "uid"));
                list.add(b);
            }
        } else {
            for (Map.Entry<Long, String> s : me.studied.entrySet()) {
                JsonObject c = course(s.getKey());
                if (resultType(c) == type && (num(q, "catid") <= 0 || num(c, "catid") == num(q, "catid"))) {
                    list.add(todayBean(me, s.getKey(), s.getValue()));
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private JsonObject todayCourses(Account me) {
        JsonArray list = new JsonArray();
        for (long aid : me.schedule.getOrDefault(today(), Collections.emptyList())) {
            list.add(todayBean(me, aid, today()));
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private JsonObject gameCourses(Account me, JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonObject c : courses.values()) {
            if (num(c, "cattype") == num(q, "cattype")) {
                list.add(courseBean(me, c));
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    /** default.php?cmdcode=100: the home page of the user. */
    private JsonObject home(Account me) {
        JsonObject user = member(me);
        user.addProperty("jfcount", totalPoints(me, false));
        user.addProperty("jfrank", ranked(2).indexOf(me) + 1);
        user.addProperty("commitrank", ranked(3).indexOf(me) + 1);
        user.addProperty("studytime", 0);
        JsonObject urls = new JsonObject();
        urls.addProperty("charge_h5url", "h5.php?mod=charge");
        urls.addProperty("isdisplay", 1);
        urls.addProperty("pic_adurl", str(homeAds(new JsonObject()).getAsJsonArray("list").size() > 0
                ? homeAds(new JsonObject()).getAsJsonArray("list").get(0).getAsJsonObject() : null, "advPic"));
        JsonObject r = new JsonObject();
        r.add("userinfo", user);
        r.add("urlarr", urls);
        List<Long> todays = me.schedule.getOrDefault(today(), Collections.emptyList());
        JsonObject todayCourse = null;
        for (JsonObject c : courses.values()) {
            if (todayCourse == null && (todays.isEmpty() ? !me.studied.containsKey(num(c, "aid")) : todays.contains(num(c, "aid")))) {
                todayCourse = homeCourse(me, c);
            }
        }
        if (todayCourse != null) {
            r.add("todaycourse", todayCourse);
        }
        JsonObject game = new JsonObject();
        JsonArray games = new JsonArray();
        for (JsonObject c : courses.values()) {
            if (num(c, "cattype") == 2) {
                games.add(homeCourse(me, c));
                game.addProperty("catid", num(c, "catid"));
                game.addProperty("catname", str(categories.get(num(c, "catid")), "catname"));
                game.addProperty("introduction", str(categories.get(num(c, "catid")), "short_memo"));
            }
        }
        game.addProperty("type", 2);
        game.add("list", games);
        r.add("gamecourse", game);
        JsonArray bygone = new JsonArray();
        for (JsonObject cat : categories.values()) {
            if (num(cat, "fid") == 0) {
                continue;
            }
            List<JsonObject> list = coursesOf(num(cat, "catid"));
            int studied = 0;
            JsonObject next = null;
            for (JsonObject c : list) {
                boolean s = me.studied.containsKey(num(c, "aid"));
                studied += s ? 1 : 0;
                next = next == null && !s ? c : next;
            }
            JsonObject b = new JsonObject();
            b.addProperty("catid", num(cat, "catid"));
            b.addProperty("catname", str(cat, "catname"));
            b.addProperty("type", list.isEmpty() ? 0 : num(list.get(0), "cattype"));
            b.addProperty("course_introduce", str(cat, "short_memo"));
            b.addProperty("course_introduce2", str(cat, "sharedesc"));
            b.addProperty("allcount", list.size());
            b.addProperty("studycount", studied);
            b.addProperty("nostudycount", list.size() - studied);
            if (next != null || !list.isEmpty()) {
                b.add("course_data", homeCourse(me, next != null ? next : list.get(0)));
            }
            bygone.add(b);
        }
        r.add("bygonecourse", bygone);
        JsonObject configs = new JsonObject();
        configs.addProperty("like_jf", seed.getAsJsonObject("pointRules").get("like").getAsInt());
        configs.addProperty("comment_jf", seed.getAsJsonObject("pointRules").get("comment").getAsInt());
        r.add("configs", configs);
        return r;
    }

    private JsonObject homeCourse(Account me, JsonObject c) {
        JsonObject b = courseBean(me, c);
        b.addProperty("totals", ((JsonArray) c.get("pages")).size());
        b.addProperty("commentcount", commentsOn(num(c, "aid")));
        return b;
    }

    // ------------------------------------------------------------------ suggestions and share

    private JsonObject suggest(Account me, JsonObject q, long aid) {
        String content = str(q, "content").trim();
        List<Long> ids = longs(q, "ids");
        if (content.isEmpty() && ids.isEmpty()) {
            throw new Fail(E_PARAM, "请填写意见内容");
        }
        StringBuilder text = new StringBuilder(content);
        JsonArray options = seed.getAsJsonObject("suggestOptions").getAsJsonArray("list");
        for (JsonElement e : options) {
            if (ids.contains(num(e.getAsJsonObject(), "id"))) {
                text.append(text.length() > 0 ? "; " : "").append(str(e.getAsJsonObject(), "content"));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId++);
        s.addProperty("aid", aid);
        s.addProperty("uid", num(me.profile, "uid"));
        s.addProperty("avatar", str(me.profile, "avartar"));
        s.addProperty("realname", str(me.profile, "realname"));
        s.addProperty("username", str(me.profile, "realname"));
        s.addProperty("dateline", now());
        s.addProperty("message", text.toString());
        s.addProperty("contact", str(q, "contact"));
        suggestions.add(s);
        JsonObject r = new JsonObject();
        r.addProperty("pointnum", aid > 0 && pointsOf(me, "suggest", aid) == 0 ? award(me, "suggest", "建议《" + str(course(aid), "coursename") + "》", course(aid)) : 0);
        return r;
    }

    private JsonObject adviseList(JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : suggestions) {
            JsonObject row = s.deepCopy();
            row.remove("contact");
            rows.add(0, row);
        }
        return page(rows, (int) num(q, "page"), num(q, "getcount") > 0 ? (int) num(q, "getcount") : 20);
    }

    private JsonObject createShare(Account me, JsonObject q) {
        String code;
        do {
            code = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36);
        } while (shareCodes.containsKey(code));
        JsonObject share = q.deepCopy();
        share.addProperty("uid", num(me.profile, "uid"));
        share.addProperty("dateline", now());
        shareCodes.put(code, share);
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("url", "h5.php?mod=share&code=" + code);
        return r;
    }

    /** The page behind a share link, or null for an unknown code. */
    public synchronized String sharePage(String code) {
        JsonObject share = shareCodes.get(code);
        if (share == null) {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(str(share, "title")) + "</title></head><body><h1>"
                + esc(str(share, "title")) + "</h1><p>" + esc(str(share, "content")) + "</p></body></html>";
    }

    /** The page of a work (contactUs/lookworks.html?id=), or null when there is no such work. */
    public synchronized String worksPage(long id) {
        for (Account a : accounts.values()) {
            for (JsonObject w : a.works) {
                if (num(w, "id") == id) {
                    String title = str(a.profile, "realname") + "的作品: " + str(course(num(w, "aid")), "coursename");
                    return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                            + esc(title) + "</h1><img src=\"" + esc(baseUrl + str(w, "workspath")) + "\"></body></html>";
                }
            }
        }
        return null;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
