/*
 * Saves a custom group with its devices. The request carries a groupId, a groupName and an mpList
 * of device ids, all built from a SerializableRecord. The reply's status and message are passed on
 * as a StoreGroupAndMpResult.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 设置自定义群组资源
 *
 */
public final class StoreGroupAndMpRequest extends XmlSoapRequest
{
	/**
	 * buildSoapObject reads this field after setParam assigns it.
	 */
	SerializableRecord groupAndMp;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		// groupId is taken from the record's title field and groupName from its url field.
		paramObject.addProperty("groupId", groupAndMp.title);
		paramObject.addProperty("groupName", groupAndMp.url);
		SoapObject mpListObj = new SoapObject("http://webservices.sttri.com", "mpList");
		// Every item must be a VideoInfo or the cast throws. Only its mpId is sent, one MpInfo
		// per item, and an empty list still sends an empty mpList element.
		for (int i = 0; i < groupAndMp.items.size(); i++)
		{
			SoapObject mpObj = new SoapObject("http://webservices.sttri.com", "MpInfo");
			VideoInfo deviceItem = (VideoInfo) groupAndMp.items.get(i);
			mpObj.addProperty("mpId", deviceItem.mpId);
			mpListObj.addSoapObject(mpObj);
		}
		paramObject.addSoapObject(mpListObj);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "StoreGroupAndMp";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			StoreGroupAndMpResult res = new StoreGroupAndMpResult();
			SoapObject result = (SoapObject) container;
			res.status = Integer.parseInt(result.getPropertyAsString("status"));
			// A missing retMsg becomes an empty string, but a non-numeric status still throws and
			// ends in onError(-1, message).
			if (result.getPropertySafely("retMsg") != null) {
				res.retMsg = result.getPropertyAsString("retMsg");
			}
			else {
				res.retMsg = "";
			}
			listener.onSuccess(res);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	/**
	 * Stores the record and executes. Its items must be non-null, because the loop calls size on
	 * them.
	 */
	public final void setParam(SerializableRecord groupAndMp)
	{
		this.groupAndMp = groupAndMp;
		super.execute(true);
	}
}
