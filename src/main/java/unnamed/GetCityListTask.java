/*
 * Fetches the city list for a region type through GetCityList and returns a CityListResult.
 * setTimeout stores the type and calls execute(false), and buildSoapObject sends it as "type".
 * onSoapResponse copies the same stored value into the result beside the parsed cityCount and
 * status. Each cityList child becomes a ProgramInfo, and the result or any exception is passed to
 * the listener.
 */
package unnamed;

import java.util.ArrayList;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;

public final class GetCityListTask extends XmlSoapRequest {
    /**
     * onSoapResponse reads this field again, so the type stored by the latest setTimeout call is
     * the one reported with the reply.
     */
    private int regionType;

    @Override
    public final String getMethodName() {
        return "GetCityList";
    }

    public final void setTimeout(int type) {
        regionType = type;
        super.execute(false);
    }

    @Override
    public final void onSoapResponse(AttributeContainer result) {

        try {
            //将解析出来的 SoapObject 组装为自定义类
            CityListResult cityListResult = new CityListResult();
            final SoapObject soapObject = (SoapObject) result;
            cityListResult.regionType = regionType;
            cityListResult.cityCount = Integer.parseInt(soapObject.getPropertyAsString("cityCount"));
            cityListResult.status = Integer.parseInt(soapObject.getPropertyAsString("status"));

            SoapObject programObject = (SoapObject) soapObject.getProperty("cityList");
            // Unlike the other list parsers, cityList is not null-checked: a null value makes
            // getPropertyCount throw, which ends in onError(-1, ...). An empty cityList leaves the
            // result's list unassigned.
            if (programObject.getPropertyCount() > 0) {
                ArrayList<ProgramInfo> programList = new ArrayList<ProgramInfo>();

                for (int i = 0; i < programObject.getPropertyCount(); i++) {
                    ProgramInfo program = new ProgramInfo();
                    SoapObject programDetail = (SoapObject) programObject.getProperty(i);
                    // cityName is trimmed, while cityId, userName, password and serverUrl are
                    // copied unchanged into programId, channel, startTime and endTime.
                    program.programName = programDetail.getPropertyAsString("cityName").trim();
                    program.programId = programDetail.getPropertyAsString("cityId");
                    program.channel = programDetail.getPropertyAsString("userName");
                    program.startTime = programDetail.getPropertyAsString("password");
                    program.endTime = programDetail.getPropertyAsString("serverUrl");
                    programList.add(program);
                }
                cityListResult.cityList = programList;
            }
            listener.onResult(cityListResult);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-1, e.toString());
        }
    }

    @Override
    public final SoapObject buildSoapObject() {
        SoapObject request = buildAuthHeader();
        SoapObject inObject = new SoapObject("http://webservices.example", "in0");
        inObject.addProperty("type", regionType);
        request.addSoapObject(inObject);
        return request;
    }
}
