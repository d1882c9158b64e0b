package vcjob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Positions and companies, the user's collections and applications, the dashboard (MIndex) and the college and major dictionaries (RSync 2 and 3).
 * Seeded from jobs.json beside it; the companies' logos and pictures and each position's share page are made here and served under /files/.
 * Recommendations are every position of the asked type; while the user's resume is incomplete (completeness "1": no resume yet) they come
 * with code 2 (信息未完善), which the app shows locked. An application moves on to interview and to its end on the employers' side:
 * {@link #move}, reached through ApiServer.moveApplication.
 */
class Jobs {
    /** An application: stage 1 applied, 2 interview, 3 finished (status 1 accepted, 2 declined); date of its last move. */
    private static class Application {
        int stage = 1;
        int status;
        String date;
        long order;
    }

    /** A collected position: the date and order it was collected in. */
    private static class Collected {
        String date;
        long order;
    }

    private final Store store;
    private final JsonObject seed;
    private final Map<String, JsonObject> companies = new HashMap<>();
    private final Map<String, JsonObject> positions = new LinkedHashMap<>();
    /** By uid, then positionID. */
    private final Map<String, Map<String, Application>> applications = new HashMap<>();
    private final Map<String, Map<String, Collected>> collections = new HashMap<>();
    private long events;

    Jobs(Store store) {
        this.store = store;
        seed = JsonParser.parseReader(new InputStreamReader(
                Jobs.class.getResourceAsStream("jobs.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject company = e.getAsJsonObject();
            String id = company.get("id").getAsString();
            companies.put(id, company);
            store.files.put(logoName(id), png(96, 96, company.get("color").getAsString()));
            JsonArray pics = company.getAsJsonArray("pics");
            for (int i = 0; i < pics.size(); i++) {
                store.files.put(picName(id, i), png(480, 320, pics.get(i).getAsString()));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("positions")) {
            JsonObject position = e.getAsJsonObject();
            String id = position.get("id").getAsString();
            positions.put(id, position);
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + shareTitle(position) + "</title></head><body>"
                    + "<h1>" + s(position, "title") + "</h1><h2>" + s(company(position), "title") + "</h2>"
                    + "<p>" + s(position, "salary") + " · " + s(position, "address") + "</p>"
                    + "<p>" + s(position, "request") + "</p><p>" + s(position, "introduce") + "</p></body></html>";
            store.files.put(pageName(id), new Store.Stored("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)));
        }
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        switch (c.cmd) {
            case "RSync":
                return sync(c);
            case "MIndex":
                return index(user);
            case "WRecommend":
                return recommend(c, user);
            case "WCheck":
                return check(c, user);
            case "WCollect":
                return collect(c, user);
            case "WApply":
                return apply(c, user);
            case "WMyPosition":
                return myPositions(c, user);
        }
        return Store.fail("unknown command " + c.cmd);
    }

    /**
     * The employers' side: moves the user's application for a position on to interview (stage 2) or to its end (stage 3, status 1
     * accepted / 2 declined). False when there is no such application or the move is not one of these.
     */
    boolean move(String uid, String positionID, int stage, int status) {
        Application application = applications.getOrDefault(uid, new HashMap<>()).get(positionID);
        if (application == null || stage < 2 || stage > 3 || (stage == 3 && status != 1 && status != 2)) {
            return false;
        }
        application.stage = stage;
        application.status = stage == 3 ? status : 0;
        application.date = today();
        application.order = ++events;
        return true;
    }

    private JsonObject sync(ApiServer.Call c) {
        String sort = c.get("sort");
        if (!sort.equals("2") && !sort.equals("3")) {
            return Store.fail("未知的同步类型");
        }
        JsonObject o = Store.ok();
        o.add("list", seed.getAsJsonArray(sort.equals("2") ? "colleges" : "majors").deepCopy());
        return o;
    }

    private boolean resumeComplete(Store.User user) {
        return !"1".equals(store.resumes.completeness(user));
    }

    private JsonObject index(Store.User user) {
        JsonObject o = Store.ok();
        o.addProperty("icon", user.icon);
        o.addProperty("completeness", store.resumes.completeness(user));
        o.addProperty("tip", seed.getAsJsonObject("tips").get(resumeComplete(user) ? "complete" : "incomplete").getAsString());
        o.addProperty("recommendNum", String.valueOf(positions.size()));
        o.addProperty("applyNum", String.valueOf(applied(user, 1).size()));
        o.addProperty("interviewNum", String.valueOf(applied(user, 2).size()));
        o.addProperty("recordNum", String.valueOf(applied(user, 3).size()));
        o.addProperty("collectNum", String.valueOf(collections.getOrDefault(user.uid, new HashMap<>()).size()));
        o.addProperty("editNum", String.valueOf(store.notices.unread(user)));
        return o;
    }

    private JsonObject recommend(ApiServer.Call c, Store.User user) {
        int type = c.getInt("type", 0);
        if (type != 1 && type != 2) {
            return Store.fail("未知的职位类型");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject position : positions.values()) {
            if (position.get("type").getAsInt() == type) {
                rows.add(row(c, position));
            }
        }
        JsonObject o = page(c, rows);
        if (!resumeComplete(user)) {
            o.addProperty("code", 2);
            o.addProperty("message", "信息未完善");
        }
        return o;
    }

    private JsonObject check(ApiServer.Call c, Store.User user) {
        JsonObject position = positions.get(c.get("positionID"));
        if (position == null) {
            return Store.fail("职位不存在");
        }
        JsonObject company = company(position);
        JsonObject list1 = new JsonObject();
        list1.addProperty("positionID", s(position, "id"));
        for (String key : new String[] {"title", "address", "endDate", "salary", "request", "introduce", "memo"}) {
            list1.addProperty(key, s(position, key));
        }
        JsonObject list2 = new JsonObject();
        for (String key : new String[] {"title", "industry", "scale", "introduce", "highlight", "address", "lat", "lon"}) {
            list2.addProperty(key, s(company, key));
        }
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < company.getAsJsonArray("pics").size(); i++) {
            pics.add(c.fileUrl(picName(s(company, "id"), i)));
        }
        list2.addProperty("pics", String.join(",", pics));
        JsonObject o = Store.ok();
        o.add("list1", list1);
        o.add("list2", list2);
        o.addProperty("isCollect", collections.getOrDefault(user.uid, new HashMap<>()).containsKey(s(position, "id")) ? 1 : 0);
        o.addProperty("isApply", applications.getOrDefault(user.uid, new HashMap<>()).containsKey(s(position, "id")) ? 1 : 0);
        o.addProperty("shareTitle", shareTitle(position));
        o.addProperty("shareUrl", c.fileUrl(pageName(s(position, "id"))));
        return o;
    }

    private JsonObject collect(ApiServer.Call c, Store.User user) {
        String id = c.get("positionID");
        if (!positions.containsKey(id)) {
            return Store.fail("职位不存在");
        }
        Map<String, Collected> collected = collections.computeIfAbsent(user.uid, k -> new HashMap<>());
        String type = c.get("type");
        JsonObject o = Store.ok();
        if (type.equals("1")) {
            if (collected.containsKey(id)) {
                return Store.fail("已收藏该职位");
            }
            Collected entry = new Collected();
            entry.date = today();
            entry.order = ++events;
            collected.put(id, entry);
            o.addProperty("message", "收藏成功");
        } else if (type.equals("2")) {
            if (collected.remove(id) == null) {
                return Store.fail("未收藏该职位");
            }
            o.addProperty("message", "已取消收藏");
        } else {
            return Store.fail("未知的收藏类型");
        }
        return o;
    }

    private JsonObject apply(ApiServer.Call c, Store.User user) {
        String id = c.get("positionID");
        if (!positions.containsKey(id)) {
            return Store.fail("职位不存在");
        }
        Map<String, Application> applied = applications.computeIfAbsent(user.uid, k -> new HashMap<>());
        if (applied.containsKey(id)) {
            return Store.fail("您已申请过该职位");
        }
        Application application = new Application();
        application.date = today();
        application.order = ++events;
        applied.put(id, application);
        JsonObject o = Store.ok();
        o.addProperty("message", "申请成功");
        return o;
    }

    /** Types 1 applied, 2 interview, 3 finished (with status), 4 collected; newest first. */
    private JsonObject myPositions(ApiServer.Call c, Store.User user) {
        int type = c.getInt("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        if (type >= 1 && type <= 3) {
            for (Map.Entry<String, Application> e : applied(user, type)) {
                JsonObject row = row(c, positions.get(e.getKey()));
                row.addProperty("date", e.getValue().date);
                row.addProperty("status", e.getValue().status);
                rows.add(row);
            }
        } else if (type == 4) {
            List<Map.Entry<String, Collected>> collected = new ArrayList<>(collections.getOrDefault(user.uid, new HashMap<>()).entrySet());
            collected.sort((a, b) -> Long.compare(b.getValue().order, a.getValue().order));
            for (Map.Entry<String, Collected> e : collected) {
                JsonObject row = row(c, positions.get(e.getKey()));
                row.addProperty("date", e.getValue().date);
                rows.add(row);
            }
        } else {
            return Store.fail("未知的职位类型");
        }
        return page(c, rows);
    }

    /** The user's applications at a stage, newest first. */
    private List<Map.Entry<String, Application>> applied(Store.User user, int stage) {
        List<Map.Entry<String, Application>> out = new ArrayList<>();
        for (Map.Entry<String, Application> e : applications.getOrDefault(user.uid, new HashMap<>()).entrySet()) {
            if (e.getValue().stage == stage) {
                out.add(e);
            }
        }
        out.sort((a, b) -> Long.compare(b.getValue().order, a.getValue().order));
        return out;
    }

    /** The rows of page pageNum (from 1) of pageSize (10 when not sent); an empty list past the end. */
    private static JsonObject page(ApiServer.Call c, List<JsonObject> rows) {
        int size = Math.max(1, c.getInt("pageSize", 10));
        int from = (Math.max(1, c.getInt("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject row(ApiServer.Call c, JsonObject position) {
        JsonObject company = company(position);
        JsonObject row = new JsonObject();
        row.addProperty("positionID", s(position, "id"));
        row.addProperty("positionTitle", s(position, "title"));
        row.addProperty("companyTitle", s(company, "title"));
        row.addProperty("address", s(position, "address"));
        row.addProperty("logo", c.fileUrl(logoName(s(company, "id"))));
        return row;
    }

    private JsonObject company(JsonObject position) {
        return companies.get(s(position, "company"));
    }

    private String shareTitle(JsonObject position) {
        return s(company(position), "title") + "招聘" + s(position, "title");
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String logoName(String companyID) {
        return "job_logo_" + companyID + ".png";
    }

    private static String picName(String companyID, int index) {
        return "job_pic_" + companyID + "_" + index + ".png";
    }

    private static String pageName(String positionID) {
        return "job_position_" + positionID + ".html";
    }

    /** A solid PNG of the given size and colour (RRGGBB). */
    private static Store.Stored png(int width, int height, String rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int color = new Color(Integer.parseInt(rgb, 16)).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Store.Stored("image/png", out.toByteArray());
    }
}
