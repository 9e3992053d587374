/*
 * execute stores both passwords in fields that buildSoapObject puts into the in0 element.
 * onSoapResponse turns the reply's status text into an Integer for listener, or reports -1 and the
 * exception text on any failure.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

/**
 * ModifyPswd: changes the logged-in user's password. The reply's status comes back as an Integer
 * (StringCallbackAdapter stores the new password when it is 0).
 */
public final class StringPairTask extends XmlSoapRequest {
    private String newPassword;
    private String oldPassword;

    @Override
    public final String getMethodName() {
        return "ModifyPswd";
    }

    /**
     * The fields are set before super.execute because buildSoapObject reads them when the request
     * is built.
     */
    public final void execute(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            // A reply that is not a SoapObject, a missing status or non-numeric text all end in
            // the catch; e.g. status "abc" throws NumberFormatException and gives onError(-1,
            // ...).
            final SoapObject soapObject = (SoapObject) result;
            listener.onResult(Integer.valueOf(soapObject.getPrimitivePropertyAsString("status")));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        // Both passwords go into one in0 child object, added to the request that buildAuthHeader
        // returns.
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("newPassword", newPassword);
        inObject.addProperty("oldPassword", oldPassword);
        request.addSoapObject(inObject);
        return request;
    }
}
