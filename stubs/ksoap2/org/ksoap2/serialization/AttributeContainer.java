/*
 * Stand-in for org.ksoap2.serialization.AttributeContainer: the common base of the values a reply
 * is read into (SoapObject for elements with children or empty ones, SoapPrimitive for text).
 */
package org.ksoap2.serialization;

public class AttributeContainer {
}
