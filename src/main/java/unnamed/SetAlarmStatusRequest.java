/*
 * Sends a device alarm switch setting, made of the alarm status, channel and puId taken from an
 * AlarmStatusParam. It reports the reply's numeric status to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 设置设备报警开关
 *
 */
public final class SetAlarmStatusRequest extends XmlSoapRequest
{
	private AlarmStatusParam alarmStatus;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		// The status is added as the Integer that Integer.valueOf returns; channelId and puId go
		// in as they are.
		paramObject.addProperty("alarmStatus", Integer.valueOf(alarmStatus.alarmStatus));
		paramObject.addProperty("channelId", alarmStatus.channelId);
		paramObject.addProperty("puId", alarmStatus.puId);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetAlarmStatus";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			SoapObject result = (SoapObject) container;
			// The listener receives a bare Integer here, not a result object with a message.
			listener.onSuccess(Integer.valueOf(result.getPrimitivePropertyAsString("status")));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	public final void setParam(AlarmStatusParam alarmStatus)
	{
		this.alarmStatus = alarmStatus;
		// A null parameter makes buildSoapObject throw on its first field access.
		super.execute(true);
	}
}
