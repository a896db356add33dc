/*
 * Part of the server replacement (stubs/server): the app's backend can't be had, so this small JDK-only
 * server stands in for it in tests. This file is its live in-memory state (what the app writes) and the
 * seed data (what the app only reads, loaded from seed.json). Tests read and change it through
 * StubServer.store(); markPaid is the only way an order becomes paid.
 */
package stubserver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    /** seed.json as read: districts, hospitals, departments, specialists, schedules, adverts, ... */
    public final Map<String, Object> seed;
    /** users by id; each holds v1 keys (userId, mobileNumber, password, displayName, ...) */
    public final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** last verify code per mobile number */
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    public final Map<Integer, String> pushIds = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> linkmen = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> cases = Collections.synchronizedList(new ArrayList<>());
    /** every order kind (Kind = Tuwen, Tel, Remote, Ask, TelInquiry, Emergency, Video, FaceDiagnose, ComeVisit, GroupCon, Operate, AddNumber, FastAsk, CooOperate) */
    public final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
    /** messages; Conv = the order (conversation, text consultation or group consultation) id they belong to */
    public final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> ratings = Collections.synchronizedList(new ArrayList<>());
    /** follows as "userId:specialistId" */
    public final Set<String> follows = Collections.synchronizedSet(new LinkedHashSet<>());
    public final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> scans = Collections.synchronizedList(new ArrayList<>());
    /** uploaded files by name, served by GET .../files/name */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger ids = new AtomicInteger(1000);

    Store(Path seedFile) throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), "UTF-8"));
        seed = m;
    }

    public int nextId() { return ids.incrementAndGet(); }

    /** The only way an order turns paid: called by test code. A v1 order waiting for payment (0) runs (1). */
    public synchronized boolean markPaid(int orderOrItemId) {
        Map<String, Object> o = order(orderOrItemId);
        if (o == null) return false;
        o.put("Paid", true);
        o.put("PaidTime", Api.now());
        if (Api.kindNo(o) > 0 && num(o.get("Status")) == 0) o.put("Status", 1);
        log("paid order " + o.get("OrderId") + " (" + o.get("Kind") + " " + o.get("Id") + ")");
        return true;
    }

    /** A text message from the order's doctor into its conversation, as the doctor's app would send it: called by test code. */
    public synchronized Map<String, Object> doctorSays(int orderOrItemId, String text) {
        Map<String, Object> o = order(orderOrItemId);
        if (o == null) return null;
        Map<String, Object> s = seedRow("specialists", num(o.get("SpecialistId")));
        Map<String, Object> m = map("Id", nextId(), "Conv", num(o.get("Id")), "Sender", String.valueOf(num(o.get("SpecialistId"))),
                "Content", text, "SendTime", Api.now(), "MimeType", "", "Url", "", "Length", 0, "ToId", o.get("UserId"),
                "ProfilePicture", s == null ? "" : s.get("ProfilePicture"), "DisplayName", s == null ? "" : s.get("SpecialistName"));
        messages.add(m);
        log("message " + m.get("Id") + " in " + o.get("Id") + " from doctor " + o.get("SpecialistId"));
        return m;
    }

    /** An order by its own id or its order id. */
    public Map<String, Object> order(int id) {
        synchronized (orders) {
            for (Map<String, Object> o : orders)
                if (num(o.get("Id")) == id || num(o.get("OrderId")) == id) return o;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> seedList(String key) {
        Object v = seed.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    /** A seed row by Id from the named list. */
    public Map<String, Object> seedRow(String key, long id) {
        for (Map<String, Object> r : seedList(key)) if (num(r.get("Id")) == id) return r;
        return null;
    }

    public List<Map<String, Object>> mine(List<Map<String, Object>> list, int userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (list) {
            for (Map<String, Object> m : list) if (num(m.get("UserId")) == userId) out.add(m);
        }
        return out;
    }

    public void log(String line) {
        log.add(line);
        if (Boolean.getBoolean("stubserver.echo")) System.out.println("[stubserver] " + line);
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Boolean) return (Boolean) o ? 1 : 0;
        if (o == null) return 0;
        try { return (long) Double.parseDouble(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try { return o == null ? 0 : Double.parseDouble(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** A map of the given keys and values; null values are left out (absent reads as null in the app's beans). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
