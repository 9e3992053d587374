/*
 * Finds devices around a map position through GetMpListForMap. setRequest stores the latitude,
 * longitude and range query and starts the call. buildSoapObject sends the three values in in0.
 * onSoapResponse builds a DeviceListResponse with one VideoInfo per userMpList entry and echoes
 * the query in locationQuery. Only the position, id, name and flag fields are read per device, and
 * failures end in onError with code -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 地图上获取摄像机的list
 *
 */
public final class MpMapListTask extends XmlSoapRequest {

    /**
     * Only setRequest assigns this field, just before execute. It is read when the request is
     * built and echoed into the response.
     */
    private LocationQuery request;

    @Override
    public final String getMethodName() {
        return "GetMpListForMap";
    }


    /**
     * <in0>
     * <latitude>范围中心纬度</latitude>
     * <longitude>范围中心经度</longitude>
     * <range>搜索半径</range>
     * </in0>
     *
     * @param request
     */

    public final void setRequest(LocationQuery request) {
        this.request = request;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {
        try {
            DeviceListResponse deviceListResponse = new DeviceListResponse();
            SoapObject soapObject = (SoapObject) attributeContainer;

            deviceListResponse.locationQuery = request;
            deviceListResponse.mpCount = Integer.valueOf(soapObject.getPropertyAsString("mpCount"));
            // Both values use Integer.valueOf, so "12" gives 12. Any non-numeric text throws into
            // onError before the list is touched.
            deviceListResponse.status = Integer.valueOf(soapObject.getPropertyAsString("status"));


            SoapObject userMpListSoapObject = (SoapObject) soapObject.getProperty("userMpList");
            List<VideoInfo> userMpList = new ArrayList<VideoInfo>();

            // A null list and an empty list both leave userMpList unassigned; the local list
            // created above is then discarded.
            if (userMpListSoapObject != null && userMpListSoapObject.getPropertyCount() != 0) {

                for (int j = 0; j < userMpListSoapObject.getPropertyCount(); j++) {

                    VideoInfo item = new VideoInfo();

                    SoapObject theSoapObject = (SoapObject) userMpListSoapObject.getProperty(j);

                    // The flag text is parsed as an integer and compared with 1. "1" gives true,
                    // "0" or "2" give false, and a non-integer such as "true" throws and fails the
                    // whole response.
                    item.downloadFlag = Integer.valueOf(theSoapObject.getPropertyAsString("downloadFlag")).intValue() == 1;
                    item.latitude = theSoapObject.getPropertyAsString("latitude");
                    item.longitude = theSoapObject.getPropertyAsString("longitude");
                    item.mpId = theSoapObject.getPropertyAsString("mpId");
                    item.mpName = theSoapObject.getPropertyAsString("mpName");
                    item.onlineFlag = Integer.valueOf(theSoapObject.getPropertyAsString("onlineFlag")).intValue() == 1;
                    item.playbackFlag = Integer.parseInt(theSoapObject.getPropertyAsString("playbackFlag"));
                    item.ptzFlag = Integer.valueOf(theSoapObject.getPropertyAsString("ptzFlag")).intValue() == 1;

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
        SoapObject param1 = new SoapObject("http://webservices.example", "in0");
        param1.addProperty("latitude", request.latitude);
        param1.addProperty("longitude", request.longitude);
        // range is boxed as Integer, while latitude and longitude are added as the query holds
        // them.
        param1.addProperty("range", Integer.valueOf(request.range));
        reqSoapObject.addSoapObject(param1);

        return reqSoapObject;
    }
}
