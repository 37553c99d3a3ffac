// Stands in for the job portal's employer backend (/mkapi/v1), which cannot be had here: a small
// working server on the JDK's HttpServer with Gson. It keeps its state in memory, starting from
// the data file portal/data.json (stubs/resources), and answers from it and from each request.
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PortalServer {
    /** The text of the app's logged_out_check_message: a reply holding it ends the app's session. */
    static final String LOGGED_OUT = "Your session has ended. Please log in again.";
    private static final String API = "/mkapi/v1/";
    private static final String[] STATUS_NAMES = {null, "NEW", "SHORTLIST", "KIV", "REJECT", "HIRED"};
    private static final Pattern SESSION = Pattern.compile("'login_session':'([^']*)'");

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<JsonObject> jobs = new ArrayList<>();
    private final List<JsonObject> applicants = new ArrayList<>();
    private final Map<String, JsonObject> interviews = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> invitations = new ArrayList<>();
    private final JsonObject campaign;
    private final HttpServer server;
    private int nextInterview = 1;

    private PortalServer(int port, JsonObject data) throws IOException {
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            accounts.put(a.getAsJsonObject().get("email").getAsString(), a.getAsJsonObject());
        }
        data.getAsJsonArray("jobs").forEach(j -> jobs.add(j.getAsJsonObject()));
        data.getAsJsonArray("applicants").forEach(a -> applicants.add(a.getAsJsonObject()));
        for (JsonElement i : data.getAsJsonArray("interviews")) {
            interviews.put(i.getAsJsonObject().get("id").getAsString(), i.getAsJsonObject());
            nextInterview = Math.max(nextInterview, i.getAsJsonObject().get("id").getAsInt() + 1);
        }
        campaign = data.getAsJsonObject("campaign");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API, this::handle);
    }

    /** Starts a server on the port with the state of the data file. */
    public static PortalServer start(int port) throws IOException {
        try (InputStream in = PortalServer.class.getResourceAsStream("data.json")) {
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            PortalServer portal = new PortalServer(port, data);
            portal.server.start();
            return portal;
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("Portal server on http://127.0.0.1:" + port + API);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(API.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            Object reply = route(exchange, path, query, body);
            send(exchange, reply == null ? 404 : 200, reply == null ? error("404", "Not found") : reply);
        } catch (NotLoggedIn e) {
            JsonObject reply = error("401", LOGGED_OUT);
            reply.addProperty("status", 0);
            reply.addProperty("message", LOGGED_OUT);
            send(exchange, 401, reply);
        } catch (RuntimeException e) {
            send(exchange, 400, error("400", String.valueOf(e.getMessage())));
        }
    }

    private Object route(HttpExchange exchange, String path, Map<String, String> query, byte[] body) {
        String method = exchange.getRequestMethod();
        String[] parts = path.split("/");
        String session = session(exchange);
        if (method.equals("POST") && path.equals("post/employer/signup")) {
            return signup(json(body));
        } else if (method.equals("PUT") && path.startsWith("put/login/")) {
            return login(json(body));
        } else if (method.equals("PUT") && path.equals("put/resetpassword/1")) {
            return resetPassword(json(body));
        } else if (method.equals("GET") && path.equals("campaign")) {
            return withUrls(campaign, "header_bg");
        } else if (method.equals("POST") && path.equals("post/invitation/track")) {
            JsonObject invitee = json(body);
            invitations.add(invitee);
            return status("0", "Invitation " + invitee.get("invitee").getAsString() + " recorded");
        }
        JsonObject employer = employer(session);
        if (method.equals("PUT") && path.equals("put/logout")) {
            sessions.remove(session);
            return status("0", "Logged out");
        } else if (method.equals("GET") && path.startsWith("employer/profile/")) {
            return profile(employer);
        } else if (method.equals("PUT") && path.startsWith("employer/saveprofile/")) {
            JsonObject update = json(body);
            for (String key : new String[]{"first_name", "last_name", "company_name", "mobile_number"}) {
                if (update.has(key) && !update.get(key).isJsonNull()) {
                    employer.add(key, update.get(key));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("message", "Profile saved");
            return reply;
        } else if (method.equals("POST") && path.equals("post/employer/upload")) {
            return upload(exchange, employer, body);
        } else if (method.equals("GET") && path.equals("employer/joblist")) {
            return jobList(employer, query.get("per_page"));
        } else if (method.equals("GET") && path.equals("employer/applicantlist")) {
            return applicantList(employer, query);
        } else if (method.equals("GET") && parts.length == 4 && parts[0].equals("employer") && parts[2].equals("applicant")) {
            return applicantProfile(applicant(employer, parts[1], parts[3]));
        } else if (method.equals("POST") && path.equals("post/employer/applicant/status")) {
            JsonObject request = json(body);
            JsonObject applicant = applicant(employer, request.get("job_id").getAsString(), request.get("applicant_id").getAsString());
            applicant.addProperty("status", STATUS_NAMES[request.get("status").getAsInt()]);
            return status("1", "Status updated");
        } else if (method.equals("POST") && path.equals("post/applicant/interview/invite")) {
            return scheduleInterview(employer, json(body));
        } else if (method.equals("POST") && path.equals("post/applicant/interview/status")) {
            JsonObject request = json(body);
            JsonObject interview = interviews.get(request.get("interview_id").getAsString());
            if (interview == null) {
                return status("1", "No such interview");
            }
            interview.addProperty("status", request.get("response").getAsString());
            interview.add("remarks", request.get("remarks"));
            interview.addProperty("last_modified", now());
            applicantOf(interview).addProperty("intv_status", request.get("response").getAsString());
            return status("0", "Interview updated");
        } else if (method.equals("GET") && path.startsWith("applicant/interview/view/")) {
            JsonObject interview = interviews.get(parts[3]);
            if (interview == null) {
                return null;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "0");
            reply.add("result", interview);
            return reply;
        } else if (method.equals("POST") && path.equals("post/invitation/send")) {
            JsonObject sent = json(body);
            employer.add("invited", sent.get("invitee"));
            return status("0", "Invitations sent");
        } else if (method.equals("POST") && path.equals("post/registergcm")) {
            employer.add("gcm_reg_id", json(body).get("gcmregid"));
            return new JsonObject();
        }
        return null;
    }

    private JsonObject signup(JsonObject request) {
        String email = request.get("email").getAsString().trim().toLowerCase();
        if (accounts.containsKey(email)) {
            return error("3", "An account with " + email + " already exists");
        }
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
        account.addProperty("company_name", request.get("company_name").getAsString());
        JsonArray roles = new JsonArray();
        roles.add(new JsonPrimitive("contributor"));
        account.add("roles", roles);
        accounts.put(email, account);
        JsonObject reply = error("", "");
        reply.addProperty("email", email);
        reply.add("password", account.get("password"));
        return reply;
    }

    private JsonObject login(JsonObject request) {
        JsonObject account = accounts.get(request.get("user_id").getAsString().trim().toLowerCase());
        if (account == null || !account.get("password").getAsString().equals(request.get("user_password").getAsString())) {
            return error("2", "Invalid email or password");
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, account.get("email").getAsString());
        JsonObject reply = error("", "");
        reply.add("emailaddress", account.get("email"));
        reply.add("user_avatar", account.get("user_avatar"));
        reply.addProperty("login_session", session);
        reply.add("roles", account.get("roles"));
        return reply;
    }

    private JsonObject resetPassword(JsonObject request) {
        JsonElement email = request.get("user_login");
        JsonObject account = email == null ? null : accounts.get(email.getAsString().trim().toLowerCase());
        if (account == null) {
            throw new IllegalArgumentException("No account with that email address");
        }
        String key = UUID.randomUUID().toString();
        account.addProperty("reset_key", key);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", "Reset email sent");
        reply.addProperty("key", key);
        reply.add("user_login", account.get("email"));
        return reply;
    }

    private JsonObject profile(JsonObject employer) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"first_name", "last_name", "company_name", "user_avatar", "mobile_number"}) {
            profile.add(key, employer.get(key));
        }
        profile.add("user_email", employer.get("email"));
        return profile;
    }

    private JsonObject upload(HttpExchange exchange, JsonObject employer, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String marker = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"upload_file\"");
        if (part < 0) {
            throw new IllegalArgumentException("No upload_file");
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + marker, start);
        String name = "avatar-" + UUID.randomUUID() + ".jpg";
        uploads.put(name, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + API + "files/" + name;
        employer.addProperty("user_avatar", url);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("user_avatar", url);
        return reply;
    }

    private JsonObject jobList(JsonObject employer, String range) {
        JsonArray list = new JsonArray();
        for (JsonObject job : jobs) {
            if (job.get("employer").getAsString().equals(employer.get("email").getAsString())) {
                JsonObject counted = copy(job);
                counted.remove("employer");
                int total = 0;
                int fresh = 0;
                for (JsonObject applicant : applicants) {
                    if (applicant.get("job_id").getAsString().equals(job.get("job_id").getAsString())) {
                        total++;
                        fresh += "NEW".equals(applicant.get("status").getAsString()) ? 1 : 0;
                    }
                }
                counted.addProperty("new", String.valueOf(fresh));
                counted.addProperty("total", String.valueOf(total));
                list.add(counted);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", "");
        reply.add("jobList", slice(list, range));
        return reply;
    }

    private JsonObject applicantList(JsonObject employer, Map<String, String> query) {
        JsonObject job = job(employer, query.get("job_id"));
        String[][] buckets = {{"New", "NEW", "per_page_new"}, {"KIV", "KIV", "per_page_kiv"},
                {"Shortlisted", "SHORTLIST", "per_page_shortlisted"}, {"Reject", "REJECT", "per_page_reject"},
                {"Hired", "HIRED", "per_page_hired"}};
        JsonObject lists = new JsonObject();
        for (String[] bucket : buckets) {
            JsonArray list = new JsonArray();
            for (JsonObject applicant : applicants) {
                if (applicant.get("job_id").equals(job.get("job_id")) && bucket[1].equals(applicant.get("status").getAsString())) {
                    list.add(withUrls(applicant, "resume", "audio_resume", "avatar"));
                }
            }
            lists.add(bucket[0], slice(list, query.get(bucket[2])));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", "");
        reply.add("jobtitle", job.get("job_title"));
        reply.add("jobid", job.get("job_id"));
        reply.add("applicantlist", lists);
        return reply;
    }

    private JsonObject applicantProfile(JsonObject applicant) {
        JsonObject a = withUrls(applicant, "resume", "audio_resume", "avatar");
        JsonObject profile = new JsonObject();
        String[][] keys = {{"applicant_id", "applicant_id"}, {"applicant_status", "status"}, {"apply_date", "apply_date"},
                {"fullname", "fullname"}, {"firstname", "first_name"}, {"lastname", "last_name"}, {"contact_no", "contact_no"},
                {"email", "email"}, {"expected_salary", "expected_salary"}, {"current_salary", "current_salary"},
                {"current_company", "current_company"}, {"about_me", "about_me"}, {"resume", "resume"},
                {"audio_resume", "audio_resume"}, {"address", "address"}, {"avatar", "avatar"}, {"walkin_brand", "walkin_brand"},
                {"walkin_store", "walkin_store"}, {"internal_comments", "internal_comments"}, {"hired_status", "hired_status"},
                {"hr_to_interview", "hr_to_interview"}, {"race", "race"}, {"gender", "gender"}, {"nric", "nric"}};
        for (String[] key : keys) {
            profile.add(key[0], a.get(key[1]));
        }
        return profile;
    }

    private JsonObject scheduleInterview(JsonObject employer, JsonObject request) {
        JsonObject applicant = applicant(employer, request.get("job_id").getAsString(), request.get("applicant_id").getAsString());
        JsonElement current = applicant.get("intv_id");
        boolean reschedule = request.has("reschedule") && request.get("reschedule").getAsBoolean();
        JsonObject interview = reschedule && current != null ? interviews.get(current.getAsString()) : null;
        if (interview == null) {
            interview = new JsonObject();
            String id = String.valueOf(nextInterview++);
            interview.addProperty("id", id);
            interview.addProperty("created", now());
            interview.add("job_id", request.get("job_id"));
            interview.add("applicant_id", request.get("applicant_id"));
            interviews.put(id, interview);
        }
        for (String key : new String[]{"title", "venue", "start_datetime", "end_datetime", "remarks"}) {
            interview.add(key, request.get(key));
        }
        interview.addProperty("status", "0");
        interview.addProperty("last_modified", now());
        interview.addProperty("dt_employer_res", now());
        String id = interview.get("id").getAsString();
        applicant.addProperty("intv_id", id);
        applicant.addProperty("intv_status", "0");
        applicant.add("intv_title", request.get("title"));
        applicant.add("intv_venue", request.get("venue"));
        applicant.add("intv_remarks", request.get("remarks"));
        applicant.add("intv_start_dt", request.get("start_datetime"));
        applicant.add("intv_end_dt", request.get("end_datetime"));
        JsonObject reply = error("", "");
        reply.addProperty("status", "0");
        reply.addProperty("message", reschedule ? "Interview rescheduled" : "Interview scheduled");
        reply.addProperty("interview_id", id);
        return reply;
    }

    private JsonObject employer(String session) {
        String email = session == null ? null : sessions.get(session);
        if (email == null) {
            throw new NotLoggedIn();
        }
        return accounts.get(email);
    }

    private JsonObject job(JsonObject employer, String jobId) {
        for (JsonObject job : jobs) {
            if (job.get("job_id").getAsString().equals(jobId) && job.get("employer").equals(employer.get("email"))) {
                return job;
            }
        }
        throw new IllegalArgumentException("No job " + jobId);
    }

    private JsonObject applicant(JsonObject employer, String jobId, String applicantId) {
        job(employer, jobId);
        for (JsonObject applicant : applicants) {
            if (applicant.get("job_id").getAsString().equals(jobId) && applicant.get("applicant_id").getAsString().equals(applicantId)) {
                return applicant;
            }
        }
        throw new IllegalArgumentException("No applicant " + applicantId + " for job " + jobId);
    }

    private JsonObject applicantOf(JsonObject interview) {
        for (JsonObject applicant : applicants) {
            if (applicant.get("job_id").equals(interview.get("job_id")) && applicant.get("applicant_id").equals(interview.get("applicant_id"))) {
                return applicant;
            }
        }
        throw new IllegalStateException("Interview without applicant");
    }

    /** A copy of the object with the file names under the keys turned into URLs of this server. */
    private JsonObject withUrls(JsonObject object, String... keys) {
        JsonObject copy = copy(object);
        for (String key : keys) {
            if (copy.has(key) && !copy.get(key).getAsString().isEmpty()) {
                copy.addProperty(key, "http://127.0.0.1:" + server.getAddress().getPort() + API + "files/" + copy.get(key).getAsString());
            }
        }
        return copy;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] data = uploads.get(name);
        if (data == null && name.matches("[\\w.-]+")) {
            try (InputStream in = PortalServer.class.getResourceAsStream("files/" + name)) {
                data = in == null ? null : in.readAllBytes();
            }
        }
        if (data == null) {
            send(exchange, 404, error("404", "No file " + name));
            return;
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".png") ? "image/png" : "image/jpeg";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static JsonObject copy(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    private static JsonArray slice(JsonArray list, String range) {
        if (range == null) {
            return list;
        }
        // "start,end" names positions counted from 1, both included; a start of 0 counts as 1.
        String[] bounds = range.split(",");
        int start = Math.max(1, Integer.parseInt(bounds[0].trim())) - 1;
        int end = Math.min(list.size(), Integer.parseInt(bounds[1].trim()));
        JsonArray slice = new JsonArray();
        for (int i = start; i < end; i++) {
            slice.add(list.get(i));
        }
        return slice;
    }

    private static String session(HttpExchange exchange) {
        String info = exchange.getRequestHeaders().getFirst("Accessor-Info");
        Matcher m = info == null ? null : SESSION.matcher(info);
        return m != null && m.find() ? m.group(1) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static JsonObject json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject error(String id, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_id", id);
        reply.addProperty("error_msg", message);
        return reply;
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = error("", "");
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void send(HttpExchange exchange, int code, Object reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class NotLoggedIn extends RuntimeException {
    }
}
