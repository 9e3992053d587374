/*
 * Loads the devices belonging to one group through GetMpListByGroupId. setGroupId stores the group
 * id and starts the call. buildSoapObject sends that id inside in0. onSoapResponse converts
 * userMpList into VideoInfo entries and tags the result with the same id. Unlike GroupAndMpTask,
 * it applies no online filter, so entries are kept whatever their onlineFlag is. Parse or cast
 * failures go to onError with code -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 根据设备分组获取下属设备列表
 *
 */
public final class MpListByGroupTask extends XmlSoapRequest {

    /**
     * buildSoapObject sends this value and onSoapResponse copies it into the result. setGroupId
     * assigns it before execute.
     */
    private String groupId;

    @Override
    public final String getMethodName() {
        return "GetMpListByGroupId";
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {

        try {
            MpListByGroupResult result = new MpListByGroupResult();
            SoapObject soapObject = (SoapObject) attributeContainer;

            // status is parsed first, so a non-numeric value skips the device list entirely and
            // goes to onError.
            result.status = Integer.valueOf(soapObject.getPropertyAsString("status"));


            SoapObject rootGroupSoap = (SoapObject) soapObject.getProperty("userMpList");
            // The list is created up front but stored in the result only inside the if-block.
            List<VideoInfo> userMpList = new ArrayList<VideoInfo>();

            if (rootGroupSoap != null && rootGroupSoap.getPropertyCount() != 0) {

                for (int i = 0; i < rootGroupSoap.getPropertyCount(); i++) {
                    VideoInfo mpInfo = new VideoInfo();

                    SoapObject mpSoapItem = (SoapObject) rootGroupSoap.getProperty(i);

                    mpInfo.downloadFlag = isOne(mpSoapItem.getPropertyAsString("downloadFlag"));
                    mpInfo.latitude = mpSoapItem.getPropertyAsString("latitude");
                    mpInfo.longitude = mpSoapItem.getPropertyAsString("longitude");
                    mpInfo.mpId = mpSoapItem.getPropertyAsString("mpId");
                    mpInfo.mpName = mpSoapItem.getPropertyAsString("mpName");
                    mpInfo.onlineFlag = isOne(mpSoapItem.getPropertyAsString("onlineFlag"));
                    // playbackFlag stays an int. A non-numeric value in one entry aborts the whole
                    // list, so no devices are delivered.
                    mpInfo.playbackFlag = Integer.parseInt(mpSoapItem.getPropertyAsString("playbackFlag"));
                    mpInfo.ptzFlag = isOne(mpSoapItem.getPropertyAsString("ptzFlag"));

                    // The four optional fields are read only when their check passes and otherwise
                    // keep their defaults.
                    if (mpSoapItem.getProperty("mptype") != null)
                        mpInfo.mptype = mpSoapItem.getPropertyAsString("mptype");
                    if (mpSoapItem.getProperty("billingStat") != null)
                        mpInfo.billingStat = mpSoapItem.getPropertyAsString("billingStat");
                    if (mpSoapItem.getProperty("alarmStatus") != null)
                        mpInfo.alarmStatus = mpSoapItem.getPropertyAsString("alarmStatus");
                    if (mpSoapItem.getProperty("puSn") != null)
                        mpInfo.puSn = mpSoapItem.getPropertyAsString("puSn");

                    userMpList.add(mpInfo);
                }

                result.mpList = userMpList;
                // groupId is set only when the list is non-empty. A group with no devices
                // therefore returns a result whose groupId and mpList are both unassigned, and
                // callers that match replies by groupId must handle that case.
                result.groupId = groupId;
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

        SoapObject param1 = new SoapObject("http://webservices.example", "in0");

        param1.addProperty("groupId", groupId);

        reqSoapObject.addSoapObject(param1);

        return reqSoapObject;
    }

    /**
     * @param groupId 分组id（设备分组列表的groupId）
     */
    public final void setGroupId(String groupId) {
        this.groupId = groupId;
        // The id is stored before execute, so request building and response handling both read the
        // same field.
        super.execute(true);
    }
}
