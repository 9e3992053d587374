/*
 * SOAP request base that reads the endpoint, username, IMSI and password from ServerConfig's
 * static fields on each call. The password is the plain one when set, otherwise an MD5 of
 * encryptedPassword.
 */
package unnamed;

import org.ksoap2.serialization.SoapObject;

public abstract class XmlSoapRequest extends SoapRequestBase {
    @Override
    public final void onError(int errorCode, String errorMessage, Throwable throwable) {
        // Prints any attached exception's stack trace, then passes only the code and message to
        // the listener's onFailure.
        if (throwable != null) {
            throwable.printStackTrace();
        }
        listener.onFailure(errorCode, errorMessage);
    }

    @Override
    public final void onResponse(String result) {
        LogUtil.log("XML", "from " + ServerConfig.serviceUrl);
        LogUtil.log("XML", result);
    }

    @Override
    public final String getEndpointUrl() {
        return ServerConfig.serviceUrl;
    }

    @Override
    public final String getUsername() {
        return ServerConfig.username;
    }

    @Override
    public final String getImsi() {
        return ServerConfig.imsi;
    }

    @Override
    public final String getPassword() {
        return ServerConfig.resolvePassword();
    }

    /**
     * Returns a new, empty body object named by getMethodName in the same namespace as NAMESPACE;
     * it builds no header.
     */
    public final SoapObject buildAuthHeader() {
        return new SoapObject("http://webservices.vendor.example", getMethodName());
    }
}
