/*
 * Queries flow totals for a phone number and returns a FlowUsageInfo with raw and formatted
 * figures. execute keeps the PhoneFlowRequest for two uses: buildSoapObject sends its appKey and
 * phoneNum, and onSoapResponse copies phoneNum back into the result. On status 0 the flowInfo
 * string is treated as XML; its elements are pulled out by SipMessageBuilder.getXmlElementText,
 * parsed as floats and formatted by CommonUtils.formatSize.
 */
package unnamed;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class QueryFlowRequest extends XmlSoapRequest {
   
   
	@Override
	public final String getMethodName () { 
      return "QueryFlow";
   }

   
   private PhoneFlowRequest params;
   
   
   public final void execute (PhoneFlowRequest params) {
      this.params = params;
      super.execute(true);
   }
   
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      // Created before the try. On a non-zero status only phoneNum, retMsg and status are filled in.
      final FlowUsageInfo result2 = new FlowUsageInfo();
      try {
         final SoapObject r = (SoapObject) result;
         result2.phoneNum = params.phoneNum;
         // A missing retMsg is stored as an empty string.
         result2.retMsg = (r.getPropertySafely("retMsg")==null)?("")
        		 :(r.getPropertyAsString("retMsg"));
         result2.status = Integer.valueOf( r.getPropertyAsString("status"));
         if (Integer.valueOf( r.getPropertyAsString("status"))==0) {
        	 result2.flowInfo = (r.getPropertySafely("flowInfo")==null)?("")
            		 :(r.getPropertyAsString("flowInfo"));
        	 // Each figure is the text of its element inside flowInfo. An element whose text does
        	 // not parse as a float makes Float.valueOf throw, and the whole response then goes to
        	 // onError instead.
        	 result2.total3gFlow = Float.valueOf(SipMessageBuilder.getXmlElementText(result2.flowInfo, "total3gFlow"));
        	 result2.used3gFlow = Float.valueOf(SipMessageBuilder.getXmlElementText(result2.flowInfo, "used3gFlow"));
        	 // The stored value is multiplied by 1024 before formatting; for example, a
        	 // total3gFlow of 2.5 reaches formatSize as 2560.0.
        	 result2.total3gFlowText = CommonUtils.formatSize(1024 * result2.total3gFlow);
        	 result2.used3gFlowText = CommonUtils.formatSize(1024 * result2.used3gFlow);
        	 // Remaining is total minus used; for example, 2048 and 512 give 1536, which is then
        	 // formatted the same way.
        	 result2.remaining3gFlow = result2.total3gFlow - result2.used3gFlow;
        	 result2.remaining3gFlowText = CommonUtils.formatSize(1024 * result2.remaining3gFlow);
        	 
        	 // The directional figures are optional. They are filled only when flowInfo contains a
        	 // directionalTotalFlow element, and in that case directionalUsedFlow is parsed too.
        	 if (SipMessageBuilder.getXmlElementText(result2.flowInfo, "directionalTotalFlow")!=null) {
        		 result2.directionalTotalFlow = Float.valueOf(SipMessageBuilder.getXmlElementText(result2.flowInfo, "directionalTotalFlow"));
            	 result2.directionalUsedFlow = Float.valueOf(SipMessageBuilder.getXmlElementText(result2.flowInfo, "directionalUsedFlow"));
            	 result2.directionalTotalFlowText = CommonUtils.formatSize(1024 * result2.directionalTotalFlow);
            	 result2.directionalUsedFlowText = CommonUtils.formatSize(1024 * result2.directionalUsedFlow);
            	 result2.directionalRemainingFlow = result2.directionalTotalFlow - result2.directionalUsedFlow;
            	 result2.directionalRemainingFlowText = CommonUtils.formatSize(1024 * result2.directionalRemainingFlow);
        	 }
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
      in0.addProperty("appKey", params.appKey);
      in0.addProperty("phoneNum", params.phoneNum);
      in.addSoapObject(in0);
      return in;
   }


}
