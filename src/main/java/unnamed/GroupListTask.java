/*
 * Requests the flat device group list through GetGroupList and copies each entry's groupId,
 * groupName, mpCount and pId into DeviceGroup objects inside a GroupListResult. The per-group
 * parsing matches GroupAndMpTask, but it reads no device lists or icons, and it also reads
 * groupCount. The call carries only the authentication header and is started by getTimeout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 查找设备分组列表。
 */
public final class GroupListTask extends XmlSoapRequest {

    @Override
    public final String getMethodName() {
        return "GetGroupList";
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {

        try {
            GroupListResult result = new GroupListResult();
            SoapObject soapObject = (SoapObject) attributeContainer;

            // groupCount is parsed before status and the list. A non-numeric groupCount therefore
            // fails the whole response into onError before anything else is read.
            result.groupCount = Integer.parseInt(soapObject.getPropertyAsString("groupCount"));
            result.status = Integer.parseInt(soapObject.getPropertyAsString("status"));


            SoapObject rootGroupSoap = (SoapObject) soapObject.getProperty("groupList");
            List<DeviceGroup> upGropList = new ArrayList<DeviceGroup>();

            // With a missing or empty groupList the if-block is skipped, and result.groupList
            // stays unassigned even though a list was created above.
            if (rootGroupSoap != null && rootGroupSoap.getPropertyCount() != 0) {

                for (int i = 0; i < rootGroupSoap.getPropertyCount(); i++) {
                    DeviceGroup deviceGroup = new DeviceGroup();

                    SoapObject rootGroupItem = (SoapObject) rootGroupSoap.getProperty(i);

                    deviceGroup.groupId = rootGroupItem.getPropertyAsString("groupId");
                    deviceGroup.groupName = rootGroupItem.getPrimitivePropertyAsString("groupName");
                    // Integer.valueOf does not trim, so " 3" throws and ends in onError, just as a
                    // non-numeric count does.
                    deviceGroup.mpCount = Integer.valueOf(rootGroupItem.getPrimitivePropertyAsString("mpCount"));
                    deviceGroup.pId = rootGroupItem.getPropertyAsString("pId");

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
     * Starts the call; no parameters have to be set first.
     */
    public final void getTimeout() {
        super.execute(true);
    }


}
