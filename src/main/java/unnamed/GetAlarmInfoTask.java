/*
 * Looks up one alarm by alarmId through getAlarmInfo and returns an AlarmInfoResult holding a
 * MediaInfo. setAlarmInfoParams stores the params and calls execute(false), and buildSoapObject
 * sends only alarmId. onSoapResponse reads retMsg and status from the top level and the media
 * details from the nested alarmInfo object, then passes the result to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetAlarmInfoTask extends XmlSoapRequest {
    private AlarmInfoParam alarmInfoParams;

    @Override
    public final String getMethodName() {
        return "getAlarmInfo";
    }

    public final void setAlarmInfoParams(AlarmInfoParam alarmInfoParams) {
        this.alarmInfoParams = alarmInfoParams;
        super.execute(false);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            AlarmInfoResult alarmResult = new AlarmInfoResult();
            final SoapObject soapObject = (SoapObject) result;
            alarmResult.message = soapObject.getPropertyAsString("retMsg");
            alarmResult.status = Integer.valueOf(soapObject.getPropertyAsString("status"));
            // alarmInfo is required: if it is absent or not a SoapObject, the cast or the calls
            // that follow throw, and the listener gets onError(-1, ...).
            SoapObject obj = (SoapObject) soapObject.getProperty("alarmInfo");
            MediaInfo mediaInfo = new MediaInfo();
            // additionalInfo is optional, so rawList is set only when getPropertySafely finds a
            // value.
            if (obj.getPropertySafely("additionalInfo") != null) {
                mediaInfo.rawList = obj.getPropertyAsString("additionalInfo");
            }
            mediaInfo.time = obj.getPropertyAsString("serverUrl");
            mediaInfo.category = obj.getProperty("thumbnailServerUrl") == null ? "" :
                    obj.getPropertyAsString("thumbnailServerUrl");
            // serverUrl (stored in time) and the thumbnail URL (stored in category, or an empty
            // string when null) are both set before buildMediaUrls is called with them.
            mediaInfo.buildMediaUrls(mediaInfo.time, mediaInfo.category);
            mediaInfo.name = obj.getPropertyAsString("alarmCode");
            mediaInfo.area = obj.getPropertyAsString("alarmOccurTime");
            alarmResult.mediaInfo = mediaInfo;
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
        inObject.addProperty("alarmId", alarmInfoParams.alarmId);
        request.addSoapObject(inObject);
        return request;
    }

}
