/*
 * Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope: writes the request SoapObject
 * as the Body (method element in its namespace, id/root attributes, one element per property in
 * addProperty order, xsi:type d:string/d:int, i:null for null) and reads the reply body into
 * SoapObject/SoapPrimitive trees: an element with children becomes a SoapObject (its properties
 * named by the child elements), an element with text a SoapPrimitive, an empty element an empty
 * SoapObject named "anyType", an xsi:nil element null.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** As set by the callers: the method element takes its namespace as the default one. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The single child of the reply's response element; null when it has none, a Vector of the
     * values when it has several. A Fault reply is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<Object>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject method = (SoapObject) bodyOut;
        String ns = method.getNamespace() == null ? "" : method.getNamespace();
        writer.setPrefix(dotNet ? "" : "n0", ns);
        writer.startTag(ns, method.getName());
        writer.attribute(null, "id", "o0");
        writer.attribute(ENC, "root", "1");
        writeProperties(writer, ns, method);
        writer.endTag(ns, method.getName());
    }

    private void writeProperties(XmlSerializer writer, String ns, SoapObject obj) throws IOException {
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            String name = obj.getPropertyName(i);
            Object value = obj.getProperty(i);
            writer.startTag(ns, name);
            if (value == null) {
                writer.attribute(XSI, "null", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, ns, (SoapObject) value);
            } else {
                writer.attribute(XSI, "type", "d:" + xsdType(value));
                writer.text(value.toString());
            }
            writer.endTag(ns, name);
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof Double || value instanceof Float) {
            return "double";
        }
        return "string";
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readValue(parser, parser.getName());
    }

    /** Reads the element the parser is on, up to its end tag. */
    private static Object readValue(XmlPullParser parser, String objectName) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String type = parser.getAttributeValue(XSI, "type");
        if (type != null) {
            type = type.substring(type.indexOf(':') + 1);
        }
        if ("true".equals(parser.getAttributeValue(XSI, "nil")) || "true".equals(parser.getAttributeValue(XSI, "null"))) {
            skip(parser);
            return null;
        }
        String name = objectName != null ? objectName : type != null ? type : "anyType";
        SoapObject obj = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int ev = parser.next();
            if (ev == XmlPullParser.START_TAG) {
                if (obj == null) {
                    obj = new SoapObject(ns, name);
                }
                String child = parser.getName();
                obj.addProperty(child, readValue(parser, null));
            } else if (ev == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (ev == XmlPullParser.END_TAG) {
                break;
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        if (obj != null) {
            return obj;
        }
        if (text.length() == 0) {
            return new SoapObject(ns, name);
        }
        return new SoapPrimitive(ns, name, text.toString());
    }
}
