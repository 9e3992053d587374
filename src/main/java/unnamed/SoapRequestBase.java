/*
 * Base for one SOAP 1.1 call over ksoap2. execute builds the envelope, can add an
 * AuthenticationToken header, sends the body from buildSoapObject to getEndpointUrl, and routes
 * the outcome to the subclass hooks. setListener must come before execute, because execute calls
 * the listener's onStart first. A reply is passed to onResponse as text and, when it is a parsed
 * container, to onSoapResponse; the other outcomes reach onError with a numeric code.
 */
package unnamed;

import android.text.TextUtils;

import com.ixvelor.android.surfingeyes.MainFrontActivity;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapRequestBase {
    /**
     * Request timeout in milliseconds (20 seconds), handed to HttpTransportSE; timeout is reset to
     * this value after every execute.
     */
    private static final int DEFAULT_TIMEOUT = 20000;
    protected static final String NAMESPACE = "http://webservices.vendor.example";

    protected ResultCallback listener;
    protected String methodName;
    private int timeout = DEFAULT_TIMEOUT;

    public final void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Hooks each subclass supplies: the endpoint, the request body, the credentials for the
     * header, and handlers for the text reply, the parsed reply and errors.
     */
    public abstract String getEndpointUrl();
    public abstract String getMethodName();
    public abstract SoapObject buildSoapObject();
    public abstract String getUsername();
    public abstract String getPassword();
    public abstract String getImsi();
    public abstract void onResponse(String result);
    public abstract void onSoapResponse(AttributeContainer response);
    public abstract void onError(int errorCode, String errorMessage, Throwable throwable);

    protected SoapRequestBase() {
    }

    private SoapRequestBase(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * True only for exactly "1"; null, empty or any other text, such as " 1", gives false.
     */
    protected static boolean isOne(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        return s.equals("1");
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private int getTimeout() {
        return timeout;
    }

    /**
     * Builds a one-element header array: an AuthenticationToken element holding Username, then
     * IMSI only when getImsi has text, then Password, in that order.
     */
    private Element[] buildAuthHeaders() {
        Element authHeader = new Element();
        authHeader.setName("AuthenticationToken");

        Element usernameElement = new Element();
        usernameElement.setName("Username");
        usernameElement.addChild(Node.TEXT, getUsername());
        authHeader.addChild(Node.ELEMENT, usernameElement);

        if (StringUtils.hasText(getImsi())) {
            Element imsiElement = new Element();
            imsiElement.setName("IMSI");
            imsiElement.addChild(Node.TEXT, getImsi());
            authHeader.addChild(Node.ELEMENT, imsiElement);
        }

        Element passwordElement = new Element();
        passwordElement.setName("Password");
        passwordElement.addChild(Node.TEXT, getPassword());
        authHeader.addChild(Node.ELEMENT, passwordElement);

        Element[] headerArray = new Element[1];
        headerArray[0] = authHeader;
        return headerArray;
    }

    /**
     * Runs one blocking call. The auth flag decides whether a header is attached; the header is
     * built inline with the same Username, optional IMSI and Password layout as buildAuthHeaders.
     */
    public final void execute(boolean auth) {
        // Set once transport.call returns, so a generic exception after the send is reported as
        // code 5 and one before it as code 6.
        boolean requestSent = false;

        try {
            listener.onStart();
            LogUtil.log("test", "0");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // ksoap2 flag for .NET-style services, which changes how the body is encoded.
            envelope.dotNet = true;

            if (auth) {
                // Build authentication header
                Element authHeader = new Element();
                authHeader.setName("AuthenticationToken");

                Element usernameElement = new Element();
                usernameElement.setName("Username");
                usernameElement.addChild(Node.TEXT, getUsername());
                authHeader.addChild(Node.ELEMENT, usernameElement);

                if (StringUtils.hasText(getImsi())) {
                    Element imsiElement = new Element();
                    imsiElement.setName("IMSI");
                    imsiElement.addChild(Node.TEXT, getImsi());
                    authHeader.addChild(Node.ELEMENT, imsiElement);
                }

                Element passwordElement = new Element();
                passwordElement.setName("Password");
                passwordElement.addChild(Node.TEXT, getPassword());
                authHeader.addChild(Node.ELEMENT, passwordElement);

                Element[] headerArray = new Element[1];
                headerArray[0] = authHeader;
                envelope.headerOut = headerArray;
            }

            envelope.setOutputSoapObject(buildSoapObject());
            LogUtil.log("test", "1");
            HttpTransportSE transport = new HttpTransportSE(getEndpointUrl(), this.timeout);
            transport.debug = true;
            // Sends no SOAPAction; the reply is parsed back into the same envelope.
            transport.call(null, envelope);
            LogUtil.log("test", "2");
            requestSent = true;
            LogUtil.log("test", "getDate");
            Object responseBody = envelope.getResponse();
            LogUtil.log("test", "3");

            if (responseBody != null) {
                LogUtil.log("test", "4");
                this.onResponse(responseBody.toString());
                StorageUtil.prepare();

                // The response length goes to CommonUtils.updateTrafficStats only when the main
                // activity exists and StorageUtil returns storage for its context; otherwise this
                // step is skipped.
                if (MainFrontActivity.instance != null
                        && StorageUtil.forContext(MainFrontActivity.instance.getApplicationContext()) != null) {
                    CommonUtils.setAppContext(MainFrontActivity.instance.getApplicationContext());
                    String responseStr = responseBody.toString();
                    CommonUtils.updateTrafficStats(responseStr.length(),
                            StorageUtil.forContext(MainFrontActivity.instance.getApplicationContext()));
                }
            }

            // A reply that is not an AttributeContainer, including a null one, is reported as code
            // 1 even after onResponse has received its text.
            if (responseBody instanceof AttributeContainer) {
                onSoapResponse((AttributeContainer) responseBody);
                LogUtil.log("test", "5");
            } else {
                onError(1, "服务器链接失败", null);
            }
        } catch (SoapFault sf) {
            // In ksoap2, SoapFault extends IOException, so this clause must stay before the
            // IOException one; faults then keep code 2 and the server's fault string.
            onError(2, sf.faultstring, sf);
        } catch (IOException ioe) {
            onError(3, "服务器链接失败", ioe);
        } catch (XmlPullParserException xppe) {
            onError(4, "服务器链接失败", xppe);
        } catch (Exception ex) {
            if (requestSent) {
                onError(5, "服务器链接失败", ex);
            } else {
                onError(6, "服务器链接失败", ex);
            }
        } finally {
            // Runs on every path, so the timeout is back at 20000 ms before the next execute.
            this.setTimeout(DEFAULT_TIMEOUT);
        }
    }
}
