/*
 * Sends the notice flag string under in0 with the auth header and reports the reply's status and
 * message as an AlarmNoticeResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 设置报警通知
 *
 */
public final class SetAlarmNoticeRequest extends XmlSoapRequest
{
	private String noticeFlag;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		paramObject.addProperty("noticeFlag", noticeFlag);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetAlarmNoice";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			AlarmNoticeResult res = new AlarmNoticeResult();
			SoapObject result = (SoapObject) container;
			// A non-numeric status throws NumberFormatException, which the catch turns into
			// onError(-1, message).
			res.status = Integer.valueOf(result.getPrimitivePropertyAsString("status"));
			res.retMsg = result.getPropertyAsString("retMsg");
			listener.onSuccess(res);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	/**
	 * Stores the flag before executing, so the request that gets built carries it.
	 */
	public final void setNoticeFlag(String noticeFlag)
	{
		this.noticeFlag = noticeFlag;
		super.execute(true);
	}
}
