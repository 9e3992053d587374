/*
 * Sends a PuAdd call built from an AddDeviceRequest's activeNum, areaId, puName, puSn and groupId,
 * and returns a DeviceResult. execute keeps the params for buildSoapObject. onSoapResponse reads
 * status, retMsg and needSetWifiFlag, then passes the result to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class PuAddRequest extends XmlSoapRequest {
	   
	   
   @Override
   public final String getMethodName () { 
      return "PuAdd";
   }

   
   private AddDeviceRequest params;

   
   public final void execute (AddDeviceRequest params) {
      this.params = params;
      super.execute(true);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final DeviceResult result2 = new DeviceResult();
         final SoapObject r = ((SoapObject) result);
         result2.status = Integer.valueOf(r.getPrimitivePropertyAsString("status"));
         result2.message = r.getPropertyAsString("retMsg");
         // needSetWifiFlag must be present and numeric; otherwise the exception path reports
         // onError(-1, text) and no DeviceResult is delivered.
         result2.needSetWifiFlag = Integer.valueOf(r.getPrimitivePropertyAsString("needSetWifiFlag"));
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
      in0.addProperty("activeNum", params.activeNum);
      in0.addProperty("areaId", params.areaId);
      in0.addProperty("puName", params.puName);
      in0.addProperty("puSn", params.puSn);
      in0.addProperty("groupId", params.groupId);
      in.addSoapObject(in0);
      return in;
   }
   
}
