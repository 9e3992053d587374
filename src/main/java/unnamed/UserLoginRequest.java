/*
 * Performs the login call and returns a LoginResponse with the user type, upgrade details and the
 * current username. execute parks its arguments in ServerConfig's static fields, and
 * buildSoapObject reads them back from there. The values sent are therefore whatever ServerConfig
 * holds when the body is built.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class UserLoginRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "login";
   }
   
 
   /**
    * The arguments are kept in ServerConfig until the request is built: deviceToken as
    * loginClientVersion, deviceType as loginMode, the Baidu push ids as pushUserId and pushChannelId.
    */
   public final void execute (String deviceToken, int deviceType, String baiduUserId, String baiduChanelId) {
      ServerConfig.loginClientVersion = deviceToken;
      ServerConfig.loginMode = deviceType;
      ServerConfig.pushUserId = baiduUserId;
      ServerConfig.pushChannelId = baiduChanelId;
      super.execute(true);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final LoginResponse result2 = new LoginResponse();
         final SoapObject r = ((SoapObject) result);
         result2.newVersionFlag = Integer.parseInt(r.getPrimitivePropertyAsString("newVersionFlag"));
         result2.userType = r.getPrimitivePropertyAsString("userType");
         // userId is copied from ServerConfig.username, which ServerAddrRequest.execute sets, not
         // from the reply.
         result2.userId = ServerConfig.username;
         // newVersionCode, the pk fields and status are read only when newVersionFlag is 1; for
         // any other flag they keep their defaults.
         if (result2.newVersionFlag == 1) { 
            result2.newVersionCode = r.getPrimitivePropertyAsString("nenwVersionCode");
            // pkNecessary must parse as an integer here, or the whole login response goes to
            // onError.
            result2.pkNecessary = Integer.parseInt(r.getPrimitivePropertyAsString("pkNecessary"));
            result2.pkUpgradeDescription = r.getPrimitivePropertyAsString("pkUpgradeDescription");
            result2.pkUpgradeUrl = r.getPrimitivePropertyAsString("pkUpgradeUrl");
            result2.status = Integer.parseInt(r.getPrimitivePropertyAsString("status"));
         }
         listener.onResponse(result2);
      } catch (Exception e) { 
         // This catch reports onError(-1, text) without printing the stack trace, unlike the other
         // requests here.
         listener.onError(-1, e.toString());
      }
   }
   
   
   @Override
   public final SoapObject buildSoapObject () {
      final SoapObject in = buildAuthHeader();
      final SoapObject in0 = new SoapObject("http://webservices.example", "in0");
      // clientVersion carries the device token and loginMode the device type. mcuType is always "1".
      in0.addProperty("clientVersion", ServerConfig.loginClientVersion); 
      in0.addProperty("loginMode", ServerConfig.loginMode); 
      in0.addProperty("mcuType", "1"); 
      in0.addProperty("bdUserId", ServerConfig.pushUserId); 
      in0.addProperty("bdChannelId", ServerConfig.pushChannelId); 
      in.addSoapObject(in0);
      return in;
   }

}
