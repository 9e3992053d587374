/*
 * Sends an MpRecordOper call with mpId, crSn, password and operType, and turns the reply into an
 * MpRecordOperResult. execute keeps the params in a field that buildSoapObject reads.
 * onSoapResponse fills in status, retMsg and, when present, crValidityDate, then hands the result
 * to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class MpRecordOperRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "MpRecordOper";
   }
   
   
   private MpRecordOperParams params;
   
   
   public final void execute (MpRecordOperParams params) {
      this.params = params;
      super.execute(true);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final MpRecordOperResult result2 = new MpRecordOperResult();
         final SoapObject r = ((SoapObject) result);
         result2.status = Integer.valueOf(r.getPropertyAsString("status"));
         result2.message = r.getPropertyAsString("retMsg");
         // crValidityDate is optional in the reply; when it is absent, the result field keeps its
         // default.
         if (r.getProperty("crValidityDate") != null) { 
            result2.crValidityDate = r.getPropertyAsString("crValidityDate");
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
      in0.addProperty("mpId", params.mpId);
      in0.addProperty("crSn", params.crSn);
      in0.addProperty("password", params.password);
      in0.addProperty("operType", params.operType);
      in.addSoapObject(in0);
      return in;
   }

}
