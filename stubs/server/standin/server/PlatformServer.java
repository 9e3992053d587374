/*
 * A plain stand-in of the platform server, for tests and the start command (the real one commands
 * cameras, so it is not rebuilt). It listens on loopback only:
 * - SOAP 1.1 at serviceUrl(): every operation of notes/network.md, answered from its own state
 *   (data.xml beside this file) and changed by the calls that change it. An operation sent with the
 *   auth header and a wrong password or an unknown account gets a SOAP Fault "非法的用户名和密码".
 * - HTTP GET of the files the app fetches (ad images, alarm pictures and videos, cloud files, the
 *   help page, the update apk): files uploaded by FTP, else made up from the path's file type.
 * - Web pages from its own state: the data-plan page of a number sent DESede-encrypted, and the
 *   秒一眼 lists of the trial cameras and their categories (see page()).
 * - UDP (udpPort()): PTZ datagrams are kept in ptzMessages; talk audio is counted and sent back.
 * - TCP (talkPort()): the talk handshake (INVITE answered with ErrorCode, AudioFormat, Address,
 *   Port and ID; BYE closes). FTP (ftpPort()): cloud uploads, stored in files.
 * Billing and purchase questions are answered unpaid while paid is false; it starts false and
 * only test code sets it.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Keeps all platform state in memory: the records read from the data file are changed in place by
 * the SOAP operations and are never written back. soap() and page() are synchronized on the
 * instance, and the talk handshake reads accounts under the same lock, so the server's own threads
 * only touch the records while holding it. The collections exposed to tests (ptzMessages, calls,
 * authCodes, files) are concurrent, because socket threads write them. Call start() before any of
 * the port or URL methods, because those read the bound sockets.
 */
public final class PlatformServer {
    /** The data file's records by element name (account, camera, group, alarm, ...): their attributes. */
    public final Map<String, List<Map<String, String>>> data = new HashMap<>();
    /** The data file's root attributes: version offered at login, FTP account. */
    public final Map<String, String> settings = new HashMap<>();
    /** Billing accounts verified, device billing and cloud-storage codes accepted. False unless a test sets it. */
    public volatile boolean paid;
    /** PTZ datagrams received, as text. */
    public final List<String> ptzMessages = new CopyOnWriteArrayList<>();
    /** SOAP operations received, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The last auth code PhoneAuth sent to each phone number (the "SMS"). */
    public final Map<String, String> authCodes = new ConcurrentHashMap<>();
    /** Files uploaded by FTP, by HTTP path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Counts UDP datagrams that did not start with "INFO ", each of which is echoed back to its
     * sender. Only the single UDP thread increments it.
     */
    public volatile int audioPackets;

    /**
     * Field lists for rec() are comma-separated names, written as elements in this order; a
     * trailing "?" drops the element when its value is empty. getMpList and getMpPhoneNumList
     * append their own extra fields to MP.
     */
    static final String MP = "downloadFlag,mptype,billingStat,latitude,longitude,mpId,mpName,onlineFlag,playbackFlag,ptzFlag,alarmStatus,puSn";
    /**
     * The same fields as MP in another order, used by GetMpListByGroupId.
     */
    static final String MP_GROUP = "downloadFlag,latitude,longitude,mpId,mpName,onlineFlag,playbackFlag,ptzFlag,mptype,billingStat,alarmStatus,puSn";
    /**
     * The smaller field set that GetMpListForMap and SearchMpList send, with no type, billing or
     * alarm fields.
     */
    static final String MP_MAP = "downloadFlag,latitude,longitude,mpId,mpName,onlineFlag,playbackFlag,ptzFlag";
    /**
     * Used by GetAlarmList, whose records get puId and puName added from the owning camera before
     * being written.
     */
    static final String ALARM = "additionalInfo?,serverUrl,thumbnailServerUrl?,alarmId?,puId?,puName?,alarmCode,alarmOccurTime";
    /**
     * Shared by getNoticeInfo and getNoticeList.
     */
    static final String NOTICE = "createdDate,creator,noticeContent,noticeId,noticeTitle,status";
    /**
     * The faultstring sent when an AuthenticationToken header names no account or carries a wrong
     * password.
     */
    static final String BAD_LOGIN = "非法的用户名和密码";

    /**
     * The requested ports, where 0 means any free port. The actual ports are read from the bound
     * sockets after start().
     */
    private final int wantPort, wantTalk;
    /**
     * All four listeners are null until start(), which is why stop() checks each one.
     */
    private HttpServer http;
    private DatagramSocket udp;
    private ServerSocket talk, ftp;
    /**
     * newId() pre-increments nextId, so the first new group or cloud file gets id 9001. Talk
     * sessions are numbered from 100001.
     */
    private int nextId = 9000, session = 100000;
    /**
     * Supplies the six-digit codes that PhoneAuth stores in authCodes.
     */
    private final Random random = new Random();

    /** The shipped data; talk handshake on any free port. */
    public PlatformServer(int port) throws Exception {
        // Uses talk port 0 and the data.xml resource.
        this(port, 0, null);
    }

    /** port, talkPort: 0 = any free port. data: a data file, or null for the shipped data.xml. */
    public PlatformServer(int port, int talkPort, InputStream data) throws Exception {
        wantPort = port;
        wantTalk = talkPort;
        // try-with-resources closes the input stream once it has been parsed, and that includes a
        // stream the caller passed in. getResourceAsStream looks for data.xml in this class's
        // package.
        try (InputStream in = data != null ? data : PlatformServer.class.getResourceAsStream("data.xml")) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // Root attributes become settings. Every child element becomes one record, filed under
            // its element name; the instanceof check skips text and comment nodes.
            attrs(root, settings);
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Map<String, String> r = new LinkedHashMap<>();
                    attrs((Element) n, r);
                    // list() creates the list for a kind the first time it is seen, so records of
                    // each kind keep their document order.
                    list(n.getNodeName()).add(r);
                }
            }
        }
    }

    /**
     * Copies every attribute and replaces each "{today}" with the current date as yyyy-MM-dd. A
     * value such as "{today} 08:00:00" therefore reads as 08:00 today whenever the server starts.
     */
    private static void attrs(Element e, Map<String, String> into) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        NamedNodeMap a = e.getAttributes();
        for (int i = 0; i < a.getLength(); i++) {
            into.put(a.item(i).getNodeName(), a.item(i).getNodeValue().replace("{today}", today));
        }
    }

    /**
     * The talk socket is bound first, so a talk port that is already taken fails start() before
     * HTTP, UDP or FTP are bound. UDP and FTP always take free ports. Each receive or accept loop
     * runs on a daemon thread, so none of them keeps the JVM alive on its own.
     */
    public PlatformServer start() throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        talk = new ServerSocket(wantTalk, 50, lo);
        http = HttpServer.create(new InetSocketAddress(lo, wantPort), 0);
        // One handler serves every path: SOAP POSTs as well as GETs for files and pages.
        http.createContext("/", this::handle);
        http.start();
        udp = new DatagramSocket(new InetSocketAddress(lo, 0));
        ftp = new ServerSocket(0, 50, lo);
        daemon(this::udpLoop);
        daemon(() -> accept(talk, true));
        daemon(() -> accept(ftp, false));
        return this;
    }

    /**
     * Closing each socket makes its blocked receive or accept throw, and the loop then sees the
     * socket closed and ends. A stop() before start() only skips the null fields.
     */
    public void stop() {
        if (http != null) http.stop(0);
        for (java.io.Closeable c : new java.io.Closeable[] {udp, talk, ftp}) {
            try {
                if (c != null) c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * These accessors read the bound sockets, so they need start() to have run first.
     */
    public int port() { return http.getAddress().getPort(); }
    public int udpPort() { return udp.getLocalPort(); }
    public int talkPort() { return talk.getLocalPort(); }
    public int ftpPort() { return ftp.getLocalPort(); }
    /**
     * el() replaces {base} and {url} in record values with these URLs. URLs stored in data.xml
     * therefore follow whatever port the server actually bound.
     */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public String serviceUrl() { return baseUrl() + "/ws/services/GEForMcu"; }

    /** Starts with the shipped data on args[0] (default 8080), the talk handshake on args[1] (default 3334, the app's port). */
    public static void main(String[] args) throws Exception {
        // With no arguments the server listens on HTTP 8080 and talk 3334, using the data.xml
        // resource.
        PlatformServer s = new PlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Integer.parseInt(args[1]) : 3334, null).start();
        System.out.println(s.serviceUrl() + " (talk " + s.talkPort() + ", udp " + s.udpPort() + ", ftp " + s.ftpPort() + ")");
        // Joining the current thread never returns, which keeps the process alive while the daemon
        // threads serve.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- state

    public List<Map<String, String>> list(String kind) {
        // The list is created and stored on first request, so callers can add to the list they get
        // back and the addition stays in the state.
        return data.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /**
     * A null record or a missing key reads as "", so callers compare and test isEmpty() without
     * null checks. For example, g(null, "owner") is "".
     */
    static String g(Map<String, String> r, String k) {
        String v = r == null ? null : r.get(k);
        return v == null ? "" : v;
    }

    /** Records of a kind whose attribute k is v (all of them when k is null). */
    public List<Map<String, String>> all(String kind, String k, String v) {
        // Returns a new list holding the same record maps. Changing a map changes the state, but
        // removing from the returned list does not; SetAlarmTime relies on this by passing the
        // result to removeAll on the real list.
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : list(kind)) {
            if (k == null || g(r, k).equals(v)) out.add(r);
        }
        return out;
    }

    /**
     * Returns the first match in insertion order, or null when nothing matches.
     */
    public Map<String, String> find(String kind, String k, String v) {
        List<Map<String, String>> rs = all(kind, k, v);
        return rs.isEmpty() ? null : rs.get(0);
    }

    /**
     * Accepts the stored password either as plain text or as its MD5 hex in any letter case. An
     * unknown user gives a null record, g() then gives "", and the null check returns null.
     */
    Map<String, String> account(String user, String password) {
        Map<String, String> a = find("account", "name", user == null ? "" : user);
        String pw = g(a, "password");
        return a != null && password != null && (password.equals(pw) || password.equalsIgnoreCase(md5(pw))) ? a : null;
    }

    /** The account's camera with this mpId, or whose mpId begins with this puId (18 characters). */
    Map<String, String> cam(String me, String id) {
        // Only cameras owned by me are searched, and an empty id matches none. A prefix such as an
        // 18-character puId returns the first owned camera, in data order, whose mpId starts with
        // it.
        for (Map<String, String> c : all("camera", "owner", me)) {
            if (!id.isEmpty() && (g(c, "mpId").equals(id) || g(c, "mpId").startsWith(id))) return c;
        }
        return null;
    }

    /** A camera as the lists show it: billing unpaid unless paid; puId and channelId split off the mpId. */
    Map<String, String> view(Map<String, String> c) {
        // Works on a copy, so the unpaid billing override never reaches the stored record.
        Map<String, String> v = new HashMap<>(c);
        if (!paid) {
            v.put("billingStat", "0");
            v.remove("crValidityDate");
        }
        String mpId = g(c, "mpId");
        // puId is the first 18 characters of mpId and channelId is the rest. A 20-character mpId
        // gives a 2-character channelId; an mpId of 18 characters or fewer gives the whole id as
        // puId and "" as channelId.
        v.put("puId", mpId.substring(0, Math.min(18, mpId.length())));
        v.put("channelId", mpId.substring(Math.min(18, mpId.length())));
        v.put("puName", g(c, "mpName"));
        return v;
    }

    /**
     * Lists my cameras as view() copies, optionally filtered by an attribute. A null k keeps them
     * all.
     */
    List<Map<String, String>> cams(String me, String k, String v) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : all("camera", "owner", me)) {
            if (k == null || g(c, k).equals(v)) out.add(view(c));
        }
        return out;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /**
     * Surrounding blanks are trimmed. A null, empty or non-numeric value gives dflt, because both
     * NullPointerException and NumberFormatException are RuntimeExceptions. For example, " 5 "
     * gives 5 and "" gives dflt.
     */
    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /**
     * pageNum counts from 1, and a size of 0 or less returns the whole list. With 7 items and size
     * 3, page 3 is items 6..7, i.e. one item. Page 5 starts at 12, which is clamped to 7, giving
     * an empty list. Page 0 is clamped to the first page. The result is a subList view of the
     * input.
     */
    static <T> List<T> page(List<T> all, int size, int pageNum) {
        int from = Math.max(0, (pageNum - 1) * size);
        return size <= 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** A time as 14 digits (yyyyMMddHHmmss), from any of the app's formats. */
    static String digits(String t) {
        // Removes every non-digit, pads with zeros and keeps 14 digits. A yyyyMMdd date becomes
        // that date at 000000. A "yyyy-MM-dd HH:mm:ss.S" time keeps its first 14 digits and drops
        // the fraction. An empty string becomes 14 zeros. Fixed-width digit strings compare in
        // time order as plain strings.
        String d = t.replaceAll("\\D", "") + "00000000000000";
        return d.substring(0, 14);
    }

    /**
     * Gives lowercase hex. MD5 is an algorithm every Java platform must provide, so the wrapped
     * exception is not expected.
     */
    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // For a byte argument, %02x prints the unsigned value, so each byte gives exactly two
            // digits and -1 prints as "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] reply;
            int code = 200;
            String type;
            // POST is SOAP. Every other method, GET or HEAD, is answered as a file or page lookup.
            if ("POST".equals(ex.getRequestMethod())) {
                type = "text/xml;charset=utf-8";
                String[] out = soap(ex.getRequestBody().readAllBytes());
                // A Fault reply goes out with status 500, the way SOAP 1.1 over HTTP reports
                // faults. Any other reply is 200.
                code = out[0] == null ? 200 : 500;
                reply = out[1].getBytes(StandardCharsets.UTF_8);
            } else {
                String path = ex.getRequestURI().getPath();
                String lp = path.toLowerCase();
                // An FTP upload stored at this exact path is served first. A page from page()
                // replaces it, and a made-up file is only produced when neither exists.
                reply = files.get(path);
                // The content type comes from the extension. A jpg, jpeg or png name may be
                // followed by "_..." so thumbnail paths still count as images;
                // "/cloud/a.png_100x100", for example, is image/png. Names ending in .action are
                // HTML. Other extensions give null.
                type = lp.matches(".*\\.(jpe?g|png)(_.*)?") ? "image/" + (lp.contains(".png") ? "png" : "jpeg")
                        : lp.matches(".*\\.(mp4|3gp|mov)") ? "video/mp4" : lp.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : lp.matches(".*\\.(html?|action)") ? "text/html;charset=utf-8" : null;
                String page = page(path, query(ex.getRequestURI().getRawQuery()));
                if (page != null) {
                    reply = page.getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                }
                // make() runs only when nothing was uploaded and the extension was recognised.
                // Anything else gets a 404 with an empty body.
                if (reply == null && type != null) reply = make(type, path);
                if (reply == null) {
                    code = 404;
                    reply = new byte[0];
                    type = "text/plain";
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            // A HEAD request gets the same headers as a GET, but with no body.
            if ("HEAD".equals(ex.getRequestMethod())) reply = new byte[0]; // headers only
            // For HttpServer, a length of -1 means no body follows, whereas 0 would start a
            // chunked body of unknown length.
            ex.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) ex.getResponseBody().write(reply);
        } catch (Exception e) {
            // When building the reply throws, a 500 is sent with no body. The finally block still
            // closes the exchange.
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** A file made up for its type: a picture coloured after its path (thumbnails "_100x100"), a few bytes of video, an apk, a page. */
    static byte[] make(String type, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (type.startsWith("image/")) {
            // Paths containing "_100x100" get a 100x100 thumbnail; every other image is 320x240.
            boolean thumb = path.contains("_100x100");
            BufferedImage img = new BufferedImage(thumb ? 100 : 320, thumb ? 100 : 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D gr = img.createGraphics();
            // The background colour is the low 24 bits of the path's hash, so a given path always
            // gets the same picture and different paths usually look different. A white rectangle
            // of half the size sits in the centre.
            gr.setColor(new Color(path.hashCode() & 0xffffff));
            gr.fillRect(0, 0, img.getWidth(), img.getHeight());
            gr.setColor(Color.WHITE);
            gr.fillRect(img.getWidth() / 4, img.getHeight() / 4, img.getWidth() / 2, img.getHeight() / 2);
            gr.dispose();
            ImageIO.write(img, type.endsWith("png") ? "png" : "jpeg", out);
        } else if (type.startsWith("video/")) {
            // Every video path gets the same fixed 28 bytes.
            out.write(new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm',
                    0, 0, 0, 8, 'm', 'd', 'a', 't'});
        } else if (type.startsWith("application/")) {
            // The package is a zip whose only entry is an AndroidManifest.xml written as plain XML
            // text.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"standin.update\"/>".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } else {
            // Only text/html reaches this branch. The page shows the requested path under a
            // heading.
            out.write(("<html><head><meta charset=\"utf-8\"><title>帮助</title></head><body><h1>帮助</h1><p>" + path
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- web pages

    /** A query's parameters, decoded. */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        // A null query gives an empty map. Pairs without '=' or with an empty name are dropped, a
        // repeated name keeps its last value, and URLDecoder turns '+' into a space.
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /**
     * The web pages the app shows, or null for another path:
     * - "/?from=key&mobile=m" (FlowActivity): the plan of the number that, DESede-encrypted with key as the
     *   app sends it, is m.
     * - myy!getRdMpList.action: the online cameras of the accounts of the cities of this type (1, the trial
     *   accounts, unless type says otherwise), a category's alone with miaoYiYanDomain.groupname, each a
     *   surfingeyes:// link whose JSON plays its stream; myy!getFlList.action: those accounts' categories,
     *   each a link to its own list.
     */
    synchronized String page(String path, Map<String, String> q) throws Exception {
        StringBuilder o = new StringBuilder();
        // type defaults to "1". group stays null when no category is named, and then every
        // category is listed.
        String myy = "/webapp/myy/myy!", type = q.getOrDefault("type", "1"), group = q.get("miaoYiYanDomain.groupname");
        if (path.equals("/") && q.containsKey("from")) {
            Map<String, String> ph = null;
            for (Map<String, String> r : list("phone")) {
                // Each stored number is encrypted with the key from "from" and compared, ignoring
                // case, with the hex in "mobile". When several records match, the last one wins. A
                // missing mobile compares against "" and matches nothing.
                if (desede(g(r, "number"), q.get("from")).equalsIgnoreCase(g(q, "mobile"))) ph = r;
            }
            o.append("<h1>流量查询</h1>");
            if (ph == null) {
                o.append("<p>非本网号码</p>");
            } else {
                o.append("<p>").append(g(ph, "number")).append("</p>");
                plan(o, "套餐流量", ph, "total3gFlow", "used3gFlow");
                // The directional plan line is only added when the record has a
                // directionalTotalFlow figure.
                if (!g(ph, "directionalTotalFlow").isEmpty()) plan(o, "定向流量", ph, "directionalTotalFlow", "directionalUsedFlow");
            }
        } else if (path.equals(myy + "getFlList.action")) {
            o.append("<ul>");
            // Categories come from every city of this type, taking the groups owned by that city's
            // userName account. Each link carries the same type and the URL-encoded category name.
            for (Map<String, String> city : all("city", "type", type)) {
                for (Map<String, String> gr : all("group", "owner", g(city, "userName"))) {
                    String name = g(gr, "groupName");
                    link(o, baseUrl() + myy + "getRdMpList.action?type=" + type + "&miaoYiYanDomain.groupname="
                            + URLEncoder.encode(name, StandardCharsets.UTF_8), name);
                }
            }
            o.append("</ul>");
        } else if (path.equals(myy + "getRdMpList.action")) {
            o.append(group == null ? "" : "<h1>" + esc(group) + "</h1>").append("<ul>");
            for (Map<String, String> city : all("city", "type", type)) {
                for (Map<String, String> c : all("camera", "owner", g(city, "userName"))) {
                    Map<String, String> gr = find("group", "groupId", g(c, "groupId"));
                    // Only online cameras are listed. When a category is named, the camera's
                    // group, looked up by groupId across all owners, must carry that name.
                    if ("1".equals(g(c, "onlineFlag")) && (group == null || group.equals(g(gr, "groupName")))) {
                        // The args value is a JSON array with one object holding the camera name
                        // and stream URL. It is embedded as a JSON string inside the outer object,
                        // and the whole object is URL-encoded into the link.
                        String args = "[{\"mpname\":" + json(g(c, "mpName")) + ",\"url\":"
                                + json(liveUrl(c)) + "}]";
                        link(o, "surfingeyes://" + URLEncoder.encode("{\"functionname\":\"startPlayVideo\",\"args\":" + json(args) + "}",
                                StandardCharsets.UTF_8), g(c, "mpName"));
                    }
                }
            }
            o.append("</ul>");
        } else {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"></head><body>" + o + "</body></html>";
    }

    /** The live stream of camera c, as this stand-in serves it. */
    String liveUrl(Map<String, String> c) {
        // The URL uses the HTTP listener's port number.
        return "rtsp://127.0.0.1:" + port() + "/live/" + g(c, "mpId");
    }

    static void link(StringBuilder o, String href, String text) {
        o.append("<li><a href=\"").append(esc(href)).append("\">").append(esc(text)).append("</a></li>");
    }

    static String json(String s) {
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled. For example, a"b becomes "a\"b". Other characters pass through unchanged.
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /** A plan's line in MB; data.xml holds the figures in KB, as QueryFlow answers them. */
    static void plan(StringBuilder o, String title, Map<String, String> ph, String total, String used) {
        // Converts the stored KB figures to MB. Total 2048 and used 512 print as 2.0MB, used
        // 0.5MB, left 1.5MB. A missing or non-numeric figure throws NumberFormatException, and
        // handle() turns that into a 500.
        double t = Double.parseDouble(g(ph, total)) / 1024, u = Double.parseDouble(g(ph, used)) / 1024;
        o.append(String.format("<p>%s %.1fMB，已用%.1fMB，剩余%.1fMB</p>", title, t, u, t - u));
    }

    /** text DESede-encrypted with key (its UTF-8 bytes, zero-filled to 24), in hex: how the app sends a number. */
    static String desede(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("DESede");
        // The key is the UTF-8 bytes of the key text, zero-filled or cut to 24 bytes by
        // Arrays.copyOf; a 16-byte key gets 8 zero bytes appended. A bare "DESede" transformation
        // means the provider's default mode and padding.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
        return hex(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- SOAP

    static List<Element> kids(Element e) {
        // Collects element children only. A null parent gives an empty list, so chains of kid() on
        // absent elements end in "" from p() instead of throwing.
        List<Element> out = new ArrayList<>();
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    /**
     * The default DocumentBuilderFactory is not namespace-aware, so node names keep their prefix;
     * this strips it and ignores namespaces. "soap:Body" gives "Body", and a name without a colon
     * is kept whole, because indexOf gives -1 and -1 + 1 is 0.
     */
    static String local(Node n) {
        return n.getNodeName().substring(n.getNodeName().indexOf(':') + 1);
    }

    /**
     * Returns the first child with that local name.
     */
    static Element kid(Element e, String name) {
        for (Element k : kids(e)) {
            if (local(k).equals(name)) return k;
        }
        return null;
    }

    /** The text of e's child element name, "" when absent or null. */
    static String p(Element e, String name) {
        Element k = kid(e, name);
        // getTextContent also includes the text of nested elements. An element with no text, such
        // as one sent as null, reads as "".
        return k == null ? "" : k.getTextContent().trim();
    }

    static String esc(String s) {
        // '&' is replaced first, so the entities added for '<' and '>' are not escaped a second
        // time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    void el(StringBuilder o, String name, Object v) {
        // Any object is accepted through String.valueOf, so numbers, booleans and StringBuilders
        // all work and null prints "null". Placeholders are filled in before escaping.
        String s = String.valueOf(v).replace("{base}", baseUrl()).replace("{url}", serviceUrl());
        o.append('<').append(name).append('>').append(esc(s)).append("</").append(name).append('>');
    }

    /** One record as an element holding the listed fields in order; a field marked "?" is left out when empty. */
    void rec(StringBuilder o, String tag, Map<String, String> r, String fields) {
        // For the fields "x,y?" and a record {x=1}, this writes <x>1</x> and omits y. A field
        // without "?" is always written, as "" when the record lacks it.
        o.append('<').append(tag).append('>');
        for (String f : fields.split(",")) {
            String k = f.replace("?", "");
            if (!(f.endsWith("?") && g(r, k).isEmpty())) el(o, k, g(r, k));
        }
        o.append("</").append(tag).append('>');
    }

    /**
     * The list element is written even when there are no records, so readers always find it.
     */
    void recs(StringBuilder o, String listTag, String tag, List<Map<String, String>> rs, String fields) {
        o.append('<').append(listTag).append('>');
        for (Map<String, String> r : rs) rec(o, tag, r, fields);
        o.append("</").append(listTag).append('>');
    }

    void st(StringBuilder o, int status, String msg) {
        el(o, "status", status);
        el(o, "retMsg", msg);
    }

    /** Answers one envelope: {null, reply} or, for a Fault, {"fault", reply}. */
    synchronized String[] soap(byte[] body) throws Exception {
        Element env = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        // The first element inside Body is the operation. A missing Body, or one without an
        // element, makes get(0) throw, and handle() answers that with a 500.
        Element call = kids(kid(env, "Body")).get(0);
        String op = local(call);
        // The operation is recorded before authentication, so calls that fault are listed too.
        calls.add(op);
        // When in0 is absent, p() gives "" for every parameter.
        Element in = kid(call, "in0");
        // The token header is optional, but a token that is present is always checked. A wrong one
        // faults even for operations that need no login.
        Element token = kid(kid(env, "Header"), "AuthenticationToken");
        Map<String, String> acct = null;
        if (token != null) {
            acct = account(p(token, "Username"), p(token, "Password"));
            if (acct == null) return fault(BAD_LOGIN);
        }
        StringBuilder o = new StringBuilder();
        // The fault message differs depending on whether an account was authenticated, so an
        // unknown operation can be told apart from a login-only one sent without a token.
        if (!answer(op, in, acct, o)) return fault(acct == null ? "缺少认证信息或未知的操作: " + op : "未知的操作: " + op);
        // The fields are wrapped in <opResponse><out>. Since out is the response element's only
        // child, the ksoap envelope's getResponse() returns it.
        return new String[] {null, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><" + op + "Response xmlns=\"http://webservices.example\"><out>" + o + "</out></" + op
                + "Response></soap:Body></soap:Envelope>"};
    }

    static String[] fault(String msg) {
        return new String[] {"fault", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(msg)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>"};
    }

    /** Writes op's reply fields into o; false for an unknown operation or one that needs the auth header without it. */
    private boolean answer(String op, Element in, Map<String, String> acct, StringBuilder o) {
        // Operations in this first switch are answered whether or not an authentication header was
        // sent.
        switch (op) {
            case "GetCityList":
                // An empty type matches only cities that lack a type attribute or have an empty
                // one. City account names and passwords are sent in the reply.
                List<Map<String, String>> cities = all("city", "type", p(in, "type"));
                el(o, "cityCount", cities.size());
                el(o, "status", 0);
                recs(o, "cityList", "CityInfo", cities, "cityName,cityId,userName,password,serverUrl");
                return true;
            case "GetAreaInfo": {
                List<Map<String, String>> areas = new ArrayList<>();
                for (Map<String, String> a : list("area")) {
                    // Each filter applies only when its parameter is given, so empty parameters
                    // list every area.
                    if ((p(in, "parentAreaId").isEmpty() || g(a, "parentAreaId").equals(p(in, "parentAreaId")))
                            && (p(in, "areaLevel").isEmpty() || g(a, "areaLevel").equals(p(in, "areaLevel")))) areas.add(a);
                }
                el(o, "status", 0);
                recs(o, "areaInfoList", "AreaInfo", areas, "areaId,areaName,parentAreaId");
                return true;
            }
            case "getAlarmInfo": {
                Map<String, String> a = find("alarm", "alarmId", p(in, "alarmId"));
                // An unknown id gives status 1 and an alarmInfo element whose required fields are
                // empty.
                st(o, a == null ? 1 : 0, a == null ? "告警不存在" : "成功");
                rec(o, "alarmInfo", a == null ? new HashMap<>() : a, "additionalInfo?,serverUrl,thumbnailServerUrl?,alarmCode,alarmOccurTime");
                return true;
            }
            case "getNoticeInfo": {
                // The notice is looked up by the parameter named alarmId.
                Map<String, String> n = find("notice", "noticeId", p(in, "alarmId"));
                st(o, n == null ? 1 : 0, n == null ? "公告不存在" : "成功");
                rec(o, "noticeInfo", n == null ? new HashMap<>() : n, NOTICE);
                return true;
            }
            case "PhoneAuth": {
                String phone = p(in, "phoneNum");
                boolean known = find("account", "phone", phone) != null;
                // Type 0 requires a registered phone and type 1 an unregistered one. Any other
                // type sends a code without either check, and a non-numeric type counts as 0.
                int type = num(p(in, "type"), 0);
                // The number must be 11 digits starting with 1.
                if (!phone.matches("1\\d{10}")) {
                    st(o, 1, "手机号码格式不正确");
                } else if (type == 0 && !known) {
                    st(o, 2, "该手机号未注册");
                } else if (type == 1 && known) {
                    st(o, 3, "该手机号已注册");
                } else {
                    // Nothing is actually sent; the code is stored for tests to read. A new code
                    // replaces the previous one, and nextInt 4821 gives "004821".
                    authCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                    st(o, 0, "鉴权码已发送");
                }
                return true;
            }
            case "CheckAuthCode": {
                // CheckAuthCode leaves the code in place, so a following CustomAdd or ResetPswd
                // can still use it.
                boolean ok = codeOk(p(in, "phoneNum"), p(in, "authenticationCode"), false);
                st(o, ok ? 0 : 1, ok ? "鉴权码正确" : "鉴权码错误");
                return true;
            }
            case "CustomAdd": {
                String phone = p(in, "phoneNum");
                // Checks run in order and stop at the first failure: phone already registered
                // gives 2, wrong code gives 1, empty password gives 3. A correct code is spent as
                // soon as it is checked, so a correct code with an empty password answers 3 and
                // the phone then needs a new code.
                int status = find("account", "phone", phone) != null ? 2
                        : !codeOk(phone, p(in, "authenticationCode"), true) ? 1 : p(in, "userPassword").isEmpty() ? 3 : 0;
                if (status == 0) {
                    Map<String, String> a = new LinkedHashMap<>();
                    // The new account's login name is the phone number. The password is kept as
                    // plain text, which account() also accepts in MD5 form.
                    a.put("name", phone);
                    a.put("password", p(in, "userPassword"));
                    a.put("phone", phone);
                    a.put("customName", p(in, "customName"));
                    a.put("areaId", p(in, "areaId"));
                    a.put("userType", "0");
                    list("account").add(a);
                }
                el(o, "status", status);
                // The message is chosen by indexing with status, which is always 0 to 3 here.
                el(o, "respMsg", new String[] {"注册成功", "鉴权码错误", "该手机号已注册", "密码不能为空"}[status]);
                el(o, "userAccount", status == 0 ? phone : "");
                el(o, "userPassword", status == 0 ? p(in, "userPassword") : "");
                return true;
            }
            case "ResetPswd": {
                // As with CustomAdd, a correct code is spent even when the empty new password then
                // gives status 3.
                Map<String, String> a = find("account", "phone", p(in, "phoneNum"));
                if (a == null) {
                    st(o, 2, "该手机号未注册");
                } else if (!codeOk(p(in, "phoneNum"), p(in, "authenticationCode"), true)) {
                    st(o, 1, "鉴权码错误");
                } else if (p(in, "newPassword").isEmpty()) {
                    st(o, 3, "密码不能为空");
                } else {
                    a.put("password", p(in, "newPassword"));
                    st(o, 0, "密码重置成功");
                }
                return true;
            }
        }
        // Every operation from here on needs an authenticated account, and otherwise gets a fault.
        if (acct == null) return false;
        // The account name is the owner key for cameras, groups, preAcceptance records and cloud
        // files.
        String me = g(acct, "name");
        switch (op) {
            case "getServerAddr":
                el(o, "serverAddr", serviceUrl());
                el(o, "status", 0);
                return true;
            case "login":
                // The client details are kept on the account record in memory only.
                acct.put("clientVersion", p(in, "clientVersion"));
                acct.put("loginMode", p(in, "loginMode"));
                acct.put("bdUserId", p(in, "bdUserId"));
                acct.put("bdChannelId", p(in, "bdChannelId"));
                el(o, "newVersionFlag", g(settings, "newVersionFlag"));
                el(o, "userType", g(acct, "userType"));
                el(o, "nenwVersionCode", g(settings, "versionCode"));
                el(o, "pkNecessary", g(settings, "pkNecessary"));
                el(o, "pkUpgradeDescription", g(settings, "pkUpgradeDescription"));
                el(o, "pkUpgradeUrl", g(settings, "pkUpgradeUrl"));
                // With an upgrade offer, status 1 says a newer version is there (the settings page reads it so).
                el(o, "status", "1".equals(g(settings, "newVersionFlag")) ? 1 : 0);
                return true;
            // The header has already verified the current password, so only the new one is checked
            // here.
            case "ModifyPswd":
                if (p(in, "newPassword").isEmpty()) {
                    st(o, 1, "密码不能为空");
                } else {
                    acct.put("password", p(in, "newPassword"));
                    st(o, 0, "密码修改成功");
                }
                return true;
            case "getMpList":
            case "getMpPhoneNumList": {
                List<Map<String, String>> cs = cams(me, null, null);
                el(o, "mpCount", cs.size());
                el(o, "status", 0);
                // getMpList is paged with pageCount as the page size, where 0 means the whole
                // list; the phone-number list is never paged. mpCount is always the total before
                // paging.
                recs(o, "userMpList", "MpInfo", op.equals("getMpList") ? page(cs, num(p(in, "pageCount"), 0), num(p(in, "pageNum"), 1)) : cs,
                        MP + (op.equals("getMpList") ? ",canArmFlag,wifiSettingMode,factoryCode,crValidityDate?,phoneNumber?" : ",phoneNumber?"));
                return true;
            }
            case "GetGroupList":
            case "GetGroupAndMpList": {
                List<Map<String, String>> gs = all("group", "owner", me);
                // Only GetGroupList sends groupCount.
                if (op.equals("GetGroupList")) el(o, "groupCount", gs.size());
                st(o, 0, "成功");
                o.append("<groupList>");
                for (Map<String, String> gr : gs) {
                    // A group's members are my cameras whose groupId equals the group's id, and
                    // mpCount is how many there are.
                    List<Map<String, String>> members = cams(me, "groupId", g(gr, "groupId"));
                    o.append("<GroupInfo>");
                    el(o, "groupId", g(gr, "groupId"));
                    el(o, "groupName", g(gr, "groupName"));
                    el(o, "mpCount", members.size());
                    el(o, "pId", g(gr, "pId"));
                    if (op.equals("GetGroupAndMpList")) {
                        if (!g(gr, "typeIconUrl").isEmpty()) el(o, "typeIconUrl", g(gr, "typeIconUrl"));
                        if (!g(gr, "mapIconUrl").isEmpty()) el(o, "mapIconUrl", g(gr, "mapIconUrl"));
                        recs(o, "mpList", "MpInfo", members, "onlineFlag,downloadFlag,latitude,longitude,mpId,mpName,playbackFlag,ptzFlag,mptype,billingStat,alarmStatus,puSn,previewImgUrl?");
                    }
                    o.append("</GroupInfo>");
                }
                o.append("</groupList>");
                return true;
            }
            case "GetMpListByGroupId":
                el(o, "status", 0);
                // An empty groupId lists my cameras that belong to no group.
                recs(o, "userMpList", "MpInfo", cams(me, "groupId", p(in, "groupId")), MP_GROUP);
                return true;
            case "GetMpListForMap":
            case "SearchMpList": {
                List<Map<String, String>> cs = new ArrayList<>();
                for (Map<String, String> c : cams(me, null, null)) {
                    // Search matches mpName substrings, so an empty name lists every camera. The
                    // map keeps cameras within range metres, and a missing range allows any
                    // distance. A camera or point without a position measures 0 and is always
                    // kept.
                    if (op.equals("SearchMpList") ? g(c, "mpName").contains(p(in, "mpName"))
                            : distance(c, p(in, "latitude"), p(in, "longitude")) <= num(p(in, "range"), Integer.MAX_VALUE)) cs.add(c);
                }
                el(o, "mpCount", cs.size());
                el(o, "status", 0);
                recs(o, "userMpList", "MpInfo", cs, MP_MAP);
                return true;
            }
            case "getMpListForAlarm":
                recs(o, "mpListForAlarm", "MpInfo", cams(me, null, null), "mpId,mpName");
                el(o, "status", 0);
                return true;
            case "GetVauUrl": {
                // Status is 0 for an online camera, 2 for an offline one and 1 for an unknown one.
                // The stream and audio addresses are sent only when online, and the PTZ address
                // only when ptzFlag is also 1.
                Map<String, String> c = cam(me, p(in, "mpId"));
                boolean on = c != null && "1".equals(g(c, "onlineFlag"));
                el(o, "videoPlayUrl", on ? liveUrl(c) + "?streamingType=" + p(in, "streamingType") : "");
                if (on && "1".equals(g(c, "ptzFlag"))) el(o, "ptzUrl", "127.0.0.1:" + udpPort());
                if (on) el(o, "audioUrl", "127.0.0.1:" + talkPort());
                st(o, c == null ? 1 : on ? 0 : 2, c == null ? "设备不存在" : on ? "成功" : "设备不在线");
                return true;
            }
            case "GetAlarmList": {
                // Times are normalised with digits(), so the string comparisons below follow time
                // order. An empty start counts from 14 zeros and an empty end has no limit.
                String from = digits(p(in, "startTime")), to = p(in, "endTime").isEmpty() ? "99999999999999" : digits(p(in, "endTime"));
                List<Map<String, String>> as = new ArrayList<>();
                for (Map<String, String> a : list("alarm")) {
                    // Only alarms of my cameras are kept. Because cam() accepts prefixes, an alarm
                    // mpId that is a prefix of one of my cameras' mpIds also matches.
                    Map<String, String> c = cam(me, g(a, "mpId"));
                    String t = digits(g(a, "alarmOccurTime"));
                    if (c != null && (p(in, "mpId").isEmpty() || g(c, "mpId").equals(p(in, "mpId"))) && t.compareTo(from) >= 0 && t.compareTo(to) <= 0) {
                        Map<String, String> v = new HashMap<>(a);
                        v.put("puId", view(c).get("puId"));
                        v.put("puName", g(c, "mpName"));
                        as.add(v);
                    }
                }
                // Sorts newest first on the stored alarmOccurTime text itself, so it follows time
                // only when all records use the same format.
                as.sort((x, y) -> g(y, "alarmOccurTime").compareTo(g(x, "alarmOccurTime")));
                recs(o, "alarmList", "AlarmInfo", page(as, num(p(in, "pageCount"), 0), num(p(in, "pageNum"), 1)), ALARM);
                // alarmNum is the match count before paging.
                el(o, "alarmNum", as.size());
                el(o, "status", 0);
                return true;
            }
            case "GetAlarmInList": {
                List<Map<String, String>> cs = cams(me, null, null);
                recs(o, "alarmInList", "AlarmIn", page(cs, num(p(in, "pageCount"), 0), num(p(in, "pageNum"), 1)),
                        "puName,channelId,alarmStatus,puId,puLogoutAlarmStatus");
                el(o, "count", cs.size());
                el(o, "status", 0);
                return true;
            }
            case "SetAlarmStatus": {
                // The camera id is puId followed by channelId. An 18-character puId plus "01" is a
                // full mpId, while an empty channelId matches the first camera with that puId.
                Map<String, String> c = cam(me, p(in, "puId") + p(in, "channelId"));
                if (c != null) c.put("alarmStatus", p(in, "alarmStatus"));
                el(o, "status", c == null ? 1 : 0);
                return true;
            }
            case "GetAlarmTime": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                recs(o, "alarmTimeList", "AlarmTime", c == null ? new ArrayList<>() : all("alarmTime", "mpId", g(c, "mpId")),
                        "startTime1?,startTime2?,startTime3?,endTime1?,endTime2?,endTime3?,status,week");
                el(o, "alarmPolicy", c == null ? "" : g(c, "alarmPolicy"));
                st(o, c == null ? 1 : 0, c == null ? "设备不存在" : "成功");
                return true;
            }
            case "SetAlarmTime": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                if (c != null) {
                    // All of the camera's rows are replaced. Each AlarmTime child becomes a row
                    // whose fields are its child elements, so a missing or empty list just clears
                    // the rows.
                    list("alarmTime").removeAll(all("alarmTime", "mpId", g(c, "mpId")));
                    for (Element t : kids(kid(in, "alarmTimeList"))) {
                        Map<String, String> r = new LinkedHashMap<>();
                        r.put("mpId", g(c, "mpId"));
                        for (Element f : kids(t)) r.put(local(f), f.getTextContent().trim());
                        list("alarmTime").add(r);
                    }
                }
                st(o, c == null ? 1 : 0, c == null ? "设备不存在" : "设置成功");
                return true;
            }
            case "SetAlarmNoice":
            case "SetUserLoginNotice":
            case "SetPuLogoutNotice":
                // Each of the three operations sets its own flag on the account from noticeFlag.
                acct.put(op.equals("SetAlarmNoice") ? "alarmNoticeFlag" : op.equals("SetUserLoginNotice") ? "userLoginNoticeFlag" : "puLogoutNoticeFlag",
                        p(in, "noticeFlag"));
                st(o, 0, "设置成功");
                return true;
            case "GetUserSetting":
                st(o, 0, "成功");
                // A flag that was never set is sent as "".
                for (String k : new String[] {"userLoginNoticeFlag", "puLogoutNoticeFlag", "alarmNoticeFlag"}) el(o, k, g(acct, k));
                return true;
            case "getNoticeList":
                st(o, 0, "成功");
                recs(o, "noticeList", "NoticeInfo", list("notice"), NOTICE);
                return true;
            case "GetBusinessCtnt":
                el(o, "ctntNum", list("ad").size());
                el(o, "status", 0);
                recs(o, "ctntList", "CtntInfo", list("ad"), "index,ctntUrl,delayTime");
                return true;
            case "PreAcceptance":
            case "Feedback": {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("owner", me);
                // Every in0 child is stored under its local name, with nested children flattened
                // to text, and the record is tagged with its owner.
                for (Element f : kids(in)) r.put(local(f), f.getTextContent().trim());
                list(op.equals("Feedback") ? "feedback" : "preAcceptance").add(r);
                el(o, "status", 0);
                // Feedback answers in retMsg and PreAcceptance in respMsg.
                el(o, op.equals("Feedback") ? "retMsg" : "respMsg", "提交成功");
                return true;
            }
            case "GetUserAccpInfo":
                st(o, 0, "成功");
                el(o, "accpNum", all("preAcceptance", "owner", me).size());
                el(o, "useNum", all("camera", "owner", me).size());
                return true;
            case "PuAdd": {
                // The serial is looked up among all cameras, whoever owns them. A camera with any
                // owner, including me, counts as bound. Only an unbound online camera is added,
                // and an unbound offline one answers needSetWifiFlag with its wifiSettingMode,
                // defaulting to 1.
                Map<String, String> c = find("camera", "puSn", p(in, "puSn"));
                boolean bound = c != null && !g(c, "owner").isEmpty(), on = c != null && "1".equals(g(c, "onlineFlag"));
                el(o, "status", c != null && !bound && on ? 0 : 1);
                el(o, "retMsg", c == null ? "设备序列号不存在" : bound ? "该设备已被绑定" : on ? "添加成功" : "设备未连接网络，请设置设备无线网络");
                el(o, "needSetWifiFlag", c != null && !bound && !on ? num(g(c, "wifiSettingMode"), 1) : 0);
                if (c != null && !bound && on) {
                    Map<String, String> gr = find("group", "groupId", p(in, "groupId"));
                    c.put("owner", me);
                    if (!p(in, "puName").isEmpty()) c.put("mpName", p(in, "puName"));
                    c.put("groupId", gr != null && g(gr, "owner").equals(me) ? p(in, "groupId") : "");
                    c.put("areaId", p(in, "areaId"));
                }
                return true;
            }
            case "TestPuNetwork": {
                // The serial is checked with no ownership test.
                Map<String, String> c = find("camera", "puSn", p(in, "puSn"));
                boolean on = c != null && "1".equals(g(c, "onlineFlag"));
                st(o, on ? 0 : 1, c == null ? "设备序列号不存在" : on ? "设备已上线" : "设备未上线");
                return true;
            }
            case "ModifyMpName": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                // An empty name leaves the camera unchanged and answers status 1.
                if (c != null && !p(in, "mpName").isEmpty()) c.put("mpName", p(in, "mpName"));
                el(o, "status", c == null || p(in, "mpName").isEmpty() ? 1 : 0);
                return true;
            }
            case "DelMP": {
                // The parameter here is named mpid in lowercase.
                Map<String, String> c = cam(me, p(in, "mpid"));
                if (c != null) {
                    // The camera record stays with its owner and group cleared, so a later PuAdd
                    // can bind it again.
                    c.put("owner", "");
                    c.put("groupId", "");
                }
                st(o, c == null ? 1 : 0, c == null ? "设备不存在" : "删除成功");
                return true;
            }
            case "StoreGroupAndMp": {
                String gid = p(in, "groupId");
                Map<String, String> gr = gid.isEmpty() ? null : find("group", "groupId", gid);
                // && binds tighter than ||. The request fails when a given groupId is not one of
                // my groups, or when the name is empty; the empty-name message takes precedence.
                if (!gid.isEmpty() && (gr == null || !g(gr, "owner").equals(me)) || p(in, "groupName").isEmpty()) {
                    st(o, 1, p(in, "groupName").isEmpty() ? "分组名称不能为空" : "分组不存在");
                    return true;
                }
                for (Map<String, String> other : all("group", "owner", me)) {
                    // Names must be unique among my groups. The group being edited is skipped by
                    // identity, so saving it under its own name works.
                    if (other != gr && g(other, "groupName").equals(p(in, "groupName"))) {
                        st(o, 1, "分组名称已存在");
                        return true;
                    }
                }
                if (gr == null) {
                    gr = new LinkedHashMap<>();
                    gr.put("owner", me);
                    gr.put("groupId", newId());
                    gr.put("pId", "0");
                    list("group").add(gr);
                }
                gr.put("groupName", p(in, "groupName"));
                // Membership is replaced. Listed cameras of mine join the group even if they were
                // in another one, unlisted cameras in the group leave it, and listed ids that are
                // not my cameras are ignored.
                List<String> ids = new ArrayList<>();
                for (Element mp : kids(kid(in, "mpList"))) ids.add(p(mp, "mpId"));
                for (Map<String, String> c : all("camera", "owner", me)) {
                    if (ids.contains(g(c, "mpId"))) c.put("groupId", g(gr, "groupId"));
                    else if (g(c, "groupId").equals(g(gr, "groupId"))) c.put("groupId", "");
                }
                st(o, 0, "保存成功");
                return true;
            }
            case "DelGroupAndMp": {
                Map<String, String> gr = find("group", "groupId", p(in, "groupId"));
                boolean mine = gr != null && g(gr, "owner").equals(me);
                if (mine) {
                    list("group").remove(gr);
                    // All cameras carrying the deleted group's id become ungrouped.
                    for (Map<String, String> c : all("camera", "groupId", g(gr, "groupId"))) c.put("groupId", "");
                }
                st(o, mine ? 0 : 1, mine ? "删除成功" : "分组不存在");
                return true;
            }
            case "GetWifiInfo":
            case "SetWifiInfo": {
                Map<String, String> c = cam(me, p(in, "puId"));
                if (c != null && op.equals("SetWifiInfo")) {
                    // The posted password is stored as wifiPassword, and ssid and security under
                    // their own names.
                    for (String k : new String[] {"ssid", "security", "password"}) c.put(k.equals("password") ? "wifiPassword" : k, p(in, k));
                }
                st(o, c == null ? 1 : 0, c == null ? "设备不存在" : "成功");
                if (op.equals("GetWifiInfo")) {
                    List<Map<String, String>> ws = new ArrayList<>();
                    for (Map<String, String> w : list("wifi")) {
                        Map<String, String> v = new HashMap<>(w);
                        // inUse is 1 for the listed network whose ssid equals the one stored on
                        // the camera. An unknown camera gets an empty list.
                        v.put("inUse", c != null && g(w, "ssid").equals(g(c, "ssid")) ? "1" : "0");
                        ws.add(v);
                    }
                    recs(o, "wifiList", "WifiInfo", c == null ? new ArrayList<>() : ws, "inUse,security,signal,ssid");
                }
                return true;
            }
            case "getSDCardInfo":
            case "FormatSDCard": {
                Map<String, String> c = cam(me, p(in, "puId"));
                // A camera has a card when sdCapacity is set. Formatting resets sdAvailable to the
                // full capacity.
                boolean card = c != null && !g(c, "sdCapacity").isEmpty();
                if (card && op.equals("FormatSDCard")) c.put("sdAvailable", g(c, "sdCapacity"));
                st(o, card ? 0 : 1, c == null ? "设备不存在" : card ? "成功" : "设备未插入SD卡");
                if (op.equals("getSDCardInfo")) {
                    List<Map<String, String>> sd = new ArrayList<>();
                    if (card) {
                        Map<String, String> v = new HashMap<>();
                        v.put("availableCapacity", g(c, "sdAvailable"));
                        v.put("capacity", g(c, "sdCapacity"));
                        v.put("diskNumber", "1");
                        v.put("status", g(c, "sdStatus"));
                        sd.add(v);
                    }
                    recs(o, "sdcardList", "SdCardInfo", sd, "availableCapacity,capacity,diskNumber,status");
                }
                return true;
            }
            case "GetImageEncodeParam": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                List<Map<String, String>> ps = new ArrayList<>();
                for (Map<String, String> e : list("encodeParam")) {
                    Map<String, String> v = new HashMap<>(e);
                    // inUse marks the parameter set whose paramId is stored on the camera.
                    // audioFlag reads "" for an unknown camera, since g() accepts a null record.
                    v.put("inUse", c != null && g(e, "paramId").equals(g(c, "paramId")) ? "1" : "0");
                    ps.add(v);
                }
                recs(o, "imageEncodeParamList", "ImageEncodeParam", c == null ? new ArrayList<>() : ps, "inUse,paramId,paramName");
                el(o, "audioFlag", g(c, "audioFlag"));
                st(o, c == null ? 1 : 0, c == null ? "设备不存在" : "成功");
                return true;
            }
            case "SetImageEncodeParam": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                if (c != null) {
                    // Only non-empty parameters change the camera.
                    if (!p(in, "audioFlag").isEmpty()) c.put("audioFlag", p(in, "audioFlag"));
                    if (!p(in, "paramId").isEmpty()) c.put("paramId", p(in, "paramId"));
                }
                st(o, c == null ? 1 : 0, c == null ? "设备不存在" : "设置成功");
                return true;
            }
            case "GetBillingAccount":
                st(o, 0, "成功");
                el(o, "billingAccount", g(acct, "billingAccount"));
                // Status is "" when no billing account is set, and otherwise "1" only while paid
                // is true.
                el(o, "billingAccountSts", g(acct, "billingAccount").isEmpty() ? "" : paid ? "1" : "0");
                return true;
            case "AddBillingAccount":
            case "EditBillingAccount":
            case "DelBillingAccount":
                // Add and Edit both store the given account, Del stores "", and none of them
                // checks the account.
                acct.put("billingAccount", op.equals("DelBillingAccount") ? "" : p(in, "billingAccount"));
                st(o, 0, "操作成功");
                return true;
            case "SetMpBillingStat": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                // While paid is false nothing changes and the answer is status 2.
                if (c != null && paid) c.put("billingStat", p(in, "billingStat"));
                st(o, c == null ? 1 : paid ? 0 : 2, c == null ? "设备不存在" : paid ? "设置成功" : "计费账号未验证通过");
                return true;
            }
            case "MpRecordOper": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                // Opening (operType 1) needs paid and a crSn of exactly 12 characters. Any other
                // operType closes and needs only the camera.
                boolean open = "1".equals(p(in, "operType")), ok = c != null && (!open || paid && p(in, "crSn").length() == 12);
                if (ok && open) {
                    Calendar cal = Calendar.getInstance();
                    // An opened service is valid until one year from today.
                    cal.add(Calendar.YEAR, 1);
                    c.put("crValidityDate", new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
                } else if (ok) {
                    c.put("crValidityDate", "");
                }
                st(o, ok ? 0 : 1, c == null ? "设备不存在" : !ok ? "特权码无效，开通失败" : open ? "云存储开通成功" : "云存储已关闭");
                // Only a successful opening returns the new date.
                if (ok && open) el(o, "crValidityDate", g(c, "crValidityDate"));
                return true;
            }
            case "QureyMpRecord": {
                Map<String, String> c = cam(me, p(in, "mpId"));
                // An empty end time means the end of the start day, yyyyMMdd followed by 235959.
                String from = digits(p(in, "startTime")), to = p(in, "endTime").isEmpty() ? from.substring(0, 8) + "235959" : digits(p(in, "endTime"));
                List<Map<String, String>> rs = new ArrayList<>();
                if (c != null) {
                    try {
                        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(day.parse(from.substring(0, 8)));
                        // Steps one day at a time from the start day to the end day, at most 31
                        // days. Each record repeats daily: its start and end times of day are
                        // appended to every date. A record with start 080000 and end 083000 gives
                        // day D from D080000 to D083000, and it is kept when it starts before the
                        // end time and ends after the start time.
                        for (int i = 0; i < 31 && day.format(cal.getTime()).compareTo(to.substring(0, 8)) <= 0; i++, cal.add(Calendar.DATE, 1)) {
                            for (Map<String, String> r : all("record", "mpId", g(c, "mpId"))) {
                                String s = day.format(cal.getTime()) + g(r, "start"), e = day.format(cal.getTime()) + g(r, "end");
                                if ((p(in, "recordType").isEmpty() || p(in, "recordType").equals(g(r, "type"))) && s.compareTo(to) < 0 && e.compareTo(from) > 0) {
                                    Map<String, String> v = new HashMap<>();
                                    v.put("startTime", s);
                                    v.put("endTime", e);
                                    // Each file name is the record's fileName, then "_", then the
                                    // 14-digit start, so every day's copy has its own name.
                                    v.put("fileName", g(r, "fileName") + "_" + s);
                                    rs.add(v);
                                }
                            }
                        }
                    } catch (java.text.ParseException e) {
                        // If a day fails to parse, the whole list is dropped and an empty one is
                        // sent.
                        rs.clear();
                    }
                }
                // A positive maxFileNum caps the list from its first entry, and 0 or a missing
                // value sends everything.
                int max = num(p(in, "maxFileNum"), 0);
                st(o, c == null ? 1 : 0, c == null ? "设备不存在" : "成功");
                if (c != null) el(o, "recordUrl", "rtsp://127.0.0.1:" + port() + "/record?MpId=" + g(c, "mpId"));
                recs(o, "recordList", "RecordInfo", max > 0 && rs.size() > max ? rs.subList(0, max) : rs, "startTime,endTime,fileName");
                return true;
            }
            case "getCloudFiles": {
                // isOwnFlag 1 lists only my files; anything else lists every account's files. The
                // FTP details sent are the settings' account and this server's FTP port.
                List<Map<String, String>> fs = "1".equals(p(in, "isOwnFlag")) ? all("cloudFile", "owner", me) : list("cloudFile");
                el(o, "ftpIp", "127.0.0.1");
                el(o, "ftpPassword", g(settings, "ftpPassword"));
                el(o, "ftpPort", ftpPort());
                el(o, "ftpUserName", g(settings, "ftpUser"));
                st(o, 0, "成功");
                recs(o, "cloudFileList", "CloudFile", page(fs, num(p(in, "pageCount"), 0), num(p(in, "pageNum"), 1)),
                        "content?,createdDate,creator,fileId,fileUrl,thumbnailUrl,title,userName?");
                return true;
            }
            case "cloudFilesOper": {
                Map<String, String> f = find("cloudFile", "fileId", p(in, "fileId"));
                if ("1".equals(p(in, "operType"))) {
                    boolean mine = f != null && g(f, "owner").equals(me);
                    if (mine) list("cloudFile").remove(f);
                    st(o, mine ? 0 : 1, mine ? "删除成功" : "文件不存在");
                } else if (p(in, "fileName").isEmpty()) {
                    st(o, 1, "文件名不能为空");
                } else {
                    // The stored URL keeps the {base} placeholder, which el() fills in on output.
                    // The FTP session stores a file uploaded to the root as "/cloud/" plus its
                    // name, so it is served at this URL.
                    String name = p(in, "fileName"), url = "{base}/cloud/" + name;
                    Map<String, String> r = new LinkedHashMap<>();
                    r.put("owner", me);
                    r.put("fileId", newId());
                    r.put("title", p(in, "title"));
                    r.put("content", p(in, "content"));
                    r.put("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date()));
                    r.put("creator", me);
                    r.put("fileUrl", url);
                    // An image file is its own thumbnail. For anything else the URL gains
                    // "_100x100.jpg", which handle() makes up as a 100x100 JPEG unless such a file
                    // was uploaded.
                    r.put("thumbnailUrl", name.toLowerCase().matches(".*\\.(jpe?g|png)") ? url : url + "_100x100.jpg");
                    r.put("userName", g(acct, "customName"));
                    // Inserted first, so the list runs newest first.
                    list("cloudFile").add(0, r);
                    st(o, 0, "上传成功");
                }
                return true;
            }
            case "QueryFlow": {
                Map<String, String> ph = find("phone", "number", p(in, "phoneNum"));
                st(o, ph == null ? 1 : 0, ph == null ? "非本网号码" : "成功");
                if (ph != null) {
                    StringBuilder x = new StringBuilder("<flowInfo>");
                    for (String k : new String[] {"total3gFlow", "used3gFlow", "directionalTotalFlow", "directionalUsedFlow"}) {
                        if (!g(ph, k).isEmpty()) x.append('<').append(k).append('>').append(g(ph, k)).append("</").append(k).append('>');
                    }
                    // el() escapes its value, so the inner elements arrive as the text of the
                    // outer flowInfo element, one string for the reader to parse.
                    el(o, "flowInfo", x.append("</flowInfo>"));
                }
                return true;
            }
            case "isZJCTMobileNum":
                // The number is the text of in0 itself, and out holds just "true" or "false".
                o.append(find("phone", "number", in == null ? "" : in.getTextContent().trim()) != null);
                return true;
            case "SecurityScan": {
                // Five checks of 20 points each, in the order SafePage reads them: password age and
                // initial password (no dates or history are kept: they pass), login notice, alarm
                // notice, cameras armed (alarmStatus "1"; alarmFlag "1" marks an armed camera).
                List<Map<String, String>> cs = cams(me, null, null);
                // With no cameras, allArmed stays true and the fifth check passes.
                boolean allArmed = true;
                for (Map<String, String> c : cs) allArmed &= "1".equals(g(c, "alarmStatus"));
                boolean[] pass = {true, true, "1".equals(g(acct, "userLoginNoticeFlag")), "1".equals(g(acct, "alarmNoticeFlag")), allArmed};
                int score = 0;
                st(o, 0, "成功");
                StringBuilder items = new StringBuilder("<securityScanResultList>");
                for (int i = 0; i < pass.length; i++) {
                    score += pass[i] ? 20 : 0;
                    items.append("<SecurityScanResult>");
                    el(items, "scanId", i + 1);
                    el(items, "scanValue", pass[i] ? 20 : 0);
                    items.append("<mpList>");
                    // Only the fifth check lists cameras. The others send an empty mpList.
                    if (i == 4) {
                        for (Map<String, String> c : cs) {
                            Map<String, String> v = new HashMap<>(c);
                            v.put("alarmFlag", "1".equals(g(c, "alarmStatus")) ? "1" : "0");
                            rec(items, "MpInfo", v, "alarmFlag,mpId,mpName");
                        }
                    }
                    items.append("</mpList></SecurityScanResult>");
                }
                el(o, "scanScore", score);
                o.append(items).append("</securityScanResultList>");
                return true;
            }
        }
        // A name found in neither switch returns false, which soap() turns into a fault.
        return false;
    }

    /** Whether code is the one PhoneAuth last sent to phone; a used code is spent. */
    private boolean codeOk(String phone, String code, boolean spend) {
        // An empty code never matches. A wrong code leaves the stored one in place, and spending
        // removes it only after a match.
        boolean ok = !code.isEmpty() && code.equals(authCodes.get(phone));
        if (ok && spend) authCodes.remove(phone);
        return ok;
    }

    /** Metres between a camera and a point; 0 when either has no position. */
    static double distance(Map<String, String> c, String lat, String lon) {
        // Haversine distance on a sphere of radius 6371000 m; 0.01 degrees of latitude comes to
        // about 1112 m. An empty or non-numeric coordinate throws NumberFormatException, which is
        // caught as a RuntimeException and returns 0.
        try {
            double la1 = Math.toRadians(Double.parseDouble(g(c, "latitude"))), la2 = Math.toRadians(Double.parseDouble(lat));
            double dLon = Math.toRadians(Double.parseDouble(g(c, "longitude")) - Double.parseDouble(lon));
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- UDP, talk, FTP

    private static void daemon(Runnable r) {
        // Every worker thread shares this name. Daemon threads let the JVM exit once other threads
        // finish.
        Thread t = new Thread(r, "platform-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private void udpLoop() {
        // One buffer is reused for every datagram, and 65536 bytes is enough for any UDP payload.
        byte[] buf = new byte[65536];
        while (!udp.isClosed()) {
            try {
                DatagramPacket pk = new DatagramPacket(buf, buf.length);
                udp.receive(pk);
                String text = new String(pk.getData(), 0, pk.getLength(), StandardCharsets.UTF_8);
                // Only the text prefix is tested. PTZ commands start with "INFO ", and anything
                // else counts as talk audio and is echoed to its sender, so the app hears its own
                // audio back.
                if (text.startsWith("INFO ")) {
                    ptzMessages.add(text);
                } else {
                    audioPackets++;
                    udp.send(new DatagramPacket(pk.getData(), pk.getLength(), pk.getSocketAddress()));
                }
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void accept(ServerSocket ss, boolean isTalk) {
        while (!ss.isClosed()) {
            try {
                // Each connection gets its own daemon thread, and try-with-resources closes the
                // socket when the session returns or fails.
                Socket s = ss.accept();
                daemon(() -> {
                    try (Socket c = s) {
                        if (isTalk) talkSession(c);
                        else ftpSession(c);
                    } catch (IOException ignored) {
                    }
                });
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    static String tag(String text, String name) {
        // Finds the first element of that name non-greedily. DOTALL lets its content span lines,
        // and an absent element gives "".
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1).trim() : "";
    }

    /** SIP-like messages over TCP: INVITE is answered with the talk session, BYE ends it. */
    private void talkSession(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        // One connection carries any number of messages until BYE or the end of the stream.
        while (true) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            // Reads the header one byte at a time until the blank line. A stream that ends first
            // ends the session.
            while ((b = in.read()) != -1) {
                head.write(b);
                if (head.toString(StandardCharsets.UTF_8).endsWith("\r\n\r\n")) break;
            }
            if (b == -1) return;
            String h = head.toString(StandardCharsets.UTF_8);
            Matcher len = Pattern.compile("Content-Length:\\s*(\\d+)").matcher(h);
            // The body length comes from Content-Length, or 0 without it. readNBytes blocks until
            // that many bytes arrive or the stream ends.
            String body = new String(in.readNBytes(len.find() ? Integer.parseInt(len.group(1)) : 0), StandardCharsets.UTF_8);
            // The method is the first word of the start line, and "" when the header has no space.
            String method = h.substring(0, Math.max(0, h.indexOf(' ')));
            // ACK gets no answer.
            if (method.equals("ACK")) continue;
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n<Message Version=\"1.0.1\">\r\n<IE_HEADER>\r\n<MessageType>"
                    + (method.equals("BYE") ? "MSG_VAU_CALL_STOP_RSP" : "MSG_VAU_CALL_START_RSP") + "</MessageType>\r\n</IE_HEADER>\r\n";
            if (method.equals("INVITE")) {
                boolean ok;
                synchronized (this) {
                    // Account and camera are checked under the instance lock, because soap()
                    // changes the same records. The camera id is PUID followed by ChannelID, and
                    // it must belong to the credentials' account.
                    Map<String, String> a = account(tag(body, "UserName"), tag(body, "PassWord"));
                    ok = a != null && cam(g(a, "name"), tag(body, "PUID") + tag(body, "ChannelID")) != null;
                }
                xml += "<IE_RESULT>\r\n<ErrorCode>" + (ok ? 0 : 1) + "</ErrorCode>\r\n</IE_RESULT>\r\n";
                if (ok) {
                    // A successful INVITE answers with G711a, the UDP port that echoes audio and a
                    // new session id.
                    xml += "<IE_AUDIO_INFO>\r\n<AudioFormat>G711a</AudioFormat>\r\n</IE_AUDIO_INFO>\r\n<IE_NETLINK>\r\n<Address>127.0.0.1</Address>\r\n<Port>"
                            + udpPort() + "</Port>\r\n</IE_NETLINK>\r\n<IE_SESSION>\r\n<ID>" + (++session) + "</ID>\r\n</IE_SESSION>\r\n";
                }
            } else {
                // BYE answers ErrorCode 0. Any other method is answered as a call-start response
                // with ErrorCode 1.
                xml += "<IE_RESULT>\r\n<ErrorCode>" + (method.equals("BYE") ? 0 : 1) + "</ErrorCode>\r\n</IE_RESULT>\r\n";
            }
            xml += "</Message>\r\n";
            // The Call-ID header line is copied back unchanged so the client can pair the reply
            // with its request.
            Matcher callId = Pattern.compile("Call-ID:[^\r\n]*").matcher(h);
            byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
            // The status line always reads 200 OK; the outcome is carried by ErrorCode.
            out.write(("SIP/2.0 200 OK\r\n" + (callId.find() ? callId.group() + "\r\n" : "") + "Content-Type: txt/xml\r\nContent-Length: "
                    + bytes.length + "\r\n\r\n" + xml).getBytes(StandardCharsets.UTF_8));
            out.flush();
            if (method.equals("BYE")) return;
        }
    }

    /** Enough FTP for an upload: log in with the FTP account, change or make directories, STOR by PASV/EPSV/PORT. */
    private void ftpSession(Socket s) throws IOException {
        // Commands are matched case-insensitively and arguments are trimmed. The session lasts
        // until QUIT or until the client closes the control connection.
        BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        Writer w = new java.io.OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        String user = "", dir = "/";
        boolean in = false;
        ServerSocket pasv = null;
        InetSocketAddress active = null;
        say(w, "220 ready");
        for (String line; (line = r.readLine()) != null; ) {
            int sp = line.indexOf(' ');
            String cmd = (sp < 0 ? line : line.substring(0, sp)).toUpperCase(), arg = sp < 0 ? "" : line.substring(sp + 1).trim();
            if (cmd.equals("USER")) {
                user = arg;
                say(w, "331 password please");
            } else if (cmd.equals("PASS")) {
                in = user.equals(g(settings, "ftpUser")) && arg.equals(g(settings, "ftpPassword"));
                say(w, in ? "230 logged in" : "530 login incorrect");
            } else if (cmd.equals("QUIT")) {
                say(w, "221 bye");
                return;
            } else if (!in) {
                // Until login, everything except USER, PASS and QUIT is refused.
                say(w, "530 not logged in");
            } else if (cmd.equals("CWD")) {
                // dir is only a path prefix, not a real directory tree. From "/a/", CWD "b//"
                // gives "/a/b/": the trailing slashes are stripped and one is added back. ".." is
                // not resolved.
                dir = (arg.startsWith("/") ? arg : dir + arg).replaceAll("/*$", "") + "/";
                say(w, "250 ok");
            } else if (cmd.equals("MKD")) {
                // MKD only answers; no directories are kept.
                say(w, "257 \"" + arg + "\" created");
            } else if (cmd.equals("PWD")) {
                say(w, "257 \"" + dir + "\"");
            } else if (cmd.equals("SYST")) {
                say(w, "215 UNIX Type: L8");
            } else if (cmd.equals("PASV") || cmd.equals("EPSV")) {
                // Each PASV or EPSV opens a new listener that takes one connection, on a free
                // loopback port.
                pasv = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                int p = pasv.getLocalPort();
                // PASV gives the port as high byte and low byte, so port 50000 is sent as 195,80
                // (195 * 256 + 80).
                say(w, cmd.equals("PASV") ? "227 Entering Passive Mode (127,0,0,1," + (p >> 8) + "," + (p & 255) + ")"
                        : "229 Entering Extended Passive Mode (|||" + p + "|)");
            } else if (cmd.equals("PORT")) {
                String[] n = arg.split(",");
                // PORT's last two numbers rebuild the port as p1 * 256 + p2.
                active = new InetSocketAddress(n[0] + "." + n[1] + "." + n[2] + "." + n[3], Integer.parseInt(n[4]) * 256 + Integer.parseInt(n[5]));
                say(w, "200 ok");
            } else if (cmd.equals("STOR") && (pasv != null || active != null)) {
                say(w, "150 sending");
                try (Socket d = pasv != null ? pasv.accept() : new Socket(active.getAddress(), active.getPort())) {
                    // Reads until the client closes the data connection, and stores the bytes
                    // under "/cloud" plus the path, so STOR a.jpg from "/" is served by HTTP at
                    // "/cloud/a.jpg".
                    files.put("/cloud" + (arg.startsWith("/") ? arg : dir + arg), d.getInputStream().readAllBytes());
                } finally {
                    // The data setup is cleared after every transfer, successful or not, so each
                    // STOR needs a new PASV or PORT.
                    if (pasv != null) pasv.close();
                    pasv = null;
                    active = null;
                }
                say(w, "226 stored");
            } else if (cmd.matches("TYPE|MODE|STRU|NOOP|OPTS")) {
                // These commands are accepted without effect, and uploads are stored byte for byte
                // whatever TYPE says.
                say(w, "200 ok");
            } else {
                say(w, "502 not implemented");
            }
        }
    }

    private static void say(Writer w, String line) throws IOException {
        // Each reply ends in CRLF and is flushed at once, so the client reads it before sending
        // its next command.
        w.write(line + "\r\n");
        w.flush();
    }
}
