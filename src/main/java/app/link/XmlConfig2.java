/*
 * Parses a flat XML string into a map of strings, keyed by the tag names of the root's direct
 * element children. fromXml returns a filled instance, or null for empty input or any parse
 * failure. get looks up a key and falls back to a default only when the key was never stored.
 */
package app.link;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlConfig2 {
    private final HashMap<String, String> values = new HashMap<>();

    /**
     * Returns false on a parse error so fromXml can drop the partly filled instance. The string is
     * turned into bytes with the platform default charset.
     */
    private boolean parseXml(String xml) {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            // Refuse DOCTYPE declarations so that external entities are never resolved
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // Parser does not support the feature; parse without it
        }

        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            InputStream stream = new ByteArrayInputStream(xml.getBytes());
            Document document = documentBuilder.parse(stream);
            Element rootElement = document.getDocumentElement();

            if (rootElement != null) {
                NodeList nodes = rootElement.getChildNodes();

                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    if (node != null && node.getNodeType() == 1) {
                        Element element = (Element) node;

                        // Only the first child node's value is kept: for <a>text</a> that is
                        // "text". An empty <a/> adds nothing. If the first child is itself an
                        // element, its node value is null and null is stored. A repeated tag
                        // overwrites the earlier value.
                        if (element.getFirstChild() != null) {
                            values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                        }
                    }
                }
            }

            return true;
        } catch (ParserConfigurationException | SAXException | IOException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Empty or null input returns null without parsing, so callers must check for null.
     */
    public static XmlConfig2 fromXml(String xml) {
        XmlConfig2 c;

        if (!TextUtils.isEmpty(xml)) {
            c = new XmlConfig2();
            if (c.parseXml(xml)) {
                return c;
            }
        }

        return null;
    }

    /**
     * containsKey decides, so a key stored with null returns null rather than defVal.
     */
    public String get(String key, String defVal) {
        return values.containsKey(key) ? values.get(key) : defVal;
    }
}
