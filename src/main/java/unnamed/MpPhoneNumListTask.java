/*
 * Retrieves device entries, including an optional phoneNumber, from getMpPhoneNumList, sending
 * only the authentication header. onSoapResponse reads mpCount and status, then turns each
 * userMpList entry into a VideoInfo and passes the DeviceListResponse to the listener. getTimeout
 * starts the call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class MpPhoneNumListTask extends XmlSoapRequest {


    @Override
    public final String getMethodName() {
        return "getMpPhoneNumList";
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {
        try {
            // Unlike MpListTask and MpMapListTask, no request is echoed into this response, since
            // buildSoapObject sends no parameters.
            DeviceListResponse deviceListResponse = new DeviceListResponse();
            SoapObject soapObject = (SoapObject) attributeContainer;

            // mpCount is stored as reported and is not compared with the number of entries parsed
            // below.
            deviceListResponse.mpCount = Integer.valueOf(soapObject.getPropertyAsString("mpCount"));
            deviceListResponse.status = Integer.parseInt(soapObject.getPropertyAsString("status"));


            SoapObject userMpListSoapObject = (SoapObject) soapObject.getProperty("userMpList");
            // A list with zero entries skips the block and leaves userMpList unassigned.
            if (userMpListSoapObject.getPropertyCount() != 0) {
                List<VideoInfo> userMpList = new ArrayList<VideoInfo>();
                for (int j = 0; j < userMpListSoapObject.getPropertyCount(); j++) {

                    VideoInfo item = new VideoInfo();

                    SoapObject theSoapObject = (SoapObject) userMpListSoapObject.getProperty(j);

                    item.downloadFlag = isOne(theSoapObject.getPropertyAsString("downloadFlag"));
                    // These fields are read with no presence check, unlike phoneNumber below.
                    item.mptype = theSoapObject.getPropertyAsString("mptype");
                    item.billingStat = theSoapObject.getPropertyAsString("billingStat");
                    item.latitude = theSoapObject.getPropertyAsString("latitude");
                    item.longitude = theSoapObject.getPropertyAsString("longitude");
                    item.mpId = theSoapObject.getPropertyAsString("mpId");
                    item.mpName = theSoapObject.getPropertyAsString("mpName");
                    item.onlineFlag = isOne(theSoapObject.getPropertyAsString("onlineFlag"));
                    // A non-numeric playbackFlag in any entry aborts the whole response into
                    // onError.
                    item.playbackFlag = Integer.parseInt(theSoapObject.getPropertyAsString("playbackFlag"));
                    item.ptzFlag = isOne(theSoapObject.getPropertyAsString("ptzFlag"));
                    item.alarmStatus = theSoapObject.getPropertyAsString("alarmStatus");
                    item.puSn = theSoapObject.getPropertyAsString("puSn");

                    if (theSoapObject.getProperty("phoneNumber") != null)
                        item.phoneNumber = theSoapObject.getPropertyAsString("phoneNumber");


                    userMpList.add(item);
                }

                deviceListResponse.userMpList = userMpList;

            }

            listener.onSuccess(deviceListResponse);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onError(-1, ex.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject reqSoapObject = buildAuthHeader();

        return reqSoapObject;
    }

    public final void getTimeout() {
        // Starts the call; nothing needs setting beforehand.
        super.execute(true);
    }
}
