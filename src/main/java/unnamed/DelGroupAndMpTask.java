/*
 * Sends DelGroupAndMp for one group and reports the outcome as a StatusInfo. setGroupMpParams
 * stores the TokenInfo and calls execute(true). buildSoapObject sends the token as the groupId
 * element inside "in0" under the auth header. onSoapResponse parses status and retMsg, then calls
 * the listener, or calls onError(-1, ...) if anything throws.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class DelGroupAndMpTask extends XmlSoapRequest {
    TokenInfo groupMpParams;

    @Override
    public final String getMethodName() {
        return "DelGroupAndMp";
    }

    public final void setGroupMpParams(TokenInfo groupMpParams) {
        this.groupMpParams = groupMpParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            StatusInfo statusInfo = new StatusInfo();
            final SoapObject soapObject = (SoapObject) result;
            statusInfo.code = Integer.parseInt(soapObject.getPropertyAsString("status"));
            // Unlike status, retMsg is treated as optional here: a null value becomes an empty
            // message instead of being read as a string.
            if (soapObject.getProperty("retMsg") == null) {
                statusInfo.message = "";
            } else {
                statusInfo.message = soapObject.getPropertyAsString("retMsg");
            }

            //把得到的对象返回给接口实现类
            listener.onResult(statusInfo);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("groupId", groupMpParams.token);
        request.addSoapObject(inObject);
        return request;
    }

}
