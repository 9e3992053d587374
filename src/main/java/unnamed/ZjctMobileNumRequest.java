/*
 * Asks the isZJCTMobileNum service about one mobile number and passes the answer to the listener
 * as a Boolean.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 查询号码是否为ZJCT号码
 *
 */
public final class ZjctMobileNumRequest extends XmlSoapRequest
{
	private String mobileNum;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		// The number goes directly under in0 at the top level, not inside a nested in0 object as
		// in the other requests.
		soapObject.addProperty("in0", this.mobileNum);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "isZJCTMobileNum";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			// Boolean.valueOf gives true only for "true" in any case; for example, "TRUE" gives
			// true, while "1" gives false.
			boolean isZjctMobileNum = Boolean.valueOf(container.toString());
			listener.onSuccess(Boolean.valueOf(isZjctMobileNum));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	public final void setMobileNum(String mobileNum)
	{
		this.mobileNum = mobileNum;
		super.execute(true);
	}
}
