/*
 * Runs the request classes against a local HTTP server that returns one canned status and body.
 * Each test then checks both what was sent and what reached the listener. serve starts the server
 * on a free port and points ServerConfig at it with fixed credentials, then calls
 * RequestDispatcher.getInstance(false) before the test touches the dispatcher's static tasks.
 * Events records each callback in order, so index 0 holds the start marker and the result or
 * failure comes after it. The assertions follow each call directly, so they rely on the callbacks
 * having already fired.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through SoapRequestBase and the ksoap2 stand-in against a one-reply HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class SoapRequestTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread, and holds the last request body decoded as UTF-8.
     */
    private String received;

    /** Answers every POST with the given status and body; keeps the request text. */
    private void serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below when building the
        // service URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            received = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the character count, because the
            // replies contain multi-byte Chinese text.
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            // Closing the exchange ends the response, so the client sees the full body.
            ex.close();
        });
        server.start();
        ServerConfig.serviceUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/services/GEForMcu";
        ServerConfig.username = "13800000000";
        ServerConfig.password = "secret";
        RequestDispatcher.getInstance(false);
    }

    /**
     * Wraps out in a SOAP envelope whose body holds one element named op plus "Response",
     * containing a single out element.
     */
    private static String reply(String op, String out) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><ns1:" + op + "Response xmlns:ns1=\"http://webservices.example\"><ns1:out>" + out
                + "</ns1:out></ns1:" + op + "Response></soap:Body></soap:Envelope>";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Collects callbacks as plain values: "start", then either "code:message" or the parsed result
     * object.
     */
    static final class Events implements ResultCallback {
        final List<Object> seen = new ArrayList<>();

        public void onStart() {
            seen.add("start");
        }

        /**
         * A failure is recorded as one string, for example "2:密码错误" in the fault test.
         */
        public void onFailure(int code, String message) {
            seen.add(code + ":" + message);
        }

        public void onSuccess(Object result) {
            seen.add(result);
        }
    }

    @Test
    public void deviceListIsSentWithTheAuthHeaderAndParsed() throws Exception {
        // One device record with flags written as 0 and 1, playbackFlag 2, and no crValidityDate
        // element.
        serve(200, reply("getMpList", "<mpCount>1</mpCount><status>0</status><userMpList><MpInfo>"
                + "<alarmStatus>1</alarmStatus><billingStat>0</billingStat><canArmFlag>1</canArmFlag><downloadFlag>1</downloadFlag>"
                + "<factoryCode>hk</factoryCode><latitude>30.2</latitude><longitude>120.1</longitude><mpId>mp1</mpId>"
                + "<mpName>客厅</mpName><mptype>1</mptype><onlineFlag>1</onlineFlag><playbackFlag>2</playbackFlag>"
                + "<ptzFlag>0</ptzFlag><puSn>SN1</puSn><wifiSettingMode>0</wifiSettingMode></MpInfo></userMpList>"));
        Events events = new Events();
        // The device-list request is given paging as pageCount 10 and pageNum 1.
        AlarmListRequest page = new AlarmListRequest();
        page.pageCount = 10;
        page.pageNum = 1;
        RequestDispatcher.mpListTask.setListener(events);
        RequestDispatcher.mpListTask.setRequest(page);

        assertEquals("start", events.seen.get(0));
        DeviceListResponse list = (DeviceListResponse) events.seen.get(1);
        VideoInfo mp = list.userMpList.get(0);
        assertEquals("客厅", mp.mpName);
        // In the reply, 1 parses to true and 0 to false.
        assertTrue(mp.onlineFlag && mp.downloadFlag && !mp.ptzFlag);
        assertEquals(2, mp.playbackFlag);
        // The date absent from the reply stays null.
        assertNull(mp.crValidityDate);
        // The credentials set in serve must travel in the request's header elements, and pageCount
        // must be typed as an int in the body.
        assertTrue(received.contains("<Username>13800000000</Username>"));
        assertTrue(received.contains("<Password>secret</Password>"));
        assertTrue(received.contains("<pageCount i:type=\"d:int\">10</pageCount>"));
    }

    @Test
    public void faultReachesTheListenerAsFailure() throws Exception {
        // An HTTP 500 carrying a SOAP fault. Its faultstring reaches onFailure as the message,
        // with code 2.
        serve(500, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Server</faultcode><faultstring>密码错误</faultstring></soap:Fault></soap:Body></soap:Envelope>");
        Events events = new Events();
        RequestDispatcher.groupListTask.setListener(events);
        // The group-list call is made through getTimeout. Afterwards the listener must hold
        // exactly the start and the failure, with no success.
        RequestDispatcher.groupListTask.getTimeout();

        assertEquals("[start, 2:密码错误]", events.seen.toString());
    }

    @Test
    public void absentOptionalStreamFieldsStayUnset() throws Exception {
        // The reply leaves out ptzUrl and audioUrl.
        serve(200, reply("GetVauUrl", "<status>0</status><videoPlayUrl>rtsp://127.0.0.1/mp1</videoPlayUrl>"));
        Events events = new Events();
        StreamUrlRequest request = new StreamUrlRequest();
        request.mpId = "mp1";
        RequestDispatcher.vauUrlRequest.setListener(events);
        RequestDispatcher.vauUrlRequest.execute(request);

        GetUrlResp url = (GetUrlResp) events.seen.get(1);
        assertEquals("rtsp://127.0.0.1/mp1", url.videoPlayUrl);
        assertNull(url.ptzUrl);
        assertNull(url.audioUrl);
        // The status text "0" is parsed into the int field.
        assertEquals(0, url.status);
    }
}
