/*
 * Sends the alarm schedule of one device: its mpId plus an alarmTimeList with one AlarmTime
 * element per day found in the parameter's map. Each element holds three start and end time pairs,
 * the week value and a status. The reply's status and message go to the listener as a
 * SetAlarmTimeResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 修改接警时间
 *
 */
public final class SetAlarmTimeRequest extends XmlSoapRequest
{
	private SetAlarmTimeParam alarmTime;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		paramObject.addProperty("mpId", alarmTime.mpId);
		SoapObject alarmTimeListObj = new SoapObject("http://webservices.sttri.com", "alarmTimeList");
		// 按星期一到星期日（键 "1" 到 "7"）依次添加
		for (int i = 1; i <= 7; i++)
		{
			// Days missing from the map are skipped, so the list can hold fewer than seven entries
			// or none, and keys outside "1" to "7" are never read. For example, keys "5" and "1"
			// yield day 1 then day 5, whatever order the map uses.
			AlarmTime timeObj = (AlarmTime) alarmTime.alarmTimeMap.get(String.valueOf(i));
			if (timeObj != null)
			{
				SoapObject timeObjSoapObject = new SoapObject("http://webservices.sttri.com", "AlarmTime");
				timeObjSoapObject.addProperty("endTime1", timeObj.endTime1);
				timeObjSoapObject.addProperty("endTime2", timeObj.endTime2);
				timeObjSoapObject.addProperty("endTime3", timeObj.endTime3);
				timeObjSoapObject.addProperty("startTime1", timeObj.startTime1);
				timeObjSoapObject.addProperty("startTime2", timeObj.startTime2);
				timeObjSoapObject.addProperty("startTime3", timeObj.startTime3);
				timeObjSoapObject.addProperty("week", timeObj.week);
				timeObjSoapObject.addProperty("status", timeObj.status);
				alarmTimeListObj.addSoapObject(timeObjSoapObject);
			}
		}
		
		paramObject.addSoapObject(alarmTimeListObj);
		soapObject.addSoapObject(paramObject);
		// Logs the whole request, schedule included, each time it is built.
		LogUtil.log("SetAlarmTime", "getSoapObject : " + soapObject.toString());
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetAlarmTime";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			SetAlarmTimeResult res = new SetAlarmTimeResult();
			SoapObject result = (SoapObject) container;
			res.status = Integer.valueOf(result.getPropertyAsString("status"));
			res.retMsg = result.getPropertyAsString("retMsg");
			listener.onSuccess(res);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	public final void setParam(SetAlarmTimeParam alarmTime)
	{
		this.alarmTime = alarmTime;
		super.execute(true);
	}
}
