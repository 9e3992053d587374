/*
 * Requests play URLs for an mp and returns a GetUrlResp with videoPlayUrl, an optional ptzUrl and
 * audioUrl, and status. execute stores the StreamUrlRequest in field r, which buildSoapObject
 * sends as mcuIp, mpId, netType, playMethod and streamingType.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class VauUrlRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "GetVauUrl"; 
   }

   
   private StreamUrlRequest r;
   
   
   public final void execute (StreamUrlRequest r) {
      this.r = r;
      super.execute(true);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {      
         final GetUrlResp result2 = new GetUrlResp();
         // This local r hides the field r, so within onSoapResponse r is the reply, not the
         // request.
         final SoapObject r = ((SoapObject) result);
         result2.videoPlayUrl = r.getPrimitivePropertyAsString("videoPlayUrl");
         // ptzUrl and audioUrl are read only when hasProperty finds them. videoPlayUrl and status
         // have no such check, so a failure on either one ends in onError.
         if (r.hasProperty("ptzUrl")) result2.ptzUrl = r.getPrimitivePropertyAsString("ptzUrl");
         if (r.hasProperty("audioUrl")) result2.audioUrl = r.getPrimitivePropertyAsString("audioUrl");
         result2.status = Integer.parseInt(r.getPrimitivePropertyAsString("status"));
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
      in0.addProperty("mcuIp", r.mcuIp);
      in0.addProperty("mpId", r.mpId);
      in0.addProperty("netType", r.netType);
      in0.addProperty("playMethod", r.playMethod);
      in0.addProperty("streamingType", r.streamingType);
      in.addSoapObject(in0);
      return in;
   }
   

}
