/*
 * Sends the login notice setting as noticeFlag beside the auth header. It reports the reply's
 * status and message as a LoginNoticeResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 设置登陆推送
 *
 */
public final class SetUserLoginNoticeRequest extends XmlSoapRequest
{
	private String loginNotice;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		// The logout and alarm notice requests use the same property name, so only the method name
		// tells these calls apart.
		paramObject.addProperty("noticeFlag", this.loginNotice);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetUserLoginNotice";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			LoginNoticeResult res = new LoginNoticeResult();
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
	public final void setLoginNotice(String loginNotice)
	{
		this.loginNotice = loginNotice;
		super.execute(true);
	}
}
