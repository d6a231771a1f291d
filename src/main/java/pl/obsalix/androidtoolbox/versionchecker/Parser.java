/*
 * Turns the downloaded XML into Info objects with a pull parser. parse positions on the root,
 * readLinks walks the children of a "links" root, and readLink collects the title, url and version
 * fields of each "link". Unknown elements at either level are skipped whole by skipElement. Any
 * parser or IO error is logged and yields an empty list.
 */
package pl.obsalix.androidtoolbox.versionchecker;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

/**
 * This class parses the xml file to a list of link infos
 */

class Parser {

    /**
     * A null namespace makes require skip the namespace check.
     */
    final static String NAMESPACE = null;

    protected static List<Info> parse(String xml) {
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            // Namespace processing is off, so tags are matched by their plain names.
            xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlParser.setInput(new StringReader(xml));
            // Moves past the prolog and whitespace to the root start tag, which readLinks requires
            // to be "links".
            xmlParser.nextTag();
            return readLinks(xmlParser);
        } catch (XmlPullParserException | IOException e) {
            Timber.e(e);
            return new ArrayList<>();
        }
    }

    /**
     * Must start on a START_TAG and counts nesting until the matching END_TAG. For <a><b/></a> the
     * depth goes 1, 2, 1, 0, and the parser is left on </a>.
     */
    private static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Returns "" when the element has no text. Otherwise nextTag moves to the closing tag, so the
     * caller's END_TAG require holds. An element holding a child tag instead of text fails that
     * require, and parse then returns an empty list.
     */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private static List<Info> readLinks(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<Info> links = new ArrayList<>();
        parser.require(XmlPullParser.START_TAG, NAMESPACE, "links");
        // The loop ends at the END_TAG of "links"; text and other events between the children are
        // passed over.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("link".equals(parser.getName())) {
                links.add(readLink(parser));
            } else {
                skipElement(parser);
            }
        }
        return links;
    }

    /**
     * Fields whose tag is absent stay null, and a repeated tag overwrites the earlier value.
     */
    private static Info readLink(XmlPullParser parser) throws XmlPullParserException, IOException {

        String title = null;
        String url = null;
        List<Version> badVersion = null;
        Version badVersionBefore = null;
        Version updateVersionBefore = null;

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "link");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("title")) {
                parser.require(XmlPullParser.START_TAG, NAMESPACE, "title");
                title = readText(parser);
                parser.require(XmlPullParser.END_TAG, NAMESPACE, "title");
            } else if (name.equals("url")) {
                parser.require(XmlPullParser.START_TAG, NAMESPACE, "url");
                url = readText(parser);
                parser.require(XmlPullParser.END_TAG, NAMESPACE, "url");
            } else if (name.equals("badVersion")) {
                badVersion = new ArrayList<>();
                parser.require(XmlPullParser.START_TAG, NAMESPACE, "badVersion");
                String badVersionList = readText(parser);
                parser.require(XmlPullParser.END_TAG, NAMESPACE, "badVersion");
                // Takes a semicolon-separated list, so "1.2.3;1.4.0" yields two Version objects.
                String[] badVersionStringArray = badVersionList.split(";");
                for (String versionString : badVersionStringArray) {
                    badVersion.add(new Version(versionString));
                }
            } else if (name.equals("badVersionBefore")) {
                parser.require(XmlPullParser.START_TAG, NAMESPACE, "badVersionBefore");
                String tmp = readText(parser);
                parser.require(XmlPullParser.END_TAG, NAMESPACE, "badVersionBefore");
                badVersionBefore = new Version(tmp);
            } else if (name.equals("updateVersionBefore")) {
                parser.require(XmlPullParser.START_TAG, NAMESPACE, "updateVersionBefore");
                String tmp = readText(parser);
                parser.require(XmlPullParser.END_TAG, NAMESPACE, "updateVersionBefore");
                updateVersionBefore = new Version(tmp);
            } else {
                skipElement(parser);
            }
        }

        // Info trims the strings and derives the app id from the url.
        return new Info(title, url, badVersion, badVersionBefore, updateVersionBefore);
    }

}
