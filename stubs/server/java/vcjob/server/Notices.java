package vcjob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The resume-change notices (MTipList, MView) and the label dictionary (RSync 1, from labels.json).
 * A notice tells the user of a section of the resume that is still empty or out of date (an
 * English score older than two years), with the section's moduleID as the editor numbers them; a
 * user who has not saved a resume yet has one notice, to create it (moduleID 1). Notices follow
 * the resume: each call looks at the user's resume again, a notice whose cause is gone (the
 * section was filled or renewed) is dropped, and a new cause makes a new, unread notice, listed
 * first. Opening a notice (MView) marks it read; MIndex counts the unread ones.
 */
class Notices {
    static final int PAGE_SIZE = 10;
    /** An English score older than this many years is out of date. */
    static final int ENGLISH_YEARS = 2;

    /** The editor's sections: moduleID, name, and the resume key that holds them. */
    private static final Object[][] SECTIONS = {
            {1, "基本信息", "userInfo"}, {2, "标签", "label"}, {3, "教育背景", "edu_background"},
            {4, "其他教育培训经历", "train_experience"}, {5, "专业", "major"}, {6, "发表论文", "paper"},
            {7, "学术项目", "project"}, {8, "毕业论文", "project_thesis"}, {9, "作品", "works"},
            {10, "校园活动", "activity"}, {11, "竞赛", "competition"}, {12, "社会工作", "work"},
            {13, "奖学金", "scholarship"}, {14, "英语", "english"}, {15, "小语种", "language"},
            {16, "资格证书", "qualification"}, {17, "专业技能", "skill"}, {18, "兴趣爱好", "favorite"},
            {19, "自我介绍", "introduce"}};

    static class Notice {
        int nkey;
        int moduleID;
        /** moduleID * 10 + 0 (empty) or 1 (out of date). */
        int cause;
        String content;
        String date;
        int flag;
    }

    private final Store store;
    final JsonObject labels;
    /** Each user's notices by uid, newest first. */
    private final Map<String, List<Notice>> notices = new HashMap<>();
    private int nextKey = 1;

    Notices(Store store) {
        this.store = store;
        labels = JsonParser.parseReader(new InputStreamReader(
                Notices.class.getResourceAsStream("labels.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** How many of the user's notices are unread (MIndex's editNum). */
    int unread(Store.User user) {
        int n = 0;
        for (Notice notice : refresh(user)) {
            if (notice.flag == 0) {
                n++;
            }
        }
        return n;
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        switch (c.cmd) {
            case "RSync":
                return labelDictionary();
            case "MTipList":
                return tipList(c, user);
            case "MView":
                return view(c, user);
        }
        return Store.fail("unknown command " + c.cmd);
    }

    /** RSync sort 1: the industry, function (groups, then their children, then labels) and personality labels. */
    private JsonObject labelDictionary() {
        JsonArray list = new JsonArray();
        list.add(group(1, "行业标签", "industries"));
        list.add(group(2, "职能标签", "functions"));
        list.add(group(3, "个性化标签", "personality"));
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject group(int id, String title, String key) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("title", title);
        g.add("data", labels.getAsJsonArray(key).deepCopy());
        return g;
    }

    private JsonObject tipList(ApiServer.Call c, Store.User user) {
        int page = Math.max(1, c.getInt("pageNum", 1));
        List<Notice> all = refresh(user);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Notice n = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("date", n.date);
            o.addProperty("content", n.content);
            o.addProperty("moduleID", n.moduleID);
            o.addProperty("nkey", n.nkey);
            o.addProperty("flag", n.flag);
            list.add(o);
        }
        JsonObject o = Store.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject view(ApiServer.Call c, Store.User user) {
        int nkey = c.getInt("nkey", -1);
        for (Notice n : refresh(user)) {
            if (n.nkey == nkey) {
                n.flag = 1;
                return Store.ok();
            }
        }
        return Store.fail("该提示已不存在");
    }

    /** Brings the user's notices in line with the resume as it is now, and returns them. */
    private List<Notice> refresh(Store.User user) {
        List<Notice> list = notices.computeIfAbsent(user.uid, k -> new ArrayList<>());
        Map<Integer, String> causes = causes(store.resumes.resume(user));
        for (Iterator<Notice> it = list.iterator(); it.hasNext(); ) {
            if (causes.remove(it.next().cause) == null) {
                it.remove();
            }
        }
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        List<Notice> added = new ArrayList<>();
        for (Map.Entry<Integer, String> e : causes.entrySet()) {
            Notice n = new Notice();
            n.nkey = nextKey++;
            n.cause = e.getKey();
            n.moduleID = e.getKey() / 10;
            n.content = e.getValue();
            n.date = date;
            added.add(n);
        }
        list.addAll(0, added);
        return list;
    }

    /** What the resume lacks, in the editor's order: cause (moduleID * 10 + kind) to the notice's text. */
    private static Map<Integer, String> causes(JsonObject resume) {
        Map<Integer, String> causes = new TreeMap<>();
        if (resume.get("completeness").getAsString().equals("1")) {
            causes.put(10, "您还没有创建简历，请先填写基本信息和标签");
            return causes;
        }
        for (Object[] s : SECTIONS) {
            int module = (Integer) s[0];
            String name = (String) s[1];
            if (isEmpty(resume, (String) s[2])) {
                causes.put(module * 10, "简历中的「" + name + "」还没有填写，完善后能获得更多推荐");
            } else if (module == 14 && englishOutOfDate(resume.getAsJsonArray("english"))) {
                causes.put(module * 10 + 1, "简历中的「英语」成绩已超过" + ENGLISH_YEARS + "年，请更新");
            }
        }
        return causes;
    }

    private static boolean isEmpty(JsonObject resume, String key) {
        JsonElement e = resume.get(key);
        if (key.equals("userInfo")) {
            return e == null || !e.isJsonObject() || text(e.getAsJsonObject(), "name").isEmpty();
        }
        if (key.equals("activity")) {
            JsonObject a = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            return count(a.get("st")) == 0 && count(a.get("tw")) == 0;
        }
        if (e == null || e.isJsonNull()) {
            return true;
        }
        if (e.isJsonArray()) {
            return count(e) == 0;
        }
        return e.getAsString().trim().isEmpty();
    }

    /** Entries of a list that are not deleted (editType 3). */
    private static int count(JsonElement list) {
        int n = 0;
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject() || !"3".equals(text(e.getAsJsonObject(), "editType"))) {
                    n++;
                }
            }
        }
        return n;
    }

    /** True when the newest English score is older than ENGLISH_YEARS (ptime yyyy-MM-dd, or yyyy.MM.dd). */
    private static boolean englishOutOfDate(JsonArray english) {
        LocalDate newest = null;
        for (JsonElement e : english) {
            if (!e.isJsonObject() || "3".equals(text(e.getAsJsonObject(), "editType"))) {
                continue;
            }
            try {
                String[] p = text(e.getAsJsonObject(), "ptime").split("[-./]");
                LocalDate d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]),
                        p.length > 2 ? Integer.parseInt(p[2]) : 1);
                if (newest == null || d.isAfter(newest)) {
                    newest = d;
                }
            } catch (RuntimeException ex) {
                // no date to judge by
            }
        }
        return newest != null && newest.isBefore(LocalDate.now().minusYears(ENGLISH_YEARS));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
