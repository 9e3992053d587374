/*
 * Sends a ModifyMpName SOAP call carrying an mpId and an mpName, and reports back only the numeric
 * status as an Integer. execute stores the params for buildSoapObject, which nests them in an in0
 * element under the auth header, and the parsed status then goes to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class ModifyMpNameRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "ModifyMpName";
   }
   
  
   private ModifyMpNameParams params;
   
   
   /**
    * Stores params before the base execute runs, because buildSoapObject reads them from this
    * field.
    */
   public final void execute (ModifyMpNameParams params) {
      this.params = params;
      super.execute(true);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final SoapObject r = ((SoapObject) result);
         listener.onResponse(Integer.valueOf( r.getPrimitivePropertyAsString("status") ));
      } catch (Exception e) { 
         e.printStackTrace();
         listener.onError(-1, e.toString());
      }
   }
   
   
   @Override
   public final SoapObject buildSoapObject () {
      final SoapObject in = buildAuthHeader();
      final SoapObject in0 = new SoapObject("http://webservices.example", "in0");
      in0.addProperty("mpId", params.mpId);
      in0.addProperty("mpName", params.mpName);
      in.addSoapObject(in0);
      return in;
   }


}
