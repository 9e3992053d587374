/*
 * Sends a PhoneAuth call for a phone number and a type, and returns an AuthCodeResult with status,
 * retMsg and an optional authCode. execute stores both values in fields that buildSoapObject
 * copies into in0, then starts the call with false as the base flag.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class PhoneAuthRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "PhoneAuth";
   }
   
   
   private String phoneNum;
   
   private int type;

   
   public final void execute (String phoneNumber, int type) {
      this.phoneNum = phoneNumber;
      this.type = type;
      super.execute(false);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final AuthCodeResult result2 = new AuthCodeResult();
         final SoapObject r = ((SoapObject) result);
         result2.status = Integer.valueOf(r.getPrimitivePropertyAsString("status"));
         result2.message = r.getPrimitivePropertyAsString("retMsg");
         // When the reply has no authCode value the result holds null; otherwise it holds the
         // string form.
         if (r.getPrimitiveProperty("authCode") == null) { 
            result2.authCode = null;
         } else { 
            result2.authCode = r.getPrimitivePropertyAsString("authCode");
         }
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
      in0.addProperty("phoneNum", phoneNum);
      in0.addProperty("type", type);
      in.addSoapObject(in0);
      return in;
   }

}
