/*
 * Requests the group tree through GetGroupAndMpList and converts it into DeviceGroup objects, each
 * carrying the devices listed under it. The request holds only the authentication header, so
 * getTimeout can start the call with nothing set beforehand. onSoapResponse walks groupList, then
 * each group's mpList, and keeps only devices whose onlineFlag passes isOne. It then hands the
 * finished GroupAndMpResult to the listener. Any cast or number-parse failure during the walk
 * drops the whole result and reports onError with code -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 查找设备分组列表和分组下的在线设备列表，结果是树状结构。
 */
public final class GroupAndMpTask extends XmlSoapRequest {

    @Override
    public final String getMethodName() {
        return "GetGroupAndMpList";
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {

        try {
            GroupAndMpResult result = new GroupAndMpResult();
            SoapObject soapObject = (SoapObject) attributeContainer;

            // retMsg defaults to the empty string and is overwritten only when the presence check
            // passes, so callers get "" when the server omits it.
            result.retMsg = "";
            if(soapObject.getPropertySafely("retMsg") != null)
                result.retMsg = soapObject.getPropertyAsString("retMsg");
            // Integer.parseInt turns "1" into 1, while an empty or non-numeric status throws and
            // ends in onError.
            result.status = Integer.parseInt(soapObject.getPropertyAsString("status"));



            SoapObject rootGroupSoap = (SoapObject) soapObject.getProperty("groupList");
            // The list is created even when groupList is empty, but it is stored in
            // result.groupList only inside the if-block. A missing or empty groupList therefore
            // leaves that field unassigned.
            List<DeviceGroup> upGropList = new ArrayList<DeviceGroup>();

            if (rootGroupSoap != null && rootGroupSoap.getPropertyCount() != 0) {

                for (int i = 0; i < rootGroupSoap.getPropertyCount(); i++) {
                    DeviceGroup deviceGroup = new DeviceGroup();

                    SoapObject rootGroupItem = (SoapObject) rootGroupSoap.getProperty(i);

                    deviceGroup.groupId = rootGroupItem.getPropertyAsString("groupId");
                    deviceGroup.groupName = rootGroupItem.getPrimitivePropertyAsString("groupName");
                    // mpCount is copied as reported, and mpList below can be shorter because
                    // offline entries are dropped. For example, a group reporting mpCount 5 whose
                    // list holds 2 online entries ends with 5 and a 2-element list.
                    // Integer.valueOf does not trim, so " 5" throws into onError.
                    deviceGroup.mpCount = Integer.valueOf(rootGroupItem.getPrimitivePropertyAsString("mpCount"));
                    deviceGroup.pId = rootGroupItem.getPropertyAsString("pId");

                    // Icon URLs are optional per group; when a check fails that field keeps its
                    // default.
                    if (rootGroupItem.getPropertySafely("typeIconUrl") != null)
                        deviceGroup.typeIconUrl = rootGroupItem.getPropertyAsString("typeIconUrl");
                    if (rootGroupItem.getPropertySafely("mapIconUrl") != null)
                        deviceGroup.mapIconUrl = rootGroupItem.getPropertyAsString("mapIconUrl");

                    // There are three outcomes. With no mpList property, deviceGroup.mpList stays
                    // unassigned. An empty mpList assigns an empty list. A populated mpList
                    // assigns only the entries that pass the online check.
                    if (rootGroupItem.hasProperty("mpList")) {
                        List<VideoInfo> userMpList = new ArrayList<VideoInfo>();
                        SoapObject mpListSoap = (SoapObject) rootGroupItem.getProperty("mpList");
                        if (mpListSoap != null && mpListSoap.getPropertyCount() != 0) {
                            for (int j = 0; j < mpListSoap.getPropertyCount(); j++) {
                                // A VideoInfo is created for every entry, but it is added to the
                                // list only when the online check passes; skipped entries are
                                // discarded.
                                VideoInfo mpInfo = new VideoInfo();

                                SoapObject mpSoapItem = (SoapObject) mpListSoap.getProperty(j);

                                // 只保留在线的设备
                                if (isOne(mpSoapItem.getPropertyAsString("onlineFlag"))) {

                                    mpInfo.downloadFlag = isOne(mpSoapItem.getPropertyAsString("downloadFlag"));
                                    mpInfo.latitude = mpSoapItem.getPropertyAsString("latitude");
                                    mpInfo.longitude = mpSoapItem.getPropertyAsString("longitude");
                                    mpInfo.mpId = mpSoapItem.getPropertyAsString("mpId");
                                    mpInfo.mpName = mpSoapItem.getPropertyAsString("mpName");
                                    // This re-evaluates the same onlineFlag text that admitted the
                                    // entry into the list.
                                    mpInfo.onlineFlag = isOne(mpSoapItem.getPropertyAsString("onlineFlag"));
                                    // playbackFlag is kept as an int rather than passed through
                                    // isOne. A non-numeric value in any single entry throws and
                                    // fails the whole response.
                                    mpInfo.playbackFlag = Integer.parseInt(mpSoapItem.getPropertyAsString("playbackFlag"));
                                    mpInfo.ptzFlag = isOne(mpSoapItem.getPropertyAsString("ptzFlag"));

                                    // These five fields are optional per device; each is read only
                                    // when its check passes and otherwise keeps its default.
                                    if (mpSoapItem.getProperty("mptype") != null)
                                        mpInfo.mptype = mpSoapItem.getPropertyAsString("mptype");
                                    if (mpSoapItem.getProperty("billingStat") != null)
                                        mpInfo.billingStat = mpSoapItem.getPropertyAsString("billingStat");
                                    if (mpSoapItem.getProperty("alarmStatus") != null)
                                        mpInfo.alarmStatus = mpSoapItem.getPropertyAsString("alarmStatus");
                                    if (mpSoapItem.getProperty("puSn") != null)
                                        mpInfo.puSn = mpSoapItem.getPropertyAsString("puSn");
                                    if (mpSoapItem.getProperty("previewImgUrl") != null)
                                        mpInfo.previewImgUrl = mpSoapItem.getPropertyAsString("previewImgUrl");

                                    userMpList.add(mpInfo);
                                }

                            }
                        }

                        // This is assigned after the inner loop, so a group whose devices are all
                        // offline still gets a non-null, empty list.
                        deviceGroup.mpList = userMpList;
                    }

                    upGropList.add(deviceGroup);
                }
                result.groupList = upGropList;
            }
            listener.onSuccess(result);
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

    /**
     * Starts the request. buildSoapObject needs no per-call input, so no setter has to run first.
     */
    public final void getTimeout() {
        super.execute(true);
    }
}
