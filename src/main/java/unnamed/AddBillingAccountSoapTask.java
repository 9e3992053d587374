package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * AddBillingAccount: same request and reply shape as EditBillingAccountTask and
 * DelBillingAccountTask; only the method name differs.
 */
public final class AddBillingAccountSoapTask extends XmlSoapRequest {
    ValueHolder billingAccountParams;

    @Override
    public final String getMethodName() {
        return "AddBillingAccount";
    }

    public final void setBillingAccountParams(ValueHolder billingAccountParams) {
        this.billingAccountParams = billingAccountParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            TitledValue deviceNum = new TitledValue();
            final SoapObject soapObject = (SoapObject) result;
            deviceNum.index = Integer.parseInt(soapObject.getPropertyAsString("status"));
            deviceNum.label = soapObject.getPropertyAsString("retMsg");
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
