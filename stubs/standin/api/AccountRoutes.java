/* Stand-in for the vendor's HTTP API (a server that can't be had here): the api/RxApiService calls -
 * verify codes and sign-in, profile, photo wall, devices, feedback, logs and update checks. */
package standin.api;

import static standin.api.VendorApiServer.ACCOUNT;
import static standin.api.VendorApiServer.EMPTY;
import static standin.api.VendorApiServer.route;

import com.android.i18n.phonenumbers.PhoneNumberUtil;
import com.sollaria.module_base.manager.CryptoOnceUtil;
import com.tencent.imsdk.UserSigRule;
import com.tencent.imsdk.v2.IMServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sign-in: sending a code to a phone number (5 to 15 digits) or e-mail address "sends" a random
 * 4-digit code (logged, and readable through VendorApiServer.sentCode); signing in then takes the
 * code last sent to that address, once, and refuses any other with error 1007. The first sign-in of an
 * address makes its account. The reply holds a JWT (claims accountId, accountType, accountName, exp;
 * HS256 with a key of this run), the nonce sealed the way CryptoOnceUtil opens it, and the IM login
 * whose userSig follows the IM stand-in's UserSigRule.
 */
final class AccountRoutes {

    static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(30);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] JWT_KEY = new byte[32];

    static {
        RANDOM.nextBytes(JWT_KEY);
    }

    /** Field names are those of the app's UserProfile, so an account is served as it is. */
    static final class Account {
        long id;
        String displayName;
        String avatarUrl;
        String account;
        String sign;
        int gender;
        boolean sexShowMark;
        int birthShowMark;
        boolean regionShowMark;
        String birthday;
        String region;
        transient String type;
        transient final List<Map<String, Object>> wall = new ArrayList<>();
        transient final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    }

    private static final class Session {
        final Account account;
        final long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, Session> SESSIONS = new HashMap<>();
    private static final List<Map<String, Object>> FEEDBACK = new ArrayList<>();
    /** Received logs by kind: app, connect, update, buds, scan. */
    static final Map<String, List<Map<String, Object>>> LOGS = new HashMap<>();
    /** Uploaded images by id, as the app's UrlModel. */
    static final Map<Long, Map<String, Object>> IMAGES = new HashMap<>();

    private AccountRoutes() {
    }

    static void register() {
        route("verifyCodes/v2/sendVerifyCodeByMobile", 0, r -> sendCode("mobile", r.get("mobile"),
                r.get("mobile") != null && r.get("mobile").matches("\\d{5,15}") && String.valueOf(r.get("timeZone")).matches("\\d{1,4}")));
        route("verifyCodes/sendVerifyCodeByEmail", 0, r -> sendCode("email", r.get("email"),
                r.get("email") != null && r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")));
        route("v2/users/signInWithVerifyCode", 0, r -> signIn("mobile", r.get("mobile"), r.get("verifyCode")));
        route("v2/users/signInWithVerifyCodeByEmail", 0, r -> signIn("email", r.get("email"), r.get("verifyCode")));
        route("dict/timeZone", 0, r -> countryCodes());
        route("v2/users/myProfile", ACCOUNT, r -> r.me());
        route("v2/users/disabled", ACCOUNT, r -> deleteAccount(r.me()));

        route("users/saveProfile", ACCOUNT, r -> {
            Account a = r.me();
            if (r.get("alias") != null) a.displayName = r.get("alias");
            if (r.get("gender") != null && r.get("gender").matches("\\d+")) a.gender = Integer.parseInt(r.get("gender"));
            if (r.get("imageUrl") != null) a.avatarUrl = r.get("imageUrl");
            IMServer.importAccount(String.valueOf(a.id), a.displayName, a.avatarUrl);
            return EMPTY;
        });
        route("users/saveSignProfile", ACCOUNT, r -> {
            r.me().sign = r.get("userSign");
            return EMPTY;
        });
        route("users/updateSex", ACCOUNT, r -> {
            r.me().sexShowMark = Boolean.parseBoolean(r.get("sexShowMark"));
            r.me().gender = (int) r.getLong("gender", 0);
            return EMPTY;
        });
        route("users/updateBirth", ACCOUNT, r -> {
            r.me().birthShowMark = (int) r.getLong("birthShowMark", 0);
            r.me().birthday = r.get("birthday");
            return EMPTY;
        });
        route("users/updateRegion", ACCOUNT, r -> {
            r.me().regionShowMark = Boolean.parseBoolean(r.get("regionShowMark"));
            r.me().region = r.get("region");
            return EMPTY;
        });
        route("users/uploadUserAvatar", ACCOUNT, r -> {
            if (r.files.isEmpty()) throw VendorApiServer.fail(1001, "no file");
            Account a = r.me();
            a.avatarUrl = VendorApiServer.storeUpload(r.files.get(0));
            IMServer.importAccount(String.valueOf(a.id), a.displayName, a.avatarUrl);
            return EMPTY;
        });
        route("users/uploadImageWall", ACCOUNT, r -> {
            r.me().wall.addAll(saveImages(r));
            return EMPTY;
        });
        route("users/removeImageWall", ACCOUNT, r -> {
            List<String> ids = r.all("imageIds");
            r.me().wall.removeIf(image -> ids.contains(String.valueOf(image.get("id"))));
            return EMPTY;
        });
        route("users/getImageWall", ACCOUNT, r -> {
            String accid = r.get("accid");
            Account a = accid == null || accid.isEmpty() ? r.me() : byId(accid);
            return a == null ? Collections.emptyList() : a.wall;
        });
        route("comment/uploadImage", 0, r -> saveImages(r));

        route("deviceConnect/v2/connectDevice", 0, r -> {
            log("connect", r);
            if (r.me() != null && r.get("deviceMac") != null) {
                Map<String, Object> d = r.me().devices.computeIfAbsent(r.get("deviceMac"), k -> new LinkedHashMap<>());
                d.put("macAddress", r.get("deviceMac"));
                d.put("deviceName", r.get("deviceName"));
                d.put("modelId", r.getLong("modelId", 0));
            }
            return EMPTY;
        });
        route("userDevice/myDevice", ACCOUNT, r -> new ArrayList<>(r.me().devices.values()));
        route("userDevice/deleteDevice", ACCOUNT, r -> {
            if (r.me().devices.remove(r.get("deviceMac")) == null) throw VendorApiServer.fail(3001, "no such device");
            return EMPTY;
        });
        route("device/updateDeviceName", ACCOUNT, r -> {
            Map<String, Object> d = r.me().devices.get(r.get("deviceMac"));
            if (d == null) throw VendorApiServer.fail(3001, "no such device");
            d.put("deviceName", r.get("deviceName"));
            return EMPTY;
        });

        route("comment/v4/addComment", ACCOUNT, r -> addFeedback(r, false));
        route("comment/v4/addRtcComment", ACCOUNT, r -> addFeedback(r, true));
        route("comment/v5/get", ACCOUNT, r -> feedback(r, false));
        route("comment/v5/getRtcComment", ACCOUNT, r -> feedback(r, true));

        route("log/saveLog", 0, r -> String.valueOf(log("app", r).size()));
        route("log/uploadBudsLog", 0, r -> logFiles("buds", r));
        route("log/uploadScanErrorLog", 0, r -> logFiles("scan", r));
        route("deviceLog/v2/saveUpdateLog", 0, r -> {
            log("update", r);
            return EMPTY;
        });

        route("ota/v3/checkForUpdates", 0, r -> Releases.checkFirmware((int) r.getLong("modelId", -1), r.get("version")));
        route("isNeedUpdate", 0, r -> Releases.checkApp(r.get("category"), r.get("version")));
        route("checkForUpdate", 0, r -> Releases.checkApp(r.get("category"), r.get("version")));
    }

    static String sentCode(String address) {
        String code = CODES.get("mobile:" + address);
        return code != null ? code : CODES.get("email:" + address);
    }

    static void expireSessions() {
        SESSIONS.clear();
    }

    /** The signed-in account of a live token, or null. */
    static Account session(String token) {
        Session s = SESSIONS.get(token);
        if (s != null && s.expires < System.currentTimeMillis()) {
            SESSIONS.remove(token);
            s = null;
        }
        return s == null ? null : s.account;
    }

    static Account byId(String id) {
        for (Account a : ACCOUNTS.values()) {
            if (String.valueOf(a.id).equals(id)) return a;
        }
        return null;
    }

    private static Object sendCode(String type, String address, boolean wellFormed) throws VendorApiServer.ApiError {
        if (!wellFormed) throw VendorApiServer.fail(4005, type + " address not usable");
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        CODES.put(type + ":" + address, code);
        System.out.println("[vendor API stand-in] verify code for " + address + ": " + code);
        return EMPTY;
    }

    private static Object signIn(String type, String address, String code) throws VendorApiServer.ApiError {
        String key = type + ":" + address;
        String sent = CODES.get(key);
        if (sent == null || !sent.equals(code)) {
            throw VendorApiServer.fail(1007, "wrong verify code");
        }
        CODES.remove(key);
        Account a = ACCOUNTS.get(key);
        if (a == null) {
            a = new Account();
            a.id = VendorApiServer.newId();
            a.type = type;
            a.account = address;
            a.displayName = "user" + a.id;
            ACCOUNTS.put(key, a);
        }
        long expires = System.currentTimeMillis() + TOKEN_LIFETIME;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("accountId", a.id);
        claims.put("accountType", type);
        claims.put("accountName", address);
        claims.put("iat", System.currentTimeMillis() / 1000);
        claims.put("exp", expires / 1000);
        String token = jwt(claims);
        SESSIONS.put(token, new Session(a, expires));

        String imUser = String.valueOf(a.id);
        IMServer.importAccount(imUser, a.displayName, a.avatarUrl);
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("tecentUserId", imUser);
        im.put("userSign", UserSigRule.sign(imUser));
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("token", token);
        auth.put("nonce", sealNonce(Long.toHexString(RANDOM.nextLong())));
        auth.put("tecentImAuthInfo", im);
        return auth;
    }

    private static Object deleteAccount(Account a) {
        ACCOUNTS.values().remove(a);
        SESSIONS.values().removeIf(s -> s.account == a);
        return EMPTY;
    }

    private static String jwt(Map<String, Object> claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(VendorApiServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(JWT_KEY, "HmacSHA256"));
            return head + "." + body + "." + b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/CBC/PKCS5Padding with CryptoOnceUtil's own key and iv, Base64: what CryptoOnceUtil.decrypt
     * opens. While those constants are placeholders that AES refuses, no nonce can be sealed (nor
     * opened by the app), and the reply carries none.
     */
    static String sealNonce(String nonce) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(constant("key").getBytes(), "AES"),
                    new IvParameterSpec(constant("iv").getBytes()));
            return Base64.getEncoder().encodeToString(cipher.doFinal(nonce.getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private static String constant(String name) throws ReflectiveOperationException {
        Field f = CryptoOnceUtil.class.getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(null);
    }

    /** Every region the phone-number metadata knows: name (English) and dial code. */
    private static Object countryCodes() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<Map<String, String>> list = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("id", new Locale("", region).getDisplayCountry(Locale.ENGLISH));
            c.put("title", String.valueOf(util.getCountryCodeForRegion(region)));
            list.add(c);
        }
        list.sort((x, y) -> x.get("id").compareTo(y.get("id")));
        return list;
    }

    /** Stores the uploaded files as images (the app's UrlModel: id, url, thumbnailUrl). */
    private static List<Map<String, Object>> saveImages(VendorApiServer.Req r) throws VendorApiServer.ApiError {
        if (r.files.isEmpty()) throw VendorApiServer.fail(1001, "no file");
        List<Map<String, Object>> list = new ArrayList<>();
        for (VendorApiServer.Part p : r.files) {
            Map<String, Object> image = new LinkedHashMap<>();
            long id = VendorApiServer.newId();
            String url = VendorApiServer.storeUpload(p);
            image.put("id", id);
            image.put("url", url);
            image.put("thumbnailUrl", url);
            IMAGES.put(id, image);
            list.add(image);
        }
        return list;
    }

    private static Object addFeedback(VendorApiServer.Req r, boolean rtc) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> images = new ArrayList<>();
        for (String id : r.all("images")) {
            Map<String, Object> image = IMAGES.get(Long.valueOf(id));
            if (image != null) images.add(image);
        }
        m.put("id", VendorApiServer.newId());
        m.put("userId", r.me().id);
        m.put("avatarUrl", r.me().avatarUrl);
        m.put("content", r.get("content"));
        m.put("images", images);
        m.put("createTime", VendorApiServer.now());
        m.put("contactInformation", r.get("contactInformation"));
        m.put("childList", new ArrayList<>());
        m.put("modelId", r.getLong("modelId", 0));
        m.put("rtc", rtc);
        FEEDBACK.add(m);
        return m;
    }

    /** The caller's threads for one model (no model counts as 0), newest first. */
    private static Object feedback(VendorApiServer.Req r, boolean rtc) {
        List<Map<String, Object>> list = new ArrayList<>();
        long modelId = r.getLong("modelId", 0);
        for (Map<String, Object> m : FEEDBACK) {
            if (m.get("userId").equals(r.me().id) && m.get("rtc").equals(rtc) && m.get("modelId").equals(modelId)) {
                list.add(0, m);
            }
        }
        return list;
    }

    private static List<Map<String, Object>> log(String kind, VendorApiServer.Req r) {
        Map<String, Object> entry = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> f : r.fields.entrySet()) {
            if (!f.getKey().equals("ob-token") && !f.getKey().equals("sign")) entry.put(f.getKey(), f.getValue().get(0));
        }
        if (!r.rawBody.isEmpty() && entry.isEmpty()) entry.put("body", r.rawBody);
        List<String> urls = new ArrayList<>();
        for (VendorApiServer.Part p : r.files) {
            urls.add(VendorApiServer.storeUpload(p));
        }
        entry.put("files", urls);
        entry.put("receivedAt", VendorApiServer.now());
        List<Map<String, Object>> list = LOGS.computeIfAbsent(kind, k -> new ArrayList<>());
        list.add(entry);
        return list;
    }

    private static Object logFiles(String kind, VendorApiServer.Req r) throws VendorApiServer.ApiError {
        if (r.files.isEmpty()) throw VendorApiServer.fail(1001, "no file");
        log(kind, r);
        return EMPTY;
    }
}
