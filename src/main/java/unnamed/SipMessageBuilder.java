/*
 * Builds the text of SIP BYE, INVITE and ACK requests that carry an XML body, reads one element's
 * text from an XML reply, and tells whether a reply read so far holds its whole body. The three
 * builders share one static Call-ID, so setCallId has to run before any of them or the header
 * reads "Call-ID: null". Each builder first assembles the XML body, then writes the request line
 * and headers. It sets Content-Length from the body's character count and appends the body after
 * the blank line. isReplyComplete decides when enough reply bytes have been read, and
 * getXmlElementText then pulls values out of the reply body.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Description: SIP消息打包工具类
 */
public final class SipMessageBuilder {

    /**
     * Call-ID written into every request built here; it stays null until setCallId runs and is
     * replaced on each later call.
     */
    private static String callId;
    /**
     * One factory serves the whole class, so the parser settings made in the static block apply to
     * every parser it creates.
     */
    private static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    /**
     * Holds the parser made by the latest getXmlElementText call; each call replaces it.
     */
    private static DocumentBuilder documentBuilder;

    static {
        // 禁止DOCTYPE和外部实体，防止XXE
        try {
            // If the parser rejects this feature, the exception is swallowed and only the
            // entity-reference setting below takes effect.
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // 解析器不支持该特性
        }
        // Entity references are left as reference nodes rather than replaced by their text.
        documentBuilderFactory.setExpandEntityReferences(false);
    }


    private static String getCallId() {
        return callId;
    }

    private static String getEmptyString() {
        return "";
    }

    /**
     * Escapes the five XML special characters, e.g. a<b becomes a&lt;b. A null input is returned
     * as null, so the concatenation appends the text "null". Only XML body values go through this;
     * SIP header fields are inserted as they are.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // The capacity is the input length; the builder grows past it when characters expand into
        // entities.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Whether a reply read so far is whole: its header block has ended and, when it gives a
     * Content-Length, that many body bytes have come.
     */
    public static boolean isReplyComplete(byte[] data) {
        // The bytes are decoded with the platform default charset to search the headers, while the
        // body size below is counted in raw bytes.
        String text = new String(data);
        // headerEnd is the index of the blank line between headers and body; if it is missing,
        // headers are still arriving.
        int headerEnd = text.indexOf("\r\n\r\n");
        if (headerEnd < 0)
            return false;
        // The match is case-insensitive and multiline, so it finds Content-Length at the start of
        // any header line. It searches only the header part, so body text cannot match. The
        // nine-digit limit keeps parseInt within int range.
        Matcher matcher = Pattern.compile("(?im)^Content-Length:\\s*(\\d{1,9})").matcher(text.substring(0, headerEnd));
        // With no Content-Length header, the reply counts as complete as soon as the headers end.
        if (!matcher.find())
            return true;
        // The body starts four bytes after headerEnd. For example, headerEnd 100 and
        // Content-Length 20 put the body at 104, so the reply is complete once data.length reaches
        // 124.
        return data.length - (headerEnd + 4) >= Integer.parseInt(matcher.group(1));
    }

    /**
     * 从XML文档内容中获取元素值
     *
     * @param documentContent XML文档内容
     * @param elementName     元素节点名称
     * @return 元素值
     */
    public static String getXmlElementText(String documentContent, String elementName) {
        // Stays null when the element is absent or parsing fails.
        String elementValue = null;
        try {
            // A new parser is built on each call.
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // The text is turned into bytes with the platform default charset before parsing.
            Document document = documentBuilder.parse(new ByteArrayInputStream(documentContent.getBytes()));
            Element root = document.getDocumentElement();
            // The search covers every descendant of the root with this tag name, in document
            // order.
            NodeList elementNodes = root.getElementsByTagName(elementName);
            if (elementNodes.getLength() > 0) {
                // Only the first matching element is read, and only its first child. An element
                // with no children yields an empty string.
                Node firstChild = elementNodes.item(0).getFirstChild();
                elementValue = firstChild != null ? firstChild.getNodeValue() : getEmptyString();
                LogUtil.log("zzh", elementName + " :" + elementValue);
            }
        } catch (ParserConfigurationException e) {
            // On any parse or I/O failure the stack trace is printed and null is returned.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return elementValue;
    }

    /**
     * 构建SIP BYE请求消息
     *
     * @param userName    登录后返回的用户名
     * @param password    登录时提供的密码（未使用）
     * @param channelCode 通道编码（含PUID和通道编号）
     * @param localIp     本机IP
     * @param localPort   本机端口
     * @return SIP BYE请求消息
     */
    public static String buildByeRequest(String userName, String password, String channelCode, String localIp, int localPort) {
        String puid, channelId;
        StringBuilder sbBody = new StringBuilder();
        StringBuilder sipMsg = new StringBuilder();

        //获取通道编号:PUID,CHANNELID
        puid = channelCode.substring(0, 18);
        // channelCode must have at least 18 characters. The first 18 form the PUID and the rest
        // the channel ID; for example, a 20-character code yields a 2-character channel ID. A
        // shorter code throws StringIndexOutOfBoundsException.
        channelId = channelCode.substring(18, channelCode.length());

        sbBody.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n");
        sbBody.append(
                "<Message Version=\"1.0.1\">\r\n");
        sbBody.append(
                "<IE_HEADER>\r\n<MessageType>MSG_VAU_CALL_STOP_REQ</MessageType>\r\n</IE_HEADER>\r\n");
        sbBody.append(
                "<IE_CHANNEL>\r\n<PUID>" + escapeXml(puid) + "</PUID>\r\n<ChannelType>1</ChannelType>\r\n<ChannelID>"
                        + escapeXml(channelId) + "</ChannelID>\r\n</IE_CHANNEL>\r\n");
        sbBody.append("</Message>\r\n");

        // The MSG_TYPE parameter in the request line repeats the MessageType written into the
        // body.
        sipMsg.append("BYE sip:" + userName + "@" + localIp + ":" + localPort + ";MSG_TYPE= MSG_VAU_CALL_STOP_REQ SIP/2.0\r\n");
        // The branch value is fixed and identical in all three requests.
        sipMsg.append("Via: SIP/2.0/TCP " + localIp + ":" + localPort + ";branch=z9hG4bk241576964\r\n");
        sipMsg.append("From: <sip:" + userName + "@" + localIp + ":" + localPort + ">\r\n");
        // The To header carries the full channelCode, not the split parts.
        sipMsg.append("To: <sip:" + channelCode + "@120000>\r\n");
        // Reads the shared field directly, so it must have been set by setCallId.
        sipMsg.append("Call-ID: " + callId + "\r\n");
        sipMsg.append("CSeq: 1 BYE\r\n");
        sipMsg.append("Contact: <sip:" + userName + "@" + localIp + ":" + localPort + ">\r\n");
        sipMsg.append("Max-Forwards: 70\r\n");
        sipMsg.append("User-Agent: Android\r\n");
        sipMsg.append("Expires: 60\r\n");
        sipMsg.append("Content-Type: txt/xml\r\n");
        // Content-Length is the body String's length in characters. The blank line that follows
        // ends the header block, the same marker isReplyComplete looks for in replies.
        sipMsg.append("Content-Length: " + sbBody.toString().length() + "\r\n\r\n");
        sipMsg.append(sbBody.toString());

        // The BYE is logged in full; its body holds no password.
        LogUtil.log("zzh", "stopSip:" + sipMsg.toString());

        return sipMsg.toString();
    }

    /**
     * 构建SIP INVITE请求消息
     *
     * @param userName          登录后返回的用户名
     * @param password          登录时提供的密码
     * @param channelCode       通道编码（含PUID和通道编号）
     * @param audioFormat       音频格式
     * @param streamBandWith    码流带宽
     * @param streamUnitLength  未使用
     * @param localIP           本机IP
     * @param localPort         本机端口
     * @return SIP INVITE请求消息
     */
    public static String buildInviteRequest(String userName, String password, String channelCode, String audioFormat,
                                            int streamBandWith, int streamUnitLength, String localIP, int localPort) {
        String puid, channelId;
        StringBuilder sbBody = new StringBuilder();
        StringBuilder sipMsg = new StringBuilder();

        //获取通道编号:PUID,CHANNELID
        puid = channelCode.substring(0, 18);
        // The same 18-character split as in buildByeRequest, with the same length requirement.
        channelId = channelCode.substring(18, channelCode.length());

        sbBody.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n");
        sbBody.append(
                "<Message Version=\"1.0.1\">\r\n");
        sbBody.append(
                "<IE_HEADER>\r\n<MessageType>MSG_VAU_CALL_START_REQ</MessageType>\r\n</IE_HEADER>\r\n");
        // User name and password are escaped into the body, while the same user name goes
        // unescaped into the SIP headers below.
        sbBody.append(
                "<IE_USER_INFO>\r\n<UserName>" + escapeXml(userName) + "</UserName>\r\n<PassWord>" + escapeXml(password) + "</PassWord>\r\n</IE_USER_INFO>\r\n");
        sbBody.append(
                "<IE_CHANNEL>\r\n<PUID>" + escapeXml(puid) + "</PUID>\r\n<ChannelType>1</ChannelType>\r\n<ChannelID>"
                        + escapeXml(channelId) + "</ChannelID>\r\n</IE_CHANNEL>\r\n");
        // Only AudioFormat comes from the caller; sample size and rate are fixed, and volume and
        // bandwidth are left empty.
        sbBody.append("<IE_AUDIO_INFO>\r\n<AudioFormat>" + escapeXml(audioFormat) + "</AudioFormat>\r\n<AudioVolume></AudioVolume>\r\n<Bandwidth></Bandwidth>\r\n"
                + "<BitsPerSample>16</BitsPerSample>\r\n<SamplesPerSec>80000</SamplesPerSec>\r\n</IE_AUDIO_INFO>\r\n");
        sbBody.append(
                "<IE_NETLINK>\r\n<DeviceType>MCU</DeviceType>\r\n<Address></Address>\r\n<Port></Port>\r\n<TransType>UDP</TransType>\r\n</IE_NETLINK>\r\n");
        sbBody
                .append("</Message>\r\n");

        sipMsg.append("INVITE sip:" + userName + "@" + localIP + ":" + localPort + ";MSG_TYPE= MSG_VAU_CALL_START_REQ SIP/2.0\r\n");
        sipMsg.append("Via: SIP/2.0/TCP " + localIP + ":" + localPort + ";branch=z9hG4bk241576964\r\n");
        sipMsg.append("From: <sip:" + userName + "@" + localIP + ":" + localPort + ">\r\n");
        sipMsg.append("To: <sip:" + channelCode + "@120000>\r\n");
        sipMsg.append("Call-ID: " + callId + "\r\n");
        sipMsg.append("CSeq: 1 INVITE\r\n");
        sipMsg.append("Contact: <sip:" + userName + "@" + localIP + ":" + localPort + ">\r\n");
        sipMsg.append("Max-Forwards: 70\r\n");
        sipMsg.append("User-Agent: Android\r\n");
        sipMsg.append("Expires: 60\r\n");
        sipMsg.append("Content-Type: txt/xml\r\n");
        // The length is computed after the whole body, password included, has been appended.
        sipMsg.append("Content-Length: " + sbBody.toString().length() + "\r\n\r\n");
        sipMsg.append(sbBody.toString());

        // 日志中隐藏密码
        LogUtil.log("zzh", "startSip:" + sipMsg.toString()
                .replace("<PassWord>" + escapeXml(password) + "</PassWord>", "<PassWord>***</PassWord>"));

        return sipMsg.toString();

    }

    /**
     * 设置Call-Id，由固定前缀和时间戳组成
     *
     * @param timeStamp 时间戳
     */
    public static void setCallId(long timeStamp) {
        // For example, timeStamp 1234567890123 gives the fixed prefix, then "123", "-" and
        // "4567890123". A timestamp with fewer than three digits throws
        // StringIndexOutOfBoundsException.
        String temp = String.valueOf(timeStamp);
        callId = "841511652-1539196" + temp.substring(0, 3) + "-" + temp.substring(3);
    }

    /**
     * Unlike the other builders, this one does not split puidAndId; it appears only in the To
     * header, and the body carries just a result code of 0.
     */
    public static String buildAckRequest(String username, String password, String puidAndId, String localIp, int localPort) {
        StringBuilder sbBody = new StringBuilder();
        StringBuilder sipMsg = new StringBuilder();

        // 1.sbBody
        sbBody.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n");
        sbBody.append(
                "<Message Version=\"1.0.1\">\r\n");
        sbBody.append(
                "<IE_HEADER>\r\n<MessageType>MSG_VAU_AUDIO_ACK</MessageType>\r\n</IE_HEADER>\r\n");
        sbBody.append(
                "<IE_RESULT>\r\n<ErrorCode>0</ErrorCode>\r\n</IE_RESULT>\r\n");

        sbBody.append("</Message>\r\n");

        // 2.sipMsg
        sipMsg.append("ACK sip:" + username + "@" + localIp + ":" + localPort + ";MSG_TYPE= MSG_VAU_AUDIO_ACK SIP/2.0\r\n");
        sipMsg.append("Via: SIP/2.0/TCP " + localIp + ":" + localPort + ";branch=z9hG4bk241576964\r\n");
        sipMsg.append("From: <sip:" + username + "@" + localIp + ":" + localPort + ">\r\n");
        sipMsg.append("To: <sip:" + puidAndId + "@120000>\r\n");
        // Reads the same shared Call-ID through its getter, so an ACK matches the INVITE built
        // after the same setCallId call.
        sipMsg.append("Call-ID: " + getCallId() + "\r\n");
        sipMsg.append("CSeq: 1 ACK\r\n");
        sipMsg.append("Contact: <sip:" + username + "@" + localIp + ":" + localPort + ">\r\n");
        sipMsg.append("Max-Forwards: 70\r\n");
        sipMsg.append("User-Agent: Android\r\n");
        sipMsg.append("Expires: 60\r\n");
        sipMsg.append("Content-Type: txt/xml\r\n");
        sipMsg.append("Content-Length: " + sbBody.toString().length() + "\r\n\r\n");
        sipMsg.append(sbBody.toString());

        LogUtil.log("zzh", "ackSip:" + sipMsg.toString());

        return sipMsg.toString();
    }
}
