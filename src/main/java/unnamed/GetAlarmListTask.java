/*
 * Fetches one page of alarms for an mpId and time range through GetAlarmList and returns an
 * AlarmListResult. setAlarmListParams stores the AlarmListParam and calls execute(true).
 * buildSoapObject sends mpId, pageCount, pageNum, startTime and endTime. onSoapResponse turns each
 * alarmList child into a MediaInfo, reads alarmNum and status, keeps the request params in the
 * result, and passes it to the listener or reports any exception through onError(-1, ...).
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetAlarmListTask extends XmlSoapRequest {
    private AlarmListParam alarmListParams;

    @Override
    public final String getMethodName() {
        return "GetAlarmList";
    }

    public final void setAlarmListParams(AlarmListParam alarmListParams) {
        this.alarmListParams = alarmListParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {

        try {
            //将解析出来的 SoapObject 组装为自定义类
            AlarmListResult alarmResult = new AlarmListResult();
            alarmResult.alarmListParam = alarmListParams;
            final SoapObject soapObject = (SoapObject) result;

            SoapObject alarmListObj = (SoapObject) soapObject.getProperty("alarmList");
            // If alarmList is absent or empty, alarmList in the result is left unassigned, but
            // alarmNum and status below are still parsed.
            if (alarmListObj != null && alarmListObj.getPropertyCount() != 0) {
                ArrayList<MediaInfo> testList = new ArrayList<MediaInfo>();
                for (int i = 0; i < alarmListObj.getPropertyCount(); i++) {
                    MediaInfo mediaInfo = new MediaInfo();
                    SoapObject itemObj = (SoapObject) alarmListObj.getProperty(i);
                    // additionalInfo is optional for each item and is copied only when present.
                    if (itemObj.getPropertySafely("additionalInfo") != null) {
                        mediaInfo.rawList = itemObj.getPropertyAsString("additionalInfo");
                    }
                    mediaInfo.time = itemObj.getPropertyAsString("serverUrl");
                    // thumbnailServerUrl, alarmId, puId and puName are set to an empty string
                    // instead of null when the value is null. alarmId lands in director, puId in
                    // actors and puName in summary.
                    mediaInfo.category = itemObj.getProperty("thumbnailServerUrl") == null ? "" :
                            itemObj.getPropertyAsString("thumbnailServerUrl");
                    mediaInfo.director = itemObj.getProperty("alarmId") == null ? "" :
                            itemObj.getPropertyAsString("alarmId");
                    mediaInfo.actors = itemObj.getProperty("puId") == null ? "" :
                            itemObj.getPropertyAsString("puId");
                    mediaInfo.summary = itemObj.getProperty("puName") == null ? "" :
                            itemObj.getPropertyAsString("puName");
                    // buildMediaUrls gets serverUrl and the thumbnail URL after both are set.
                    // alarmCode and alarmOccurTime are read without a null check and stored in
                    // name and area.
                    mediaInfo.buildMediaUrls(mediaInfo.time, mediaInfo.category);
                    mediaInfo.name = itemObj.getPropertyAsString("alarmCode");
                    mediaInfo.area = itemObj.getPropertyAsString("alarmOccurTime");
                    testList.add(mediaInfo);
                }
                alarmResult.alarmList = testList;
            }

            // alarmNum is taken as sent and is not checked against the number of items parsed
            // above. A non-numeric value fails the whole reply.
            alarmResult.alarmNum = Integer.valueOf(soapObject.getPropertyAsString("alarmNum"));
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
        inObject.addProperty("mpId", alarmListParams.mpId);
        inObject.addProperty("pageCount", alarmListParams.pageCount);
        inObject.addProperty("pageNum", alarmListParams.pageNum);
        inObject.addProperty("startTime", alarmListParams.startTime);
        inObject.addProperty("endTime", alarmListParams.endTime);
        request.addSoapObject(inObject);
        return request;
    }

}
