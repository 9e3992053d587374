/*
 * Sends the encoding settings of one device, namely the audio flag, mpId and parameter id from an
 * ImageEncodeParam. It reports the reply as a PlayerState holding the status and message.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 修改编码参数 
 *
 */
public final class SetImageEncodeParamRequest extends XmlSoapRequest
{
	private ImageEncodeParam imageEncodeParam;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		paramObject.addProperty("audioFlag", imageEncodeParam.audioFlag);
		paramObject.addProperty("mpId", imageEncodeParam.mpId);
		paramObject.addProperty("paramId", imageEncodeParam.paramId);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SetImageEncodeParam";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			PlayerState res = new PlayerState();
			SoapObject result = (SoapObject) container;
			res.retMsg = result.getPropertyAsString("retMsg");
			// A non-numeric status throws inside the try, which leads to onError(-1, message)
			// instead of onSuccess.
			res.status = Integer.valueOf(result.getPropertyAsString("status"));
			listener.onSuccess(res);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	/**
	 * Stores the settings and starts execution. buildSoapObject reads them, so the argument must
	 * be non-null.
	 */
	public final void setParam(ImageEncodeParam imageEncodeParam)
	{
		this.imageEncodeParam = imageEncodeParam;
		super.execute(true);
	}
}
