/*
 * Sends one channel's id, code and name as a SOAP request and passes the reply's status to the
 * listener. setChannelInfo stores the channel, then starts the request, and buildSoapObject reads
 * that stored channel to build the body.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * SetChannelInfo: sends one channel's id, code and name (SettingTask's request; no page starts
 * it). The reply's status comes back as an Integer.
 */
public final class ChannelInfoTask extends XmlSoapRequest {
    private ChannelInfo channelInfo;

    @Override
    public final String getMethodName() {
        return "SetChannelInfo";
    }

    public final void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            // A reply that is not a SoapObject, or a status that Integer.valueOf cannot parse,
            // throws here and ends in onError with code -1.
            final SoapObject soapObject = (SoapObject) result;
            listener.onResult(Integer.valueOf(soapObject.getPrimitivePropertyAsString("status")));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        // The channel fields go in a nested in0 object added under the auth header request.
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("channelId", channelInfo.channelId);
        inObject.addProperty("channelCode", channelInfo.channelCode);
        inObject.addProperty("channelName", channelInfo.channelName);
        request.addSoapObject(inObject);
        return request;
    }
}
