/*
 * Sends FormatSDCard for the puId and diskNumber held in a FormatSdCardParam and returns the reply
 * as a FormatSdCardResult. setSdCardParams stores the params and calls execute(true).
 * buildSoapObject sends both values inside "in0" under the auth header. onSoapResponse parses
 * status into code and retMsg into message, then notifies the listener, or calls onError(-1, ...)
 * when parsing fails.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class FormatSdCardTask extends XmlSoapRequest {
    FormatSdCardParam sdCardParams;

    @Override
    public final String getMethodName() {
        return "FormatSDCard";
    }

    public final void setSdCardParams(FormatSdCardParam sdCardParams) {
        this.sdCardParams = sdCardParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            FormatSdCardResult sdCardResult = new FormatSdCardResult();
            final SoapObject soapObject = (SoapObject) result;
            sdCardResult.code = Integer.parseInt(soapObject.getPrimitivePropertyAsString("status"));
            sdCardResult.message = soapObject.getPrimitivePropertyAsString("retMsg");

            //把得到的对象返回给接口实现类
            listener.onResult(sdCardResult);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        // sdCardParams is dereferenced here without a check, so this method must run only after
        // the setter has stored a value.
        inObject.addProperty("puId", sdCardParams.puId);
        inObject.addProperty("diskNumber", sdCardParams.diskNumber);
        request.addSoapObject(inObject);
        return request;
    }

}
