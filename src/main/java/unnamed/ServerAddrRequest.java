/*
 * Looks up the service address and keeps it in ServerConfig for later calls. execute first writes
 * the credentials and, if one is given, the service URL into ServerConfig's static fields. The
 * reply's serverAddr, stripped of ?wsdl, then replaces ServerConfig.serviceUrl.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class ServerAddrRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "getServerAddr"; 
   }
   
   
   public final void execute (String serviceUrl, String username, String imsi, String encryptedPassword, String password) { 
      ServerConfig.username = username;
      ServerConfig.imsi = imsi;
      ServerConfig.encryptedPassword = encryptedPassword;
      ServerConfig.password = password;
      // A null serviceUrl keeps whatever URL ServerConfig already holds.
      if (serviceUrl != null) ServerConfig.serviceUrl = serviceUrl; 
      super.execute(true);
   }

   
   @Override
   public final void onSoapResponse (AttributeContainer result) { 
      try {      
         final ServerAddrResult result2 = new ServerAddrResult();
         final SoapObject r = ((SoapObject) result);
         result2.serverAddr = r.getPropertyAsString("serverAddr");
         // A blank serverAddr leaves ServerConfig.serviceUrl unchanged. replaceAll removes every
         // ?wsdl occurrence, with the question mark escaped for the regex. The URL is stored
         // before status is parsed, so it changes even if parsing status then fails.
         if (StringUtils.isNotBlank(result2.serverAddr)) {
            ServerConfig.serviceUrl = result2.serverAddr = result2.serverAddr.replaceAll("\\?wsdl", "");
         }
         result2.status = Integer.parseInt(r.getPropertyAsString("status"));
         listener.onResponse(result2);
      } catch (Exception e) { 
         e.printStackTrace();
         listener.onError(-1, e.toString());
      } 
   }
   
    
   @Override
   public final SoapObject buildSoapObject () {
      return buildAuthHeader();
   }
   
   
}
