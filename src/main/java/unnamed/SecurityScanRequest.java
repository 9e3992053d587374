/*
 * Runs a SecurityScan call that sends only the auth header. The reply is parsed into a
 * SecurityScanResult with a message and a status. On success it also holds a score and a list of
 * scan items, each naming the devices it affects.
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * 描述: 安全扫描
 *
 */
public final class SecurityScanRequest extends XmlSoapRequest
{
	@Override
	public final SoapObject buildSoapObject()
	{
		SoapObject soapObject = super.buildAuthHeader();
		return soapObject;
	}

	@Override
	public final String getMethodName()
	{
		return "SecurityScan";
	}

	@Override
	public final void onSoapResponse(AttributeContainer container)
	{
		try
		{
			SoapObject soapObject = (SoapObject) container;
			SecurityScanResult result = new SecurityScanResult();
			String retMsg = null;
			// A missing retMsg becomes an empty string rather than failing the parse.
			if (soapObject.getPropertySafely("retMsg") == null) {
				retMsg = "";
			}
			else {
				retMsg = soapObject.getPropertyAsString("retMsg");
			}
			result.retMsg = retMsg;
			result.status = Integer.valueOf(soapObject.getPropertyAsString("status"));
			// The score and items are read only for status 0; any other status delivers just the
			// status and message.
			if (result.status == 0)
			{
				result.scanScore = Integer.valueOf(soapObject.getPropertyAsString("scanScore"));
				SoapObject resultListObj = (SoapObject) soapObject.getProperty("securityScanResultList");
				// A missing or empty list leaves scanResultList unset.
				if (resultListObj != null && resultListObj.getPropertyCount() > 0)
				{
					result.scanResultList = new ArrayList<>();
					for (int i = 0; i < resultListObj.getPropertyCount(); i++)
					{
						ScanItem item = new ScanItem();
						SoapObject itemObj = (SoapObject) resultListObj.getProperty(i);
						String scanId = null;
						if (itemObj.getPropertySafely("scanId") == null)
						{
							scanId = "";
						}
						else
						{
							scanId = itemObj.getPropertyAsString("scanId");
						}
						item.scanId = scanId;
						item.scanValue = Integer.valueOf(itemObj.getPropertyAsString("scanValue"));
						SoapObject mpListObj = (SoapObject) itemObj.getProperty("mpList");
						// Each item's device list is likewise left unset when missing or empty.
						// Only alarmFlag, mpId and mpName are read for each device.
						if (mpListObj != null && mpListObj.getPropertyCount() > 0)
						{
							item.mpList = new ArrayList<>();
							for (int j = 0; j < mpListObj.getPropertyCount(); j++)
							{
								VideoInfo deviceObj = new VideoInfo();
								SoapObject deviceSoapObj = (SoapObject) mpListObj.getProperty(j);
								deviceObj.alarmFlag = isOne(deviceSoapObj.getPropertyAsString("alarmFlag"));
								deviceObj.mpId = deviceSoapObj.getPropertyAsString("mpId");
								deviceObj.mpName = deviceSoapObj.getPropertyAsString("mpName");
								item.mpList.add(deviceObj);
							}
						}
						result.scanResultList.add(item);
					}
				}
			}
			listener.onSuccess(result);
		}
		catch (Exception ex)
		{
			// Parse failures, for example a non-numeric scanValue, end here and reach onError with
			// code -1.
			ex.printStackTrace();
			listener.onError(-1, ex.toString());
		}
	}

	/**
	 * Starts execution directly, since this request has no parameters to store first.
	 */
	public final void getTimeout()
	{
		super.execute(true);
	}
}
