/*
 * Opens API connections that carry an app key, parses their XML bodies into DOM documents and
 * reads element text. A caller passes the result of openApiConnection to parseXmlResponse, then
 * reads values with getElementText. Checked failures in the first two methods come back as null,
 * and runtime exceptions propagate.
 */
package com.skt.net.xml;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.skt.map.MapConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlApiClient {

  /**
   * The url must already contain a query string, because the key is appended with '&'. The key is
   * also sent as an appKey request header.
   */
  public static URLConnection openApiConnection(String url) {
    try {
      url += "&appKey=" + MapConfig.appKey;
      URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
      int openTimeout = 35 * 1000;
      conn.setConnectTimeout(openTimeout);
      conn.setReadTimeout(openTimeout);
      conn.setRequestProperty("appKey", MapConfig.appKey);

      return conn;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
    }

    // Reached only when a checked exception, such as a malformed URL or an I/O error, was caught
    // above.
    return null;
  }

  public static Document parseXmlResponse(URLConnection conn) {
    InputStream is = null;
    InputStreamReader isr = null;
    Document document;

    try {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      // keep the parser from resolving external entities where it supports these features
      try {
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (ParserConfigurationException e) {
        // parser does not support these features
      }
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

      is = conn.getInputStream();
      // The reader decodes with the platform default charset, so bytes become characters before
      // the parser sees any encoding declaration.
      isr = new InputStreamReader(is);

      InputSource inputSource = new InputSource(isr);

      document = docBuilder.parse(inputSource);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      // On a checked failure (I/O, parse or parser setup), the streams opened so far are closed
      // and null is returned.
      if (is != null) {
        MapConfig.closeQuietly(is);
      }
      if (isr != null) {
        MapConfig.closeQuietly(isr);
      }
      return null;
    }

    if (is != null) {
      MapConfig.closeQuietly(is);
    }

    MapConfig.closeQuietly(isr);

    return document;
  }

  public static String getElementText(Element element, String tagName) {
    NodeList list = element.getElementsByTagName(tagName);

    // Only the first matching descendant is used. The method returns null when nothing matches,
    // when the element is empty, or when its first child is an element, because an element node
    // has no value. For example, <city>Seoul</city> yields Seoul.
    if (list.getLength() > 0 && list.item(0).getFirstChild() != null) {
      return list.item(0).getFirstChild().getNodeValue();
    }

    return null;
  }
}
