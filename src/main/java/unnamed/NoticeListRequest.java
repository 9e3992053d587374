/*
 * Fetches the notice list with a request body that is only the auth header, and builds a
 * NoticeListResult from the reply. getTimeout starts the call. onSoapResponse reads status, an
 * optional retMsg and each noticeList entry into a NoticeItem, then passes the result to the
 * listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class NoticeListRequest extends XmlSoapRequest {

   @Override
   public final String getMethodName () { 
      return "getNoticeList"; 
   }
   
   @Override
   public final void onSoapResponse (AttributeContainer result) {
      try { 
         final NoticeListResult result2 = new NoticeListResult();
         final SoapObject r = ((SoapObject) result);
         result2.status = Integer.valueOf(r.getPropertyAsString("status"));
         // A missing retMsg is stored as an empty string rather than null.
         result2.message = ((r.getProperty("retMsg")==null)?("")
               :(r.getPropertyAsString("retMsg")));
         final SoapObject list = ((SoapObject) r.getProperty("noticeList"));
         // With zero entries, noticeList on the result stays unset rather than becoming an empty
         // list; if the lookup fails or gives null, the resulting exception ends in onError(-1,
         // text).
         if (list.getPropertyCount() != 0) {       
            final List<NoticeItem> list_noticeItem = new ArrayList<NoticeItem>();
            NoticeItem noticeItem;
            SoapObject tmpSf;
            for (int i=0;i<list.getPropertyCount();i++) {
               noticeItem = new NoticeItem();
               tmpSf = ((SoapObject) list.getProperty(i));
               // Each of the six fields is copied only when getPropertySafely finds it, so a
               // notice lacking some of them still joins the list with those fields at their
               // defaults.
               if (tmpSf.getPropertySafely("createdDate") != null) { 
                  noticeItem.createdDate = tmpSf.getPropertyAsString("createdDate");
               }
               if (tmpSf.getPropertySafely("creator") != null) { 
                  noticeItem.creator = tmpSf.getPropertyAsString("creator");
               }
               if (tmpSf.getPropertySafely("noticeContent") != null) { 
                  noticeItem.noticeContent = tmpSf.getPropertyAsString("noticeContent");
               }
               if (tmpSf.getPropertySafely("noticeId") != null) { 
                  noticeItem.noticeId = tmpSf.getPropertyAsString("noticeId");
               }
               if (tmpSf.getPropertySafely("noticeTitle") != null) { 
                  noticeItem.noticeTitle = tmpSf.getPropertyAsString("noticeTitle");
               }
               if (tmpSf.getPropertySafely("status") != null) { 
                  noticeItem.status = tmpSf.getPropertyAsString("status");
               }
               list_noticeItem.add(noticeItem);
            }
            result2.noticeList = list_noticeItem;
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
         
   /**
    * Starts the call; no state needs setting first, since buildSoapObject sends only the auth
    * header.
    */
   public final void getTimeout () {
      super.execute(true);
   }
}
