/*
 * Loads one page of device entries through getMpList. setRequest stores the paging request and
 * starts the call. buildSoapObject sends its pageCount and pageNum in in0. onSoapResponse fills a
 * DeviceListResponse with mpCount, status and one VideoInfo per userMpList entry, echoing the
 * request back in alarmListRequest. It reads more per-device fields than the other device-list
 * tasks, including canArmFlag, wifiSettingMode and factoryCode. Any parse or cast failure ends in
 * onError with code -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class MpListTask extends XmlSoapRequest {

    /**
     * Only pageCount and pageNum of this request are used here. It is also echoed in the
     * response's alarmListRequest.
     */
    private AlarmListRequest request;

    @Override
    public final String getMethodName() {
        return "getMpList";
    }

    /**
     * <in0>
     * <pageCount>分页参数：每页多少条记录</pageCount>
     * <pageNum>分页参数：当前第几页</pageNum>
     * </in0>
     *
     * @param request
     */

    public final void setRequest(AlarmListRequest request) {
        this.request = request;
        // The field is assigned before execute, and both buildSoapObject and onSoapResponse read
        // it.
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {
        try {
            DeviceListResponse deviceListResponse = new DeviceListResponse();
            SoapObject soapObject = (SoapObject) attributeContainer;

            deviceListResponse.alarmListRequest = request;
            // mpCount and status are parsed before the list, so a bad value in either skips list
            // parsing and goes to onError.
            deviceListResponse.mpCount = Integer.valueOf(soapObject.getPropertyAsString("mpCount"));
            deviceListResponse.status = Integer.parseInt(soapObject.getPropertyAsString("status"));


            SoapObject userMpListSoapObject = (SoapObject) soapObject.getProperty("userMpList");
            // Zero entries skip the block and leave userMpList unassigned.
            if (userMpListSoapObject.getPropertyCount() != 0) {
                List<VideoInfo> userMpList = new ArrayList<VideoInfo>();
                for (int j = 0; j < userMpListSoapObject.getPropertyCount(); j++) {

                    VideoInfo item = new VideoInfo();

                    SoapObject theSoapObject = (SoapObject) userMpListSoapObject.getProperty(j);

                    item.downloadFlag = isOne(theSoapObject.getPropertyAsString("downloadFlag"));
                    // mptype, billingStat, alarmStatus, puSn and factoryCode are read here without
                    // the presence checks that GroupAndMpTask and MpListByGroupTask apply to
                    // several of them.
                    item.mptype = theSoapObject.getPropertyAsString("mptype");
                    item.billingStat = theSoapObject.getPropertyAsString("billingStat");
                    item.latitude = theSoapObject.getPropertyAsString("latitude");
                    item.longitude = theSoapObject.getPropertyAsString("longitude");
                    item.mpId = theSoapObject.getPropertyAsString("mpId");
                    item.mpName = theSoapObject.getPropertyAsString("mpName");
                    item.onlineFlag = isOne(theSoapObject.getPropertyAsString("onlineFlag"));
                    item.playbackFlag = Integer.parseInt(theSoapObject.getPropertyAsString("playbackFlag"));
                    item.ptzFlag = isOne(theSoapObject.getPropertyAsString("ptzFlag"));
                    item.alarmStatus = theSoapObject.getPropertyAsString("alarmStatus");
                    item.puSn = theSoapObject.getPropertyAsString("puSn");
                    // canArmFlag and wifiSettingMode are parsed as ints, so "1" gives 1. A
                    // non-numeric value in any single entry aborts the whole page.
                    item.canArmFlag = Integer.parseInt(theSoapObject.getPropertyAsString("canArmFlag"));
                    item.wifiSettingMode = Integer.parseInt(theSoapObject.getPropertyAsString("wifiSettingMode"));
                    item.factoryCode = theSoapObject.getPropertyAsString("factoryCode");

                    // Only crValidityDate and phoneNumber are guarded; when a check fails they
                    // keep their defaults.
                    if (theSoapObject.getProperty("crValidityDate") != null)
                        item.crValidityDate = theSoapObject.getPropertyAsString("crValidityDate");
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
        SoapObject param1 = new SoapObject("http://webservices.example", "in0");
        // The page values are boxed as Integer before being added. For pageNum 2 with pageCount
        // 20, in0 carries 20 and 2.
        param1.addProperty("pageCount", Integer.valueOf(request.pageCount));
        param1.addProperty("pageNum", Integer.valueOf(request.pageNum));
        reqSoapObject.addSoapObject(param1);
        LogUtil.debug("dzp", "" + reqSoapObject.toString());


        return reqSoapObject;
    }


}
