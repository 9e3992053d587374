/*
 * Fetches one page of alarm-input entries through GetAlarmInList and builds an AlarmInListResult.
 * setAlarmInListParams stores pageCount and pageNum and calls execute(true), and buildSoapObject
 * sends those two values. onSoapResponse copies the same params object into the result, so the
 * result carries the page that was requested. Each alarmInList child becomes a ContentInfo, while
 * count and status come from the top level.
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetAlarmInListTask extends XmlSoapRequest {
    private AlarmInListParam alarmInListParams;

    @Override
    public final String getMethodName() {
        return "GetAlarmInList";
    }

    public final void setAlarmInListParams(AlarmInListParam alarmInListParams) {
        this.alarmInListParams = alarmInListParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {

        try {
            //将解析出来的 SoapObject 组装为自定义类
            AlarmInListResult alarmResult = new AlarmInListResult();
            alarmResult.alarmInListParam = alarmInListParams;
            final SoapObject soapObject = (SoapObject) result;

            SoapObject alarmListObj = (SoapObject) soapObject.getProperty("alarmInList");
            // If alarmInList is absent or empty, alarmList is left unassigned rather than set to
            // an empty list.
            if (alarmListObj != null && alarmListObj.getPropertyCount() != 0) {
                ArrayList<ContentInfo> testList = new ArrayList<ContentInfo>();
                for (int i = 0; i < alarmListObj.getPropertyCount(); i++) {
                    ContentInfo alarm = new ContentInfo();
                    // Each child is cast to SoapObject, so a primitive child throws
                    // ClassCastException and fails the whole reply through onError.
                    SoapObject itemObj = (SoapObject) alarmListObj.getProperty(i);
                    // Names map across: puName to description, channelId to subtitle, alarmStatus
                    // to title, puId to code and puLogoutAlarmStatus to link.
                    alarm.description = itemObj.getPropertyAsString("puName");
                    alarm.subtitle = itemObj.getPropertyAsString("channelId");
                    alarm.title = itemObj.getPropertyAsString("alarmStatus");
                    alarm.code = itemObj.getPropertyAsString("puId");
                    alarm.link = itemObj.getPropertyAsString("puLogoutAlarmStatus");
                    testList.add(alarm);
                }
                alarmResult.alarmList = testList;
            }

            // count and status are parsed after the list, so a bad count fails the whole reply
            // even when the list parsed fine.
            alarmResult.count = Integer.valueOf(soapObject.getPropertyAsString("count"));
            alarmResult.status = Integer.valueOf(soapObject.getPropertyAsString("status"));

            //把得到的对象返回给接口实现类
            listener.onResult(alarmResult);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");

        inObject.addProperty("pageCount", alarmInListParams.pageCount);
        inObject.addProperty("pageNum", alarmInListParams.pageNum);
        request.addSoapObject(inObject);
        return request;
    }

}
