/*
 * Fetches SD card details for one puId and returns an SdCardInfoResult holding status, retMsg and
 * a list of SerializedQuad entries. execute stores the params, which buildSoapObject reads to put
 * puId in in0. onSoapResponse walks sdcardList and passes the result to the listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class SdCardInfoRequest extends XmlSoapRequest {

    SdCardInfoParams params;

    @Override
    public final String getMethodName() {
        return "getSDCardInfo";
    }

    public final void execute(SdCardInfoParams params) {
        this.params = params;
        // This call resolves to the base class's boolean overload, not back to this method,
        // because this method takes a params object.
        execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {

        try {
            SdCardInfoResult result2 = new SdCardInfoResult();
            SoapObject o = (SoapObject) result;
            result2.status = Integer.parseInt(o.getPrimitivePropertyAsString("status"));
            result2.message = o.getPrimitivePropertyAsString("retMsg");

            SoapObject sdCardList = (SoapObject) o.getProperty("sdcardList");

            SerializedQuad s;

            // There are three outcomes: no sdcardList sets sdCardList to null, an empty one leaves
            // the field untouched, and a non-empty one replaces it with a new list.
            if (sdCardList == null) {
                result2.sdCardList = null;
            } else if (sdCardList.getPropertyCount() > 0) {
                List<SerializedQuad> list = new ArrayList<>();
                SoapObject sdCardList2;
                for (int i = 0; i < sdCardList.getPropertyCount(); i++) {
                    s = new SerializedQuad();
                    sdCardList2 = (SoapObject) sdCardList.getProperty(i);
                    // availableCapacity goes into title, capacity into url, diskNumber into text
                    // and status into extra. When availableCapacity reads as the string anyType{},
                    // title is set to 0.0 instead.
                    s.title = sdCardList2.getPropertyAsString("availableCapacity").equals("anyType{}") ? "0.0" : sdCardList2.getPropertyAsString("availableCapacity");
                    s.url = sdCardList2.getPropertyAsString("capacity");
                    s.text = sdCardList2.getPropertyAsString("diskNumber");
                    s.extra = sdCardList2.getPropertyAsString("status");
                    list.add(s);
                }
                result2.sdCardList = list;
            }

            listener.onResponse(result2);

        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }

    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject doc = buildAuthHeader();
        SoapObject in0 = new SoapObject("http://webservices.example", "in0");
        in0.addProperty("puId", params.puId);
        doc.addSoapObject(in0);
        return doc;
    }

}
