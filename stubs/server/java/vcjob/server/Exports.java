package vcjob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The resume export to HTML or PDF (ExportToPDF/index.php). The app sends the parts of the resume
 * the user ticked (userInfo always; introduce and each section only when ticked, holding only the
 * ticked entries); the server writes them as an HTML page (type 1) or a PDF (type 2, by OpenPDF,
 * the Chinese text in a CJK font), serves the file under /files/ and answers its URL in "stream".
 * The font is the TrueType collection that Debian's fonts-wqy-zenhei installs; the system property
 * vcjob.cjkfont names another one ("path" or "path.ttc,index").
 */
class Exports {
    static final String FONT = System.getProperty("vcjob.cjkfont", "/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc,0");

    /** A titled part of the exported resume: its entries, each a few lines. */
    static class Part {
        final String title;
        final List<List<String>> entries = new ArrayList<>();

        Part(String title) {
            this.title = title;
        }

        void add(String... lines) {
            List<String> entry = new ArrayList<>();
            for (String line : lines) {
                if (!line.trim().isEmpty()) {
                    entry.add(line.trim());
                }
            }
            entries.add(entry);
        }
    }

    private final Store store;
    private int nextFile = 1;

    Exports(Store store) {
        this.store = store;
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        String type = c.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            return Store.fail("导出类型错误");
        }
        if (c.get("userInfo").isEmpty()) {
            return Store.fail("缺少个人信息");
        }
        JsonObject info = JsonParser.parseString(c.get("userInfo")).getAsJsonObject();
        String name = s(info, "name");
        List<Part> parts = parts(c, info);
        String file = "resume-" + user.uid + "-" + (nextFile++);
        if (type.equals("1")) {
            file += ".html";
            store.files.put(file, new Store.Stored("text/html; charset=utf-8", html(name, parts)));
        } else {
            file += ".pdf";
            store.files.put(file, new Store.Stored("application/pdf", pdf(name, parts)));
        }
        JsonObject o = Store.ok();
        o.addProperty("stream", c.fileUrl(file));
        return o;
    }

    /** The parts in the order of the resume: basic information first, then what was ticked. */
    static List<Part> parts(ApiServer.Call c, JsonObject info) {
        List<Part> parts = new ArrayList<>();
        Part basic = new Part("个人基本信息");
        basic.add("姓名：" + s(info, "name"), "性别：" + ("1".equals(s(info, "sex")) ? "男" : "女"),
                "出生日期：" + s(info, "birthday"), "籍贯：" + s(info, "birthplace"), "现居地：" + s(info, "present"),
                "手机号码：" + s(info, "mobile"), "邮箱：" + s(info, "email"));
        parts.add(basic);
        if (!c.get("introduce").isEmpty()) {
            Part p = new Part("自我介绍");
            p.add(c.get("introduce"));
            parts.add(p);
        }
        for (JsonObject e : list(c, "edu_background", parts, "教育背景")) {
            last(parts).add(s(e, "college"), s(e, "pstart") + "-" + s(e, "pend") + "，" + s(e, "major") + "，" + s(e, "education"));
        }
        for (JsonObject e : list(c, "train_experience", parts, "其他教育培训经历")) {
            last(parts).add(s(e, "title"), s(e, "ptime") + "，" + s(e, "description"));
        }
        for (JsonObject e : list(c, "major", parts, "专业")) {
            last(parts).add(join(s(e, "title"), s(e, "department"), s(e, "rank")), join(s(e, "majorCourse"), s(e, "outsideReading")));
        }
        for (JsonObject e : list(c, "paper", parts, "发表论文")) {
            last(parts).add(s(e, "title"), s(e, "periodical"));
        }
        for (JsonObject e : list(c, "project", parts, "学术项目")) {
            last(parts).add(join(s(e, "title"), s(e, "role")), s(e, "introduce"));
        }
        for (JsonObject e : list(c, "project_thesis", parts, "毕业论文")) {
            last(parts).add(s(e, "title"), s(e, "intoduce"));
        }
        if (!c.get("activity").isEmpty()) {
            JsonObject a = JsonParser.parseString(c.get("activity")).getAsJsonObject();
            Part p = new Part("校园活动");
            for (JsonObject e : objects(a.get("tw"))) {
                p.add(s(e, "position"), s(e, "ptime"), s(e, "describe"));
            }
            for (JsonObject e : objects(a.get("st"))) {
                p.add(join(s(e, "position"), s(e, "title"), s(e, "scale")), s(e, "ptime"), s(e, "describe"));
            }
            if (!p.entries.isEmpty()) {
                parts.add(p);
            }
        }
        for (JsonObject e : list(c, "competition", parts, "竞赛")) {
            last(parts).add(join(s(e, "title"), s(e, "reward")), s(e, "ptime") + "，" + s(e, "unit"));
        }
        for (JsonObject e : list(c, "work", parts, "社会工作")) {
            List<String> lines = new ArrayList<>(Arrays.asList(s(e, "company"),
                    join(s(e, "department"), s(e, "position"), s(e, "type")), s(e, "ptime"), s(e, "describe")));
            for (JsonObject project : objects(e.get("project"))) {
                lines.add(join(s(project, "name"), s(project, "ptime")));
            }
            last(parts).add(lines.toArray(new String[0]));
        }
        for (JsonObject e : list(c, "scholarship", parts, "奖学金")) {
            last(parts).add(join(s(e, "title"), s(e, "sort")), s(e, "ptime"));
        }
        for (JsonObject e : list(c, "english", parts, "英语")) {
            last(parts).add(join(s(e, "title"), s(e, "grade")), s(e, "ptime"), skills(e));
        }
        for (JsonObject e : list(c, "language", parts, "小语种")) {
            last(parts).add(join(s(e, "title"), s(e, "grade")), skills(e));
        }
        for (JsonObject e : list(c, "qualification", parts, "资格证书")) {
            last(parts).add(s(e, "title"), s(e, "level"));
        }
        for (JsonObject e : list(c, "skill", parts, "专业技能")) {
            last(parts).add(join(s(e, "title"), s(e, "level")));
        }
        for (JsonObject e : list(c, "favorite", parts, "兴趣爱好")) {
            last(parts).add(join(s(e, "title"), s(e, "level")));
        }
        return parts;
    }

    /** The entries of a section the app sent; when there are any, a part for them is added last. */
    private static List<JsonObject> list(ApiServer.Call c, String key, List<Part> parts, String title) {
        if (c.get(key).isEmpty()) {
            return new ArrayList<>();
        }
        List<JsonObject> entries = objects(JsonParser.parseString(c.get(key)));
        if (!entries.isEmpty()) {
            parts.add(new Part(title));
        }
        return entries;
    }

    private static List<JsonObject> objects(JsonElement list) {
        List<JsonObject> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static Part last(List<Part> parts) {
        return parts.get(parts.size() - 1);
    }

    private static String skills(JsonObject e) {
        return "听" + s(e, "listen") + "，说" + s(e, "speak") + "，读" + s(e, "read") + "，写" + s(e, "write");
    }

    private static String join(String... values) {
        StringBuilder b = new StringBuilder();
        for (String v : values) {
            if (!v.isEmpty()) {
                b.append(b.length() > 0 ? "    " : "").append(v);
            }
        }
        return b.toString();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static byte[] html(String name, List<Part> parts) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(name)).append("的简历</title></head>\n<body>\n<h1>").append(esc(name)).append("的简历</h1>\n");
        for (Part part : parts) {
            b.append("<h2>").append(esc(part.title)).append("</h2>\n");
            for (List<String> entry : part.entries) {
                b.append("<div>");
                for (String line : entry) {
                    b.append("<p>").append(esc(line)).append("</p>");
                }
                b.append("</div>\n");
            }
        }
        return b.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] pdf(String name, List<Part> parts) {
        try {
            BaseFont cjk = BaseFont.createFont(FONT, BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            Font heading = new Font(cjk, 20, Font.BOLD);
            Font section = new Font(cjk, 14, Font.BOLD);
            Font text = new Font(cjk, 11);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Document doc = new Document(PageSize.A4);
            PdfWriter.getInstance(doc, out);
            doc.addTitle(name + "的简历");
            doc.open();
            doc.add(new Paragraph(name + "的简历", heading));
            for (Part part : parts) {
                Paragraph title = new Paragraph(part.title, section);
                title.setSpacingBefore(12);
                doc.add(title);
                for (List<String> entry : part.entries) {
                    Paragraph p = new Paragraph();
                    p.setSpacingBefore(4);
                    for (String line : entry) {
                        p.add(new Paragraph(line, text));
                    }
                    doc.add(p);
                }
            }
            doc.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("CJK font " + FONT + ": " + e, e);
        }
    }
}
