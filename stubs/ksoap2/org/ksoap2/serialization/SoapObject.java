/*
 * Stand-in for org.ksoap2.serialization.SoapObject: an element with named, ordered properties.
 * Requests build their body with it; replies are read into it. Values are String, Integer, other
 * primitives' wrappers, nested SoapObjects, SoapPrimitives or null (xsi:nil). Unlike the real
 * library, looking up an absent name gives null instead of throwing, which is what the callers'
 * null checks expect.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject extends AttributeContainer {
    protected final String namespace;
    protected final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public SoapObject addSoapObject(SoapObject soapObject) {
        return addProperty(soapObject.getName(), soapObject);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public boolean hasProperty(String name) {
        return names.contains(name);
    }

    /** The value of the first property of that name, or null when there is none. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        return i < 0 ? null : values.get(i);
    }

    public Object getPropertySafely(String name) {
        return getProperty(name);
    }

    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    /** A primitive value as is; "" for a nested object; null when absent. */
    public Object getPrimitiveProperty(String name) {
        Object value = getProperty(name);
        return value instanceof SoapObject ? "" : value;
    }

    /** The text of a primitive value; "" for a nested object or a nil value; null when absent. */
    public String getPrimitivePropertyAsString(String name) {
        if (!hasProperty(name)) {
            return null;
        }
        Object value = getProperty(name);
        return value == null || value instanceof SoapObject ? "" : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            buf.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return buf.append('}').toString();
    }
}
