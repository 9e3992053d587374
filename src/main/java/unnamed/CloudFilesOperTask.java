/*
 * Sends a cloudFilesOper SOAP call built from a ProgramDetail and turns the reply into an
 * ErrorInfo. setFileParams stores the params and then calls execute(true). buildSoapObject copies
 * the stored fields into an "in0" child of the auth header. onSoapResponse reads status and retMsg
 * back and passes either the result or any exception thrown while parsing to the listener.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class CloudFilesOperTask extends XmlSoapRequest {
    private ProgramDetail fileParams;

    @Override
    public final String getMethodName() {
        return "cloudFilesOper";
    }

    public final void setFileParams(ProgramDetail fileParams) {
        this.fileParams = fileParams;
        // The params are stored first because buildSoapObject dereferences fileParams without a
        // null check.
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {

        try {
            //将解析出来的 SoapObject 组装为自定义类
            ErrorInfo error = new ErrorInfo();
            final SoapObject soapObject = (SoapObject) result;
            // A missing or non-numeric status makes valueOf throw, so the listener gets
            // onError(-1, ...) instead of onResult.
            error.errorCode = Integer.valueOf(soapObject.getPropertyAsString("status"));
            error.errorMessage = soapObject.getPropertyAsString("retMsg");

            //把得到的对象返回给接口实现类
            listener.onResult(error);

        } catch (Exception e) {
            e.printStackTrace();
            // onResult is called inside the same try, so an exception thrown by the listener
            // itself also ends up here as onError(-1, ...).
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");

        inObject.addProperty("fileId", fileParams.fileId);
        inObject.addProperty("title", fileParams.title);
        inObject.addProperty("content", fileParams.content);
        inObject.addProperty("fileName", fileParams.fileName);
        inObject.addProperty("operType", fileParams.operType);
        request.addSoapObject(inObject);
        LogUtil.d("dev", "" + request.toString());
        return request;
    }

}
