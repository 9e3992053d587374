/*
 * Reads the alarm time schedule of one mpId through GetAlarmTime and returns an AlarmTimeResult.
 * setAlarmTimeParams stores the params and calls execute(true), and buildSoapObject sends only
 * mpId. onSoapResponse turns each alarmTimeList child into an AlarmTime with up to three start/end
 * pairs plus status and week. It then reads alarmPolicy, status and retMsg from the top level and
 * passes the result to the listener.
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetAlarmTimeTask extends XmlSoapRequest {
    private AlarmTimeParam alarmTimeParams;

    @Override
    public final String getMethodName() {
        return "GetAlarmTime";
    }

    public final void setAlarmTimeParams(AlarmTimeParam alarmTimeParams) {
        this.alarmTimeParams = alarmTimeParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            AlarmTimeResult alarmTimeResult = new AlarmTimeResult();
            final SoapObject soapObject = (SoapObject) result;
            SoapObject alarmTimeObject = (SoapObject) soapObject.getProperty("alarmTimeList");
            // If alarmTimeList is missing or empty, alarmTimes is left unassigned, while
            // alarmPolicy, status and retMsg are still parsed.
            if (alarmTimeObject != null && alarmTimeObject.getPropertyCount() != 0) {
                ArrayList<AlarmTime> testList = new ArrayList<AlarmTime>();

                for (int i = 0; i < alarmTimeObject.getPropertyCount(); i++) {
                    SoapObject alarmDetail = (SoapObject) alarmTimeObject.getProperty(i);
                    AlarmTime time = new AlarmTime();

                    // Each of the three start and end slots is optional: a null value leaves that
                    // AlarmTime field untouched, so an entry with only startTime1 and endTime1
                    // still parses.
                    if (alarmDetail.getProperty("endTime1") != null) {
                        time.endTime1 = alarmDetail.getPropertyAsString("endTime1");
                    }

                    if (alarmDetail.getProperty("endTime2") != null) {
                        time.endTime2 = alarmDetail.getPropertyAsString("endTime2");
                    }

                    if (alarmDetail.getProperty("endTime3") != null) {
                        time.endTime3 = alarmDetail.getPropertyAsString("endTime3");
                    }

                    if (alarmDetail.getProperty("startTime1") != null) {
                        time.startTime1 = alarmDetail.getPropertyAsString("startTime1");
                    }

                    if (alarmDetail.getProperty("startTime2") != null) {
                        time.startTime2 = alarmDetail.getPropertyAsString("startTime2");
                    }

                    if (alarmDetail.getProperty("startTime3") != null) {
                        time.startTime3 = alarmDetail.getPropertyAsString("startTime3");
                    }

                    // status and week are read without a null check and stay strings here, unlike
                    // the top-level status, which is parsed to an int.
                    time.status = alarmDetail.getPropertyAsString("status");
                    time.week = alarmDetail.getPropertyAsString("week");
                    testList.add(time);
                }
                alarmTimeResult.alarmTimes = testList;
            }

            alarmTimeResult.alarmPolicy = soapObject.getPropertyAsString("alarmPolicy");
            // A non-numeric top-level status throws and discards the list already built, so the
            // listener gets only onError(-1, ...).
            alarmTimeResult.status = Integer.valueOf(soapObject.getPropertyAsString("status"));
            alarmTimeResult.message = soapObject.getPropertyAsString("retMsg");

            //把得到的对象返回给接口实现类
            listener.onResult(alarmTimeResult);

        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("mpId", alarmTimeParams.mpId);
        request.addSoapObject(inObject);
        return request;
    }

}
