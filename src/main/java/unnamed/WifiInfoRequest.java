/*
 * Fetches a list of Wi-Fi entries for a puId and returns a WifiInfoResult. execute, declared last,
 * stores puId for buildSoapObject and starts the call. onSoapResponse reads status and retMsg and
 * turns each wifiList entry into a WifiItem with inUse, security, signal and ssid strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class WifiInfoRequest extends XmlSoapRequest {
   
   
   /**
    * Set by execute and read by buildSoapObject; it holds only the latest puId.
    */
   private String puId;
   
   
   @Override
   public final String getMethodName () { 
      return "GetWifiInfo"; 
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {      
         final WifiInfoResult result2 = new WifiInfoResult();
         final SoapObject r = ((SoapObject) result);
         result2.status = Integer.parseInt(r.getPrimitivePropertyAsString("status"));
         result2.message = r.getPrimitivePropertyAsString("retMsg");
         final SoapObject wifiList = ((SoapObject) r.getProperty("wifiList"));
         // An empty wifiList leaves wifiList on the result unset; if the lookup fails or gives
         // null, the resulting exception ends in onError(-1, text).
         if (wifiList.getPropertyCount() != 0) { 
            final List<WifiItem> list = new ArrayList<WifiItem>();
            WifiItem item;
            SoapObject tmpSf;
            for (int i=0;i<wifiList.getPropertyCount();i++) {
               item = new WifiItem();
               // Each entry is cast to SoapObject; a non-object entry throws, and the whole
               // response then goes to onError.
               tmpSf = ((SoapObject) wifiList.getProperty(i));
               item.inUse = tmpSf.getPropertyAsString("inUse");
               item.security = tmpSf.getPropertyAsString("security");
               item.signal = tmpSf.getPropertyAsString("signal");
               item.ssid = tmpSf.getPropertyAsString("ssid");
               list.add(item);
            }
            result2.wifiList = list;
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
      in0.addProperty("puId", puId);
      in.addSoapObject(in0);
      return in;
   }
   
   
   public final void execute (String puId) {
      this.puId = puId;
      super.execute(true);
   }

}
