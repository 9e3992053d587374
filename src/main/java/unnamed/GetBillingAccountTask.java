/*
 * Queries the billing account through GetBillingAccount and returns a BillingAccountQueryResult.
 * The request is the bare auth header with no "in0" child, and getTimeout is the method that calls
 * execute(true). onSoapResponse parses status and retMsg, reads billingAccount and
 * billingAccountSts only when status is zero, and reports the result to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetBillingAccountTask extends XmlSoapRequest {
    @Override
    public final String getMethodName() {
        return "GetBillingAccount";
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {

        try {
            //将解析出来的 SoapObject 组装为自定义类
            BillingAccountQueryResult billingAccountQueryResult = new BillingAccountQueryResult();
            final SoapObject soapObject = (SoapObject) result;
            billingAccountQueryResult.status = Integer.parseInt(soapObject.getPrimitivePropertyAsString("status"));
            billingAccountQueryResult.retMsg = soapObject.getPrimitivePropertyAsString("retMsg");
            // Only status 0 reads the account fields. Any other status sets both to empty strings;
            // for example, status 3 yields an empty billingAccount and an empty billingAccountSts.
            if (billingAccountQueryResult.status == 0) {
                billingAccountQueryResult.billingAccount = soapObject.getPrimitivePropertyAsString("billingAccount");
                billingAccountQueryResult.billingAccountSts = soapObject.getPrimitivePropertyAsString("billingAccountSts");
            } else {
                billingAccountQueryResult.billingAccount = "";
                billingAccountQueryResult.billingAccountSts = "";
            }

            //把得到的对象返回给接口实现类
            listener.onResult(billingAccountQueryResult);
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
