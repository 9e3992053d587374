/*
 * Fetches a list of content entries through GetBusinessCtnt and returns a BusinessCtntResult. The
 * request is just the auth header, and getTimeout calls execute(true). onSoapResponse parses
 * ctntNum and status and turns each ctntList child into an OrderInfo. It then passes the result to
 * the listener, or passes any exception to onError(-1, ...).
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetBusinessCtntTask extends XmlSoapRequest {
    @Override
    public final String getMethodName() {
        return "GetBusinessCtnt";
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            BusinessCtntResult busCtntResult = new BusinessCtntResult();
            final SoapObject soapObject = (SoapObject) result;

            busCtntResult.ctntNum = Integer.valueOf(soapObject.getPropertyAsString("ctntNum"));
            busCtntResult.status = Integer.valueOf(soapObject.getPropertyAsString("status"));

            SoapObject wapObject = (SoapObject) soapObject.getProperty("ctntList");
            // The list is assigned to the result after the loop whether or not any items were
            // found, so an absent or empty ctntList gives an empty list rather than an unset
            // field.
            ArrayList<OrderInfo> testList = new ArrayList<OrderInfo>();
            if (wapObject != null && wapObject.getPropertyCount() != 0) {

                for (int i = 0; i < wapObject.getPropertyCount(); i++) {
                    OrderInfo index = new OrderInfo();
                    SoapObject wapDetail = (SoapObject) wapObject.getProperty(i);
                    // index maps to type, ctntUrl to url and delayTime to count. A non-numeric
                    // index or delayTime fails the whole reply.
                    index.type = Integer.valueOf(wapDetail.getPropertyAsString("index"));
                    index.url = wapDetail.getPrimitivePropertyAsString("ctntUrl");
                    index.count = Integer.valueOf(wapDetail.getPrimitivePropertyAsString("delayTime"));
                    testList.add(index);
                }
            }

            busCtntResult.ctntList = testList;
            listener.onResult(busCtntResult);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        return buildAuthHeader();
    }

    public final void getTimeout() {
        super.execute(true);
    }

}
