/*
 * Asks the server to test the network of a device identified by puSn, which is sent under in0. It
 * reports the reply's status and message as a TestPuNetworkResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 测试摄像头网络
 *
 */
public final class TestPuNetworkRequest extends XmlSoapRequest
{
	private PuNetworkParam puNetworkParam;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		// Only puSn is read from the parameter object.
		paramObject.addProperty("puSn", puNetworkParam.puSn);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "TestPuNetwork";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			TestPuNetworkResult res = new TestPuNetworkResult();
			SoapObject result = (SoapObject) container;
			res.retMsg = result.getPropertyAsString("retMsg");
			// A non-numeric status makes parseInt throw, which is reported through onError(-1,
			// message).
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
	 * A null parameter makes buildSoapObject throw when it reads puSn.
	 */
	public final void setParam(PuNetworkParam puNetworkParam)
	{
		this.puNetworkParam = puNetworkParam;
		super.execute(true);
	}
}
