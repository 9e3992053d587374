/*
 * Fetches mpId and mpName pairs from getMpListForAlarm, sending only the authentication header.
 * onSoapResponse copies each mpListForAlarm entry into an MpAlarmItem, then parses status and
 * passes the MpListForAlarmResult to the listener. getTimeout starts the call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 查询设备的Mp Id和设备名称
 */
public final class MpListForAlarmTask extends XmlSoapRequest {


    @Override
    public final String getMethodName() {
        return "getMpListForAlarm";
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {

        try {
            MpListForAlarmResult result = new MpListForAlarmResult();
            SoapObject soapObject = (SoapObject) attributeContainer;
            // The cast assumes mpListForAlarm is a SoapObject; any other value throws
            // ClassCastException and the listener gets onError.
            SoapObject mpListForAlarm = (SoapObject)soapObject.getProperty("mpListForAlarm");
            // An empty list leaves result.mpAlarmList unassigned rather than set to an empty list.
            if(mpListForAlarm.getPropertyCount() != 0){
                List<MpAlarmItem> mpList = new ArrayList<MpAlarmItem>();
                for(int i = 0; i< mpListForAlarm.getPropertyCount();i++){
                    MpAlarmItem mpItem = new MpAlarmItem();
                    SoapObject mpSoap = (SoapObject)mpListForAlarm.getProperty(i);
                    // Only mpId and mpName are read from each entry; other properties are ignored.
                    mpItem.mpId = mpSoap.getPropertyAsString("mpId");
                    mpItem.mpName = mpSoap.getPropertyAsString("mpName");
                    mpList.add(mpItem);
                }
                result.mpAlarmList = mpList;
            }
            // A non-numeric status throws, and the listener gets onError with code -1.
            result.status = Integer.parseInt(soapObject.getPropertyAsString("status"));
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

    public final void getTimeout() {
        // Starts the call. buildSoapObject takes no input, so nothing has to be set first.
        super.execute(true);
    }
}
