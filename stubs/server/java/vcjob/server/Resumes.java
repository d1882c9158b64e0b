package vcjob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's resume (RGetInfo, RSaveInfo) and the media uploads (RUploadMedia). The resume is
 * kept as the JSON object the app reads; resumes.json beside this class holds the empty resume
 * (its keys are the sections), the nested lists and what counts toward the completeness.
 */
class Resumes {
    private final Store store;
    private final JsonObject data;
    /** The saved resumes by uid; a user without one has no resume yet. */
    private final Map<String, JsonObject> resumes = new HashMap<>();
    private int nextMedia = 1;

    Resumes(Store store) {
        this.store = store;
        data = JsonParser.parseReader(new InputStreamReader(
                Resumes.class.getResourceAsStream("resumes.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The resume's completeness in percent as the app shows it; "1" while the user has no resume yet. */
    String completeness(Store.User user) {
        JsonObject resume = resumes.get(user.uid);
        if (resume == null) {
            return "1";
        }
        JsonArray sections = data.getAsJsonArray("sections");
        int filled = 0;
        for (JsonElement section : sections) {
            if (filled(section.getAsString(), resume.get(section.getAsString()))) {
                filled++;
            }
        }
        return String.valueOf(Math.round(filled * 100.0 / sections.size()));
    }

    /** The user's resume as RGetInfo answers it (a copy): the empty one with the account's number until one is saved. */
    JsonObject resume(Store.User user) {
        JsonObject resume = resumes.get(user.uid);
        if (resume == null) {
            resume = data.getAsJsonObject("empty").deepCopy();
            resume.getAsJsonObject("userInfo").addProperty("mobile", user.mobile);
        } else {
            resume = resume.deepCopy();
        }
        resume.addProperty("completeness", completeness(user));
        return resume;
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        switch (c.cmd) {
            case "RGetInfo":
                return reply(user);
            case "RSaveInfo":
                return save(c, user);
            case "RUploadMedia":
                return upload(c);
        }
        return Store.fail("unknown command " + c.cmd);
    }

    private JsonObject reply(Store.User user) {
        JsonObject o = Store.ok();
        o.add("list", resume(user));
        return o;
    }

    /**
     * Takes the parts the editor sent (each a key of the empty resume; lists and objects as JSON
     * text) into the stored resume. The labels are the chosen ones, replaced whole; every other
     * list is merged by {@link #mergeList}.
     */
    private JsonObject save(ApiServer.Call c, Store.User user) {
        JsonObject resume = resume(user);
        for (Map.Entry<String, JsonElement> part : data.getAsJsonObject("empty").entrySet()) {
            String key = part.getKey();
            if (!c.params.containsKey(key) || key.equals("completeness")) {
                continue;
            }
            JsonElement template = part.getValue();
            if (key.equals("label")) {
                resume.add(key, JsonParser.parseString(c.get(key)).getAsJsonArray());
            } else if (template.isJsonArray()) {
                resume.add(key, mergeList(key, resume.getAsJsonArray(key), JsonParser.parseString(c.get(key)).getAsJsonArray()));
            } else if (template.isJsonObject()) {
                mergeObject(resume.getAsJsonObject(key), JsonParser.parseString(c.get(key)).getAsJsonObject());
            } else {
                resume.addProperty(key, c.get(key));
            }
        }
        if (c.params.containsKey("icon")) {
            user.icon = c.get("icon");
        }
        resumes.put(user.uid, resume);
        return reply(user);
    }

    /** Takes the members sent into the stored object; its lists are merged, its objects merged in turn. */
    private void mergeObject(JsonObject stored, JsonObject sent) {
        for (Map.Entry<String, JsonElement> member : sent.entrySet()) {
            JsonElement old = stored.get(member.getKey());
            JsonElement value = member.getValue();
            if (value.isJsonArray()) {
                stored.add(member.getKey(), mergeList(member.getKey(), old != null && old.isJsonArray() ? old.getAsJsonArray() : new JsonArray(),
                        value.getAsJsonArray()));
            } else if (value.isJsonObject() && old != null && old.isJsonObject()) {
                mergeObject(old.getAsJsonObject(), value.getAsJsonObject());
            } else {
                stored.add(member.getKey(), value);
            }
        }
    }

    /**
     * The app sends a changed section whole, each entry with its editType: 1 added, 2 changed,
     * 3 deleted, anything else unchanged (the stored entry with its key stays as it is). Entries
     * are matched by their id, or by their name where they have none (a work's projects); an
     * entry the app no longer sends is gone (it drops deleted work projects itself). The lists
     * inside an added or changed entry are merged the same way. Kept entries lose their editType.
     */
    private JsonArray mergeList(String name, JsonArray stored, JsonArray sent) {
        JsonArray merged = new JsonArray();
        for (JsonElement element : sent) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entry = element.getAsJsonObject();
            int editType = entry.has("editType") ? entry.get("editType").getAsInt() : 0;
            if (editType == 3) {
                continue;
            }
            JsonObject old = find(stored, key(entry));
            if (old != null && editType != 1 && editType != 2) {
                merged.add(old.deepCopy());
                continue;
            }
            JsonObject kept = entry.deepCopy();
            kept.addProperty("editType", 0);
            List<String> lists = new ArrayList<>();
            for (Map.Entry<String, JsonElement> member : kept.entrySet()) {
                if (member.getValue().isJsonArray()) {
                    lists.add(member.getKey());
                }
            }
            for (String list : lists) {
                JsonElement oldList = old == null ? null : old.get(list);
                kept.add(list, mergeList(list, oldList != null && oldList.isJsonArray() ? oldList.getAsJsonArray() : new JsonArray(),
                        kept.getAsJsonArray(list)));
            }
            merged.add(kept);
        }
        // The app reads the nested list of every entry (a work's projects, an activity's activities).
        JsonElement nested = data.getAsJsonObject("nested").get(name);
        for (JsonElement entry : merged) {
            if (nested != null && !entry.getAsJsonObject().has(nested.getAsString())) {
                entry.getAsJsonObject().add(nested.getAsString(), new JsonArray());
            }
        }
        return merged;
    }

    private static String key(JsonObject entry) {
        return entry.has("id") ? "id:" + entry.get("id").getAsString() : "name:" + entry.get("name");
    }

    private static JsonObject find(JsonArray list, String key) {
        for (JsonElement element : list) {
            if (element.isJsonObject() && key(element.getAsJsonObject()).equals(key)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean filled(String section, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return false;
        }
        if (section.equals("userInfo")) {
            JsonObject info = value.getAsJsonObject();
            for (JsonElement field : data.getAsJsonArray("required")) {
                JsonElement v = info.get(field.getAsString());
                if (v == null || v.isJsonNull() || v.getAsString().isEmpty() || v.getAsString().equals("0")) {
                    return false;
                }
            }
            return true;
        }
        if (value.isJsonArray()) {
            return value.getAsJsonArray().size() > 0;
        }
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : value.getAsJsonObject().entrySet()) {
                if (filled(member.getKey(), member.getValue())) {
                    return true;
                }
            }
            return false;
        }
        return !value.getAsString().isEmpty();
    }

    /**
     * Stores the decoded stream under a new name with its extension and answers its URL; a video
     * (type 2) comes with a JPEG frame, stored too and answered as video_url.
     */
    private JsonObject upload(ApiServer.Call c) {
        byte[] stream = bytes(c, "stream");
        if (stream.length == 0) {
            return Store.fail("上传的文件为空");
        }
        JsonObject o = Store.ok();
        o.addProperty("url", c.fileUrl(keep(stream, c.get("ext"))));
        if ("2".equals(c.get("type"))) {
            byte[] picture = bytes(c, "stream_pic");
            if (picture.length == 0) {
                return Store.fail("视频截图为空");
            }
            o.addProperty("video_url", c.fileUrl(keep(picture, "jpg")));
        }
        return o;
    }

    private static byte[] bytes(ApiServer.Call c, String name) {
        String value = c.raw.get(name);
        return value == null ? new byte[0] : Base64.getMimeDecoder().decode(value);
    }

    private String keep(byte[] bytes, String ext) {
        String name = "media" + nextMedia++ + "." + ext;
        String type;
        switch (ext.toLowerCase()) {
            case "png":
                type = "image/png";
                break;
            case "jpg":
            case "jpeg":
                type = "image/jpeg";
                break;
            case "mp4":
                type = "video/mp4";
                break;
            default:
                type = "application/octet-stream";
        }
        store.files.put(name, new Store.Stored(type, bytes));
        return name;
    }
}
