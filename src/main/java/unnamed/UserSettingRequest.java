/*
 * Fetches the user's notice settings and returns a SettingsResult with status, retMsg and three
 * flag strings. getTimeout starts the call with only the auth header as body, and onSoapResponse
 * passes the result to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class UserSettingRequest extends XmlSoapRequest {
   
   
   @Override
   public final String getMethodName () { 
      return "GetUserSetting"; 
   }
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try {
         final SettingsResult result2 = new SettingsResult();
         final SoapObject r = ((SoapObject) result);
         result2.status = Integer.parseInt(r.getPrimitivePropertyAsString("status"));
         result2.message = r.getPrimitivePropertyAsString("retMsg");
         // The three notice flags are read only on status 0; for any other status they stay at
         // their defaults.
         if (result2.status == 0) {
            result2.userLoginNoticeFlag = r.getPrimitivePropertyAsString("userLoginNoticeFlag");
            result2.puLogoutNoticeFlag = r.getPrimitivePropertyAsString("puLogoutNoticeFlag");
            result2.alarmNoticeFlag = r.getPrimitivePropertyAsString("alarmNoticeFlag");
         }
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
   
   public final void getTimeout () {     
      super.execute(true);
   }

}
