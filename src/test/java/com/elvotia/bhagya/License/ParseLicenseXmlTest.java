/*
 * Checks that ParseLicenseXml.Parse rejects malformed licence XML by throwing an
 * XmlPullParserException whose message names the problem. xml() wraps a plain pull parser in a
 * dynamic proxy typed as XmlResourceParser. This lets licence text written inline be passed to
 * code that takes a resource parser.
 */
package com.elvotia.bhagya.License;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ParseLicenseXmlTest {
    /** The licence file's text as the XmlResourceParser that ParseLicenseXml reads. */
    private static XmlResourceParser xml(String licenses) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(licenses));
        // Calls to methods declared by XmlPullParser go to the real parser. Every other method,
        // such as the ones XmlResourceParser adds, returns null, so only the pull-parser interface
        // is fully usable on the proxy.
        return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(), new Class<?>[]{XmlResourceParser.class},
                (proxy, method, args) -> method.getDeclaringClass() == XmlPullParser.class ? method.invoke(parser, args) : null);
    }

    private static void assertRejected(String licenses, String message) {
        XmlPullParserException error = assertThrows(XmlPullParserException.class, () -> ParseLicenseXml.Parse(xml(licenses)));
        // The exception's own message is used as the failure text, so a mismatch shows what Parse
        // actually reported.
        assertTrue(error.getMessage(), error.getMessage().contains(message));
    }

    @Test
    public void rejectsUnknownTagsAndMissingOrInvalidParts() {
        // Each case breaks one rule: a tag other than license, a missing name, a missing type,
        // empty licence text, and a type value that Parse refuses.
        assertRejected("<licenses><notice name=\"A\" type=\"file\">text</notice></licenses>", "tag isn't");
        assertRejected("<licenses><license type=\"file\">text</license></licenses>", "'name'");
        assertRejected("<licenses><license name=\"A\">text</license></licenses>", "'type'");
        assertRejected("<licenses><license name=\"A\" type=\"file\"></license></licenses>", "'license text'");
        assertRejected("<licenses><license name=\"A\" type=\"font\">text</license></licenses>", "'type' isn't valid");
    }
}
