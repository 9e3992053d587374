/*
 * Sends a ResetPswd call with authenticationCode, newPassword and phoneNum, and returns status and
 * retMsg as a ResetPswdResult. execute stores the params for buildSoapObject and starts the call
 * with false as the base flag, as PhoneAuthRequest also does.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class ResetPswdRequest extends XmlSoapRequest {
   
   
	  @Override
	  public final String getMethodName () { 
	      return "ResetPswd";
      }

	   
	   private ResetPswdParams params;

	   
	   public final void execute (ResetPswdParams params) {
	      this.params = params;
	      super.execute(false);
	   }
	   
	   
	   @Override
	   public final void onSoapResponse (AttributeContainer result) {
	      try {
	         final ResetPswdResult result2 = new ResetPswdResult();
	         final SoapObject r = ((SoapObject) result);
	         // status comes from a primitive property while retMsg uses getPropertyAsString; a
	         // non-numeric status goes to onError(-1, text).
	         result2.status = Integer.valueOf(r.getPrimitivePropertyAsString("status"));
	         result2.message = r.getPropertyAsString("retMsg");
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
	      in0.addProperty("authenticationCode", params.authenticationCode);
	      in0.addProperty("newPassword", params.newPassword);
	      in0.addProperty("phoneNum", params.phoneNum);
	      in.addSoapObject(in0);
	      return in;
	   }


}
