// Stand-in for the app's server: a small in-memory HTTP server (plain JDK com.sun.net.httpserver + Gson)
// answering the endpoints the app calls, the update server's endpoints and the package download.
// Starting data: data.json beside this file (on the classpath as /standin/backend/data.json).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    /** One request: the route path, what follows a prefix route, and every parameter merged into one map. */
    static class Req {
        String path;
        String rest = "";
        String method;
        String token;
        String range;
        Map<String, Object> p = new LinkedHashMap<>();
        List<Object> array;
        List<Part> files = new ArrayList<>();
    }

    static class Part {
        String name;
        String fileName;
        byte[] data;
    }

    /** A non-envelope answer (files, plain text). */
    static class Raw {
        int status = 200;
        String type;
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    static final String[] MEASURE_TYPES = {"bloodPressure", "bodyTemp", "bloodOxygen", "bloodfat", "bloodPressureDynamic",
            "bodyComposition", "bmd", "bloodSugar", "laterBloodSugar", "hearing", "heightWeight", "waistline", "ecgDynamic"};

    /** Numbers go out as JSON strings: the app re-reads data through Gson maps, where 12 would come back as "12.0". */
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .registerTypeAdapter(Long.class, (JsonSerializer<Long>) (v, t, c) -> new JsonPrimitive(str(v)))
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (v, t, c) -> new JsonPrimitive(str(v)))
            .create();
    private final int port;
    private HttpServer server;
    private ExecutorService executor;
    private Map<String, Object> db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, byte[]> pkgs = new HashMap<>();
    /** The SMS codes sent, by phone: the last one sent to a phone is the one it accepts. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    public BackendServer(int port) {
        this.port = port;
    }

    public BackendServer start() throws IOException {
        db = load();
        buildPackage();
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println(s.url());
    }

    // ------------------------------------------------------------------ route table

    private void routes() {
        // session, user, permissions
        open("sys/login", this::login);
        on("sys/logouts", q -> {
            tokens.remove(q.token);
            return ok();
        });
        on("appMenu/menuList", q -> ok(one("records", menu(q.p.get("orgId")))));
        on("employee/", get("employees"));
        on("employee/update", update("employees"));
        on("wx/wxUser/sendVerificationCode", q -> {
            // No SMS is sent here: the code is only printed and kept in smsCodes, where
            // smsCode(phone) reads it back, whereas the app's server delivers the code to the
            // phone.
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(str(q.p.get("phone")), code);
            // the SMS the phone receives
            System.out.println("短信 " + q.p.get("phone") + ": 您的验证码是" + code);
            return ok();
        });
        on("wx/wxUser/verificationCode", q -> {
            String phone = str(q.p.get("phone"));
            if (!smsCodes.containsKey(phone) || !smsCodes.get(phone).equals(str(q.p.get("verificationCode")))) {
                return fail("验证码错误");
            }
            smsCodes.remove(phone);
            return ok();
        });
        on("advise/commitAdvise", create("advises"));
        on("dic/lastestOne", q -> ok(version()));
        on("file/authView", q -> {
            byte[] f = files.get(str(q.p.get("fileName")));
            return f != null ? new Raw("application/octet-stream", f) : new Raw("text/plain; charset=UTF-8", str(version().get("appUrl")).getBytes(StandardCharsets.UTF_8));
        });

        // organisations, employees, regions, dictionaries
        on("sys/user/com/org/list", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            String[] keys = {"RESTHOME", "APARTMENT", "MEDICAL"};
            for (int i = 0; i < keys.length; i++) {
                List<Object> orgs = new ArrayList<>();
                for (Map<String, Object> o : coll("orgs")) {
                    if (intv(o.get("businessType")) == i + 3) {
                        orgs.add(pick(o, "id", "name", "businessType"));
                    }
                }
                d.put(keys[i], Collections.singletonList(one("orgList", orgs)));
            }
            return ok(d);
        });
        on("advisory/orgList", q -> ok(one("records", coll("orgs"))));
        on("advisory/saleList", all("employees", "newOrgId=orgId"));
        on("employee/list", list("employees", "name~name memberStatus"));
        on("employee/getOrgEmployee", all("employees", ""));
        on("provincial/provincelist", all("regions", "parentId==0"));
        on("provincial/citylist", all("regions", "regionId=parentId"));
        on("provincial/arealist", all("regions", "regionId=parentId"));
        on("channel/list", list("dics", "dictionaryCode==channel"));
        on("informants/list", list("dics", "dictionaryCode==informants"));
        on("dic/pageListItem", all("dics", "dictionaryCode"));
        on("resthome/serviceType/getAll", all("dics", "dictionaryCode==serviceType"));
        on("housekeeperWorkItem/queryList", all("dics", "dictionaryCode==workItem"));
        on("water/ele/price/query/list", all("dics", "dictionaryCode==price type"));

        // customers (advisory) and their follow-ups
        on("advisory/selectPage", list("customers", "advisoryStatus assessStatus intentionLevel advisory name~name start>advisoryDate end<advisoryDate"));
        on("advisory/query/", get("customers"));
        on("advisory/findCustomer/", get("customers"));
        on("advisory/queryByCustomerId", q -> ok(find("customers", "customerId", q.p.get("customerId"))));
        on("customerBase/queryObj", q -> {
            for (Map<String, Object> c : coll("customers")) {
                if (str(c.get("name")).equals(str(q.p.get("name"))) && str(c.get("idCard")).equals(str(q.p.get("idCard")))) {
                    return ok(pick(c, "phone"));
                }
            }
            return ok(one("phone", ""));
        });
        Handler saveCustomer = q -> {
            Map<String, Object> c = save("customers", q.p, "advisoryStatus", 1L, "assessStatus", 1L, "itemCount", 0L, "userName", user(q).get("realname"), "channelName", "");
            c.put("customerId", c.get("id"));
            return ok();
        };
        on("advisory/insertOrUpdate", saveCustomer);
        on("advisory/customerInsert", saveCustomer);
        on("advisory/customer", update("customers"));
        on("advisory/delete/", delete("customers"));
        on("advisory/changeUser", update("customers"));
        on("advisory/changeOrg", q -> {
            q.p.put("orgId", q.p.get("newOrgId"));
            return update("customers").handle(q);
        });
        on("advisory/changeHome", set("customers", "advisoryStatus", 6L));
        on("advisory/changeEvaluate", set("customers", "assessStatus", 2L));
        on("advisoryItem/selectPage", list("advisoryItems", "advisoryId"));
        on("advisoryItem/insert", q -> {
            save("advisoryItems", q.p, "createBy", user(q).get("realname"));
            Map<String, Object> c = find("customers", "id", q.p.get("advisoryId"));
            if (c != null) {
                c.put("itemCount", intv(c.get("itemCount")) + 1L);
            }
            return ok();
        });

        // reservations
        on("advisory/changeReservation", q -> {
            Map<String, Object> c = find("customers", "id", q.p.get("advisoryId"));
            Object customerId = c != null ? c.get("customerId") : 0L;
            save("reservations", q.p, "reserveStatus", 1L, "customerId", customerId, "refundDate", "", "refundRemark", "");
            if (c != null) {
                c.put("advisoryStatus", 2L);
            }
            return ok();
        });
        on("reservation/list", list("reservations", "reserveStatus stayStart>stayDate stayEnd<stayDate name~name|reserveName"));
        on("reservation/getReservation/", get("reservations"));
        on("reservation/getReservationByAdvisoryId", q -> ok(find("reservations", "advisoryId", q.p.get("id"))));
        on("reservation/modifyReservation", q -> {
            // the elder's own data lives on the customer the detail screen reads
            Map<String, Object> c = find("customers", "customerId", q.p.get("customerId"));
            if (c != null) {
                merge(c, pick(q.p, "name", "sex", "birthday", "phone", "idCardType", "idCard", "careType",
                        "province", "city", "area", "kosekiProvince", "kosekiCity"), "id");
            }
            return update("reservations").handle(q);
        });
        on("reservation/cancelReservation", set("reservations", "reserveStatus", 0L));

        // residents, buildings, rooms, beds
        on("orgMember/list", q -> {
            // memberStatus 0 asks for the residents not yet departed (在住, 请假中, 退住中), 1 for those living in (在住, 请假中)
            q.p.computeIfPresent("memberStatus", (k, v) -> intv(v) == 0 ? "300,301,302,303,304" : intv(v) == 1 ? "300,301" : v);
            return list("members", "name~name memberStatus").handle(q);
        });
        on("orgMember/", get("members"));
        on("memberContact/select/", q -> {
            Map<String, Object> m = find("members", "memberId", last(q.rest));
            return ok(one("records", m == null ? new ArrayList<>() : m.get("contacts")));
        });
        on("apartment/memberAppointment/findByRoom", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : where("members", "roomId", q.p.get("roomId"))) {
                out.add(memberRow(m));
            }
            return ok(one("records", out));
        });
        on("building/getAll", all("buildings", ""));
        on("resthome/room/orgRoomList", q -> ok(one("floorList", restHomeFloors(q))));
        on("flatsBuilding/getList/", q -> {
            q.p.put("orgId", last(q.rest));
            return ok(one("records", apartmentTree(q, false)));
        });
        on("room/queryRoomMsg", q -> ok(one("records", apartmentTree(q, true))));

        // assessments
        on("evaluation/countEvaluationMembers", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalNum", (long) filter(coll("members"), q.p, "").size());
            d.put("waitNum", (long) filter(coll("waitAssess"), q.p, "").size());
            return ok(d);
        });
        on("evaluation/waiteForEvaluate/list", list("waitAssess", ""));
        on("evaluation/showRecords", q -> ok(page(filter(assessSummaries(q), q.p, "keyWords~name"), q.p)));
        on("evaluation/getEvaluationRecordsPage", q -> ok(page(filter(assessSummaries(q), q.p, "name~name"), q.p)));
        on("evaluation/getEvaluation/his", this::assessHistory);
        on("evaluation/getMemberInfo", q -> ok(find("members", "memberId", q.p.get("memberId"))));
        on("evaluation/getCurriculumVitae", all("assessRecords", "memberId"));
        on("evaluation/standard/list", q -> {
            // a standard serves the organisations its "orgIds" names
            List<Map<String, Object>> rs = filter(coll("standards"), q.p, "businessType evaluationType");
            rs.removeIf(s -> !str(q.p.get("orgId")).isEmpty() && !Arrays.asList(str(s.get("orgIds")).split(",")).contains(str(q.p.get("orgId"))));
            return ok(one("records", rs));
        });
        on("evaluation/getStandardSheetList", all("standards", "standardId=id"));
        Handler commit = q -> {
            List<Map<String, Object>> done = filter(coll("assessRecords"), q.p, "memberId advisoryId");
            Map<String, Object> m = find("members", "memberId", q.p.get("memberId"));
            Map<String, Object> c = find("contracts", "id", get(m, "contractId"));
            Map<String, Object> r = save("assessRecords", q.p, "evaluationTimes", (long) done.size() + 1, "serviceName", "", "judgmentLevelResult", 0L,
                    "contractNumber", get(c, "contractNumber"), "contractType", get(c, "contractType"), "bedName", get(m, "bedName"), "idCard", get(m, "idCard"), "idCardType", num(m, "idCardType"), "birthDay", get(m, "birthday"));
            r.put("evaluationNumber", "PG" + now("yyyyMMdd") + r.get("id"));
            String key = intv(q.p.get("memberId")) != 0 ? "memberId" : "advisoryId";
            coll("waitAssess").removeIf(w -> str(w.get(key)).equals(str(q.p.get(key))) && !str(w.get(key)).equals("0"));
            return ok();
        };
        on("evaluation/commitRecord", commit);
        on("evaluation/apartment/commitRecord", commit);
        on("evaluation/queryRecords", q -> ok(find("assessRecords", "evaluationNumber", q.p.get("eNumber"))));
        on("evaluation/getServiceLevel", all("serviceLevels", "judgementLevel=level name~name"));
        on("evaluation/lastDetail", q -> {
            List<Map<String, Object>> rs = filter(coll("assessRecords"), q.p, "memberId");
            if (rs.isEmpty()) {
                return ok(null);
            }
            return ok(rs.get(rs.size() - 1));
        });

        // measurements: rest home
        on("api/measuration/v1/findByOrgId", q -> {
            // a date range keeps the residents with a measurement taken within it
            List<Map<String, Object>> rows = filter(coll("members"), q.p, "memberName~name");
            if (!(str(q.p.get("beginDate")) + str(q.p.get("endDate"))).isEmpty()) {
                List<Map<String, Object>> taken = filter(coll("aptMeasures"), q.p, "beginDate>picktime endDate<picktime");
                rows.removeIf(m -> taken.stream().noneMatch(r -> str(r.get("memberId")).equals(str(m.get("memberId")))));
            }
            Collections.reverse(rows);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : rows) {
                out.add(memberRow(m));
            }
            return ok(page(out, q.p));
        });
        on("measurement/add", create("orgMeasures"));
        on("measurement/update", update("orgMeasures"));
        on("measurement/list", list("orgMeasures", "memberId"));
        // measurements: apartment, one collection with the type in "mtype"
        for (String t : MEASURE_TYPES) {
            on("api/measuration/v1/" + t + "/insert", q -> {
                save("aptMeasures", q.p, "mtype", t);
                return ok();
            });
            on("api/measuration/v1/" + t + "/getForDate", q -> {
                List<Map<String, Object>> rs = filter(coll("aptMeasures"), q.p, "memberId startTime>picktime endTime<picktime");
                rs.removeIf(r -> !t.equals(r.get("mtype")));
                // with neither a start nor an end: the last "days" days up to today
                if ((str(q.p.get("startTime")) + str(q.p.get("endTime"))).isEmpty() && intv(q.p.get("days")) > 0) {
                    Calendar from = Calendar.getInstance();
                    from.add(Calendar.DATE, -(int) intv(q.p.get("days")));
                    String day = new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
                    rs.removeIf(r -> str(r.get("picktime")).compareTo(day) < 0);
                }
                Collections.reverse(rs);
                return ok(one("records", rs));
            });
        }
        on("api/measuration/v1/findByMemberId", q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            for (String t : MEASURE_TYPES) {
                for (Map<String, Object> r : filter(coll("aptMeasures"), q.p, "memberId")) {
                    if (t.equals(r.get("mtype"))) {
                        d.put(t.equals("bloodfat") ? "bloodFat" : t, r);
                    }
                }
            }
            return ok(d);
        });
        on("api/measuration/v1/findById/", q -> {
            Map<String, Object> m = find("members", "memberId", last(q.rest));
            if (m == null) {
                return ok(blank("memberName", "idNum", "room"));
            }
            Map<String, Object> d = memberRow(m);
            d.put("idNum", m.get("idCard"));
            return ok(d);
        });
        on("api/measuration/v1/statisticsAll", this::measureStatistics);

        // leave
        on("leaveManager/list", list("leaves", "status reasonCode appSearch~name|bed"));
        on("leaveManager/get/", get("leaves"));
        on("leaveManager/leaveManager", q -> {
            minutes(q.p, "leaveBegin", "leaveEnd");
            Map<String, Object> m = find("members", "memberId", q.p.get("memberId"));
            save("leaves", q.p, "status", 1L, "name", get(m, "name"), "sex", num(m, "sex"), "age", num(m, "age"), "bed", get(m, "bedName"),
                    "familyName", "", "familyNameRemark", "", "homesName", "", "reasonRemark", "", "remark", "", "backTime", "");
            return ok();
        });
        on("leaveManager/cancel", set("leaves", "status", 3L));
        on("leaveManager/delete/", delete("leaves"));
        on("leaveManager/back", q -> {
            Map<String, Object> l = find("leaves", "id", q.p.get("leaveId"));
            if (l == null) {
                return fail("请假记录不存在");
            }
            minutes(q.p, "backTime");
            l.put("status", 2L);
            l.put("backTime", q.p.get("backTime"));
            l.put("costs", q.p.get("costs"));
            merge(l, pick(q.p, "leaveLong", "remark"), "id");
            return ok();
        });
        on("leaveReductionRules/calcReduction", q -> {
            long days = Math.max(0, daysBetween(str(q.p.get("leaveBegin")), str(q.p.get("backTime"))));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : filter(coll("costItems"), q.p, "")) {
                Map<String, Object> i = pick(c, "id", "itemName");
                i.put("reductionMoney", Math.round(dbl(c.get("chargeMonth")) / 30 * days * 100) / 100.0);
                items.add(i);
            }
            return ok(one("reductionCostItems", items));
        });
        on("leaveReductionRules/getContractSubject", q -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : filter(coll("costItems"), q.p, "")) {
                items.add(pick(c, "id", "itemName"));
            }
            return ok(one("records", Collections.singletonList(one("costItem", items))));
        });
        on("leaveItem/selectPage", list("leaveItems", "leaveManagerId"));
        on("leaveItem/insert", create("leaveItems"));

        // bed / service-level change applications
        on("adjustmentHandle/list", list("changeApplies", "memberId status"));
        on("adjustmentHandle/save", q -> {
            Map<String, Object> m = find("members", "memberId", q.p.get("memberId"));
            Map<String, Object> r = save("changeApplies", q.p, "status", 1L, "memberName", get(m, "name"), "bedName", get(m, "bedName"), "serviceGrade", "");
            // the list names the kind of change (the app reads "床位" / "服务等级" from it)
            r.put("type", intv(q.p.get("type")) == 2 ? "服务等级调整" : "床位调整");
            return ok();
        });
        on("adjustmentHandle/", get("changeApplies"));

        // value-added services
        on("serviceIncrementRegister/list", list("services", "payStatus memberName~memberName"));
        on("serviceIncrementRegister/batchCreate", q -> {
            List<Object> rows = q.array != null ? q.array : Collections.singletonList(q.p);
            for (Object o : rows) {
                @SuppressWarnings("unchecked")
                Map<String, Object> r = (Map<String, Object>) o;
                Map<String, Object> m = find("members", "memberId", r.get("memberId"));
                Map<String, Object> c = find("costItems", "id", r.get("costItemId"));
                save("services", r, "payStatus", 1L, "createBy", user(q).get("realname"),
                        "memberName", get(m, "name"), "sex", num(m, "sex"), "age", num(m, "age"), "bed", get(m, "bedName"),
                        "birthday", get(m, "birthday"), "idCard", get(m, "idCard"), "idCardType", num(m, "idCardType"),
                        "costItemName", get(c, "itemName"), "unitName", get(c, "unitName"), "price", num(c, "chargeMonth"), "remark", "");
            }
            return ok();
        });
        on("serviceIncrementRegister/update", update("services"));
        on("serviceIncrementRegister/post/", set("services", "payStatus", 3L));
        on("costProject/itemPage", list("costItems", "status serviceType itemName~itemName"));

        // events
        on("event/queryList", list("events", "type originId eventStatus personName~personName startTime>happenTime endTime<happenTime"));
        on("event/saveOrUpdate", q -> {
            Map<String, Object> o = find("dics", "id", q.p.get("originId"));
            Map<String, Object> e = save("events", q.p, "eventStatus", 4L, "originName", get(o, "name"), "orgName", orgName(q.p.get("orgId")),
                    "personName", "", "personAge", "", "nurseName", "", "description", "", "eventLocation", "");
            return ok(str(e.get("id")));
        });
        on("event/confirm/", set("events", "eventStatus", 1L));
        on("event/delete/", delete("events"));

        // daily records
        on("wxs/dailyRecord/queryList", this::dailyRecords);
        on("wx/dailyRecord/insert", q -> {
            List<Object> names = new ArrayList<>();
            if (q.p.get("memberIdList") instanceof List) {
                for (Object id : (List<?>) q.p.get("memberIdList")) {
                    names.add(get(find("members", "memberId", id), "name"));
                }
            }
            save("dailyRecords", q.p, "createTime", now("yyyy-MM-dd HH:mm:ss"), "memberNameList", names, "orgName", orgName(q.p.get("orgId")),
                    "picList", new ArrayList<>(), "videoUrl", "", "videoPicUrl", "", "content", "");
            return ok();
        });
        on("wx/dailyRecord/delete/", delete("dailyRecords"));

        // notices
        on("noticePushDetailed/query/classify/notice", q -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> n : coll("notices")) {
                Map<String, Object> g = groups.computeIfAbsent(str(n.get("templateTypeId")), k -> pick(n, "templateTypeId", "templateTypeName"));
                g.put("noticeContent", n.get("noticeContent"));
                g.put("noticeCount", intv(g.get("noticeCount")) + 1L);
            }
            return ok(one("records", new ArrayList<>(groups.values())));
        });
        on("noticePushDetailed/query/by/type/list", list("notices", "templateTypeId"));

        // travel companions and shift reports (apartment)
        on("travelAccompany/queryList", list("travels", "floorId unitId roomId beginDate>gooutDate endDate<gooutDate memberName~memberName"));
        on("travelAccompany/saveTracelAccompany", q -> {
            Map<String, Object> t = save("travels", q.p, "createBy", user(q).get("realname"), "remark", "", "costSituation", "", "gooutReasons", "");
            // the place follows the room, on a new record and on an edit that moves it
            Map<String, Object> room = find("rooms", "id", t.get("roomId"));
            t.put("floorId", get(room, "buildId"));
            t.put("unitId", get(room, "floorId"));
            t.put("bedName", placeName(room, true));
            return ok();
        });
        on("travelAccompany/deleteTracelAccompany/", delete("travels"));
        on("housekeeperWorkShift/queryList", list("shifts", "floorId unitId createBy~createBy beginDate>workshiftDate endDate<workshiftDate"));
        on("housekeeperWorkShift/save", q -> {
            Map<String, Object> s = save("shifts", q.p, "createBy", user(q).get("realname"), "remark", "");
            // the header follows the unit, on a new report and on an edit that moves it
            Map<String, Object> unit = find("floors", "id", s.get("unitId"));
            s.put("floorId", get(unit, "buildId"));
            s.put("bedName", get(find("buildings", "id", get(unit, "buildId")), "name") + "#" + get(unit, "name"));
            return ok();
        });
        on("housekeeperWorkShift/delete/", delete("shifts"));

        // water and electricity readings
        on("apartment/water/query/so", list("waters", "roomId signId"));
        on("electricity/query/so", list("electricities", "roomId signId"));
        on("apartment/water/query/up/data", q -> {
            Map<String, Object> l = lastReading("waters", q);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("upWaterNumber", l == null ? 0L : intv(l.get("waterNumber")));
            d.put("upHotWaterNumber", l == null ? 0L : intv(l.get("hotWaterNumber")));
            d.put("upTranscribeDate", l == null ? "" : l.get("transcribeDate"));
            return ok(d);
        });
        on("electricity/query/up/data", q -> {
            Map<String, Object> l = lastReading("electricities", q);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("upElectricityNumber", l == null ? 0L : intv(l.get("electricityNumber")));
            d.put("upTranscribeDate", l == null ? "" : l.get("transcribeDate"));
            return ok(d);
        });
        on("apartment/water/add", q -> {
            Map<String, Object> l = lastReading("waters", q);
            long up = l == null ? 0 : intv(l.get("waterNumber"));
            long upHot = l == null ? 0 : intv(l.get("hotWaterNumber"));
            double money = (intv(q.p.get("waterNumber")) - up) * dbl(q.p.get("waterPrice"));
            double hotMoney = (intv(q.p.get("hotWaterNumber")) - upHot) * dbl(q.p.get("hotWaterPrice"));
            save("waters", q.p, "upWaterNumber", up, "upHotWaterNumber", upHot, "upTranscribeDate", l == null ? "" : l.get("transcribeDate"),
                    "waterMoney", round2(money), "hotWaterMoney", round2(hotMoney), "sumMoney", round2(money + hotMoney), "closeStatus", 1L, "remark", "");
            return ok();
        });
        on("electricity/add", q -> {
            Map<String, Object> l = lastReading("electricities", q);
            long up = l == null ? 0 : intv(l.get("electricityNumber"));
            long used = intv(q.p.get("electricityNumber")) - up;
            save("electricities", q.p, "upElectricityNumber", up, "upTranscribeDate", l == null ? "" : l.get("transcribeDate"),
                    "newDosage", used, "money", round2(used * dbl(q.p.get("price"))), "closeStatus", 1L, "remark", "");
            return ok();
        });
        on("apartment/water/delete", deleteReading("waters"));
        on("electricity/delete", deleteReading("electricities"));

        // uploads, and the stored files served back (no token: image loaders send none)
        on("file/uploadImgs", this::upload);
        on("file/uploadVideo", this::upload);
        open("upload/", q -> {
            byte[] f = files.get("upload/" + q.rest);
            return f == null ? notFound() : new Raw(contentType(q.rest), f);
        });

        // update server (no token, no envelope needed) and the package download, from the versions kept per appId and
        // envType; versionLock "1" keeps the installed native version: only a bundle (pkgType 1) made for it is offered
        open("appservice/appVersion/checkUpdate", q -> {
            String have = str(q.p.get("appVersion"));
            Map<String, Object> best = null;
            for (Map<String, Object> v : appVersions(q)) {
                String ver = str(v.get("version"));
                boolean fits = !"1".equals(str(q.p.get("versionLock"))) || "1".equals(str(v.get("pkgType"))) && ver.split("-")[0].equals(have.split("-")[0]);
                best = fits && compareVersion(ver, have) > 0 ? v : best;
            }
            return ok(best == null ? one("updated", false) : release(best));
        });
        // the specific (appVersionArr), interval (startVersion..endVersion) and after (version) queries
        open("appVersion/getVersionInfoList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : appVersions(q)) {
                String ver = str(v.get("version"));
                if ((!(q.p.get("appVersionArr") instanceof List) || ((List<?>) q.p.get("appVersionArr")).contains(ver))
                        && (q.p.get("startVersion") == null || compareVersion(ver, str(q.p.get("startVersion"))) >= 0)
                        && (q.p.get("endVersion") == null || compareVersion(ver, str(q.p.get("endVersion"))) <= 0)
                        && (q.p.get("version") == null || compareVersion(ver, str(q.p.get("version"))) > 0)) {
                    out.add(release(v));
                }
            }
            return ok(out);
        });
        open("appservice/download/", this::download);
    }

    // ------------------------------------------------------------------ special handlers

    private Object login(Req q) {
        for (Map<String, Object> a : coll("accounts")) {
            if (str(a.get("account")).equals(str(q.p.get("username"))) && str(a.get("password")).equals(str(q.p.get("password")))) {
                tokens.add(str(a.get("token")));
                Map<String, Object> d = pick(a, "token", "account", "id", "realname", "orgId", "employeeId");
                Map<String, Object> org = find("orgs", "id", a.get("orgId"));
                d.put("businessType", get(org, "businessType"));
                d.put("orgName", get(org, "name"));
                List<Object> ids = new ArrayList<>();
                for (Map<String, Object> o : coll("orgs")) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("orgId", o.get("id"));
                    e.put("orgName", o.get("name"));
                    ids.add(e);
                }
                d.put("orgIdList", ids);
                return ok(d);
            }
        }
        return env("500", "账号或密码错误", null);
    }

    /**
     * The permission tree of the organisation: records (L1, those its entry in "byOrg" grants) → childMenus (L2) → L3 → L4.
     * Each L2 but "新增评估" holds the common L3 names plus that L1's detail names; each detail name holds the full L4 set.
     */
    @SuppressWarnings("unchecked")
    private List<Object> menu(Object orgId) {
        Map<String, Object> m = (Map<String, Object>) db.get("menu");
        Object granted = ((Map<String, Object>) m.get("byOrg")).get(str(orgId));
        Map<String, Object> details = (Map<String, Object>) m.get("details");
        List<Object> l4 = named((List<Object>) m.get("l4"), null);
        List<Object> out = new ArrayList<>();
        for (Object l1 : (List<Object>) m.get("l1")) {
            if (granted == null || !((List<Object>) granted).contains(l1)) {
                continue;
            }
            List<Object> l3 = named((List<Object>) m.get("l3"), null);
            if (details.containsKey(str(l1))) {
                l3.addAll(named((List<Object>) details.get(str(l1)), l4));
            }
            List<Object> l2 = new ArrayList<>();
            for (Object n : (List<Object>) m.get("l2")) {
                l2.addAll(named(Collections.singletonList(n), "新增评估".equals(n) ? null : l3));
            }
            out.addAll(named(Collections.singletonList(l1), l2));
        }
        return out;
    }

    private List<Object> named(List<Object> names, List<Object> children) {
        List<Object> out = new ArrayList<>();
        for (Object n : names) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("name", n);
            e.put("childMenus", children == null ? new ArrayList<>() : children);
            out.add(e);
        }
        return out;
    }

    /** The last SMS code sent to the phone, as its owner reads it on the handset; null if none is pending. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Rest home: floors of a building, their rooms and beds, with the resident on each bed. */
    private List<Object> restHomeFloors(Req q) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> b = find("buildings", "id", q.p.get("buildId"));
        for (Map<String, Object> f : filter(coll("floors"), q.p, "buildId")) {
            Map<String, Object> fl = pick(f, "id", "name");
            List<Object> rooms = new ArrayList<>();
            long free = 0;
            for (Map<String, Object> r : where("rooms", "floorId", f.get("id"))) {
                Map<String, Object> ro = pick(r, "id", "name", "pricePerDay", "pricePerMonth");
                List<Object> beds = new ArrayList<>();
                for (Map<String, Object> bed : where("beds", "roomId", r.get("id"))) {
                    Map<String, Object> m = find("members", "bedId", bed.get("id"));
                    Map<String, Object> be = pick(bed, "id", "name", "status", "roomId");
                    be.put("bedName", get(b, "name") + "-" + f.get("name") + "-" + r.get("name") + "-" + bed.get("name"));
                    be.put("memberName", get(m, "name"));
                    be.put("sex", m == null ? 0L : m.get("sex"));
                    be.put("age", m == null ? 0L : m.get("age"));
                    be.put("buildId", get(b, "id"));
                    be.put("buildName", get(b, "name"));
                    be.put("pricePerDay", r.get("pricePerDay"));
                    be.put("pricePerMonth", r.get("pricePerMonth"));
                    if (intv(bed.get("status")) == 0) {
                        free++;
                    }
                    beds.add(be);
                }
                ro.put("bedList", beds);
                rooms.add(ro);
            }
            fl.put("freeBeds", free);
            fl.put("roomList", rooms);
            out.add(fl);
        }
        return out;
    }

    /** Apartment: building → unit (flatsBuildingItems) → room (flatsRoomList); with details for room/queryRoomMsg. */
    private List<Object> apartmentTree(Req q, boolean details) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : filter(coll("buildings"), q.p, "buildingId=id")) {
            Map<String, Object> bo = pick(b, "id", "name");
            List<Object> units = new ArrayList<>();
            for (Map<String, Object> u : filter(where("floors", "buildId", b.get("id")), q.p, "buildingItemId=id")) {
                Map<String, Object> uo = pick(u, "id", "name");
                List<Object> rooms = new ArrayList<>();
                for (Map<String, Object> r : filter(where("rooms", "floorId", u.get("id")), q.p, "roomStatus")) {
                    Map<String, Object> ro = pick(r, "id", "name");
                    if (details) {
                        ro.put("roomStatus", r.get("roomStatus"));
                        Map<String, Object> rel = new LinkedHashMap<>();
                        List<Map<String, Object>> ms = where("members", "roomId", r.get("id"));
                        rel.put("id", get(r, "signId"));
                        rel.put("memberId", ms.isEmpty() ? 0L : ms.get(0).get("memberId"));
                        rel.put("flatsName", placeName(r, true));
                        rel.put("flatsRoomId", r.get("id"));
                        rel.put("customerMember", ms.isEmpty() ? null : pick(ms.get(0), "name", "sex", "age"));
                        List<Object> others = new ArrayList<>();
                        for (int i = 1; i < ms.size(); i++) {
                            others.add(pick(ms.get(i), "name", "sex", "age"));
                        }
                        rel.put("customerOther", others);
                        ro.put("relateObj", rel);
                    }
                    rooms.add(ro);
                }
                uo.put("flatsRoomList", rooms);
                units.add(uo);
            }
            bo.put("flatsBuildingItems", units);
            out.add(bo);
        }
        return out;
    }

    /** One row per assessed person (member or advisory), from the stored assessment records. */
    private List<Map<String, Object>> assessSummaries(Req q) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> r : filter(coll("assessRecords"), q.p, "")) {
            String key = intv(r.get("memberId")) != 0 ? "m" + str(r.get("memberId")) : "a" + str(r.get("advisoryId"));
            Map<String, Object> s = rows.computeIfAbsent(key, k -> new LinkedHashMap<>());
            Map<String, Object> m = find("members", "memberId", r.get("memberId"));
            s.putAll(pick(r, "memberId", "advisoryId", "customerId", "otherCustomerId", "name", "sex", "age", "bedName",
                    "evaluationDate", "judgmentLevelResult", "serviceName"));
            s.put("memberStatus", m == null ? 0L : m.get("memberStatus"));
            s.put("evaluationTimes", intv(s.get("evaluationTimes")) + 1L);
        }
        List<Map<String, Object>> out = new ArrayList<>(rows.values());
        Collections.reverse(out);
        return out;
    }

    private Object assessHistory(Req q) {
        String key = intv(q.p.get("memberId")) != 0 ? "memberId" : "advisoryId";
        List<Map<String, Object>> rs = where("assessRecords", key, q.p.get(key));
        Map<String, Object> m = key.equals("memberId") ? find("members", "memberId", q.p.get("memberId")) : null;
        Map<String, Object> first = !rs.isEmpty() ? rs.get(rs.size() - 1) : m != null ? m : new LinkedHashMap<>();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("memberId", q.p.containsKey("memberId") ? intv(q.p.get("memberId")) : 0L);
        d.put("advisoryId", q.p.containsKey("advisoryId") ? intv(q.p.get("advisoryId")) : 0L);
        Map<String, Object> person = m != null ? m : first;
        d.put("memberName", str(person.get("name")));
        d.put("sex", num(person, "sex"));
        d.put("age", num(person, "age"));
        d.put("birthday", m != null ? str(m.get("birthday")) : str(first.get("birthDay")));
        d.put("idCard", str(person.get("idCard")));
        d.put("bedName", str(person.get("bedName")));
        d.put("memberStatus", m != null ? m.get("memberStatus") : 0L);
        d.put("serviceName", str(first.get("serviceName")));
        d.put("evaluationTimes", (long) rs.size());
        // one group per contract, newest first; records made before any contract apart
        Map<String, List<Object>> his = new LinkedHashMap<>();
        List<Object> groups = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (int i = rs.size() - 1; i >= 0; i--) {
            Map<String, Object> h = pick(rs.get(i), "contractNumber", "contractType", "bedName", "evaluationDate", "evaluationLx",
                    "evaluationName", "evaluationNumber", "judgmentLevelResult", "serviceName");
            String c = str(h.get("contractNumber"));
            if (c.isEmpty()) {
                before.add(h);
            } else if (his.containsKey(c)) {
                his.get(c).add(h);
            } else {
                his.put(c, new ArrayList<>(Collections.singletonList(new LinkedHashMap<>(h))));
                h.put("evaluationRecordsList", his.get(c));
                groups.add(h);
            }
        }
        d.put("contractEvaluationHis", groups);
        d.put("beforeContractHis", before);
        return ok(d);
    }

    /** Apartment measurements counted per type for each room of the org, grouped building → unit → room. */
    private Object measureStatistics(Req q) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : filter(coll("buildings"), q.p, "floorId=id")) {
            Map<String, Object> bo = new LinkedHashMap<>();
            bo.put("floorId", b.get("id"));
            bo.put("floorName", b.get("name"));
            List<Object> units = new ArrayList<>();
            long bCount = 0;
            for (Map<String, Object> u : filter(where("floors", "buildId", b.get("id")), q.p, "unitId=id")) {
                Map<String, Object> uo = new LinkedHashMap<>();
                uo.put("unitId", u.get("id"));
                uo.put("unitName", u.get("name"));
                List<Object> rooms = new ArrayList<>();
                for (Map<String, Object> r : filter(where("rooms", "floorId", u.get("id")), q.p, "roomId=id")) {
                    for (Map<String, Object> m : filter(where("members", "roomId", r.get("id")), q.p, "name~name")) {
                        Map<String, Object> ro = new LinkedHashMap<>();
                        ro.put("room", r.get("name"));
                        ro.put("memberId", m.get("memberId"));
                        ro.put("member", m.get("name") + "  " + (intv(m.get("sex")) == 1 ? "男" : "女") + "  " + str(m.get("age")));
                        for (String t : MEASURE_TYPES) {
                            long n = 0;
                            for (Map<String, Object> x : where("aptMeasures", "memberId", m.get("memberId"))) {
                                n += t.equals(x.get("mtype")) ? 1 : 0;
                            }
                            ro.put(t, n);
                        }
                        rooms.add(ro);
                    }
                }
                uo.put("unitCount", (long) rooms.size());
                uo.put("roomDtos", rooms);
                bCount += rooms.size();
                // a unit where nobody (or nobody searched for) lives stays, with no rooms: the screen then clears its list
                units.add(uo);
            }
            bo.put("floorCount", bCount);
            bo.put("unitDtos", units);
            out.add(bo);
        }
        return ok(one("records", out));
    }

    /** Daily records, newest first, with the year/month/day headers flagged where they change. */
    private Object dailyRecords(Req q) {
        List<Map<String, Object>> rows = filter(coll("dailyRecords"), q.p, "userId");
        rows.sort((a, b) -> str(b.get("createTime")).compareTo(str(a.get("createTime"))));
        String y = null;
        String mo = null;
        String da = null;
        for (Map<String, Object> r : rows) {
            String t = str(r.get("createTime"));
            String year = t.length() >= 4 ? t.substring(0, 4) : "";
            String month = t.length() >= 7 ? t.substring(5, 7) : "";
            String day = t.length() >= 10 ? t.substring(8, 10) : "";
            r.put("year", year);
            r.put("month", month);
            r.put("day", day);
            r.put("yearTag", year.equals(y) ? 0L : 1L);
            r.put("monthTag", (year + month).equals(mo) ? 0L : 1L);
            r.put("dayTag", (year + month + day).equals(da) ? 0L : 1L);
            y = year;
            mo = year + month;
            da = year + month + day;
        }
        return ok(page(rows, q.p));
    }

    private Object upload(Req q) {
        List<Object> urls = new ArrayList<>();
        for (Part f : q.files) {
            String name = "upload/" + now("yyyyMMdd") + "/" + (files.size() + 1) + "_" + (f.fileName == null ? "file" : f.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
            files.put(name, f.data);
            // the app shows media as its media base + "/" + this path
            urls.add(name);
        }
        return env("00", "上传成功", one("records", urls));
    }

    private Object download(Req q) {
        byte[] pkg = pkgs.get(q.rest);
        if (pkg == null) {
            return notFound();
        }
        Raw r = new Raw("application/vnd.android.package-archive", pkg);
        if (q.range != null && q.range.startsWith("bytes=")) {
            String[] se = q.range.substring(6).split("-", -1);
            int s = Integer.parseInt(se[0].trim());
            int e = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), pkg.length - 1) : pkg.length - 1;
            if (s >= pkg.length) {
                r.status = 416;
                r.body = new byte[0];
                return r;
            }
            r.status = 206;
            r.body = Arrays.copyOfRange(pkg, s, e + 1);
            r.headers.put("Content-Range", "bytes " + s + "-" + e + "/" + pkg.length);
        }
        return r;
    }

    private Handler deleteReading(String coll) {
        return q -> {
            Map<String, Object> r = find(coll, "id", q.p.get("id"));
            if (r == null) {
                return fail("记录不存在");
            }
            if (intv(q.p.get("type")) == 1 && intv(r.get("closeStatus")) == 2) {
                return env("10001", "该抄表记录已结算，确定要删除吗?", null);
            }
            coll(coll).remove(r);
            return ok();
        };
    }

    private Map<String, Object> lastReading(String coll, Req q) {
        List<Map<String, Object>> rs = filter(coll(coll), q.p, "roomId");
        return rs.isEmpty() ? null : rs.get(rs.size() - 1);
    }

    private Map<String, Object> memberRow(Map<String, Object> m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("memberId", m.get("memberId"));
        d.put("memberName", m.get("name"));
        d.put("sex", m.get("sex"));
        d.put("age", m.get("age"));
        d.put("room", str(m.get("bedName")));
        return d;
    }

    private String placeName(Map<String, Object> room, boolean withRoom) {
        Map<String, Object> unit = find("floors", "id", get(room, "floorId"));
        Map<String, Object> b = find("buildings", "id", get(unit, "buildId"));
        return get(b, "name") + "#" + get(unit, "name") + (withRoom ? "#" + get(room, "name") : "");
    }

    private Object orgName(Object orgId) {
        return get(find("orgs", "id", orgId), "name");
    }

    /** The account the request's token belongs to (empty map if none). */
    private Map<String, Object> user(Req q) {
        Map<String, Object> a = find("accounts", "token", q.token);
        return a == null ? new LinkedHashMap<>() : a;
    }

    // ------------------------------------------------------------------ generic operations

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    /** Paged list of a collection, filtered by the org and the spec (see filter). */
    private Handler list(String coll, String spec) {
        return list(coll, spec, null);
    }

    private Handler list(String coll, String spec, Function<Map<String, Object>, Map<String, Object>> mapper) {
        return q -> {
            List<Map<String, Object>> rows = filter(coll(coll), q.p, spec);
            Collections.reverse(rows);
            if (mapper != null) {
                List<Map<String, Object>> mapped = new ArrayList<>();
                for (Map<String, Object> r : rows) {
                    mapped.add(mapper.apply(r));
                }
                rows = mapped;
            }
            return ok(page(rows, q.p));
        };
    }

    /** Unpaged list wrapped as {records:[…]}. */
    private Handler all(String coll, String spec) {
        return q -> ok(one("records", filter(coll(coll), q.p, spec)));
    }

    /** One record by the last path segment, or by the param "id". */
    private Handler get(String coll) {
        return q -> {
            Map<String, Object> r = find(coll, key(coll), idOf(q));
            return r == null ? fail("记录不存在") : ok(r);
        };
    }

    private Handler create(String coll) {
        return q -> {
            save(coll, q.p, "createBy", user(q).get("realname"));
            return ok();
        };
    }

    private Handler update(String coll) {
        return q -> {
            Map<String, Object> r = find(coll, key(coll), idOf(q));
            if (r == null) {
                return fail("记录不存在");
            }
            merge(r, q.p, key(coll));
            return ok();
        };
    }

    private Handler delete(String coll) {
        return q -> {
            Map<String, Object> r = find(coll, key(coll), idOf(q));
            if (r == null) {
                return fail("记录不存在");
            }
            coll(coll).remove(r);
            return ok();
        };
    }

    /** A state change: merge the params and set field to value. */
    private Handler set(String coll, String field, Object value) {
        return q -> {
            Map<String, Object> r = find(coll, key(coll), idOf(q));
            if (r == null) {
                return fail("记录不存在");
            }
            merge(r, q.p, key(coll));
            r.put(field, value);
            return ok();
        };
    }

    /** Create (no id or id 0) or update; defaults are name/value pairs filled in when the record lacks them. */
    private Map<String, Object> save(String coll, Map<String, Object> p, Object... defaults) {
        String key = key(coll);
        Map<String, Object> r = intv(p.get(key)) != 0 ? find(coll, key, p.get(key)) : null;
        if (r == null) {
            r = new LinkedHashMap<>();
            long id = 0;
            for (Map<String, Object> e : coll(coll)) {
                id = Math.max(id, intv(e.get(key)));
            }
            r.put(key, id + 1);
            r.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
            coll(coll).add(r);
        }
        merge(r, p, key);
        for (int i = 0; i + 1 < defaults.length; i += 2) {
            if (!r.containsKey((String) defaults[i]) || r.get(defaults[i]) == null) {
                r.put((String) defaults[i], defaults[i + 1] == null ? "" : defaults[i + 1]);
            }
        }
        return r;
    }

    private void merge(Map<String, Object> r, Map<String, Object> p, String key) {
        for (Map.Entry<String, Object> e : p.entrySet()) {
            if (!e.getKey().equals(key) && e.getValue() != null) {
                r.put(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Filters rows by the org (param orgId, when the row has one) and a spec of space-separated tokens:
     * "p" exact on field p, "p=f" param p exact on field f, "f==v" field f fixed to v, "p~f1|f2" contains,
     * "p>f" field f not before p, "p<f" field f not after p. Comma lists in a param match any item.
     */
    private List<Map<String, Object>> filter(List<Map<String, Object>> src, Map<String, Object> p, String spec) {
        List<Map<String, Object>> out = new ArrayList<>();
        String org = str(p.get("orgId"));
        rows:
        for (Map<String, Object> r : src) {
            if (!org.isEmpty() && !org.equals("0") && r.containsKey("orgId") && !str(r.get("orgId")).equals(org)) {
                continue;
            }
            for (String t : spec.trim().split("\\s+")) {
                if (t.isEmpty()) {
                    continue;
                }
                if (t.contains("==")) {
                    String[] a = t.split("==");
                    if (!str(r.get(a[0])).equals(a[1])) {
                        continue rows;
                    }
                    continue;
                }
                String op = t.contains("~") ? "~" : t.contains(">") ? ">" : t.contains("<") ? "<" : "=";
                String[] a = t.split("[~><=]", 2);
                String v = str(p.get(a[0]));
                if (v.isEmpty()) {
                    continue;
                }
                String[] fields = (a.length > 1 ? a[1] : a[0]).split("\\|");
                boolean hit = false;
                for (String f : fields) {
                    String x = str(r.get(f));
                    if (op.equals("~")) {
                        hit |= x.contains(v);
                    } else if (op.equals(">")) {
                        hit |= !x.isEmpty() && x.compareTo(v) >= 0;
                    } else if (op.equals("<")) {
                        hit |= !x.isEmpty() && x.substring(0, Math.min(x.length(), v.length())).compareTo(v) <= 0;
                    } else {
                        hit |= Arrays.asList(v.split(",")).contains(x);
                    }
                }
                if (!hit) {
                    continue rows;
                }
            }
            out.add(r);
        }
        return out;
    }

    private Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> p) {
        long current = Math.max(1, p.containsKey("current") ? intv(p.get("current")) : 1);
        long size = p.containsKey("size") ? intv(p.get("size")) : p.containsKey("pageSize") ? intv(p.get("pageSize")) : 10;
        size = size <= 0 ? 10 : size;
        int from = (int) Math.min(rows.size(), (current - 1) * size);
        int to = (int) Math.min(rows.size(), from + size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("records", new ArrayList<>(rows.subList(from, to)));
        d.put("total", (long) rows.size());
        d.put("size", size);
        d.put("current", current);
        d.put("pages", (rows.size() + size - 1) / size);
        return d;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> coll(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private String key(String coll) {
        return coll.equals("members") ? "memberId" : coll.equals("regions") ? "regionId" : "id";
    }

    private Map<String, Object> find(String coll, String field, Object value) {
        String v = str(value);
        for (Map<String, Object> r : coll(coll)) {
            if (!v.isEmpty() && str(r.get(field)).equals(v)) {
                return r;
            }
        }
        return null;
    }

    private List<Map<String, Object>> where(String coll, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : coll(coll)) {
            if (str(r.get(field)).equals(str(value))) {
                out.add(r);
            }
        }
        return out;
    }

    private static Object idOf(Req q) {
        return !q.rest.isEmpty() ? last(q.rest) : q.p.containsKey("id") ? q.p.get("id") : q.p.get("memberId");
    }

    private static String last(String rest) {
        String[] s = rest.split("/");
        return s[s.length - 1];
    }

    private static Object get(Map<String, Object> m, String f) {
        return m == null || m.get(f) == null ? "" : m.get(f);
    }

    private static Object num(Map<String, Object> m, String f) {
        return m == null || m.get(f) == null ? (Object) 0L : m.get(f);
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... fields) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : fields) {
            if (m.containsKey(f)) {
                d.put(f, m.get(f));
            }
        }
        return d;
    }

    /** Leave times are answered as "yyyy-MM-dd HH:mm", the form the app shows and sends back with ":00". */
    private static void minutes(Map<String, Object> p, String... fields) {
        for (String f : fields) {
            String v = str(p.get(f));
            if (v.length() > 16) {
                p.put(f, v.substring(0, 16));
            }
        }
    }

    private static Map<String, Object> blank(String... fields) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : fields) {
            d.put(f, "");
        }
        return d;
    }

    private static Map<String, Object> one(String k, Object v) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put(k, v);
        return d;
    }

    // ------------------------------------------------------------------ envelope

    private static Map<String, Object> env(String code, String msg, Object data) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("msg", msg);
        e.put("data", data);
        return e;
    }

    private static Map<String, Object> ok(Object data) {
        return env("00", "成功", data);
    }

    private static Map<String, Object> ok() {
        return env("00", "操作成功", null);
    }

    private static Map<String, Object> fail(String msg) {
        // not 10008: the app reads that code as an expired token and opens the login screen
        return env("500", msg, null);
    }

    private static Raw notFound() {
        Raw r = new Raw("text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        r.status = 404;
        return r;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req q = parse(ex);
            answer = dispatch(q);
        } catch (Exception e) {
            e.printStackTrace();
            answer = env("500", "服务器出错: " + e, null);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        for (Map.Entry<String, String> h : raw.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
        ex.close();
    }

    private synchronized Object dispatch(Req q) throws Exception {
        String path = q.path;
        Handler h = routes.get(path);
        String matched = path;
        if (h == null) {
            matched = null;
            for (String r : routes.keySet()) {
                if (r.endsWith("/") && path.startsWith(r) && (matched == null || r.length() > matched.length())) {
                    matched = r;
                }
            }
            if (matched == null) {
                return env("404", "接口不存在: " + path, null);
            }
            h = routes.get(matched);
            q.rest = path.substring(matched.length());
        }
        if (!open.contains(matched) && (q.token == null || !tokens.contains(q.token))) {
            return env("401", "用户未登录", null);
        }
        return h.handle(q);
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath() == null ? "/" : URLDecoder.decode(uri.getRawPath(), "UTF-8");
        path = path.replaceAll("^/+", "");
        for (String prefix : new String[]{"syylboss/", "boss/", "media/"}) {
            if (path.startsWith(prefix)) {
                path = path.substring(prefix.length());
                break;
            }
        }
        q.path = path;
        q.method = ex.getRequestMethod();
        q.token = ex.getRequestHeaders().getFirst("token");
        q.range = ex.getRequestHeaders().getFirst("Range");
        form(uri.getRawQuery(), q.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), q);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                Object o = text.isEmpty() ? null : conv(new JsonParser().parse(text));
                if (o instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) o;
                    q.p.putAll(m);
                } else if (o instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Object> l = (List<Object>) o;
                    q.array = l;
                }
            } else {
                form(text, q.p);
            }
        }
        return q;
    }

    private static void form(String s, Map<String, Object> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: file parts go to q.files, plain fields to the params. */
    private static void multipart(byte[] body, String type, Req q) {
        int bi = type.toLowerCase().indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = type.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                Part part = new Part();
                part.name = name;
                part.fileName = fileName;
                part.data = data;
                q.files.add(part);
            } else if (name != null) {
                q.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ data, version, package

    @SuppressWarnings("unchecked")
    private Map<String, Object> load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/standin/backend/data.json")) {
            if (in == null) {
                throw new IOException("data.json not on the classpath (/standin/backend/data.json)");
            }
            return (Map<String, Object>) conv(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }
    }

    /** JSON to plain Java: objects → LinkedHashMap, arrays → ArrayList, whole numbers → Long. */
    private static Object conv(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                m.put(x.getKey(), conv(x.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(conv(x));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String s = p.getAsString();
            return s.matches("-?\\d{1,15}") ? (Object) Long.parseLong(s) : (Object) p.getAsDouble();
        }
        return p.getAsString();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> version() {
        return release((Map<String, Object>) db.get("version"));
    }

    /** A kept version as the update server announces it: its package's address, MD5 and size. */
    private Map<String, Object> release(Map<String, Object> kept) {
        Map<String, Object> v = new LinkedHashMap<>(kept);
        byte[] pkg = pkgs.get(str(v.get("fileName")));
        v.put("updated", true);
        v.put("appUrl", url() + "/appservice/download/" + str(v.get("fileName")));
        v.put("pkgMd5", md5(pkg));
        v.put("pkgFileSize", (long) pkg.length);
        return v;
    }

    /** The versions kept for the request's appId and envType, oldest first. */
    private List<Map<String, Object>> appVersions(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : coll("appVersions")) {
            if (str(v.get("appId")).equals(str(q.p.get("appId"))) && str(v.get("envType")).equals(str(q.p.get("envType")))) {
                out.add(v);
            }
        }
        out.sort((a, b) -> compareVersion(str(a.get("version")), str(b.get("version"))));
        return out;
    }

    /** The packages the version entries announce: a small zip generated here per file name. */
    @SuppressWarnings("unchecked")
    private void buildPackage() throws IOException {
        List<Map<String, Object>> all = new ArrayList<>(coll("appVersions"));
        all.add((Map<String, Object>) db.get("version"));
        for (Map<String, Object> v : all) {
            // Each announced download is only a zip holding one version.txt line, not an
            // installable app package like the one the app's update server hands out, though
            // download() still serves it with the Android package content type.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                ZipEntry e = new ZipEntry("version.txt");
                e.setTime(0);
                zip.putNextEntry(e);
                zip.write(("stand-in package " + str(v.get("version")) + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            pkgs.put(str(v.get("fileName")), bos.toByteArray());
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Dotted numbers, a bundle's "-n" after its native version counting as one more: 1.41.9 < 1.41.9-1 < 1.42.0. */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("[.-]");
        String[] y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length ? intv(x[i]) : 0;
            long w = i < y.length ? intv(y[i]) : 0;
            if (u != w) {
                return u > w ? 1 : -1;
            }
        }
        return 0;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    // ------------------------------------------------------------------ values

    /** Text of a value: "" for null, whole numbers without ".0". */
    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && !Double.isInfinite((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static long intv(Object o) {
        try {
            return (long) Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    /** Days from a to b ("yyyy-MM-dd HH:mm..."), a started day counting whole, as the leave screens count. */
    private static long daysBetween(String a, String b) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return (f.parse(b.substring(0, 16)).getTime() - f.parse(a.substring(0, 16)).getTime() + 86399999L) / 86400000L;
        } catch (Exception e) {
            return 0;
        }
    }
}
