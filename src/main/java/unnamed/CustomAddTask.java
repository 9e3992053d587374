/*
 * Sends a CustomAdd call built from a UserProfile and maps the reply onto a DeviceInfo.
 * setCustomAddParams stores the profile and calls execute(false), where most tasks in this package
 * pass true. buildSoapObject copies five profile fields into an "in0" child of the auth header.
 * onSoapResponse parses the reply and passes either the DeviceInfo or the caught exception to the
 * listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class CustomAddTask extends XmlSoapRequest {
    private UserProfile customAddParams;

    @Override
    public final String getMethodName() {
        return "CustomAdd";
    }

    public final void setCustomAddParams(UserProfile customAddParams) {
        this.customAddParams = customAddParams;
        // The profile must be stored before this call, since buildSoapObject reads its fields
        // without a null check.
        super.execute(false);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            DeviceInfo deviceInfo = new DeviceInfo();
            final SoapObject soapObject = (SoapObject) result;
            // Reply fields land under different names: respMsg becomes deviceId, userAccount
            // becomes deviceName and userPassword becomes model. status is read with
            // getPrimitivePropertyAsString and then parsed, so a non-numeric value goes to
            // onError(-1, ...).
            deviceInfo.status = Integer.valueOf(soapObject.getPrimitivePropertyAsString("status"));
            deviceInfo.deviceId = soapObject.getPropertyAsString("respMsg");
            deviceInfo.deviceName = soapObject.getPropertyAsString("userAccount");
            // A null userAccount is stored as an empty string instead of null, and the same rule
            // is applied to model below.
            if (deviceInfo.deviceName == null) {
                deviceInfo.deviceName = "";
            }
            deviceInfo.model = soapObject.getPrimitivePropertyAsString("userPassword");
            if (deviceInfo.model == null) {
                deviceInfo.model = "";
            }

            //把得到的对象返回给接口实现类
            listener.onResult(deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("areaId", customAddParams.areaId);
        inObject.addProperty("authenticationCode", customAddParams.authenticationCode);
        inObject.addProperty("customName", customAddParams.customName);
        inObject.addProperty("phoneNum", customAddParams.phoneNum);
        inObject.addProperty("userPassword", customAddParams.userPassword);
        request.addSoapObject(inObject);
        return request;
    }

}
