/*
 * Fetches the integers accpNum and useNum together with status and retMsg, sending only the auth
 * header plus an empty in0 element. getTimeout starts the call; onSoapResponse parses all four
 * values and passes a UserAccpInfoResult to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class UserAccpInfoRequest extends XmlSoapRequest {
   
    
   @Override
   public final String getMethodName () { 
      return "GetUserAccpInfo"; 
   }
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final UserAccpInfoResult result2 = new UserAccpInfoResult();
         final SoapObject r = ((SoapObject) result);
         result2.status = Integer.parseInt(r.getPrimitivePropertyAsString("status"));
         result2.message = r.getPrimitivePropertyAsString("retMsg");
         // accpNum and useNum must both be present and integer; if either fails, onError(-1, text)
         // is sent and the status and retMsg already parsed are discarded.
         result2.accpNum = Integer.parseInt(r.getPrimitivePropertyAsString("accpNum"));
         result2.useNum = Integer.parseInt(r.getPrimitivePropertyAsString("useNum"));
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
      in.addSoapObject(in0);
      return in;
   }
   
   public final void getTimeout () {     
      super.execute(true);
   }
}
