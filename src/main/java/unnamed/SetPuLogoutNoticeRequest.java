/*
 * Sends the logout notice setting under the property name noticeFlag, beside the auth header. It
 * reports the reply's status and message as an OffNoticeResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 设置注销推送
 *
 */
public final class SetPuLogoutNoticeRequest extends XmlSoapRequest
{
	private String logoutNotice;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		// The alarm and login notice requests use the same property name, so only the method name
		// tells these calls apart.
		paramObject.addProperty("noticeFlag", this.logoutNotice);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetPuLogoutNotice";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			OffNoticeResult res = new OffNoticeResult();
			SoapObject result = (SoapObject) container;
			// A non-numeric status throws and is reported through onError(-1, message).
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
	 * Stores the setting first, so the request built during execution carries it.
	 */
	public final void setLogoutNotice(String logoutNotice)
	{
		this.logoutNotice = logoutNotice;
		super.execute(true);
	}
}
