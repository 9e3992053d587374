/*
 * Sends DelBillingAccount with a single billingAccount value and returns the reply as a
 * TitledValue. The setter stores the ValueHolder and calls execute(true). buildSoapObject puts the
 * holder's text into an "in0" child of the auth header. onSoapResponse maps status to index and
 * retMsg to label before notifying the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class DelBillingAccountTask extends XmlSoapRequest {
    ValueHolder billingAccountParams;

    @Override
    public final String getMethodName() {
        return "DelBillingAccount";
    }

    public final void setBillingAccountParams(ValueHolder billingAccountParams) {
        this.billingAccountParams = billingAccountParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            TitledValue deviceNum = new TitledValue();
            final SoapObject soapObject = (SoapObject) result;
            // parseInt throws on a missing or non-numeric status, which sends the failure to
            // onError(-1, ...) without delivering a partial result.
            deviceNum.index = Integer.parseInt(soapObject.getPropertyAsString("status"));
            deviceNum.label = soapObject.getPropertyAsString("retMsg");

            //把得到的对象返回给接口实现类
            listener.onResult(deviceNum);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("billingAccount", billingAccountParams.text);
        request.addSoapObject(inObject);
        return request;
    }

}
