/*
 * Walks an XML resource event by event and turns each license element into a License. Start tags
 * record the name and type attributes, text events record the body, and each closing license tag
 * emits one entry once all three are present. An unknown tag, an unknown type or a missing piece
 * aborts with an XmlPullParserException that carries the parser's line number.
 */
package com.elvotia.bhagya.License;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseLicenseXml {
    private static final String TAG_ROOT = "licenses";
    private static final String TAG_CHILD = "license";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_TYPE = "type";
    private static final String VALUE_FILE = "file";
    private static final String VALUE_LIBRARY = "library";

    /**
     * These three holders are not reset between elements; each keeps the latest value seen, and
     * the end-tag checks use those values.
     */
    public static List<License> Parse(XmlResourceParser xml) throws XmlPullParserException, IOException {
        String name = null;
        String type = null;
        String text = null;

        final List<License> licenses = new ArrayList<License>();

        int eventType = xml.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            //Start Tag
            if (eventType == XmlPullParser.START_TAG) {
                //Unknown tag
                if (!xml.getName().equals(TAG_ROOT) && !xml.getName().equals(TAG_CHILD)) {
                    throw new XmlPullParserException("Error in xml: tag isn't '" + TAG_ROOT + "' or '" + TAG_CHILD + "' at line:" + xml.getLineNumber());
                } else {
                    // Also runs for the root tag, so a licenses element without attributes sets
                    // both holders to null; an empty licenses element then fails with the missing
                    // name error.
                    name = xml.getAttributeValue(null, ATTR_NAME);
                    type = xml.getAttributeValue(null, ATTR_TYPE);
                }
            }
            //Inside Tag
            else if (eventType == XmlPullParser.TEXT) {
                text = xml.getText();
            }
            //End Tag
            else if (eventType == XmlPullParser.END_TAG) {
                // The root end tag is excluded here. It falls to the checks below, which pass
                // without action while the holders still keep the last license's values.
                if ((name != null && type != null) && text != null && !xml.getName().equals(TAG_ROOT)) {
                    // The type must be exactly file or library, case included; type="File" throws.
                    if (type.equals(VALUE_FILE)) {
                        licenses.add(new License(name, License.TYPE_FILE, text));
                        System.out.println(name);
                    } else if (type.equals(VALUE_LIBRARY)) {
                        licenses.add(new License(name, License.TYPE_LIBRARY, text));
                        System.out.println(name);
                    } else
                        throw new XmlPullParserException("Error in xml: 'type' isn't valid at line:" + xml.getLineNumber());
                } else if (name == null)
                    throw new XmlPullParserException("Error in xml: doesn't contain a 'name' at line:" + xml.getLineNumber());
                else if (type == null)
                    throw new XmlPullParserException("Error in xml: doesn't contain a 'type' at line:" + xml.getLineNumber());
                else if (text == null)
                    throw new XmlPullParserException("Error in xml: doesn't contain a 'license text' at line:" + xml.getLineNumber());
            }

            eventType = xml.next();
        }

        xml.close();

        return licenses;
    }
}
