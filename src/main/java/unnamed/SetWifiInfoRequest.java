/*
 * Sends Wi-Fi settings for a device through a SetWifiInfo call and reports the reply's status and
 * message as a SetWifiInfoResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 设置PU的wifi参数
 *
 */
public final class SetWifiInfoRequest extends XmlSoapRequest
{
	private SetWifiInfoParam wifiInfo;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		// The wifi fields are taken from a SetWifiInfoParam object. puId, password, security and ssid
		// are all sent inside in0.
		paramObject.addProperty("puId", wifiInfo.puId);
		// The password goes into the request as given; no hashing or encoding happens in this
		// class.
		paramObject.addProperty("password", wifiInfo.password);
		paramObject.addProperty("security", wifiInfo.security);
		paramObject.addProperty("ssid", wifiInfo.ssid);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetWifiInfo";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			SetWifiInfoResult res = new SetWifiInfoResult();
			SoapObject result = (SoapObject) container;
			// The status comes from getPrimitivePropertyAsString; a non-numeric value throws and
			// the catch reports onError(-1, message).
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
	 * Stores the settings and executes at once; a null argument makes buildSoapObject throw when
	 * it reads puId.
	 */
	public final void setParam(SetWifiInfoParam wifiInfo)
	{
		this.wifiInfo = wifiInfo;
		super.execute(true);
	}
}
