/*
 * Calls the T Map Open API over HTTP for app key authentication, reverse geocoding and traffic
 * lines. Static state is shared by all callers: baseUrl serves authentication, while apiBaseUrl,
 * set by setServerHost, prefixes the other requests. Until setServerHost runs, those URLs begin
 * with the text "null". authenticate, reverseGeocode and findTraffic each do their network work on
 * a new Thread and report through callbacks on that worker thread. reverseGeocode and findTraffic
 * fetch XML through requestXml, which reports to requestLogger and parses through XmlApiClient.
 */
package com.skt.map;

import android.graphics.Color;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.skt.net.xml.XmlApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * T Map OpenAPI 호출(AppKey 인증, Reverse Geocoding, 교통정보)을 처리한다.
 */

public class MapApiClient {
	/**
	 * Of the code shown, only authenticate uses this host; API requests use apiBaseUrl instead.
	 */
	static private String baseUrl = "https://apis.openapi.sk.com";
	static private String serverHost = null;
	/**
	 * Stays null until setServerHost is called.
	 */
	static private String apiBaseUrl = null;
	static String getApiBaseUrl() {
		return apiBaseUrl;
	}
	static private boolean authorized = false;
	/**
	 * An optional hook; when set, requestXml passes it each API name, HTTP status and URL.
	 */
	static public RequestLogger requestLogger = null;
	static private Map<String, Object> cache = new LinkedHashMap<String, Object>();
	private double minLongitude = 124.0;
	private double maxLongitude = 133.0;
	private double minLatitude = 32.0;
	private double maxLatitude = 39.0;
	
	static public void setServerHost(String serverName) {
		serverHost = serverName;
		apiBaseUrl = serverHost + "/tmapv20/";
	}
	
	/**
	 * AppKey Validation
	 * @param callback 인증결과를 전달받을 callback
	 */
	static protected void authenticate(final AuthCallback callback) {
		// request를 별도 쓰레드로 처리한다.
		new Thread() {
		    public void run() {
		    	StringBuilder url = new StringBuilder();
		    	// The app key is sent as a query parameter on a GET request.
		    	url.append(MapApiClient.baseUrl).append("/tmap/auth/android?format=json&appKey=").append(MapConfig.appKey);
		        
		        // The request runs only when MapConfig.checkAppKey() returns false. Otherwise the
		        // thread ends without ever calling the callback.
		        if( MapConfig.checkAppKey() == false ) {
			        HttpURLConnection con = null;
			        
			        try {
			        	con = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(url.toString()).openConnection());
			        	con.setRequestMethod("GET");
			        	// On HTTP 200 the key is saved before the callback receives "OK". Any
			        	// other string passed to onAuthResult is an error message.
			        	if( con.getResponseCode() == HttpURLConnection.HTTP_OK )
			        	{
			        		MapConfig.saveAppKey();
				        	callback.onAuthResult("OK");
			        	}
			        	else {
			        		// error 정보를 얻음
			        		BufferedReader rd = new BufferedReader(new InputStreamReader(con.getErrorStream()));
			        		StringBuffer doc = new StringBuffer();
			        		String line = null;
	                		while( (line = rd.readLine()) != null ) {
	                			doc.append(line);
	                		}
	                		rd.close();

	                		String message = null;
	                		try {
	                			message = new JSONObject(doc.toString()).getJSONObject("error").getString("message");
	                		}
	                		catch(Exception ex) {}
	                		// Falls back to a fixed message when the body has no usable message,
	                		// including an empty one.
	                		if( message == null || message.equals("") ) message = "ApiKey 인증에 실패 했습니다.";
				        	callback.onAuthResult(message);
			        	}
			        } catch( Exception e ) {
			        	// The exception's message is forwarded as it is, and it may be null.
			        	callback.onAuthResult(e.getMessage());
			        } finally {
			        	con.disconnect();
			        }
		        }
		    }
		}.start();
	}
	
	/**
	 * API 요청 결과를 전달받는 listener
	 */
	static public interface RequestLogger {
		/**
		 * Receives the API name, the HTTP status code and the full request URL.
		 */
		public void logRequest(String api, int statusCode, String url);
	}
	
	static public interface ReverseGeocodeCallback {
		/**
		 * Receives null when the key check fails or the request throws.
		 */
		public void onAddress(PoiInfo address);
	}
	
	protected static interface AuthCallback {
		/**
		 * Receives "OK" on success, otherwise an error message.
		 */
		public void onAuthResult(String message);
	}
	
	/**
	 * Reverse Geocoding API 호출
	 * @param point 역지오코딩을 요청할 위치
	 * @param zoomLevel 요청 레벨 (15 ~ 19 범위로 보정됨)
	 * @param callback 역지오코딩 위치를 전달받을 callback
	 */

	static public void reverseGeocode(final GeoPoint point, final int zoomLevel, final ReverseGeocodeCallback callback) {
		// This check runs on the caller's thread, so the null result arrives synchronously, before
		// any worker thread starts.
		if( !MapConfig.keyValid ) {
			Log.w("MapSdk", "AppKey 가 올바르지 않거나 AppKey 인증결과가 오기 전에 호출되었습니다.");
			callback.onAddress(null);
			return;
		}
		new Thread() {
			public void run() {
				Document xml = null;
				PoiInfo poi = new PoiInfo();
				int zoom = zoomLevel;
				StringBuilder url = new StringBuilder();

				// Clamps the level to 15..19; for example, 12 becomes 15 and 21 becomes 19.
				if ( zoom < 15 ) {
					zoom = 15;
				}
				else if( zoom > 19) {
					zoom = 19;
				}
				
				try {
					// 역지오코딩 URL 생성
					url.append(getApiBaseUrl()).append(
							"geo/reverseLabel?version=1&format=xml&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&bizAppId=1");
					url.append("&centerLat=").append(point.getLatitude()).append(
									"&centerLon=").append(point.getLongitude()).append(
											"&reqLevel=").append(zoom);
					
					xml = requestXml( url.toString(), "findReverseLabel" );
									
					// When requestXml returns null, poi keeps all-null fields but is itself
					// non-null. poi becomes null only when an exception is thrown.
					if( xml != null ) {
							NodeList list = xml.getElementsByTagName("poiInfo");
							Element e = null;
							
							// Each poiInfo element overwrites the same fields, so the last element
							// wins. With none, the fields stay null.
							for (int i=0; i<list.getLength(); i++) {
								e = (Element) list.item(i);
								poi.poiId = XmlApiClient.getElementText(e, "id");
								poi.poiLatitude = XmlApiClient.getElementText(e, "poiLat");
								poi.poiLongitude = XmlApiClient.getElementText(e, "poiLon");
								poi.poiName = XmlApiClient.getElementText(e, "name");
							}
					}
					url.delete(0, url.length());
				} catch (Exception ex) {
					poi = null;
				}
				// Called on the worker thread, not the UI thread; null when the lookup failed.
				callback.onAddress(poi);
			}
		}.start();
	}
	
	static public interface TrafficCallback {
		public void onLoaded(ArrayList<PolyLine> trafficPath);
	}

	/**
	 * 실시간 교통 흐름을 위한 좌표 얻기 (KML 형식으로 응답)
	 * @param minLat
	 * @param minLon
	 * @param maxLat
	 * @param maxLon
	 * @param zoomLevel
	 * @param callback
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 */
	public void findTraffic(final double minLat,
							final double minLon,
							final double maxLat,
							final double maxLon,
                      		final float zoomLevel,
                      		final TrafficCallback callback) throws MalformedURLException, IOException, ParserConfigurationException, FactoryConfigurationError, SAXException {
		// As in reverseGeocode, an invalid key calls back with null on the caller's thread.
		if( !MapConfig.keyValid ) {
			Log.w("MapSdk", "AppKey 가 올바르지 않거나 AppKey 인증결과가 오기 전에 호출되었습니다.");
			callback.onLoaded(null);
			return;
		}
		new Thread() {
			public void run() {
				ArrayList<PolyLine> trafficPath = new ArrayList<PolyLine>();
				Document xml = null;
				StringBuilder url = new StringBuilder();
				
				url.append(MapApiClient.getApiBaseUrl()).append("traffic?version=1");	// 버전
				url.append("&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml&simpleOption=N");
				url.append("&minLat=").append(minLat);
				url.append("&minLon=").append(minLon);
				url.append("&maxLat=").append(maxLat);
				url.append("&maxLon=").append(maxLon);
				// The zoom is truncated toward zero; for example, 14.8 is sent as 14.
				url.append("&zoomLevel=").append((int)zoomLevel);
				
				xml = requestXml( url.toString(), "findTrafficData" );
				if( xml != null ) {
						// Each KML Placemark that has coordinates becomes one PolyLine.
						NodeList list = xml.getElementsByTagName("Placemark");
						Element e = null;
						
						for (int i=0; i<list.getLength(); i++) {
							e = (Element) list.item(i);
							String congestion = XmlApiClient.getElementText(e, "tmap:congestion");
							String coordinates = XmlApiClient.getElementText(e, "coordinates");
							if( coordinates != null ) {
								PolyLine route = new PolyLine();
								// The coordinates are space-separated "lon,lat" pairs, and the
								// second value of each pair is passed first to GeoPoint. A
								// malformed pair, such as the empty string from doubled spaces, is
								// skipped by the catch without dropping the line.
								String[] coordList = coordinates.split(" ");
								for (int j = 0; j < coordList.length; j++) {
									try {
										String[] coord = coordList[j].split(",");
										// 경도(lon), 위도(lat) 순
									
										route.addPoint( new GeoPoint(Double.parseDouble(coord[1]),
																	Double.parseDouble(coord[0])) );
									} catch (Exception ex) {
										
									}
								}

								// Congestion codes 1 to 4 map from green through yellow and orange
								// to red. A missing or other code gives gray.
								if (congestion != null && congestion.equals("1")) {
									// 원활
									route.setColor(Color.rgb(0, 255, 0));// GREEN
								} else if (congestion != null && congestion.equals("2")) {
									// 서행
									route.setColor(Color.rgb(255, 255, 0));// YELLOW
								} else if (congestion != null && congestion.equals("3")) {
									// 지체
									route.setColor(Color.rgb(255, 128, 0));// ORANGE
								} else if (congestion != null && congestion.equals("4")) {
									// 정체
									route.setColor(Color.rgb(255, 0, 0));// RED
								} else {
									// 정보없음 :회색표시
									route.setColor(Color.rgb(130, 130, 135));// GRAY
								}
								// Every traffic line gets the same highlight alpha of 30.
								route.setHighlightAlpha(30);
								trafficPath.add(route);
							}
						}
				}
	
				url.delete(0, url.length());
				// trafficPath is non-null here and is empty when requestXml returned null or no
				// Placemark had coordinates.
				callback.onLoaded(trafficPath);
			}
		}.start();
	}
	
	/**
	 * Opens the connection through XmlApiClient, reports the status to requestLogger, and parses
	 * the body. It returns null when there is no connection or parsing yields nothing.
	 */
	static private Document requestXml(String url, String api) {
		URLConnection con = XmlApiClient.openApiConnection( url );
		
		Document doc = null;
		try {
			// log
			if( requestLogger != null && con != null ) {
				// getResponseCode sends the request, so the status is logged before the body is
				// parsed.
				requestLogger.logRequest(api, ((HttpURLConnection)con).getResponseCode(), url);
			}
			
			if( con != null ) {
				doc = XmlApiClient.parseXmlResponse(con);
				// Warnings are logged only when parsing yielded no document and the status is not
				// 200. The checks compare against the standard reason phrases for 401 and 400.
				if( doc == null && ((HttpURLConnection)con).getResponseCode() != HttpURLConnection.HTTP_OK ) {
					if( ((HttpURLConnection)con).getResponseMessage().equals("Unauthorized") ) {
						Log.w("MapSdk", "유효하지 않은 API Key 입니다.");
					}
					else if( ((HttpURLConnection)con).getResponseMessage().equals("Bad Request") ) {
						Log.w("MapSdk", "요청 데이터 오류입니다.");
					}
					else {
						Log.w("MapSdk", ((HttpURLConnection)con).getResponseMessage());
					}
				}
			}
			
			
			
		} catch (IOException e) {
			// On IOException, whatever doc holds is returned and the log dump below is skipped.
			return doc;
		}

		// The parsed document is serialized without an XML declaration and logged with its URL.
		// Exceptions here are only printed, so they never change the returned doc.
		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer;
			transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
			Log.e("getDownloadFromUrl", writer.getBuffer().toString());
			Log.e("getDownloadFromUrl", url);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return doc;
	}
}
