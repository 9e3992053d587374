/*
 * Queries stored records for an mp over a time range and returns a QueryMpRecordResult that also
 * carries the request params. execute keeps the params for buildSoapObject, which sends startTime,
 * endTime, maxFileNum, mpId, netType and recordType in in0. onSoapResponse reads status, retMsg,
 * an optional recordUrl and each recordList entry as a SerializedTriple.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class QueryMpRecordRequest extends XmlSoapRequest {  

	@Override
	public final String getMethodName () { 
		return "QureyMpRecord"; 
	}

	private QueryMpRecordParams params;

	public final void execute (QueryMpRecordParams params) {
		this.params = params;
		super.execute(true);
	}

	@Override
	public final void onSoapResponse (AttributeContainer result) {
		try {
			final QueryMpRecordResult result2 = new QueryMpRecordResult();
			final SoapObject r = ((SoapObject) result);
			// Echoing the params lets the listener see which query this result belongs to.
			result2.params = params;
			result2.status = Integer.parseInt(r.getPropertyAsString("status"));
			result2.message = r.getPropertyAsString("retMsg");
			if (r.getProperty("recordUrl") != null) { 
				result2.recordUrl = r.getPropertyAsString("recordUrl");
			}
			final SoapObject recordList = (SoapObject) r.getProperty("recordList");
			// A null or empty recordList leaves recordList on the result unset rather than an
			// empty list.
			if (recordList != null && recordList.getPropertyCount() != 0) { 

				final List<SerializedTriple> list = new ArrayList<SerializedTriple>();
				SerializedTriple  item;
				SoapObject tmpSf;

				for (int i=0;i<recordList.getPropertyCount();i++) {
					item = new SerializedTriple();
					tmpSf = (SoapObject) recordList.getProperty(i);
					// Each record's startTime goes into title, endTime into url and, when present,
					// fileName into text; startTime and endTime are read without a presence check.
					item.title = tmpSf.getPropertyAsString("startTime");
					item.url = tmpSf.getPropertyAsString("endTime");
					if (tmpSf.getProperty("fileName") != null) { 
						item.text = tmpSf.getPropertyAsString("fileName");
					}
					list.add(item);
				}

				result2.recordList = list;
			}

			listener.onResponse(result2);
		} catch (Exception e) { 
			e.printStackTrace();
			listener.onError(-1, e.toString());
		}
	}

	@Override
	public final SoapObject buildSoapObject () {
		final SoapObject in = buildAuthHeader();
		final SoapObject in0 = new SoapObject("http://webservices.example", "in0");
		in0.addProperty("startTime", params.startTime);
		in0.addProperty("endTime", params.endTime);
		in0.addProperty("maxFileNum", params.maxFileNum);
		in0.addProperty("mpId", params.mpId);
		in0.addProperty("netType", params.netType);
		in0.addProperty("recordType", params.recordType);
		in.addSoapObject(in0);
		return in;
	}
}
