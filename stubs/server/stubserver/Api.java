/*
 * Part of the server replacement (stubs/server): the app's backend can't be had, so this small JDK-only
 * server stands in for it in tests. This file answers the app's JSON calls, in the two envelopes the
 * app's response listeners read, always with HTTP 200: the v1 family (.../v1/<module>/<action>) as
 * {"resultCode":"200","message":..., payload keys beside them}, the api family
 * (.../api/<Controller>/<Action>) as {"Code":200,"Message":...,"Body":payload, {} when there is none}; a
 * refusal carries its code and both "message" and "Message" (the Volley listener reads the lowercase one
 * in both families). It also serves the files and pages the app GETs.
 * Replies carry the key spellings of the app's beans; where a bean is read under two spellings, both go out.
 */
package stubserver;

import static stubserver.Store.dbl;
import static stubserver.Store.map;
import static stubserver.Store.num;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Api {
    /** Where uploaded files are served (any host reaches this server; the app wants "http://" URLs). */
    static final String FILES = "http://api.example:9000/AppApI3/files/";

    /** The image every seed-* file name gets (a 1x1 PNG). */
    static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** What each order kind is called on a bill. */
    static final Map<Object, String> KINDS = Map.ofEntries(Map.entry("Tuwen", "图文问诊"), Map.entry("Tel", "电话问诊"),
            Map.entry("Remote", "视频会诊"), Map.entry("Ask", "在线咨询"), Map.entry("TelInquiry", "电话咨询"), Map.entry("Emergency", "急诊"),
            Map.entry("Video", "视频咨询"), Map.entry("FaceDiagnose", "面诊加号"), Map.entry("ComeVisit", "上门服务"), Map.entry("GroupCon", "专家会诊"),
            Map.entry("Operate", "手术"), Map.entry("AddNumber", "预约挂号"), Map.entry("FastAsk", "快速问诊"), Map.entry("CooOperate", "手术邀请"));

    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }

        static Reply json(String s) { return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }

        static Reply text(String type, String s) { return new Reply(200, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    /** A failure the app is told about in the error envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object body;

        Fail(int code, String msg, Object body) { super(msg); this.code = code; this.body = body; }

        Fail(int code, String msg) { this(code, msg, null); }

        Fail(String msg) { this(500, msg); }
    }

    private final Store st;
    private final Random random = new Random();

    Api(Store st) { this.st = st; }

    Reply handle(String method, String target, String text) {
        String path = target.split("\\?")[0];
        String low = path.toLowerCase(Locale.ROOT);
        int f = low.indexOf("/files/");
        if (f >= 0) {
            String name = path.substring(f + 7);
            byte[] b = name.startsWith("seed-") ? PLACEHOLDER : st.files.get(name);
            st.log("GET " + path + (b == null ? " (missing)" : ""));
            if (b == null) return new Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return new Reply(200, low.endsWith(".amr") ? "audio/amr" : low.endsWith(".mp3") ? "audio/mpeg" : low.endsWith(".png") ? "image/png" : "image/jpeg", b);
        }
        // the contact page (RegActivity1) shows the first half of this text as the service phone
        if (low.endsWith("common/about")) return Reply.text("text/plain", String.valueOf(st.seed.get("servicePhone")).repeat(2));
        if (method.equals("GET") || low.endsWith(".html") || low.endsWith(".aspx") || low.endsWith(".jsp") || low.equals("/")) {
            st.log(method + " page " + target);
            return Reply.text("text/html", page(low, target));
        }
        boolean api = low.contains("/api/");
        String action = api ? path.substring(low.indexOf("/api/") + 5)
                : low.contains("/v1/") ? path.substring(low.indexOf("/v1/") + 4) : path.substring(1);
        Call c = new Call(text);
        String key = action.toLowerCase(Locale.ROOT);
        try {
            if (api) {
                Object body = api(c, key);
                return Reply.json(Json.write(map("Code", 200, "Message", "成功", "message", "成功", "Body", body == null ? map() : body)));
            }
            Map<String, Object> out = map("resultCode", "200", "message", "成功");
            out.putAll(v1(c, key));
            return Reply.json(Json.write(out));
        } catch (Fail e) {
            st.log((e.code == 404 ? "unknown path " : "refused ") + action + ": " + e.getMessage());
            Map<String, Object> out = api ? map("Code", e.code, "Body", e.body == null ? map() : e.body) : map("resultCode", String.valueOf(e.code));
            out.put("message", e.getMessage());
            out.put("Message", e.getMessage());
            return Reply.json(Json.write(out));
        }
    }

    private String page(String low, String target) {
        if (low.contains("alipay")) return "<html><body><p>支付宝支付（测试服务器）：订单未支付。</p><p>" + target + "</p></body></html>";
        if (low.endsWith("/")) return "ok";
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + target + "</h3><p>" + st.seed.get("pageText") + "</p></body></html>";
    }

    // ------------------------------------------------------------------ request access

    /** The parsed request: header and body keys are read case-insensitively (callers spell them differently). */
    final class Call {
        final Map<String, Object> header;
        final Object raw;
        final Map<String, Object> b;

        @SuppressWarnings("unchecked")
        Call(String text) {
            Object env = text == null || text.trim().isEmpty() ? null : Json.parse(text);
            Map<String, Object> e = env instanceof Map ? (Map<String, Object>) env : map();
            Object h = ci(e, "header");
            header = h instanceof Map ? (Map<String, Object>) h : map();
            raw = ci(e, "body");
            b = raw instanceof Map ? (Map<String, Object>) raw : map();
        }

        Object o(String k) { return ci(b, k); }

        String s(String k) { Object v = o(k); return v == null ? "" : v instanceof Double ? Json.write(v) : v.toString(); }

        int i(String k) { return (int) num(o(k)); }

        boolean has(String k) { return o(k) != null; }

        @SuppressWarnings("unchecked")
        Map<String, Object> m(String k) { Object v = o(k); return v instanceof Map ? (Map<String, Object>) v : map(); }

        @SuppressWarnings("unchecked")
        List<Object> l(String k) { Object v = o(k); return v instanceof List ? (List<Object>) v : new ArrayList<>(); }

        /** The caller, found by header.user.token. */
        @SuppressWarnings("unchecked")
        Map<String, Object> user() {
            Object u = ci(header, "user");
            Object t = u instanceof Map ? ci((Map<String, Object>) u, "token") : null;
            Integer id = t == null ? null : st.tokens.get(t.toString());
            if (id == null) throw new Fail(401, "请先登录");
            return st.users.get(id);
        }

        int uid() { return (int) num(user().get("userId")); }

        /** Items of one page: Page/pageIndex from 1, Size/pageSize (everything when absent). */
        List<Object> page(List<?> all) {
            int page = Math.max(1, has("Page") ? i("Page") : has("pageIndex") ? i("pageIndex") : 1);
            int size = has("Size") ? i("Size") : has("pageSize") ? i("pageSize") : 0;
            List<Object> out = new ArrayList<>();
            if (size <= 0) { out.addAll(all); return out; }
            for (int k = (page - 1) * size; k < all.size() && k < page * size; k++) out.add(all.get(k));
            return out;
        }
    }

    static Object ci(Map<String, Object> m, String k) {
        if (m.containsKey(k)) return m.get(k);
        for (Map.Entry<String, Object> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue();
        return null;
    }

    static Map<String, Object> items(List<?> l) { return map("Items", l, "TotalCount", l.size()); }

    /** Unix seconds of the real clock (Instant, not System.currentTimeMillis, which Robolectric replaces by its own clock in code it loads). */
    static long now() { return java.time.Instant.now().getEpochSecond(); }

    static String day(long secs) { return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(secs * 1000)); }

    /** Midnight (seconds) of today plus the given days. */
    static long dayStart(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c.getTimeInMillis() / 1000;
    }

    // ------------------------------------------------------------------ views (unions of the beans' keys)

    /** Stores a base64 file and gives its URL. */
    String saveFile(String b64, String ext) {
        if (b64 == null || b64.isEmpty()) return "";
        String name = st.nextId() + (ext.startsWith(".") ? ext : "." + ext);
        st.files.put(name, Base64.getMimeDecoder().decode(b64));
        st.log("file " + name);
        return FILES + name;
    }

    static String ext(String mime) {
        return mime == null || mime.isEmpty() ? ".jpg" : mime.contains("amr") ? ".amr" : mime.contains("mp3") ? ".mp3" : ".jpg";
    }

    Map<String, Object> spec(long id) {
        Map<String, Object> s = st.seedRow("specialists", id);
        if (s == null) throw new Fail("没有这位医生 " + id);
        return s;
    }

    String hospitalName(Object id) {
        Map<String, Object> h = st.seedRow("hospitals", num(id));
        return h == null ? "" : String.valueOf(h.get("DisplayName"));
    }

    String departmentName(Map<String, Object> s) {
        Map<String, Object> d = st.seedRow("departments", num(s.get("DepartmentId")));
        return d == null ? "" : String.valueOf(d.get("DisplayName"));
    }

    boolean follows(int uid, Object specId) { return st.follows.contains(uid + ":" + num(specId)); }

    /** A specialist as every doctor bean reads it (ZhuanjiaListItem, ZhuanjiaDetailItem, ZxDoc, SimpleDoctor, JhSpecialist ...). */
    Map<String, Object> doc(Map<String, Object> s, int uid) {
        Map<String, Object> d = new LinkedHashMap<>(s);
        d.remove("FaceDays"); d.remove("VideoDays"); d.remove("VideoTimes");
        String name = String.valueOf(s.get("SpecialistName")), hos = hospitalName(s.get("HospitalId")), dep = departmentName(s);
        Object id = s.get("Id"), pic = s.get("ProfilePicture");
        int fol = follows(uid, id) ? 1 : 0;
        d.putAll(map("id", id, "doctorId", id, "DoctorId", id, "SpecialistId", id, "DisplayName", name, "displayName", name,
                "specialistName", name, "duty", s.get("Title"), "Duty", s.get("Title"), "HospitalName", hos, "hospitalName", hos,
                "hospitalId", s.get("HospitalId"), "DepName", dep, "depName", dep, "DepartmentName", dep, "DepartmentStr", dep,
                "Departments", dep, "Department", dep, "HospitalDepartment", map("Id", s.get("DepartmentId"), "DisplayName", dep),
                "speciality", s.get("Specialty"), "Speciality", s.get("Specialty"), "profile", s.get("Profile"),
                "profession", s.get("Profession"), "DetailsProfilePicture", pic, "ListProfilePicture", pic,
                "headImageUrl", pic, "HeadImageUrl", pic, "FollowProfilePicture", pic,
                "openAsk", s.get("OpenAsk"), "openTel", s.get("OpenTel"), "openVedio", s.get("OpenVideo"), "OpenVedio", s.get("OpenVideo"),
                "askAmount", s.get("AskAmount"), "telAmount", s.get("TelAmount"), "vedioAmount", s.get("VideoAmount"),
                "IsFollow", fol, "isAttentive", fol, "IsEnable", 1, "IsSpecialist", 1, "IsVideoMeetingEnable", s.get("OpenVideo"),
                "userType", 2, "UserType", 2, "Status", 1, "SpecialistStatus", 1, "IsNationDoc", 0,
                "FieldUserMobileNumber", s.get("MobileNumber"), "CustomMobile", st.seed.get("servicePhone")));
        List<Object> imp = new ArrayList<>();
        for (Map<String, Object> p : st.seedList("impressions")) {
            int count = 0;
            synchronized (st.ratings) {
                for (Map<String, Object> r : st.ratings)
                    if (num(r.get("SpecialistId")) == num(id) && ("," + r.get("ImpressionIds") + ",").contains("," + num(p.get("Id")) + ",")) count++;
            }
            if (count > 0) imp.add(map("Impression", p.get("Content"), "Count", count));
        }
        d.put("Impressions", imp);
        return d;
    }

    List<Object> docs(List<Map<String, Object>> specs, int uid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : specs) out.add(doc(s, uid));
        return out;
    }

    int uidOrZero(Call c) {
        try { return c.uid(); } catch (Fail e) { return 0; }
    }

    /** Specialists matching a search text (name, specialty, hospital, department), a service and a hospital. */
    List<Map<String, Object>> search(String text, String service, long hospitalId, long departmentId, boolean cooOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : st.seedList("specialists")) {
            String all = s.get("SpecialistName") + " " + s.get("Specialty") + " " + hospitalName(s.get("HospitalId")) + " " + departmentName(s);
            if (!text.isEmpty() && !all.contains(text)) continue;
            if (service != null && num(s.get(service)) != 1) continue;
            if (hospitalId > 0 && num(s.get("HospitalId")) != hospitalId) continue;
            if (departmentId > 0 && num(s.get("DepartmentId")) != departmentId && num(s.get("CooDepartmentId")) != departmentId) continue;
            if (cooOnly && num(s.get("IsCooHospital")) != 1) continue;
            out.add(s);
        }
        return out;
    }

    /**
     * Specialists in the order of the list tab the app asks for (SpecialistFragment's subId, the api lists'
     * OrderByEnum or OrderBy, as the tabs of SelectSpecialist, OpreationSpecialist and CooOpreationSpecialist
     * number them): 1 and 7 好评度 (best average rating first), 2 地区, 3 医院, 4 科室, 5 职称 (主任医师 first),
     * 6 价格 of the asked service (cheapest first), which the partner-hospital tabs (coo) send for 科室.
     * Ties keep the seed's order.
     */
    List<Map<String, Object>> sorted(List<Map<String, Object>> l, int by, boolean coo, String service) {
        String price = service == null ? "AskAmount" : service.substring(4) + "Amount";
        List<String> titles = List.of("主任医师", "副主任医师", "主治医师");
        Comparator<Map<String, Object>> order;
        switch (by == 6 && coo ? 4 : by) {
            case 1: case 7: order = Comparator.comparingDouble(s -> -rate(s.get("Id"))); break;
            case 2: order = Comparator.comparing(s -> String.valueOf(hospitalRow(num(s.get("HospitalId"))).get("distCode"))); break;
            case 3: order = Comparator.comparingLong(s -> num(s.get("HospitalId"))); break;
            case 4: order = Comparator.comparingLong(s -> num(s.get("DepartmentId"))); break;
            case 5: order = Comparator.comparingInt(s -> titles.contains(s.get("Title")) ? titles.indexOf(s.get("Title")) : titles.size()); break;
            case 6: order = Comparator.comparingDouble(s -> dbl(s.get(price))); break;
            default: return l;
        }
        l.sort(order);
        return l;
    }

    /** A specialist's average rating (0 without one). */
    double rate(Object specId) {
        double sum = 0, n = 0;
        synchronized (st.ratings) {
            for (Map<String, Object> r : st.ratings) if (num(r.get("SpecialistId")) == num(specId)) { sum += num(r.get("Rate")); n++; }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** ServiceEnum keys (1 text, 2 phone, 4 video; 13 operation) to the doctor's Open* flag; others filter nothing. */
    static String service(int n) {
        switch (n) {
            case 1: return "OpenAsk";
            case 2: return "OpenTel";
            case 4: return "OpenVideo";
            case 13: return "OpenOperate";
            default: return null;
        }
    }

    /** A case (CaseModelD, and v1 CaseInfo in camelCase). */
    Map<String, Object> caseView(Map<String, Object> k) {
        if (k == null) return map();
        Map<String, Object> v = new LinkedHashMap<>(k);
        v.remove("UserId");
        List<Object> imgs = new ArrayList<>();
        for (Object u : (List<?>) k.getOrDefault("CaseImages", new ArrayList<>())) {
            String url = String.valueOf(((Map<?, ?>) u).get("Url"));
            imgs.add(map("Url", url, "url", url, "Extension", ".jpg"));
        }
        v.put("CaseImages", imgs);
        v.putAll(map("caseName", k.get("CaseName"), "contactName", k.get("PatientName"), "age", k.get("Age"), "sex", k.get("Sex"),
                "idNumber", k.get("IDNumber"), "IdNumber", k.get("IDNumber"), "telephone", k.get("Phone"), "MobileNumber", k.get("Phone"),
                "description", k.get("Desc"), "askProblem", k.get("AskProblem"), "familyHistory", k.get("FamilyHistory"),
                "keywords", k.get("Keywords"), "createTime", num(k.get("CreateTime")) * 1000, "caseImages", imgs, "id", k.get("Id")));
        return v;
    }

    Map<String, Object> caseOf(Object id) {
        synchronized (st.cases) {
            for (Map<String, Object> k : st.cases) if (num(k.get("Id")) == num(id)) return k;
        }
        return null;
    }

    /** Saves a CaseModelD sent by the app (new unless it names an existing case and IsModify is not set). */
    @SuppressWarnings("unchecked")
    Map<String, Object> saveCase(Object sent, int uid) {
        Map<String, Object> m = sent instanceof Map ? (Map<String, Object>) sent : map();
        Map<String, Object> old = caseOf(ci(m, "Id"));
        if (old != null && !Boolean.TRUE.equals(ci(m, "IsModify"))) return old;
        Map<String, Object> k = old != null ? old : map("Id", st.nextId(), "UserId", uid, "CreateTime", now());
        for (String f : new String[] {"CaseName", "PatientName", "PatientId", "DisplayName", "Age", "Sex", "IDNumber", "Phone", "FirstVisit",
                "Desc", "FamilyHistory", "AskProblem", "Keywords", "Hospital", "Area", "WorkLocation", "Department"}) {
            Object v = ci(m, f);
            if (v != null) k.put(f, v);
        }
        if (!k.containsKey("IDNumber") && ci(m, "IdNumber") != null) k.put("IDNumber", ci(m, "IdNumber"));
        if (!k.containsKey("Phone") && ci(m, "MobileNumber") != null) k.put("Phone", ci(m, "MobileNumber"));
        List<Object> imgs = new ArrayList<>();
        Object sentImgs = ci(m, "CaseImages");
        if (sentImgs instanceof List) {
            for (Object o : (List<?>) sentImgs) {
                Map<String, Object> im = (Map<String, Object>) o;
                String url = String.valueOf(ci(im, "Url") == null ? "" : ci(im, "Url"));
                Object bytes = ci(im, "Bytes");
                if (bytes != null && !bytes.toString().isEmpty()) url = saveFile(bytes.toString(), String.valueOf(ci(im, "Extension")));
                if (!url.isEmpty()) imgs.add(map("Url", url));
            }
        }
        if (old == null || !imgs.isEmpty()) k.put("CaseImages", imgs);
        if (old == null) { st.cases.add(k); st.log("case " + k.get("Id")); }
        return k;
    }

    /**
     * A new order of any kind, unpaid. A v1 order (text, phone, remote video) waits for payment (OrderStatusEnum
     * 0) and runs (1) once paid (Store.markPaid); one that needs no payment (amount 0) runs at once.
     */
    Map<String, Object> order(String kind, int uid, long specId, double amount, Map<String, Object> more) {
        Map<String, Object> o = map("Id", st.nextId(), "OrderId", st.nextId(), "Kind", kind, "UserId", uid, "SpecialistId", specId,
                "Amount", amount, "Paid", false, "Status", 0, "CreateTime", now());
        o.putAll(more);
        if (kindNo(o) > 0 && paid(o)) o.put("Status", 1);
        st.orders.add(o);
        st.log("order " + kind + " " + o.get("Id") + " order " + o.get("OrderId") + " amount " + amount + " (unpaid)");
        return o;
    }

    /** Paid by test code (Store.markPaid), or free: an order of amount 0 needs no payment, as the app's pay screen treats it. */
    boolean paid(Map<String, Object> o) { return Boolean.TRUE.equals(o.get("Paid")) || dbl(o.get("Amount")) == 0; }

    Map<String, Object> mineOrder(Call c, Object id) {
        Map<String, Object> o = st.order((int) num(id));
        if (o == null || num(o.get("UserId")) != c.uid()) throw new Fail("没有这个订单 " + id);
        return o;
    }

    List<Object> ordersOf(int uid, String... kinds) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> mine = st.mine(st.orders, uid);
        for (int k = mine.size() - 1; k >= 0; k--)
            for (String kind : kinds) if (kind.equals(mine.get(k).get("Kind"))) out.add(orderView(mine.get(k)));
        return out;
    }

    /** An order as the order beans read it (AddPhone, AddNum, JhddhItem, GroupCon, CaseModelAll, NewDetailBean, DetailModel ...). */
    Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>();
        Map<String, Object> k = caseOf(o.get("CaseId"));
        if (k != null) v.putAll(caseView(k));
        v.putAll(o);
        v.remove("UserId");
        v.put("id", o.get("Id"));
        Map<String, Object> s = st.seedRow("specialists", num(o.get("SpecialistId")));
        Map<String, Object> u = st.users.get((int) num(o.get("UserId")));
        String sname = s == null ? "" : String.valueOf(s.get("SpecialistName"));
        String hos = s == null ? hospitalName(o.get("HospitalId")) : hospitalName(s.get("HospitalId"));
        String dep = o.containsKey("DepartmentName") ? String.valueOf(o.get("DepartmentName")) : s == null ? "" : departmentName(s);
        Object pname = o.containsKey("PatientName") ? o.get("PatientName") : k != null ? k.get("PatientName") : u == null ? "" : u.get("displayName");
        long date = num(o.get("Date")) > 0 ? num(o.get("Date")) : num(o.get("CreateTime"));
        boolean p = paid(o);
        v.putAll(map("SpecialistName", sname, "SpeclialistName", sname, "SpeclialistId", o.get("SpecialistId"), "HospitalName", hos,
                "Hospital", hos, "SpecialistHospital", hos, "DepartmentName", dep, "DeptmentName", dep, "DeptMentName", dep, "Department", dep,
                "PatientName", pname, "PatientId", o.get("UserId"), "Code", String.valueOf(o.get("OrderId")), "Datetime", day(date),
                "Date", date, "OrderDate", date, "AppointDate", day(date), "DateStr", day(date), "GroupConId", o.get("Id"),
                "IsPaid", p ? 1 : 0, "PayStatus", p ? 1 : 2, "payStatus", p ? 1 : 0, "Money", Json.write(o.get("Amount")),
                "IsSpecialist", 1, "CaseModel", k == null ? map() : caseView(k), "StatusString", status(o), "Area", hos));
        if (!v.containsKey("Mode")) v.put("Mode", 0);
        // unpaid, the status the order's screens show as waiting for payment: a hospital appointment (OrderList 12)
        // 2 (paid 1), a home visit (OrderList 10, SmzlDingDandetail) 7
        if ("AddNumber".equals(o.get("Kind")) && num(o.get("Status")) == 0) v.put("Status", p ? 1 : 2);
        if ("ComeVisit".equals(o.get("Kind")) && num(o.get("Status")) == 0 && !p) v.put("Status", 7);
        if (!v.containsKey("WorkLocation")) v.put("WorkLocation", s == null ? "" : s.get("WorkLocation"));
        if (!v.containsKey("PayTime")) v.put("PayTime", 0);
        return v;
    }

    String status(Map<String, Object> o) {
        if (num(o.get("Status")) == 3) return "已取消";
        if (num(o.get("Status")) == 4) return "已完成";
        return paid(o) ? "等待医生处理" : "待支付";
    }

    /** A message as MessageBean / MessageDetailNew(2) read it; mine = sent by the caller. */
    Map<String, Object> msgView(Map<String, Object> m, int uid) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.put("IsSend", num(m.get("Sender")) == uid ? 1 : 0);
        v.put("UnRead", 0);
        v.put("Status", "1");
        v.put("Platform", "Android");
        return v;
    }

    Map<String, Object> addMessage(Object conv, int uid, Call c, String content) {
        String mime = c.s("MimeType");
        String url = c.s("Bytes").isEmpty() ? "" : saveFile(c.s("Bytes"), ext(mime));
        Map<String, Object> u = st.users.get(uid);
        Map<String, Object> m = map("Id", st.nextId(), "Conv", num(conv), "Sender", String.valueOf(uid), "Content", content,
                "SendTime", now(), "MimeType", mime, "Url", url, "Length", dbl(c.o("Length")),
                "ProfilePicture", u.get("headImageUrl"), "DisplayName", u.get("displayName"));
        st.messages.add(m);
        st.log("message " + m.get("Id") + " in " + conv);
        return m;
    }

    List<Object> messagesOf(Object conv, long after, int uid) {
        List<Object> out = new ArrayList<>();
        synchronized (st.messages) {
            for (Map<String, Object> m : st.messages)
                if (num(m.get("Conv")) == num(conv) && num(m.get("Id")) > after) out.add(msgView(m, uid));
        }
        return out;
    }

    /** The v1 user (login reply / MyData) in both spellings. */
    Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>(u);
        v.remove("password");
        v.putAll(map("id", u.get("userId"), "Id", u.get("userId"), "UserId", u.get("userId"), "DisplayName", u.get("displayName"),
                "ProfilePicture", u.get("headImageUrl"), "MobileNumber", u.get("mobileNumber"), "Gender", u.get("sex"),
                "Age", u.get("age"), "Region", u.get("region"), "userType", 1));
        return v;
    }

    // ------------------------------------------------------------------ v1 family

    @SuppressWarnings("unchecked")
    Map<String, Object> v1(Call c, String a) {
        switch (a) {
            case "common/verifycode/get": {
                String phone = c.s("mobileNumber");
                if (phone.isEmpty()) throw new Fail("请输入手机号");
                String type = c.s("businessType");
                boolean exists = userByPhone(phone) != null;
                if ((type.equals("1") || type.equalsIgnoreCase("Register")) && exists) throw new Fail("该手机号已注册");
                if (type.equals("99") && !exists) throw new Fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                st.verifyCodes.put(phone, code);
                st.log("verifycode " + phone + " " + code);
                return map();
            }
            case "user/register": {
                String phone = c.s("mobileNumber");
                checkCode(phone, c.s("verifyCode"));
                if (userByPhone(phone) != null) throw new Fail("该手机号已注册");
                int id = st.nextId();
                st.users.put(id, map("userId", id, "mobileNumber", phone, "password", c.s("password"), "displayName", phone,
                        "headImageUrl", "", "telephone", phone, "birthDay", "", "sex", 1, "gender", 1, "age", 0, "region", "",
                        "blood", "", "distCode", "", "distName", ""));
                st.log("register " + phone + " user " + id);
                return map("userId", id);
            }
            case "user/passwordreset": {
                String phone = c.s("mobileNumber");
                checkCode(phone, c.s("verifyCode"));
                Map<String, Object> u = userByPhone(phone);
                if (u == null) throw new Fail("该手机号未注册");
                u.put("password", c.s("password"));
                st.log("password reset " + phone);
                return map();
            }
            case "user/login": {
                Map<String, Object> u = userByPhone(c.s("mobileNumber"));
                if (u == null || !c.s("password").equals(u.get("password"))) throw new Fail("用户名或密码错误");
                String token = java.util.UUID.randomUUID().toString().replace("-", "");
                st.tokens.put(token, (int) num(u.get("userId")));
                st.log("login " + u.get("mobileNumber") + " token " + token);
                Map<String, Object> v = userView(u);
                v.put("token", token);
                v.put("Token", token);
                return v;
            }
            case "user/detail": return userView(c.user());
            case "user/update": {
                Map<String, Object> u = c.user();
                String[][] keys = {{"displayName", "displayName"}, {"telephone", "telephone"}, {"birthDay", "birthDay"}, {"distCode", "distCode"},
                        {"sex", "sex"}, {"Gender", "sex"}, {"Age", "age"}, {"Region", "region"}, {"NewMobileNumber", "telephone"}, {"blood", "blood"}};
                for (String[] k : keys) if (c.b.containsKey(k[0])) u.put(k[1], c.b.get(k[0]));
                u.put("gender", u.get("sex"));
                for (Map<String, Object> d : st.seedList("districts")) if (String.valueOf(d.get("distCode")).equals(u.get("distCode"))) u.put("distName", d.get("distName"));
                st.log("user update " + u.get("userId"));
                return map();
            }
            case "user/modifypicture": {
                Map<String, Object> u = c.user();
                if (c.s("Bytes").isEmpty()) throw new Fail("上传失败，没有收到图片"); // the Me tabs send no bytes when the photo file is missing
                u.put("headImageUrl", saveFile(c.s("Bytes"), c.s("Extension").isEmpty() ? ".jpg" : c.s("Extension")));
                return map("headImageUrl", u.get("headImageUrl"), "Url", u.get("headImageUrl"));
            }
            case "user/mybill": {
                int uid = c.uid();
                List<Object> paid = new ArrayList<>(), bills = new ArrayList<>();
                for (Map<String, Object> o : st.mine(st.orders, uid)) {
                    if (!Boolean.TRUE.equals(o.get("Paid"))) continue;
                    paid.add(map("id", o.get("OrderId"), "amount", o.get("Amount"), "orderType", kindNo(o), "payTime", num(o.get("PaidTime")) * 1000,
                            "doctorName", orderView(o).get("SpecialistName")));
                    bills.add(map("content", KINDS.get(o.get("Kind")) + " " + orderView(o).get("SpecialistName"), "money", o.get("Amount"), "opTime", num(o.get("PaidTime")) * 1000));
                }
                return map("businessOrderInfoList", paid, "userBillRecordList", c.page(bills));
            }
            case "user/mydoc": {
                int uid = c.uid();
                List<Map<String, Object>> seen = new ArrayList<>();
                for (Map<String, Object> o : st.mine(st.orders, uid)) {
                    Map<String, Object> s = st.seedRow("specialists", num(o.get("SpecialistId")));
                    if (s != null && !seen.contains(s)) seen.add(s);
                }
                return map("doctorInfoCommonList", c.page(docs(seen, uid)));
            }
            case "user/attention": {
                int uid = c.uid();
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> s : st.seedList("specialists")) if (follows(uid, s.get("Id"))) l.add(s);
                return map("uesrAttentionRelationList", c.page(docs(l, uid)));
            }
            case "user/attention/add": follow(c, true); return map();
            case "user/attention/delete": follow(c, false); return map();
            case "user/feedback":
                st.feedback.add(map("UserId", c.uid(), "content", c.s("content"), "time", now()));
                st.log("feedback " + c.s("content"));
                return map();
            case "user/linkman/list": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> m : st.mine(st.linkmen, c.uid())) l.add(linkman(m));
                return map("userContactInfoList", l);
            }
            case "user/linkman/get": return map("userContactInfo", linkman(linkmanOf(c)));
            case "user/linkman/save": {
                int uid = c.uid();
                Map<String, Object> m = c.s("id").isEmpty() ? null : linkmanOf(c);
                if (m == null) { m = map("id", String.valueOf(st.nextId()), "UserId", uid); st.linkmen.add(m); }
                for (String k : new String[] {"contactName", "sex", "birthDay", "telephone", "idCard"}) if (c.has(k)) m.put(k, c.o(k));
                st.log("linkman " + m.get("id") + " " + m.get("contactName"));
                return map("id", m.get("id"));
            }
            case "user/linkman/delete": st.linkmen.remove(linkmanOf(c)); return map();
            case "common/cascadedistricts": case "hospital/districts": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> d : st.seedList("districts")) {
                    List<Object> hs = new ArrayList<>();
                    for (Map<String, Object> h : st.seedList("hospitals")) if (d.get("distCode").equals(h.get("distCode"))) hs.add(hospital(h));
                    l.add(map("distCode", d.get("distCode"), "distName", d.get("distName"), "hospitalList", hs));
                }
                return map("dictDistrictList", l);
            }
            case "hospital/coohospitalcity": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> d : st.seedList("districts"))
                    for (Map<String, Object> h : st.seedList("hospitals"))
                        if (d.get("distCode").equals(h.get("distCode")) && num(h.get("IsCooHospital")) == 1) { l.add(d); break; }
                return map("dictDistrictList", l);
            }
            case "hospital/hospitals": case "hospital/coohospitals": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> h : st.seedList("hospitals"))
                    if (h.get("distCode").equals(c.s("key")) && (a.endsWith("hospitals") && !a.contains("coo") || num(h.get("IsCooHospital")) == 1)) l.add(hospital(h));
                // ViewHospital reads the city's hospitals grouped by area (区县): districtsItemList [{distName, hospitalList}]
                Map<Object, List<Object>> byArea = new LinkedHashMap<>();
                for (Object h : l) byArea.computeIfAbsent(((Map<?, ?>) h).get("Area"), k -> new ArrayList<>()).add(h);
                List<Object> groups = new ArrayList<>();
                for (Map.Entry<Object, List<Object>> e : byArea.entrySet()) groups.add(map("distName", e.getKey(), "hospitalList", e.getValue()));
                return map("hospitalList", l, "districtsItemList", groups);
            }
            case "common/getappversionsinfo": return new LinkedHashMap<>(st.seedRow("versions", 1));
            case "common/getpatientsettingimgurl": return map("url", st.seed.get("homeImage"));
            case "common/updatepushid": st.pushIds.put(c.uid(), c.s("key")); return map();
            case "hospital/bigdepartment": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> d : st.seedList("bigDepartments")) l.add(map("id", d.get("Id"), "displayName", d.get("DisplayName"), "iconUrl", d.get("Icon"), "rank", d.get("Rank")));
                return map("bigDepartmentInfo", l);
            }
            case "hospital/department": case "hospital/gethotdepartment": case "hospital/allhospitaldepartment": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> d : st.seedList("departments")) {
                    if (a.endsWith("/department") && num(d.get("BigDepId")) != c.i("id")) continue;
                    if (a.endsWith("hotdepartment") && num(d.get("Hot")) != 1) continue;
                    if (a.endsWith("allhospitaldepartment") && search("", null, c.i("id"), num(d.get("Id")), false).isEmpty()) continue;
                    l.add(dept(d));
                }
                return map("depatrmentInfoCommonList", a.endsWith("hotdepartment") ? c.page(l) : l);
            }
            case "specialist/detail": {
                Map<String, Object> d = doc(spec(c.i("id")), uidOrZero(c));
                return map("doctorDetailInfo", d);
            }
            case "specialist/getservicelist": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> s : st.seedList("services")) l.add(map("serviceType", s.get("Id"), "serviceName", s.get("DisplayName")));
                return map("serviceList", l, "doctorServiceList", l, "list", l);
            }
            case "specialist/list/search": case "specialist/list/bydepartment": case "specialist/list/byhospital":
            case "specialist/list/byservice": case "specialist/list/byhospitaldepartment": case "specialist/list/recommed": {
                String service = a.endsWith("search") || a.endsWith("byservice") ? service(c.i("id")) : null;
                long hos = a.endsWith("byhospital") ? c.i("id") : 0;
                long dep = a.endsWith("department") ? c.i("id") : 0;
                List<Map<String, Object>> found = sorted(search(c.s("key"), service, hos, dep, false), c.i("subId"), false, service);
                if (a.endsWith("recommed")) found.removeIf(s -> num(s.get("Star")) != 1);
                List<Object> l = c.page(docs(found, uidOrZero(c)));
                return map("doctorInfoCommonList", l, "doctorDetailInfoList", l, "Items", l);
            }
            case "wenzhen/tw/start": case "wenzhen/tel/start": {
                int uid = c.uid();
                boolean tel = a.contains("tel");
                Map<String, Object> s = spec(c.i("doctorId"));
                Map<String, Object> k = v1Case(c, uid);
                Map<String, Object> o = order(tel ? "Tel" : "Tuwen", uid, c.i("doctorId"), dbl(s.get(tel ? "TelAmount" : "AskAmount")),
                        map("CaseId", k.get("Id"), "PayTelTime", c.i("payTelTime")));
                return map("wenZhenId", o.get("Id"), "orderId", o.get("OrderId"));
            }
            case "wenzhen/remote/start": {
                int uid = c.uid();
                Map<String, Object> s = spec(c.i("expertId"));
                Map<String, Object> o = order("Remote", uid, c.i("expertId"), dbl(s.get("VideoAmount")), map("LocalHospitalId", c.i("localHospitalId"),
                        "LocalDepartId", c.i("localDepartId"), "ConsultationDate", c.s("consultationDate"), "ConsultationTime", c.s("consultationTime"),
                        "PatientName", c.s("patientName"), "IdCard", c.s("idCard"), "Sex", c.i("sex"), "Age", c.i("age"), "Telephone", c.s("telephone")));
                return map("wenZhenId", o.get("Id"), "orderId", o.get("OrderId"));
            }
            case "wenzhen/tw/detail": case "wenzhen/tel/detail": case "wenzhen/remote/detail": {
                // OrderDetailActivity opens the remote detail for every OrderList row too (emergency, video, home
                // visit, surgery, appointment): those give their own hospital, department and day, and their
                // state in OrderStatusEnum's keys (3 cancelled, 4 done as 2 closed, else 1 running once paid, 0 waiting)
                Map<String, Object> o = mineOrder(c, c.s("id"));
                Map<String, Object> v = orderView(o);
                Map<String, Object> s = st.seedRow("specialists", num(o.get("SpecialistId")));
                Map<String, Object> k = caseView(caseOf(o.get("CaseId")));
                boolean p = paid(o), remote = "Remote".equals(o.get("Kind"));
                long state = num(o.get("Status"));
                if (kindNo(o) == 0) state = state == 3 ? 3 : state == 4 ? 2 : p ? 1 : 0;
                v.putAll(map("caseInfo", k, "doctorDetailInfo", s == null ? null : doc(s, c.uid()), "userDetailInfo", userView(c.user()),
                        "businessOrderInfo", map("id", String.valueOf(o.get("OrderId")), "amount", o.get("Amount")),
                        "businessWenZhenInfo", map("id", o.get("Id"), "doctorId", o.get("SpecialistId"), "askStatus", state,
                                "payStatus", p ? 1 : 0, "status", state),
                        "businessWenzhenTel", map("id", String.valueOf(o.get("Id")), "createTime", num(o.get("CreateTime")) * 1000, "status", state),
                        "remoteConsultation", map("id", String.valueOf(o.get("Id")), "expertId", o.get("SpecialistId"), "patientName", v.get("PatientName"),
                                "localHosName", remote ? hospitalName(o.get("LocalHospitalId")) : v.get("HospitalName"),
                                "localDepName", remote ? deptName(o.get("LocalDepartId")) : v.get("DepartmentName"),
                                "localHospitalId", o.get("LocalHospitalId"), "localDepartId", o.get("LocalDepartId"), "amount", o.get("Amount"),
                                "createTime", num(o.get("CreateTime")) * 1000, "consultationDate", remote ? o.get("ConsultationDate") : v.get("Datetime"),
                                "consultationTime", remote ? o.get("ConsultationTime") : "", "status", state, "idCard", o.get("IdCard"),
                                "sex", o.get("Sex"), "age", o.get("Age"), "telephone", o.get("Telephone"))));
                return v;
            }
            case "wenzhen/tw/close": {
                Map<String, Object> o = mineOrder(c, c.s("id"));
                o.put("Status", 2);
                st.log("closed " + o.get("Kind") + " " + o.get("Id"));
                return map();
            }
            case "wenzhen/remote/getconsultationschedule": {
                Map<String, Object> s = spec(c.i("id"));
                List<Object> l = new ArrayList<>();
                for (Object d : (List<?>) s.getOrDefault("VideoDays", new ArrayList<>()))
                    l.add(map("scheduleDate", day(dayStart((int) num(d))), "status", 1));
                return map("scheduleList", l);
            }
            case "wenzhen/remote/getschedule": {
                Map<String, Object> s = spec(c.i("id"));
                List<Object> l = new ArrayList<>();
                for (Object t : (List<?>) s.getOrDefault("VideoTimes", new ArrayList<>())) {
                    boolean taken = false;
                    synchronized (st.orders) {
                        for (Map<String, Object> o : st.orders)
                            taken |= "Remote".equals(o.get("Kind")) && num(o.get("SpecialistId")) == c.i("id")
                                    && c.s("key").equals(o.get("ConsultationDate")) && t.equals(o.get("ConsultationTime"));
                    }
                    l.add(map("scheduleDate", c.s("key"), "startTime", t, "duration", 30, "hasAppoint", taken ? 1 : 0));
                }
                return map("schedule", l);
            }
            case "wenzhen/list/running": case "wenzhen/list/finished": case "wenzhen/list/cancel": {
                // OrderStatusEnum: 0 waiting for payment, 1 running, 2 closed, 3 cancelled, 4 timed out
                int want = a.endsWith("running") ? 1 : a.endsWith("finished") ? 2 : 3;
                List<Object> l = new ArrayList<>();
                List<Map<String, Object>> mine = st.mine(st.orders, c.uid());
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Map<String, Object> o = mine.get(i);
                    if (kindNo(o) == 0) continue;
                    long sNo = num(o.get("Status"));
                    if (want == 2 ? sNo != 2 && sNo != 4 : want == 1 ? sNo > 1 : sNo != 3) continue;
                    Map<String, Object> v = orderView(o);
                    l.add(map("id", String.valueOf(o.get("Id")), "type", kindNo(o), "status", sNo, "payStatus", v.get("payStatus"),
                            "doctorName", v.get("SpecialistName"), "hospitalName", v.get("HospitalName"), "departmentName", v.get("DepartmentName"),
                            "createTime", num(o.get("CreateTime")) * 1000, "orderId", o.get("OrderId")));
                }
                return map("businessWenZhenInfoList", c.page(l));
            }
            case "order/detail": case "order/remotedetail": {
                Map<String, Object> v = orderView(mineOrder(c, c.s("id")));
                return map("detail", map("doctorName", v.get("SpecialistName"), "amount", v.get("Amount"), "id", v.get("OrderId")));
            }
            case "order/tenpay": case "order/remotetenpay": {
                Map<String, Object> o = mineOrder(c, c.s("id"));
                st.log("wechat pay asked for order " + o.get("OrderId") + " (stays unpaid)");
                // The prepay id and sign are fixed made-up values, not a WeChat Pay unified order
                // with a computed signature, so WeChat Pay would refuse them. The order's Paid
                // flag is left false.
                return map("prepayId", "stub" + o.get("OrderId"), "nonceStr", Long.toHexString(random.nextLong()),
                        "timeStamp", String.valueOf(now()), "packageValue", "Sign=WXPay", "sign", "stub");
            }
            case "case/getbywenzhenid": return map("caseInfo", caseView(caseOf(mineOrder(c, c.s("id")).get("CaseId"))));
            case "case/list": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> k : st.mine(st.cases, c.uid())) l.add(caseView(k));
                return map("caseInfoList", l);
            }
            case "message/recent": {
                int uid = c.uid();
                mineOrder(c, c.s("id"));
                List<Object> l = new ArrayList<>();
                for (Object o : messagesOf(c.s("id"), num(c.o("subId")), uid)) l.add(tuwenMsg((Map<String, Object>) o, c.s("id")));
                return map("list", l);
            }
            case "message/send": {
                int uid = c.uid();
                Map<String, Object> o = mineOrder(c, c.s("wenZhen_Id"));
                if (!paid(o)) throw new Fail("请先支付");
                String mime = c.s("mimeType");
                String url = c.s("bytes").isEmpty() ? "" : saveFile(c.s("bytes"), ext(mime));
                Map<String, Object> u = c.user();
                Map<String, Object> m = map("Id", st.nextId(), "Conv", num(o.get("Id")), "Sender", String.valueOf(uid), "Content", c.s("msgContent"),
                        "SendTime", now(), "MimeType", mime, "Url", url, "Length", url.isEmpty() ? 0 : num(c.o("msgContent")),
                        "ProfilePicture", u.get("headImageUrl"), "DisplayName", u.get("displayName"), "ToId", num(c.o("toId")));
                st.messages.add(m);
                st.log("message " + m.get("Id") + " in " + o.get("Id"));
                return map("message", String.valueOf(m.get("Id")));
            }
            default: throw new Fail(404, "未知接口 v1/" + a);
        }
    }

    Map<String, Object> tuwenMsg(Map<String, Object> m, String conv) {
        boolean mine = num(m.get("IsSend")) == 1;
        return map("id", m.get("Id"), "wenZhen_Id", conv, "fromId", num(m.get("Sender")), "fromUserType", mine ? 1 : 2,
                "toId", m.get("ToId"), "toUserType", mine ? 2 : 1, "msgContent", m.get("Content"), "msgType", m.get("MimeType"),
                "mimeType", m.get("MimeType"), "path", m.get("Url"), "url", m.get("Url"), "length", m.get("Length"),
                "sendTime", num(m.get("SendTime")) * 1000, "headUrl", m.get("ProfilePicture"));
    }

    /** ServiceEnum key of a v1 order (1 text, 2 phone, 4 video), 0 for the other kinds. */
    static int kindNo(Map<String, Object> o) {
        Object k = o.get("Kind");
        return "Tuwen".equals(k) ? 1 : "Tel".equals(k) ? 2 : "Remote".equals(k) ? 4 : 0;
    }

    /** The v1 case sent with a text/phone order (caseInfo, camelCase) plus its "b64|mime,..." images. */
    Map<String, Object> v1Case(Call c, int uid) {
        Map<String, Object> ci = c.m("caseInfo");
        List<Object> imgs = new ArrayList<>();
        for (String part : c.s("caseImages").split(",")) {
            if (part.trim().isEmpty()) continue;
            String[] bm = part.split("\\|");
            imgs.add(map("Url", saveFile(bm[0], ext(bm.length > 1 ? bm[1] : ""))));
        }
        Map<String, Object> k = map("Id", st.nextId(), "UserId", uid, "CreateTime", now(), "CaseName", ci(ci, "caseName"),
                "PatientName", ci(ci, "contactName"), "Age", ci(ci, "age"), "Sex", ci(ci, "sex"), "IDNumber", ci(ci, "idNumber"),
                "Phone", ci(ci, "telephone"), "Desc", ci(ci, "description"), "AskProblem", ci(ci, "askProblem"),
                "FamilyHistory", ci(ci, "familyHistory"), "Keywords", ci(ci, "keywords"), "CaseImages", imgs);
        st.cases.add(k);
        return k;
    }

    Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : st.users.values()) if (phone.equals(u.get("mobileNumber"))) return u;
        return null;
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(st.verifyCodes.get(phone))) throw new Fail("验证码错误");
        st.verifyCodes.remove(phone);
    }

    void follow(Call c, boolean on) {
        int uid = c.uid();
        spec(c.i("id"));
        if (on) st.follows.add(uid + ":" + c.i("id")); else st.follows.remove(uid + ":" + c.i("id"));
        st.log((on ? "follow " : "unfollow ") + c.i("id"));
    }

    Map<String, Object> linkmanOf(Call c) {
        for (Map<String, Object> m : st.mine(st.linkmen, c.uid())) if (String.valueOf(m.get("id")).equals(c.s("id"))) return m;
        throw new Fail("没有这个联系人");
    }

    static Map<String, Object> linkman(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.remove("UserId");
        v.put("telphone", m.get("telephone"));
        // the patient keys the forms read when this contact is picked (CaseModelD)
        String birth = String.valueOf(m.get("birthDay"));
        int age = birth.matches("\\d{4}-\\d{2}-\\d{2}.*")
                ? java.time.Period.between(java.time.LocalDate.parse(birth.substring(0, 10)), java.time.LocalDate.now()).getYears() : 0;
        v.putAll(map("DisplayName", m.get("contactName"), "IdNumber", m.get("idCard"), "MobileNumber", m.get("telephone"), "Age", age));
        return v;
    }

    static Map<String, Object> hospital(Map<String, Object> h) {
        Map<String, Object> v = new LinkedHashMap<>(h);
        v.put("id", h.get("Id"));
        v.put("displayName", h.get("DisplayName"));
        return v;
    }

    static Map<String, Object> dept(Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>(d);
        v.remove("Keywords");
        v.remove("Hot");
        v.putAll(map("id", d.get("Id"), "bigDepId", d.get("BigDepId"), "displayName", d.get("DisplayName"), "shortName", d.get("ShortName"),
                "remark", d.get("Remark"), "rank", d.get("Rank"), "iconUrl", d.get("Icon")));
        return v;
    }

    String deptName(Object id) {
        Map<String, Object> d = st.seedRow("departments", num(id));
        return d == null ? "" : String.valueOf(d.get("DisplayName"));
    }

    // ------------------------------------------------------------------ api family

    @SuppressWarnings("unchecked")
    Object api(Call c, String a) {
        switch (a) {
            // ---- Consultation
            case "consultation/toask": case "consultation/toaddnumber": case "consultation/recomend": {
                int uid = c.uid();
                long sid = a.endsWith("recomend") ? c.i("Id") : c.i("doctroId");
                Map<String, Object> s = spec(sid);
                Map<String, Object> conv = null;
                synchronized (st.orders) {
                    for (Map<String, Object> o : st.orders)
                        if ("Ask".equals(o.get("Kind")) && num(o.get("UserId")) == uid && num(o.get("SpecialistId")) == sid && num(o.get("Status")) != 0) conv = o;
                }
                boolean fresh = conv == null;
                if (fresh) {
                    // the doctor pages' and lists' ask button sends IsAddNumber 1, their 加号 button 0 (ZhuanjiaDetailActivity1,
                    // DoctorListViewActivity, ZhuanjiaKeshiListView3/4/5); a ToAskReq (BaseApi, which always sends Asktype) asks
                    boolean add = a.endsWith("toaddnumber") || c.has("IsAddNumber") && !c.has("Asktype") && c.i("IsAddNumber") == 0;
                    Map<String, Object> k = c.has("CaseModel") ? saveCase(c.o("CaseModel"), uid) : null;
                    conv = order("Ask", uid, sid, dbl(s.get(add ? "AddNumAmount" : "AskAmount")), map("Status", 1, "StartTime", now(),
                            "LastUpdateTime", now(), "ClosedTime", 0, "Results", "", "AskType", c.i("Asktype"), "HospitalId", c.i("HospitalId"),
                            "DepartmentId", c.i("departmentId"), "FastAskId", c.i("FastAskId"), "IsAddNumber", add ? 1 : 0,
                            "CaseId", k == null ? 0 : k.get("Id"), "IsNationDoc", c.i("IsNationDoc"), "MainDoctorId", c.i("MainDoctorId")));
                    conv.put("ConsultationId", conv.get("Id"));
                }
                Map<String, Object> body = map("Id", conv.get("Id"), "ConsultationId", conv.get("Id"), "SpecialistId", sid, "AssistantId", 0,
                        "StartTime", conv.get("StartTime"), "LastUpdateTime", conv.get("LastUpdateTime"), "ClosedTime", conv.get("ClosedTime"),
                        "Results", conv.get("Results"), "CurrentOrderId", conv.get("OrderId"), "CurrentAnswerId", 0);
                // The codes ToAskCallback, ToAskTwoCallback and AskPostListener branch on: 201 a consultation with this doctor
                // runs (paid) already; 203 the new one, 205 the running one, waits for payment (both open it, Body.Id).
                // The Volley requests of the doctor pages and lists (no Asktype) get 200 in every state: VolleyUtils hands
                // any other code to their handlers without the body they read.
                int code = !c.has("Asktype") ? 200 : !paid(conv) ? (fresh ? 203 : 205) : fresh ? 200 : 201;
                if (code != 200) throw new Fail(code, code == 201 ? "你有正在进行中的问诊" : "请先支付", body);
                return body;
            }
            case "consultation/getconsultationlist": {
                int uid = c.uid();
                List<Object> l = new ArrayList<>();
                List<Map<String, Object>> mine = st.mine(st.orders, uid);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Map<String, Object> o = mine.get(i);
                    if (!"Ask".equals(o.get("Kind")) && !"FastAsk".equals(o.get("Kind"))) continue; // a quick consultation is listed as AskType 1
                    boolean open = num(o.get("Status")) != 0;
                    if (c.i("PickAllData") == 0 && c.has("IsFinish") && c.i("IsFinish") != -1 && (c.i("IsFinish") == 1) == open) continue;
                    l.add(conversation(o, uid));
                }
                return items(c.page(l));
            }
            case "consultation/getcurrentconversation": case "consultation/gethistorymessages": {
                int uid = c.uid();
                Map<String, Object> o = a.endsWith("gethistorymessages") ? lastConversationWith(uid, c.i("FromUserId")) : mineOrder(c, c.o("ConversationId"));
                Map<String, Object> v = conversation(o, uid);
                List<Object> msgs = messagesOf(o.get("Id"), c.i("Begin"), uid);
                if (c.i("Count") > 0 && msgs.size() > c.i("Count")) msgs = msgs.subList(0, c.i("Count"));
                v.put("ConversationId", o.get("Id"));
                v.put("MessageList", msgs);
                return v;
            }
            case "consultation/sendmessage": case "consultation/sendmessage2": {
                int uid = c.uid();
                Map<String, Object> o = c.i("ConversationId") > 0 ? mineOrder(c, c.o("ConversationId")) : lastConversationWith(uid, c.i("ToId"));
                if (num(o.get("Status")) == 0) throw new Fail("咨询已结束");
                if (!paid(o)) throw new Fail("请先支付");
                Map<String, Object> m = addMessage(o.get("Id"), uid, c, c.s("Content"));
                o.put("LastUpdateTime", now());
                return map("Id", m.get("Id"), "ConversationId", o.get("Id"));
            }
            case "consultation/closeconversation": {
                Map<String, Object> o = mineOrder(c, c.o("ConversationId"));
                o.put("Status", 0);
                o.put("ClosedTime", now());
                o.put("Results", c.s("Results"));
                st.log("closed conversation " + o.get("Id"));
                return map();
            }
            case "consultation/getrecspecialist": { // FastDepartView sends the department's Id; 0 when none of its doctors takes asks
                List<Map<String, Object>> l = search("", "OpenAsk", 0, c.i("Id"), false);
                return map("Id", l.isEmpty() ? 0 : l.get(0).get("Id"));
            }
            case "consultation/getcasebycaseid": {
                Map<String, Object> k = caseOf(c.o("Id"));
                if (k == null || num(k.get("UserId")) != c.uid()) throw new Fail("没有这个病历");
                return caseView(k);
            }
            case "consultation/getpatientcases": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> k : st.mine(st.cases, c.uid())) l.add(caseView(k));
                return l;
            }
            case "consultation/getrecdepartment": case "coohospital/getcoorecommenddepartment": {
                String text = c.raw instanceof String ? (String) c.raw : c.s("strContent") + c.s("DisplayName");
                Map<String, Object> best = st.seedList("departments").get(0);
                for (Map<String, Object> d : st.seedList("departments"))
                    for (Object w : (List<?>) d.getOrDefault("Keywords", new ArrayList<>())) if (text.contains(w.toString())) best = d;
                Map<String, Object> v = dept(best);
                v.put("DisPlayName", best.get("DisplayName"));
                v.put("DepartmentName", best.get("DisplayName"));
                v.put("Items", List.of(dept(best)));
                return v;
            }
            case "consultation/getrecentconsultations": {
                List<Object> l = new ArrayList<>();
                synchronized (st.orders) {
                    for (int i = st.orders.size() - 1; i >= 0 && l.size() < 10; i--) {
                        Map<String, Object> v = orderView(st.orders.get(i));
                        Map<String, Object> s = st.seedRow("specialists", num(st.orders.get(i).get("SpecialistId")));
                        if (s == null) continue;
                        l.add(map("ProfilePicture", s.get("ProfilePicture"), "PatientName", mask(String.valueOf(v.get("PatientName"))),
                                "HospitalName", v.get("HospitalName"), "SpecialistName", v.get("SpecialistName"), "Message", "咨询了", "Title", s.get("Title")));
                    }
                }
                if (l.isEmpty()) l.addAll(st.seedList("recentConsultations"));
                return items(l);
            }
            case "consultation/getconperson": { // the expert asked, the doctor in charge (ToAsk's MainDoctorId), then the latter's hospital
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                List<Object> l = new ArrayList<>();
                Map<String, Object> s = null;
                for (Object id : new Object[] {o.get("SpecialistId"), o.get("MainDoctorId")}) {
                    if (num(id) <= 0) continue;
                    s = spec(num(id));
                    l.add(map("Id", s.get("Id"), "DisplayName", s.get("SpecialistName"), "ProfilePicture", s.get("ProfilePicture"), "Status", 1));
                }
                Map<String, Object> h = hospitalRow(num(s.get("HospitalId")));
                l.add(map("Id", h.get("Id"), "DisplayName", h.get("DisplayName"), "ProfilePicture", h.get("Picture"), "Status", 1));
                return items(l);
            }
            case "consultation/getspecialistprice": {
                Map<String, Object> s = spec(c.i("SpecialistId"));
                return dbl(s.get(new String[] {"TelAmount", "VideoAmount", "EmergencyAmount"}[Math.max(0, Math.min(2, c.i("PriceType")))]));
            }
            case "consultation/addtelinquiry": return created(c, "TelInquiry", "TelAmount");
            case "consultation/addemergency": return created(c, "Emergency", "EmergencyAmount");
            case "consultation/addvideo": return created(c, "Video", "VideoAmount");
            case "consultation/getpatvideoclient": // the patient's own Yuntongxun account, for the calls doctors make
                return map("StatusCode", 200, "SubAccountId", "sub" + c.uid(), "SubAccountVoip", "pat" + c.uid(), "SubAccountVoipPwd", "pwd" + c.uid());
            case "consultation/getpatvideoclient_rlytx": { // the call's Yuntongxun accounts: the patient's and the doctor's
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                if (!paid(o)) throw new Fail("请先支付");
                return map("UserId", "pat" + c.uid(), "Pwd", "pwd" + c.uid(), "DocUserId", "doc" + o.get("SpecialistId"));
            }
            case "consultation/beginvideo": { // Body: the seconds left of the minutes bought (a remote consultation has 15)
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                if (!paid(o)) throw new Fail("请先支付");
                long bought = "Remote".equals(o.get("Kind")) ? 15 : num(o.get("PayTime")); // the minutes the order form sent
                st.log("video begins " + o.get("Kind") + " " + o.get("Id"));
                return Math.max(0, bought - num(o.get("VideoMinutes"))) * 60;
            }
            case "consultation/addvideotime": { // Minutes: the whole call's minutes so far
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                o.put("VideoMinutes", num(c.o("Minutes")));
                st.log("video time " + o.get("Id") + " " + num(c.o("Minutes")) + " min");
                return map();
            }
            case "consultation/addcomevisit": return created(c, "ComeVisit", "ComeVisitAmount");
            case "consultation/addfacediagnose": {
                Map<String, Object> o = created(c, "FaceDiagnose", "AddNumAmount");
                return map("Id", o.get("Id"), "OrderId", o.get("OrderId"));
            }
            case "consultation/checkfacediagnosecount2": {
                long date = num(c.o("Date"));
                for (Map<String, Object> d : limitDates(spec(c.i("SpecialistId"))))
                    if (num(d.get("AppointDate")) == date) return map("Id", booked(c.i("SpecialistId"), date) < num(d.get("Amount")) ? "1" : "0");
                return map("Id", "0");
            }
            case "consultation/getfacediagnoseinfo": case "consultation/getcomevisitinfo": {
                Map<String, Object> s = spec(c.i("Id"));
                return map("Specialist", doc(s, uidOrZero(c)), "LimitDateTime", limitDates(s));
            }
            case "consultation/getfacediagnosedetail": { // DetailModel reads the day as text; Dates are the doctor's other open days
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                Map<String, Object> v = orderView(o);
                Map<String, Object> d = new LinkedHashMap<>(v);
                d.put("Date", v.get("DateStr"));
                v.put("Detail", d);
                List<Object> dates = new ArrayList<>();
                for (Map<String, Object> l : limitDates(spec(num(o.get("SpecialistId")))))
                    if (num(l.get("AppointDate")) != num(o.get("Date")))
                        dates.add(map("Date", l.get("AppointDate"), "Time", num(l.get("CanMorning")) == 1 ? 1 : num(l.get("CanAfternoon")) == 1 ? 2 : 3,
                                "DateStr", day(num(l.get("AppointDate"))), "WorkLocation", l.get("WorkLocation")));
                v.put("Dates", dates);
                return v;
            }
            case "consultation/getemergencydetail": case "consultation/getvideodetail":
            case "consultation/getcase": case "order/getcomevisitdetail": case "groupconsultation/getdetail": {
                Map<String, Object> v = orderView(mineOrder(c, c.o("Id")));
                v.put("Detail", new LinkedHashMap<>(v));
                v.put("Dates", List.of(map("Time", v.getOrDefault("Time", 1), "Date", v.get("Date"), "DateStr", v.get("DateStr"), "WorkLocation", v.get("WorkLocation"))));
                return v;
            }
            case "consultation/patmodifyfacediagnosedate": {
                Map<String, Object> o = mineOrder(c, c.o("FaceId"));
                o.put("Date", num(c.o("Date")));
                o.put("Time", c.i("Time"));
                if (c.has("WorkLocation")) o.put("WorkLocation", c.s("WorkLocation"));
                st.log("moved " + o.get("Kind") + " " + o.get("Id") + " to " + day(num(c.o("Date"))));
                return map();
            }
            case "consultation/patientrefusefacediagnose": case "coohospital/cancelfastaskbyid": {
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                o.put("Status", 3);
                st.log("cancelled " + o.get("Kind") + " " + o.get("Id"));
                return map("Id", 1);
            }
            case "consultation/getpatientfacediagnoselist": return items(c.page(ordersOf(c.uid(), "FaceDiagnose")));
            case "consultation/gettelinquirylist": return items(c.page(ordersOf(c.uid(), "TelInquiry")));
            case "consultation/getemergencylist": return items(c.page(ordersOf(c.uid(), "Emergency")));
            case "consultation/getvideolist": return items(c.page(finished(c, ordersOf(c.uid(), "Video"))));
            case "consultation/getcomevisitlist": return items(c.page(finished(c, ordersOf(c.uid(), "ComeVisit"))));
            case "operate/getpatoperationlist": return items(c.page(finished(c, ordersOf(c.uid(), "Operate", "CooOperate"))));
            case "coohospital/patientgetcoofacediagnoselist": return items(c.page(ordersOf(c.uid(), "AddNumber")));
            case "groupconsultation/getlist": return items(c.page(ordersOf(c.uid(), "GroupCon")));

            // ---- CooHospital
            case "coohospital/getcoohospital": {
                Map<String, Object> best = null;
                double bd = Double.MAX_VALUE;
                for (Map<String, Object> h : st.seedList("hospitals")) {
                    if (num(h.get("IsCooHospital")) != 1) continue;
                    double d = Math.pow(dbl(h.get("Lat")) - dbl(c.o("Lat")), 2) + Math.pow(dbl(h.get("Lng")) - dbl(c.o("Lng")), 2);
                    if (best == null || d < bd) { best = h; bd = d; }
                }
                return best;
            }
            case "coohospital/getcoohospitaldetailbyhospitalid": case "coohospital/getcoohospitalmoredetail": return hospitalRow(c.i("Id"));
            case "coohospital/getcoohospitaldepartmentbyhospitalid": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> d : st.seedList("cooDepartments")) if (num(d.get("CooHospitalId")) == c.i("Id")) l.add(d);
                return items(l);
            }
            case "coohospital/getrecommedspecialists": return items(docs(search("", null, c.i("Id"), 0, false), uidOrZero(c)));
            case "coohospital/getotheraskdoc": case "coohospital/getotheraskdocbydeptment": { // ProfilePicture relative: the app prefixes it
                boolean byDept = a.endsWith("bydeptment"); // MessageActivity_more sends the department's Id
                Map<String, Object> s = byDept ? null : spec(c.i("Id"));
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : search("", null, 0, byDept ? c.i("Id") : num(s.get("DepartmentId")), false))
                    if (o != s) l.add(map("Id", o.get("Id"), "DisplayName", o.get("SpecialistName"),
                            "ProfilePicture", String.valueOf(o.get("ProfilePicture")).replace("http://api.example:9000/AppApI3/", ""),
                            "Status", 1, "Title", o.get("Title")));
                return items(l);
            }
            case "coohospital/coohospitalguide": {
                Map<String, Object> h = hospitalRow(c.i("Id"));
                return map("LogoUrl", h.get("LogoUrl"), "HospitalCoordinate", map("HospitalName", h.get("DisplayName"), "Lat", h.get("Lat"), "Lng", h.get("Lng")),
                        "HospitalGuide", h.getOrDefault("Guides", new ArrayList<>()));
            }
            case "coohospital/createcoofastask": { // FastWzActivity reads Id -1 (one already running) and -2 (no doctor in the department)
                int uid = c.uid();
                for (Object f : ordersOf(uid, "FastAsk")) if (num(((Map<?, ?>) f).get("Status")) != 3) return map("Id", -1);
                if (search("", null, 0, c.i("DepartmentId"), false).isEmpty()) return map("Id", -2);
                Map<String, Object> k = saveCase(c.o("CaseModel"), uid);
                // the partner hospital's departments (FastWzActivity state 1) come with the hospital, the platform's (state 2) without
                Map<String, Object> o = order("FastAsk", uid, 0, 0, map("AskType", 1, "Status", 1, "HospitalId", c.i("HospitalId"), "DepartmentId", c.i("DepartmentId"),
                        "CaseId", k.get("Id"), "DepartmentName", deptName(c.i("HospitalId"), c.i("DepartmentId")), "StartTime", now(), "LastUpdateTime", now()));
                return map("Id", o.get("Id"));
            }
            case "coohospital/getcoocaselist": { // ReConsultationCaseActivity: the hospital's records of the platform case's patient, by the doctor's department and name
                Map<String, Object> k = caseOf(c.o("PlatformCaseId"));
                if (k == null || num(k.get("UserId")) != c.uid()) throw new Fail("没有这个病历");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> r : st.seedList("cooCases"))
                    if (num(r.get("CooHospitaleId")) == c.i("CooHospitaleId") && ((Map<?, ?>) r.get("Info")).get("PatientName").equals(k.get("PatientName"))
                            && (c.s("DeptName").isEmpty() || c.s("DeptName").equals(r.get("DepartmentName")))
                            && (c.s("DocName").isEmpty() || c.s("DocName").equals(r.get("DocName")))) l.add(r);
                return items(l);
            }
            case "coohospital/getcoocaseinfo": {
                for (Map<String, Object> r : st.seedList("cooCases")) if (num(r.get("Id")) == c.i("Id")) return r.get("Info");
                throw new Fail("没有这份病历");
            }
            case "coohospital/getpatientvisit": { // RepeatDoctorList: the doctors of the patient's earlier orders at the hospital
                List<Long> seen = new ArrayList<>();
                for (Map<String, Object> o : st.mine(st.orders, c.uid())) { // the patient: by ID card, else by name
                    Map<String, Object> v = orderView(o);
                    String idCard = String.valueOf(v.containsKey("IdCard") ? v.get("IdCard") : v.get("IDNumber"));
                    if (c.s("IdCard").isEmpty() ? c.s("PatientName").equals(v.get("PatientName")) : c.s("IdCard").equalsIgnoreCase(idCard)) {
                        seen.add(num(o.get("SpecialistId")));
                    }
                }
                List<Map<String, Object>> l = search("", null, c.i("HospitalId"), 0, false);
                l.removeIf(s -> !seen.contains(num(s.get("Id"))));
                return items(docs(l, c.uid()));
            }
            case "coohospital/getdiagnosereportlist": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> r : st.seedList("reports"))
                    if (String.valueOf(r.get("IdCard")).equalsIgnoreCase(c.s("Str")) && (!c.has("ReportType") || num(r.get("ReportType")) == c.i("ReportType"))) l.add(r);
                return items(l);
            }
            case "coohospital/getdiagnosereportimage": {
                for (Map<String, Object> r : st.seedList("reports")) if (num(r.get("Id")) == c.i("Id")) return map("Str", r.get("Image"));
                throw new Fail("没有这份报告");
            }
            case "coohospital/getsubsidymoney": {
                double should = subsidyBase(c);
                double sub = dbl(st.seed.get("subsidy"));
                return map("ShouldMoney", should, "ActualMoney", Math.max(0, should - sub), "SubsidyMoney", Math.min(should, sub));
            }
            case "coohospital/addnumber": {
                int uid = c.uid();
                Map<String, Object> o = order("AddNumber", uid, c.i("SpecialistId"), Math.max(0, subsidyBase(c) - dbl(st.seed.get("subsidy"))),
                        map("PatientName", c.s("PatientName"), "Age", c.i("Age"), "Gender", c.i("Gender"), "IdCard", c.s("IdCard"),
                                "HospitalId", c.i("CooHospitalId"), "DepartmentId", c.i("CooDepartmentId"), "AddType", c.i("AddType"),
                                "Date", num(c.o("OrderDate")), "DepartmentName", cooDeptName(c.i("CooDepartmentId"))));
                return map("Id", o.get("Id"), "OrderId", o.get("OrderId"), "Msg", "挂号成功，请支付");
            }
            case "coohospital/submitcoooperate": {
                Map<String, Object> o = order("CooOperate", c.uid(), 0, 0, map("PatientName", c.s("PatientName"), "Phone", c.s("Phone"), "Desc", c.s("Desc")));
                return map("Id", o.get("Id"));
            }

            // ---- GroupConsultation
            case "groupconsultation/addgroupconsultation": {
                int uid = c.uid();
                Map<String, Object> k = saveCase(c.o("CaseModel"), uid);
                List<Object> sp = c.l("Specialists");
                long first = 0;
                double amount = 0;
                for (Object o : sp) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    amount += dbl(spec(num(ci(m, "SpecialistId"))).get("GroupConAmount"));
                    if (num(ci(m, "IsFirst")) == 1 || first == 0) first = num(ci(m, "SpecialistId"));
                }
                if (sp.isEmpty()) throw new Fail("请选择会诊医生");
                Map<String, Object> o = order("GroupCon", uid, first, amount, map("CaseId", k.get("Id"), "Specialists", sp,
                        "SwipeSpecialistId", c.i("SwipeSpecialistId"), "OnlyToSpecialists", 0, "IsShowAgree", 0));
                return map("Id", o.get("Id"), "OrderId", o.get("OrderId"));
            }
            case "groupconsultation/getgroupperson": {
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                Map<String, Object> firstP = null;
                List<Object> with = new ArrayList<>();
                for (Object x : (List<?>) o.get("Specialists")) {
                    Map<String, Object> m = (Map<String, Object>) x;
                    Map<String, Object> s = spec(num(ci(m, "SpecialistId")));
                    Map<String, Object> p = map("Id", s.get("Id"), "DisplayName", s.get("SpecialistName"), "ProfilePicture", s.get("ProfilePicture"), "Status", o.get("Status"));
                    if (num(s.get("Id")) == num(o.get("SpecialistId")) && firstP == null) firstP = p; else with.add(p);
                }
                Map<String, Object> u = c.user();
                return map("FirstSpecialist", firstP, "WithSpecialists", with,
                        "Patient", map("Id", u.get("userId"), "DisplayName", u.get("displayName"), "ProfilePicture", u.get("headImageUrl"), "Status", 1));
            }
            case "groupconsultation/modifyspecialists": {
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                o.put("Specialists", c.l("Specialists"));
                for (Object x : c.l("Specialists")) if (num(ci((Map<String, Object>) x, "IsFirst")) == 1) o.put("SpecialistId", num(ci((Map<String, Object>) x, "SpecialistId")));
                st.log("group consultation " + o.get("Id") + " doctors changed");
                return map();
            }
            case "groupconsultation/getmessagelist": {
                int uid = c.uid();
                Map<String, Object> o = mineOrder(c, c.o("GroupConId"));
                return map("Messages", messagesOf(o.get("Id"), c.has("Begin_All") ? c.i("Begin_All") : c.i("Begin"), uid), "GroupConId", o.get("Id"),
                        "Status", o.get("Status"), "OnlyToSpecialists", o.get("OnlyToSpecialists"), "IsShowAgree", o.get("IsShowAgree"));
            }
            case "groupconsultation/sendmessage": {
                Map<String, Object> o = mineOrder(c, c.o("GroupConId"));
                if (!paid(o)) throw new Fail("请先支付");
                Map<String, Object> m = addMessage(o.get("Id"), c.uid(), c, c.s("Content"));
                m.put("AtIds", c.o("AtIds")); // the doctors the message mentions
                return map("Id", m.get("Id"), "ConversationId", o.get("Id"));
            }
            case "groupconsultation/finish": case "groupconsultation/agreeresult": {
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                o.put("Status", 4);
                o.put("IsShowAgree", 0);
                st.log((a.endsWith("finish") ? "finished " : "agreed ") + "group consultation " + o.get("Id"));
                return map();
            }

            // ---- Operate / Order / Patient / PeerConsultation
            case "operate/patientsumitope": {
                int uid = c.uid();
                Map<String, Object> cm = c.m("CaseModel");
                Map<String, Object> k = saveCase(ci(cm, "CaseModel"), uid);
                long sid = num(ci(cm, "SpecialistId"));
                Map<String, Object> o = order("Operate", uid, sid, dbl(spec(sid).get("OperateAmount")), map("CaseId", k.get("Id")));
                return map("Id", o.get("Id"));
            }
            case "order/getunionpaytn": {
                Map<String, Object> o = mineOrder(c, c.o("id"));
                st.log("unionpay asked for order " + o.get("OrderId") + " (stays unpaid)");
                return map("tn", "stub" + o.get("OrderId"));
            }
            case "order/getalipayunifiedorderinfo": {
                Map<String, Object> o = mineOrder(c, c.o("id"));
                st.log("alipay asked for order " + o.get("OrderId") + " (stays unpaid)");
                // The order string has no sign or sign_type, which Alipay's mobile payment needs
                // in a real order string, so the order cannot be paid through Alipay and stays
                // unpaid.
                return map("ReturnString", "out_trade_no=\"" + o.get("OrderId") + "\"&total_fee=\"" + Json.write(o.get("Amount")) + "\"&subject=\"order\"");
            }
            case "order/getorderdescribebyid": {
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                List<Object> l = new ArrayList<>();
                l.add(map("ProcessingTime", o.get("CreateTime"), "ProcessingTimeStr", day(num(o.get("CreateTime"))), "DescribeStr", "订单已提交"));
                if (Boolean.TRUE.equals(o.get("Paid"))) l.add(map("ProcessingTime", o.get("PaidTime"), "ProcessingTimeStr", day(num(o.get("PaidTime"))), "DescribeStr", "已支付"));
                return items(l);
            }
            case "patient/changepassword": {
                Map<String, Object> u = c.user();
                if (!c.s("OldPassword").equals(u.get("password"))) throw new Fail("原密码错误");
                u.put("password", c.s("NewPassword"));
                st.log("password changed " + u.get("mobileNumber"));
                return map();
            }
            case "patient/getpatientdetail": return userView(c.user());
            case "peerconsultation/getmessagelist": {
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                return map("Status", o.get("Status"), "Id", o.get("Id"), "Messages", messagesOf(o.get("Id"), c.i("Begin"), c.uid()));
            }
            case "peerconsultation/sendmessage": {
                Map<String, Object> o = mineOrder(c, c.o("Id"));
                return map("Id", addMessage(o.get("Id"), c.uid(), c, c.s("Content")).get("Id"));
            }

            // ---- Rating
            case "rating/addrating": {
                Map<String, Object> u = c.user();
                long sid = c.i("SpeciallistId");
                spec(sid);
                Map<String, Object> r = map("Id", st.nextId(), "UserId", u.get("userId"), "SpecialistId", sid, "ConversationId", c.s("ConversationId"),
                        "Rate", c.i("Rate"), "Content", c.s("Content"), "Time", c.has("Time") && c.i("Time") > 0 ? num(c.o("Time")) : now(),
                        "ImpressionIds", c.s("ImpressionIds"), "RateType", c.i("RateType"), "HiddenName", false, "Reply", "");
                st.ratings.add(r);
                st.log("rating " + r.get("Id") + " for " + sid);
                return String.valueOf(r.get("Id"));
            }
            case "rating/getspecialistratings": case "rating/getpatientratings": case "rating/getrecentratings": {
                List<Object> l = new ArrayList<>();
                int uid = a.endsWith("patientratings") ? c.uid() : 0;
                synchronized (st.ratings) {
                    for (int i = st.ratings.size() - 1; i >= 0; i--) {
                        Map<String, Object> r = st.ratings.get(i);
                        if (a.endsWith("specialistratings") && num(r.get("SpecialistId")) != c.i("Id")) continue;
                        if (uid != 0 && num(r.get("UserId")) != uid) continue;
                        l.add(rating(r));
                    }
                }
                return items(c.page(l));
            }

            // ---- Specialist
            case "specialist/searchspecialists": case "specialist/searchcoospecialists": case "specialist/searchalldocs": {
                int n = c.has("ServiceEnum") ? c.i("ServiceEnum") : 0;
                List<Map<String, Object>> l = sorted(search(c.s("SearchStr"), service(n), c.i("HospitalId"), c.i("DepartmentId"), a.contains("coo")),
                        c.has("OrderByEnum") ? c.i("OrderByEnum") : c.i("OrderBy"), a.contains("coo"), service(n));
                return items(c.page(docs(l, uidOrZero(c))));
            }
            case "specialist/getstarspecialists": {
                List<Map<String, Object>> l = search("", null, 0, 0, false);
                l.removeIf(s -> num(s.get("Star")) != 1);
                return items(c.page(docs(l, uidOrZero(c))));
            }
            case "specialist/getspecialistdetail": return doc(spec(c.i("Id")), uidOrZero(c));
            case "specialist/getimpressions": return items(st.seedList("impressions"));
            case "specialist/getspecialistimpressions": return items((List<?>) doc(spec(c.i("Id")), 0).get("Impressions"));
            case "specialist/getmybroadcastlist": {
                int uid = c.uid();
                List<Object> l = new ArrayList<>();
                // newest first; Begin is the Id of the oldest item shown so far (the first call sends a large number)
                List<Map<String, Object>> all = new ArrayList<>(st.seedList("broadcasts"));
                all.sort((x, y) -> Long.compare(num(y.get("Id")), num(x.get("Id"))));
                for (Map<String, Object> b : all)
                    if (follows(uid, b.get("SpecialistId")) && num(b.get("Id")) < c.i("Begin") && (!c.has("Count") || l.size() < c.i("Count"))) l.add(b);
                return items(l);
            }

            // ---- System / User
            case "system/getdepartments": case "system/gethotdepartments": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> d : st.seedList("departments")) {
                    if (a.endsWith("hotdepartments") && num(d.get("Hot")) != 1) continue;
                    Map<String, Object> v = dept(d);
                    List<Map<String, Object>> sp = search("", null, 0, num(d.get("Id")), false);
                    if (!sp.isEmpty()) v.put("Specialist", map("Id", sp.get(0).get("Id"), "ProfilePicture", sp.get(0).get("ProfilePicture"),
                            "MobileNumber", sp.get(0).get("MobileNumber"), "DisplayName", sp.get(0).get("SpecialistName"), "Title", sp.get(0).get("Title")));
                    l.add(v);
                }
                return items(l);
            }
            case "system/gethothospitals": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> h : st.seedList("hospitals")) l.add(map("Id", h.get("Id"), "DisplayName", h.get("DisplayName"), "IsCooHospital", h.get("IsCooHospital")));
                return l;
            }
            case "system/getadvertisements": return map("Items", st.seedList("adverts"), "Assistants", st.seedList("assistants"));
            case "system/getcustomertelephonelist": return items((List<?>) hospitalRow(c.i("Id")).getOrDefault("Phones", new ArrayList<>()));
            case "user/follow": case "user/cancelfollow": {
                int uid = c.uid();
                spec(c.i("Id"));
                if (a.endsWith("/follow")) st.follows.add(uid + ":" + c.i("Id")); else st.follows.remove(uid + ":" + c.i("Id"));
                st.log((a.endsWith("/follow") ? "follow " : "unfollow ") + c.i("Id"));
                return map();
            }
            case "user/getswipespecialist": return doc(spec(c.i("Id")), uidOrZero(c));
            case "user/swipe": {
                st.scans.add(map("UserId", c.uid(), "Str", c.s("Str"), "Id", c.i("Id"), "HospitalId", c.i("HospitalId")));
                String qr = c.s("Str");
                long id = c.i("Id");
                if (id == 0) {
                    String digits = qr.replaceAll(".*?(\\d+)\\D*$", "$1");
                    id = digits.matches("\\d+") ? Long.parseLong(digits) : 0;
                }
                // a hospital's code names its hospital ("…/Hospital…<id>"), a doctor's code its specialist
                if (qr.toLowerCase(Locale.ROOT).contains("hospital")) {
                    Map<String, Object> h = st.seedRow("hospitals", id);
                    if (h != null) return map("Type", 1, "Hospital", map("Id", h.get("Id"), "HospitalName", h.get("DisplayName")));
                }
                Map<String, Object> s = st.seedRow("specialists", id);
                if (s == null) throw new Fail("无法识别的二维码");
                return map("Type", 0, "Specialist", doc(s, c.uid()));
            }
            default: throw new Fail(404, "未知接口 api/" + a);
        }
    }

    /** Creates a CaseModelDoctorId-style order (phone, emergency, video, home visit, face diagnose). */
    Map<String, Object> created(Call c, String kind, String price) {
        int uid = c.uid();
        Map<String, Object> body = c.has("CaseModel") && c.m("CaseModel").containsKey("CaseModel") ? c.m("CaseModel") : c.b;
        Map<String, Object> k = saveCase(ci(body, "CaseModel"), uid);
        long sid = num(ci(body, "SpecialistId")), hos = num(ci(body, "HospitalId")), dep = num(ci(body, "DeptmentId"));
        // the doctor's price times the minutes bought (PayTime: the time screens show and send price × minutes);
        // without a doctor, the fee the form sends (KssmTjActivity's MaxMoney)
        double amount = sid > 0 ? dbl(spec(sid).get(price)) * Math.max(1, num(ci(body, "PayTime"))) : dbl(ci(body, "MaxMoney"));
        Map<String, Object> o = order(kind, uid, sid, amount, map("CaseId", k.get("Id"), "Mode", num(ci(body, "Mode")),
                "Date", num(ci(body, "Date")), "Time", num(ci(body, "Time")), "WorkLocation", String.valueOf(ci(body, "WorkLocation") == null ? "" : ci(body, "WorkLocation")),
                "HospitalId", hos, "DepartmentId", dep, "PayTime", num(ci(body, "PayTime")), "CooSpecialistId", num(ci(body, "CooSpecialistId"))));
        if (dep > 0) o.put("DepartmentName", deptName(hos, dep));
        return map("Id", o.get("Id"), "OrderId", o.get("OrderId"));
    }

    /**
     * The orders of OrderList's tab the app sends IsFinish for (-1 all): unfinished are those waiting (0) or
     * confirmed (1); from 2 on its video (tag 6) and surgery (tag 11) rows show an end (not accepted,
     * done, cancelled, seen).
     */
    List<Object> finished(Call c, List<Object> l) {
        if (!c.has("IsFinish") || c.i("IsFinish") == -1) return l;
        boolean want = c.i("IsFinish") == 1;
        l.removeIf(o -> (num(((Map<?, ?>) o).get("Status")) >= 2) != want);
        return l;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> conversation(Map<String, Object> o, int uid) {
        Map<String, Object> s = st.seedRow("specialists", num(o.get("SpecialistId")));
        Map<String, Object> v = new LinkedHashMap<>(orderView(o));
        List<Object> msgs = messagesOf(o.get("Id"), 0, uid);
        Map<String, Object> last = msgs.isEmpty() ? null : (Map<String, Object>) msgs.get(msgs.size() - 1);
        boolean p = paid(o);
        // a quick consultation no doctor has taken yet: ConverationListItemView shows 9 with its department
        boolean waiting = "FastAsk".equals(o.get("Kind")) && s == null && num(o.get("Status")) == 1;
        v.putAll(map("Status", waiting ? 9 : o.get("Status"), "StatusString", waiting ? "等待接诊" : num(o.get("Status")) == 0 ? "已结束" : p ? "咨询中" : "待支付",
                "FromUser", s == null ? map("DepartmentName", o.get("DepartmentName")) : map("Id", s.get("Id"), "Gender", s.get("Gender"), "ProfilePicture", s.get("ProfilePicture"),
                        "DisplayName", s.get("SpecialistName"), "DepartmentName", departmentName(s), "HospitalName", hospitalName(s.get("HospitalId")),
                        "Title", s.get("Title")),
                "LastMessage", map("Content", last == null ? "" : last.get("Content"), "Status", 1), "MessageCount", msgs.size(),
                "MainSpecialistId", String.valueOf(o.get("SpecialistId")), "IsNationDoc", o.getOrDefault("IsNationDoc", 0),
                "Order", map("Id", o.get("OrderId"), "Status", p ? 1 : 4, "StatusString", p ? "已支付" : "待支付", "Amount", o.get("Amount"))));
        return v;
    }

    Map<String, Object> lastConversationWith(int uid, long specId) {
        Map<String, Object> found = null;
        for (Map<String, Object> o : st.mine(st.orders, uid)) if ("Ask".equals(o.get("Kind")) && num(o.get("SpecialistId")) == specId) found = o;
        if (found == null) throw new Fail("没有和这位医生的咨询");
        return found;
    }

    /** Bookable dates of a specialist (seed FaceDays: days from today). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> limitDates(Map<String, Object> s) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object x : (List<?>) s.getOrDefault("FaceDays", new ArrayList<>())) {
            Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) x);
            d.put("AppointDate", dayStart((int) num(d.remove("Day"))));
            if (!d.containsKey("WorkLocation")) d.put("WorkLocation", s.get("WorkLocation"));
            l.add(d);
        }
        return l;
    }

    int booked(long specId, long date) {
        int n = 0;
        synchronized (st.orders) {
            for (Map<String, Object> o : st.orders)
                if ("FaceDiagnose".equals(o.get("Kind")) && num(o.get("SpecialistId")) == specId && num(o.get("Date")) == date && num(o.get("Status")) != 3) n++;
        }
        return n;
    }

    Map<String, Object> hospitalRow(long id) {
        Map<String, Object> h = st.seedRow("hospitals", id);
        if (h == null) throw new Fail("没有这家医院");
        return h;
    }

    String cooDeptName(long id) {
        Map<String, Object> d = st.seedRow("cooDepartments", id);
        return d == null ? "" : String.valueOf(d.get("DisplayName"));
    }

    /** A department a form names: a partner hospital's own (its list comes from cooDepartments) when it names the hospital, else the platform's. */
    String deptName(long hospitalId, long id) { return hospitalId > 0 ? cooDeptName(id) : deptName(id); }

    /** Registration fee: the doctor's extra-number fee for an expert number, else the department's. */
    double subsidyBase(Call c) {
        if (c.i("AddType") == 1 && c.i("SpecialistId") > 0) return dbl(spec(c.i("SpecialistId")).get("AddNumAmount"));
        Map<String, Object> d = st.seedRow("cooDepartments", c.i("CooDepartmentId"));
        return d == null ? 0 : dbl(d.get("DepartmentMoney"));
    }

    Map<String, Object> rating(Map<String, Object> r) {
        Map<String, Object> u = st.users.get((int) num(r.get("UserId")));
        Map<String, Object> s = st.seedRow("specialists", num(r.get("SpecialistId")));
        List<Object> imp = new ArrayList<>();
        for (Map<String, Object> p : st.seedList("impressions"))
            if (("," + r.get("ImpressionIds") + ",").contains("," + num(p.get("Id")) + ",")) imp.add(p);
        String name = u == null ? "" : String.valueOf(u.get("displayName"));
        Map<String, Object> v = new LinkedHashMap<>(r);
        v.remove("UserId");
        v.putAll(map("Impressions", imp, "SpecialistName", s == null ? "" : s.get("SpecialistName"),
                "SpecialistProfilePicture", s == null ? "" : s.get("ProfilePicture"), "RaterName", mask(name), "RaterFullName", name,
                "RaterProfilePicture", u == null ? "" : u.get("headImageUrl"), "RaterRegion", u == null ? "" : u.get("region"),
                "Rater", map("Id", r.get("UserId"), "DisplayName", name, "ProfilePicture", u == null ? "" : u.get("headImageUrl"))));
        return v;
    }

    static String mask(String name) { return name.isEmpty() ? "" : name.charAt(0) + "**"; }
}
