/*
 * Submits a PreAcceptance call with content, userName and userPhone from a PreAcceptanceParams,
 * and reports status and respMsg as a PreAcceptanceMessage. execute stores the params for
 * buildSoapObject, which nests them in in0 below the auth header.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class PreAcceptanceRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "PreAcceptance";
   }
   
   
   private PreAcceptanceParams params;
   
   
   public final void execute (PreAcceptanceParams params) {
      this.params = params;
      super.execute(true);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final PreAcceptanceMessage result2 = new PreAcceptanceMessage();
         final SoapObject r = ((SoapObject) result);
         // status is read as a primitive and parsed with Integer.valueOf; a non-numeric value goes
         // to onError(-1, text).
         result2.status = Integer.valueOf(r.getPrimitivePropertyAsString("status"));
         // This reply carries its text under respMsg, not under retMsg as most sibling requests
         // read it.
         result2.respMsg = r.getPropertyAsString("respMsg");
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
      in0.addProperty("content", params.content);
      in0.addProperty("userName", params.userName);
      in0.addProperty("userPhone", params.userPhone);
      in.addSoapObject(in0);
      return in;
   }

}
