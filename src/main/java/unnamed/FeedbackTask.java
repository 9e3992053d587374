/*
 * Submits user feedback through the Feedback call and reports the reply as a FeedbackResult.
 * setFeedbackParams stores the FeedbackParam and calls execute(true). buildSoapObject sends the
 * content, terminal OS and terminal type inside "in0" under the auth header. onSoapResponse reads
 * status and retMsg with getPrimitivePropertyAsString and passes the result to the listener, or
 * reports any thrown exception as onError(-1, ...).
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class FeedbackTask extends XmlSoapRequest {
    FeedbackParam feedbackParams;

    @Override
    public final String getMethodName() {
        return "Feedback";
    }

    public final void setFeedbackParams(FeedbackParam feedbackParams) {
        this.feedbackParams = feedbackParams;
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            FeedbackResult fbResult = new FeedbackResult();
            final SoapObject soapObject = (SoapObject) result;
            // status must parse as an int; otherwise the catch reports the exception text and
            // onResult is never reached.
            fbResult.code = Integer.parseInt(soapObject.getPrimitivePropertyAsString("status"));
            fbResult.message = soapObject.getPrimitivePropertyAsString("retMsg");

            //把得到的对象返回给接口实现类
            listener.onResult(fbResult);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("fbContent", feedbackParams.content);
        inObject.addProperty("terminalOS", feedbackParams.terminalOs);
        inObject.addProperty("terminalType", feedbackParams.terminalType);
        request.addSoapObject(inObject);
        return request;
    }

}
