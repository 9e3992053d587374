package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * CheckAuthCode: checks the auth code sent to a phone before registering. Like the other
 * pre-login requests (PhoneAuth, CustomAdd, ResetPswd) it is sent without the auth header.
 * AccountInfo.account is the phone number, AccountInfo.password the code. The reply's status and
 * retMsg come back as a ResultCode.
 */
public final class AccountInfoTask extends XmlSoapRequest {
    private AccountInfo accountInfo;

    @Override
    public final String getMethodName() {
        return "CheckAuthCode";
    }

    public final void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        super.execute(false);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            ResultCode resultCode = new ResultCode();
            final SoapObject soapObject = (SoapObject) result;
            resultCode.rank = Integer.parseInt(soapObject.getPrimitivePropertyAsString("status"));
            resultCode.message = soapObject.getPropertyAsString("retMsg");
            listener.onResponse(resultCode);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("phoneNum", accountInfo.account);
        inObject.addProperty("authenticationCode", accountInfo.password);
        request.addSoapObject(inObject);
        return request;
    }
}
