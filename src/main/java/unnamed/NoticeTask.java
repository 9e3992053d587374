/*
 * Fetches one notice by alarm id from getNoticeInfo. setRequest stores the AlarmInfoParam and
 * starts the call with execute(false), whereas every other task here passes true. buildSoapObject
 * sends the alarmId in in0, and onSoapResponse copies the noticeInfo fields into a NoticeResult.
 * Each noticeInfo field is read only when its presence check passes and otherwise keeps its
 * default.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class NoticeTask extends XmlSoapRequest {


    /**
     * Only alarmId is read from this request, in buildSoapObject.
     */
    private AlarmInfoParam request;

    @Override
    public final String getMethodName() {
        return "getNoticeInfo";
    }

    /**
     * <in0>
     * <alarmId>公告对应的alarmId</alarmId>
     * </in0>
     */

    public final void setRequest(AlarmInfoParam request) {
        this.request = request;
        super.execute(false);
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {

        try {
            NoticeResult result = new NoticeResult();
            SoapObject soapObject = (SoapObject) attributeContainer;

            result.retMsg = soapObject.getPropertyAsString("retMsg");
            // This is the top-level status of the reply; a non-numeric value throws before
            // noticeInfo is read.
            result.status = Integer.valueOf(soapObject.getPropertyAsString("status"));

            // The cast requires noticeInfo to be a SoapObject; anything else throws and the
            // listener gets onError.
            SoapObject noticeInfoSoapObject = (SoapObject) soapObject.getProperty("noticeInfo");

            if (noticeInfoSoapObject.getPropertySafely("createdDate") != null)
                result.createdDate = noticeInfoSoapObject.getPropertyAsString("createdDate");
            if (noticeInfoSoapObject.getPropertySafely("creator") != null)
                result.creator = noticeInfoSoapObject.getPropertyAsString("creator");
            if (noticeInfoSoapObject.getPropertySafely("noticeContent") != null)
                result.noticeContent = noticeInfoSoapObject.getPropertyAsString("noticeContent");
            if (noticeInfoSoapObject.getPropertySafely("noticeId") != null)
                result.noticeId = noticeInfoSoapObject.getPropertyAsString("noticeId");
            if (noticeInfoSoapObject.getPropertySafely("noticeTitle") != null)
                result.noticeTitle = noticeInfoSoapObject.getPropertyAsString("noticeTitle");
            // noticeInfo has its own status, separate from the reply status above. It is kept as
            // text in noticeStatus, so the two values do not overwrite each other.
            if (noticeInfoSoapObject.getPropertySafely("status") != null)
                result.noticeStatus = noticeInfoSoapObject.getPropertyAsString("status");


            listener.onSuccess(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onError(-1, ex.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject reqSoapObject = buildAuthHeader();

        SoapObject param1 = new SoapObject("http://webservices.example", "in0");

        // alarmId is added exactly as the request holds it.
        param1.addProperty("alarmId", request.alarmId);

        reqSoapObject.addSoapObject(param1);

        return reqSoapObject;
    }
}
