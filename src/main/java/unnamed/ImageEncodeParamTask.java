/*
 * Queries the encoding parameter options for one media channel through GetImageEncodeParam.
 * setRequest stores the mpId and streamType and then starts the call. buildSoapObject places both
 * values in the in0 element. onSoapResponse turns imageEncodeParamList into QualityItem entries
 * and also reads audioFlag, retMsg and status. Any failure while parsing reaches the listener as
 * onError with code -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class ImageEncodeParamTask extends XmlSoapRequest {

    /**
     * Only setRequest assigns this field, immediately before execute. buildSoapObject reads it.
     */
    private ImageEncodeRequest request;

    @Override
    public final String getMethodName() {
        return "GetImageEncodeParam";
    }


    /**
     * mpId	媒体通道ID
     * streamType	主码流或子码流
     * @param request
     */

    public final void setRequest(ImageEncodeRequest request){
        this.request = request;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {

        try {
            ImageEncodeParamResp result = new ImageEncodeParamResp();
            SoapObject soapObject = (SoapObject) attributeContainer;

            // The list is parsed before audioFlag, retMsg and status, so a malformed entry fails
            // the response before any of those are read.
            SoapObject ptzSoapObjects = (SoapObject) soapObject.getProperty("imageEncodeParamList");
            // A missing or empty list skips the block and leaves result.paramList unassigned.
            if (ptzSoapObjects != null && ptzSoapObjects.getPropertyCount() != 0) {
                List<QualityItem> upLiftingList = new ArrayList<QualityItem>();
                for (int i = 0; i < ptzSoapObjects.getPropertyCount(); i++) {
                    QualityItem upLiftingItem = new QualityItem();

                    SoapObject theUpLiftingSoapObject = (SoapObject) ptzSoapObjects.getProperty(i);

                    // inUse is kept as the raw string, like paramId and paramName.
                    upLiftingItem.inUse = theUpLiftingSoapObject.getPropertyAsString("inUse");
                    upLiftingItem.paramId = theUpLiftingSoapObject.getPropertyAsString("paramId");
                    upLiftingItem.paramName = theUpLiftingSoapObject.getPropertyAsString("paramName");

                    upLiftingList.add(upLiftingItem);
                }

                result.paramList = upLiftingList;
            }

            result.audioFlag = soapObject.getPropertyAsString("audioFlag");
            result.retMsg = soapObject.getPropertyAsString("retMsg");
            // status goes through Integer.valueOf, so "0" gives 0 and a non-numeric status sends
            // the listener to onError.
            result.status = Integer.valueOf(soapObject.getPropertyAsString("status"));

            listener.onSuccess(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onError(-1, ex.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject reqSoapObject = buildAuthHeader();

        SoapObject param1 = new SoapObject("http://webservices.example", "in0");

        // Both values are added exactly as the request holds them, with no null or range check
        // here.
        param1.addProperty("mpId", request.mpId);
        param1.addProperty("streamType", request.streamType);

        reqSoapObject.addSoapObject(param1);

        return reqSoapObject;
    }
}
