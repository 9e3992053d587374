/*
 * Sends a device's billing state together with its mpId and reports the reply's status and message
 * as a SetMpBillingStatResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 设置设备计费状态
 *
 */
public final class SetMpBillingStatRequest extends XmlSoapRequest
{
	/**
	 * buildSoapObject reads this field; setParam assigns it just before execution.
	 */
	MpBillingStatParam billingStat;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		paramObject.addProperty("billingStat", billingStat.billingStat);
		paramObject.addProperty("mpId", billingStat.mpId);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetMpBillingStat";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			SetMpBillingStatResult res = new SetMpBillingStatResult();
			SoapObject result = (SoapObject) container;
			res.retMsg = result.getPropertyAsString("retMsg");
			// parseInt yields a primitive int; a non-numeric status throws and is reported through
			// onError with code -1.
			res.status = Integer.parseInt(result.getPropertyAsString("status"));
			listener.onSuccess(res);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	/**
	 * A null parameter makes buildSoapObject throw on its first field access.
	 */
	public final void setParam(MpBillingStatParam billingStat)
	{
		this.billingStat = billingStat;
		super.execute(true);
	}
}
