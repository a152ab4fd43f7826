/* Stand-in for the vendor's HTTP API (a server that can't be had here): the chat kit's calls through
 * tuicore/okgo/OkGoTools - teams, their albums and reports, user search, friend remarks, notices and
 * the talk rooms (tecent/* and bus/*). */
package standin.api;

import static standin.api.VendorApiServer.KIT;
import static standin.api.VendorApiServer.kit;
import static standin.api.VendorApiServer.route;

import com.tencent.imsdk.UserSigRule;
import com.tencent.imsdk.v2.IMServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Teams are made here (and in the IM stand-in through IMServer.createGroup, whose members they have);
 * a team made with a position (a fast team) is found nearby and is a dispatch team. A talk room is
 * held by one user at a time: rtcGrasp takes it when it is free, held by the same user or not
 * heartbeat (bus/rtcHeart) for {@link #HOLD_TIMEOUT}; rtcRelease frees it.
 */
final class ChatRoutes {

    static final long HOLD_TIMEOUT = TimeUnit.SECONDS.toMillis(15);
    static final double NEAR_KM = 10;
    static final int ERR_NOT_FOUND = 10010, ERR_NAME_TAKEN = 10025, ERR_ROOM_BUSY = 1101;

    private static final class Team {
        String groupId, name, introduction, owner;
        Double lat, lon;
        final List<Map<String, Object>> pictures = new ArrayList<>();
    }

    private static final class Hold {
        final String userId;
        long beat;

        Hold(String userId) {
            this.userId = userId;
            this.beat = System.currentTimeMillis();
        }
    }

    private static final Map<String, Team> TEAMS = new LinkedHashMap<>();
    private static final Map<String, String> ROOMS = new HashMap<>();
    private static final Map<String, Hold> HOLDS = new HashMap<>();
    private static final Map<String, String> REMARKS = new HashMap<>();
    static final List<Map<String, Object>> REPORTS = new ArrayList<>();
    static final List<Map<String, Object>> NOTICES = new ArrayList<>();

    private ChatRoutes() {
    }

    static void register() {
        route("tecent/createTeam", KIT, r -> {
            String owner = r.get("owner_Account");
            String id = IMServer.createGroup(owner, "", r.get("type"), r.get("name"), null, r.get("introduction"), r.all("memberList"));
            if (id == null) throw VendorApiServer.fail(10021, "group id in use");
            Team t = new Team();
            t.groupId = id;
            t.name = r.get("name");
            t.introduction = r.get("introduction");
            t.owner = owner;
            t.lat = r.get("lat") == null ? null : Double.valueOf(r.get("lat"));
            t.lon = r.get("lon") == null ? null : Double.valueOf(r.get("lon"));
            TEAMS.put(id, t);
            return kit(id);
        });
        route("tecent/judgeNameIsRepeatByUser", KIT, r -> {
            for (Team t : TEAMS.values()) {
                if (t.owner.equals(r.get("userId")) && t.name.equals(r.get("name"))) throw VendorApiServer.fail(ERR_NAME_TAKEN, "name in use");
            }
            return kit(null);
        });
        route("tecent/searchGroup", KIT, r -> {
            String key = String.valueOf(r.get("keyword"));
            List<Object> list = new ArrayList<>();
            for (Team t : TEAMS.values()) {
                // the id as the app shows it lacks the "@TGS#" of the service's ids
                if (t.groupId.equals(key) || t.groupId.equals("@TGS#" + key) || (!key.isEmpty() && t.name.contains(key))) {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("groupId", t.groupId);
                    g.put("name", t.name);
                    g.put("introduction", t.introduction);
                    g.put("teamMember", r.me() != null && IMServer.groupMembers(t.groupId).contains(String.valueOf(r.me().id)));
                    list.add(g);
                }
            }
            return kit(list, list.size());
        });
        route("tecent/recommendNearTeamList", KIT, r -> {
            double lat = Double.parseDouble(r.get("lat")), lon = Double.parseDouble(r.get("lon"));
            List<Object> list = new ArrayList<>();
            for (Team t : TEAMS.values()) {
                if (t.lat != null && t.lon != null && km(lat, lon, t.lat, t.lon) <= NEAR_KM) {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("groupId", t.groupId);
                    g.put("name", t.name);
                    g.put("joinStatus", r.me() != null && IMServer.groupMembers(t.groupId).contains(String.valueOf(r.me().id)) ? 2 : 0);
                    list.add(g);
                }
            }
            return kit(list, list.size());
        });
        route("tecent/searchTeamUserList", KIT, r -> kit(IMServer.groupMembers(team(r.get("groupId")).groupId)));
        route("tecent/adjustGroupIsValid", KIT, r -> kit(TEAMS.containsKey(r.get("groupId")) && TEAMS.get(r.get("groupId")).lat != null));
        route("tecent/reportTeam", KIT, r -> {
            Map<String, Object> report = new LinkedHashMap<>();
            for (String f : new String[]{"desc", "groupId", "userId", "userIdTo"}) {
                report.put(f, r.get(f));
            }
            report.put("images", images(r.all("images")));
            report.put("createTime", VendorApiServer.now());
            REPORTS.add(report);
            return kit(null);
        });
        route("tecent/uploadTeamPicture", KIT, r -> {
            Team t = team(r.get("groupId"));
            for (Map<String, Object> image : images(r.all("images"))) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", VendorApiServer.newId());
                p.put("userId", r.me() == null ? null : String.valueOf(r.me().id));
                p.put("url", image.get("url"));
                p.put("desc", r.get("desc"));
                p.put("createTime", VendorApiServer.now());
                t.pictures.add(0, p);
            }
            return kit(null);
        });
        route("tecent/searchTeamPictureList", KIT, r -> {
            Team t = team(r.get("groupId"));
            int size = (int) r.getLong("size", 20), from = (int) r.getLong("page", 0) * size;
            List<Map<String, Object>> page = from >= t.pictures.size() ? new ArrayList<>()
                    : new ArrayList<>(t.pictures.subList(from, Math.min(t.pictures.size(), from + size)));
            return kit(page, t.pictures.size());
        });
        route("tecent/deleteTeamPictureList", KIT, r -> {
            List<String> ids = r.all("id");
            team(r.get("groupId")).pictures.removeIf(p -> ids.contains(String.valueOf(p.get("id"))));
            return kit(null);
        });
        route("tecent/search", KIT, r -> {
            String key = String.valueOf(r.get("keyword")).toLowerCase();
            List<Object> list = new ArrayList<>();
            for (AccountRoutes.Account a : AccountRoutes.ACCOUNTS.values()) {
                if (String.valueOf(a.id).equals(key) || (!key.isEmpty() && String.valueOf(a.displayName).toLowerCase().contains(key))) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("userId", String.valueOf(a.id));
                    u.put("nick", a.displayName);
                    u.put("sign", a.sign);
                    u.put("imageUrl", a.avatarUrl);
                    u.put("friend", r.me() != null && IMServer.isFriend(String.valueOf(r.me().id), String.valueOf(a.id)));
                    list.add(u);
                }
            }
            return kit(list, list.size());
        });
        route("tecent/searchUserInfo", KIT, r -> {
            AccountRoutes.Account a = AccountRoutes.byId(r.get("userId"));
            if (a == null) throw VendorApiServer.fail(ERR_NOT_FOUND, "no such user");
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userId", String.valueOf(a.id));
            u.put("nick", a.displayName);
            u.put("remark", r.me() == null ? null : REMARKS.get(r.me().id + ">" + a.id));
            u.put("imageUrl", a.avatarUrl);
            u.put("sign", a.sign);
            u.put("gender", a.gender);
            u.put("sexShowMark", a.sexShowMark);
            u.put("birthShowMark", a.birthShowMark);
            u.put("birthday", a.birthday);
            u.put("regionShowMark", a.regionShowMark);
            u.put("region", a.region);
            u.put("imageList", a.wall);
            return kit(u);
        });
        route("tecent/friendUpdate", KIT, r -> {
            REMARKS.put(r.get("from_Account") + ">" + r.get("to_Account"), r.get("remark"));
            IMServer.setFriendRemark(r.get("from_Account"), r.get("to_Account"), r.get("remark"));
            return kit(null);
        });
        route("tecent/queryNotify", KIT, r -> kit(new ArrayList<>(NOTICES), NOTICES.size()));
        route("tecent/getUserSign", KIT, r -> {
            if (r.me() == null || !String.valueOf(r.me().id).equals(r.get("userId"))) {
                throw new VendorApiServer.ApiError(401, 401, "not this user's account");
            }
            return kit(UserSigRule.sign(r.get("userId")));
        });

        route("tecent/rtcCreateRoom", KIT, r -> {
            String key;
            if ("2".equals(r.get("type"))) {
                key = "group:" + team(r.get("groupId")).groupId;
            } else {
                String a = r.get("userIdFrom"), b = r.get("userIdTo");
                key = a.compareTo(b) < 0 ? a + ">" + b : b + ">" + a;
            }
            return kit(ROOMS.computeIfAbsent(key, k -> String.valueOf(VendorApiServer.newId())));
        });
        route("bus/rtcGrasp", KIT, r -> {
            Hold h = HOLDS.get(r.get("roomId"));
            if (h != null && !h.userId.equals(r.get("userId")) && System.currentTimeMillis() - h.beat < HOLD_TIMEOUT) {
                throw VendorApiServer.fail(ERR_ROOM_BUSY, "room is held by " + h.userId);
            }
            HOLDS.put(r.get("roomId"), new Hold(r.get("userId")));
            return kit(null);
        });
        route("bus/rtcHeart", KIT, r -> {
            Hold h = held(r);
            h.beat = System.currentTimeMillis();
            return kit(null);
        });
        route("bus/rtcRelease", KIT, r -> {
            if (HOLDS.containsKey(r.get("roomId"))) {
                held(r);
                HOLDS.remove(r.get("roomId"));
            }
            return kit(null);
        });
    }

    private static Team team(String groupId) throws VendorApiServer.ApiError {
        Team t = TEAMS.get(groupId);
        if (t == null) throw VendorApiServer.fail(ERR_NOT_FOUND, "no such group: " + groupId);
        return t;
    }

    private static Hold held(VendorApiServer.Req r) throws VendorApiServer.ApiError {
        Hold h = HOLDS.get(r.get("roomId"));
        if (h == null || !h.userId.equals(r.get("userId"))) throw VendorApiServer.fail(ERR_ROOM_BUSY, "room not held by " + r.get("userId"));
        return h;
    }

    private static List<Map<String, Object>> images(List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> image = AccountRoutes.IMAGES.get(Long.valueOf(id));
            if (image != null) list.add(image);
        }
        return list;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
