/*
 * Fetches one page of cloud files from the getCloudFiles SOAP method and turns the reply into a
 * CloudFilesResult for the listener. setRequest stores the paging request and then starts the
 * call. buildSoapObject reads that stored request to fill the in0 element. onSoapResponse copies
 * the same request into the result next to the parsed file entries. A casting or parsing failure
 * anywhere in the reply is reported through onError with code -1 instead of onSuccess.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class CloudFilesTask extends XmlSoapRequest {
    /**
     * Only setRequest assigns this field. buildSoapObject sends its paging values, and
     * onSoapResponse echoes it back in result.request.
     */
    private CloudFilesRequest request;

    @Override
    public final String getMethodName() {
        return "getCloudFiles";
    }

    /**
     * pageCount	分页参数：每页多少条记录
     * pageNum	分页参数：当前第几页
     * isOwnFlag	是否只包含创建者是自己的数据
     * @param request
     */
    public final void setRequest(CloudFilesRequest request) {
        this.request = request;
        // The field is assigned before execute is called, and both buildSoapObject and
        // onSoapResponse read it, so this order must be kept.
        super.execute(true);
    }

    @Override
    public final void onSoapResponse(AttributeContainer attributeContainer) {
        try {
            CloudFilesResult result = new CloudFilesResult();
            SoapObject soapObject = (SoapObject) attributeContainer;

            LogUtil.debug("test", "response进入");

            result.request = request;
            result.ftpIp = soapObject.getPropertyAsString("ftpIp");
            result.ftpPassword = soapObject.getPropertyAsString("ftpPassword");
            result.ftpPort = soapObject.getPropertyAsString("ftpPort");
            result.ftpUserName = soapObject.getPropertyAsString("ftpUserName");
            result.retMsg = soapObject.getPropertyAsString("retMsg");
            // status arrives as text. "0" becomes 0, while a non-numeric value such as "ok" throws
            // NumberFormatException and the listener gets onError(-1, ...) instead.
            result.status = Integer.valueOf(soapObject.getPropertyAsString("status"));

            // With zero child entries the if-block is skipped and result.cloudFiles is never
            // assigned. Callers then see whatever CloudFilesResult starts with, not a new empty
            // list.
            SoapObject cloudFileListSoapObjects = (SoapObject) soapObject.getProperty("cloudFileList");
            if (cloudFileListSoapObjects.getPropertyCount() != 0) {
                List<CloudFile> cloudFiles = new ArrayList<CloudFile>();
                for (int j = 0; j < cloudFileListSoapObjects.getPropertyCount(); j++) {
                    CloudFile cloudFile = new CloudFile();
                    SoapObject myThePicSoapObject = (SoapObject) cloudFileListSoapObjects.getProperty(j);
                    //有的属性有时没有，所以这里先判断是否存在
                    if (myThePicSoapObject.getProperty("content") != null)
                        cloudFile.content = myThePicSoapObject.getPropertyAsString("content");
                    // Unlike content and userName, these fields are read with no presence check.
                    cloudFile.createdDate = myThePicSoapObject.getPropertyAsString("createdDate");
                    cloudFile.creator = myThePicSoapObject.getPropertyAsString("creator");
                    cloudFile.fileId = myThePicSoapObject.getPropertyAsString("fileId");
                    cloudFile.fileUrl = myThePicSoapObject.getPropertyAsString("fileUrl");
                    cloudFile.thumbnailUrl = myThePicSoapObject.getPropertyAsString("thumbnailUrl");
                    cloudFile.title = myThePicSoapObject.getPropertyAsString("title");
                    if (myThePicSoapObject.getProperty("userName") != null)
                        cloudFile.userName = myThePicSoapObject.getPropertyAsString("userName");

                    cloudFiles.add(cloudFile);
                }
                result.cloudFiles = cloudFiles;
            }
            // onSuccess runs inside the try, so an exception thrown by the listener's own handler
            // is also caught and turned into an onError call.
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

        // pageCount and pageNum are boxed as Integer before being added, while isOwnFlag is added
        // exactly as the request holds it.
        param1.addProperty("pageCount", Integer.valueOf(request.pageCount));
        param1.addProperty("pageNum", Integer.valueOf(request.pageNum));
        param1.addProperty("isOwnFlag", request.isOwnFlag);

        reqSoapObject.addSoapObject(param1);
        LogUtil.debug("dzp", "" + reqSoapObject.toString());


        return reqSoapObject;
    }
}
