/*
 * Sends a SearchMpList call that carries the search key under in0 beside the auth header. The
 * reply becomes a DeviceListResponse holding a list of VideoInfo devices, which is passed to the
 * listener. setSearchKey stores the key and then starts execution, so buildSoapObject sees the new
 * key.
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 根据资源名查询资源列表
 *
 */
public final class SearchMpListRequest extends XmlSoapRequest
{
	private String searchKey;

	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		SoapObject paramObject = new SoapObject("http://webservices.sttri.com", "in0");
		paramObject.addProperty("mpName", this.searchKey);
		soapObject.addSoapObject(paramObject);
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SearchMpList";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			DeviceListResponse response = new DeviceListResponse();
			// Any failure while parsing, such as a non-numeric count or a property of the wrong
			// type, is caught below and reported as onError(-1, message) instead of onSuccess.
			SoapObject result = (SoapObject) container;
			response.mpCount = Integer.valueOf(result.getPropertyAsString("mpCount"));
			// Copies the key that produced this reply into the response.
			response.searchKey = searchKey;
			response.status = Integer.valueOf(result.getPropertyAsString("status"));
			SoapObject mpListObj = (SoapObject) result.getProperty("userMpList");
			// With no devices, userMpList is left unset rather than set to an empty list.
			if (mpListObj.getPropertyCount() != 0) {
				ArrayList<VideoInfo> mpList = new ArrayList<>();
				for (int i = 0; i < mpListObj.getPropertyCount(); i++)
				{
					VideoInfo mp = new VideoInfo();
					SoapObject mpObj = (SoapObject) mpListObj.getProperty(i);

					mp.downloadFlag = isOne(mpObj.getPropertyAsString("downloadFlag"));
					mp.latitude = mpObj.getPropertyAsString("latitude");
					mp.longitude = mpObj.getPropertyAsString("longitude");
					mp.mpId = mpObj.getPropertyAsString("mpId");
					mp.mpName = mpObj.getPropertyAsString("mpName");
					mp.onlineFlag = isOne(mpObj.getPropertyAsString("onlineFlag"));
					// playbackFlag is kept as a number, unlike the other flags, which pass through
					// isOne.
					mp.playbackFlag = Integer.parseInt(mpObj.getPropertyAsString("playbackFlag"));
					mp.ptzFlag = isOne(mpObj.getPropertyAsString("ptzFlag"));
					mpList.add(mp);
				}
				response.userMpList = mpList;
			}
			listener.onSuccess(response);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	public final void setSearchKey(String searchKey)
	{
		this.searchKey = searchKey;
		super.execute(true);
	}
}
