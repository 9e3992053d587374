/*
 * Sends EditBillingAccount with one billingAccount value and returns status and retMsg as the
 * index and label of a TitledValue. The setter stores the ValueHolder and calls execute(true).
 * buildSoapObject wraps the holder's text in an "in0" child of the auth header. Unlike every other
 * task here, neither the class nor getMethodName is final, so a subclass can override the method
 * name that is sent.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public class EditBillingAccountTask extends XmlSoapRequest {
    ValueHolder billingAccountParams;

    @Override
    public String getMethodName() {
        return "EditBillingAccount";
    }

    public final void setBillingAccountParams(ValueHolder billingAccountParams) {
        this.billingAccountParams = billingAccountParams;
        // The holder is stored before execute because buildSoapObject reads
        // billingAccountParams.text with no null check.
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            TitledValue deviceNum = new TitledValue();
            final SoapObject soapObject = (SoapObject) result;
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
