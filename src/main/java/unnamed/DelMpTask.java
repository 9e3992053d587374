/*
 * Sends DelMP for one entry and returns the reply in a VersionInfo. setMpParams stores the
 * NameInfo and calls execute(true). buildSoapObject sends its nickname as the mpid element inside
 * "in0" under the auth header. onSoapResponse maps status to version and retMsg to downloadUrl and
 * passes the object to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class DelMpTask extends XmlSoapRequest {
    NameInfo mpParams;

    @Override
    public final String getMethodName() {
        return "DelMP";
    }

    public final void setMpParams(NameInfo mpParams) {
        this.mpParams = mpParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            VersionInfo mpInfo = new VersionInfo();
            final SoapObject soapObject = (SoapObject) result;
            // The numeric status is stored in the version field. A non-numeric status makes
            // parseInt throw, and the listener gets onError(-1, ...) instead.
            mpInfo.version = Integer.parseInt(soapObject.getPropertyAsString("status"));
            mpInfo.downloadUrl = soapObject.getPropertyAsString("retMsg");

            //把得到的对象返回给接口实现类
            listener.onResult(mpInfo);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("mpid", mpParams.nickname);
        request.addSoapObject(inObject);
        return request;
    }

}
