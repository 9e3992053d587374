/*
 * Lists areas for a given areaLevel and parentAreaId through GetAreaInfo and returns them as an
 * AreaInfoResult. setAreaInfoParams stores both values and calls execute(false), and
 * buildSoapObject sends them. onSoapResponse parses status, turns each areaInfoList child into a
 * SimpleRefInfo, and passes the result, which also carries the request params, to the listener.
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetAreaInfoTask extends XmlSoapRequest {
    private AreaInfoParam areaInfoParams;

    @Override
    public final String getMethodName() {
        return "GetAreaInfo";
    }

    public final void setAreaInfoParams(AreaInfoParam areaInfoParams) {
        this.areaInfoParams = areaInfoParams;
        super.execute(false);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {
        try {
            //将解析出来的 SoapObject 组装为自定义类
            AreaInfoResult areaResult = new AreaInfoResult();
            areaResult.areaInfoParam = areaInfoParams;
            final SoapObject soapObject = (SoapObject) result;
            // status is parsed before the list, so a bad status fails the reply before
            // areaInfoList is read.
            areaResult.status = Integer.valueOf(soapObject.getPropertyAsString("status"));
            SoapObject areaObject = (SoapObject) soapObject.getProperty("areaInfoList");
            // The list is created up front but assigned to the result only when at least one area
            // is present. With no areas, areaInfoList is left unassigned.
            ArrayList<SimpleRefInfo> testList = new ArrayList<SimpleRefInfo>();

            if (areaObject != null && areaObject.getPropertyCount() != 0) {
                for (int i = 0; i < areaObject.getPropertyCount(); i++) {
                    SimpleRefInfo areaInfo = new SimpleRefInfo();
                    SoapObject areaDetail = (SoapObject) areaObject.getProperty(i);
                    // areaId goes to code, areaName to label and parentAreaId to value, so each
                    // entry keeps its parent's id.
                    areaInfo.code = areaDetail.getPropertyAsString("areaId");
                    areaInfo.label = areaDetail.getPropertyAsString("areaName");
                    areaInfo.value = areaDetail.getPropertyAsString("parentAreaId");
                    testList.add(areaInfo);
                }
                areaResult.areaInfoList = testList;
            }

            //把得到的对象返回给接口实现类
            listener.onResult(areaResult);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("areaLevel", areaInfoParams.areaLevel);
        inObject.addProperty("parentAreaId", areaInfoParams.parentAreaId);
        request.addSoapObject(inObject);
        return request;
    }

}
