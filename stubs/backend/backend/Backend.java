/*
 * Stand-in backend state (see BackendServer): what the real service would keep per passenger,
 * held in memory, plus the small place list that POI search and reverse geocoding answer from,
 * and the distance/fare arithmetic that routes and fares are computed with.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend {
    static final ObjectMapper JSON = new ObjectMapper();

    public static class Account {
        public final long passengerId;
        public final String mdn;
        public String accessToken;
        public String name;
        public final Map<Long, Boolean> agreements = new HashMap<>();
        public final Map<Long, ObjectNode> myPlaces = new LinkedHashMap<>();
        public final Map<Long, ObjectNode> favoritePois = new LinkedHashMap<>();
        public final Map<Long, ObjectNode> favoriteRoutes = new LinkedHashMap<>();
        public final List<ObjectNode> cards = new ArrayList<>();
        public final Map<String, Boolean> notificationSettings = new LinkedHashMap<>();
        public final List<String> deviceTokens = new ArrayList<>();
        public boolean notificationTermsAgreed;
        /** Penalty: calls are blocked while set (an operator's decision, set by a test), with its reason and end ("yyyy-MM-dd HH:mm:ss"). */
        public boolean suspended;
        public String penaltyReason;
        public String penaltyEndAt;
        /** Whether the passenger joined the web page's event. */
        public boolean eventJoined;
        public ObjectNode bizTaxi;
        public Call activeCall;
        public final List<Call> history = new ArrayList<>();

        Account(long passengerId, String mdn) {
            this.passengerId = passengerId;
            this.mdn = mdn;
            notificationSettings.put("PUSH", true);
            notificationSettings.put("SMS", true);
        }
    }

    public static class Call {
        public final long callId;
        public final Account passenger;
        public final ObjectNode request;
        public String status = "REQUEST";
        public ObjectNode driver;
        public double driverLat;
        public double driverLon;
        public final int distance;
        public final int fare;
        public final long createdAt = System.currentTimeMillis();
        public final List<ObjectNode> messages = new ArrayList<>();
        public ObjectNode passengerRequest;
        public ObjectNode rating;
        public final List<String> confirmations = new ArrayList<>();

        Call(long callId, Account passenger, ObjectNode request) {
            this.callId = callId;
            this.passenger = passenger;
            this.request = request;
            this.distance = roadDistance(lat(request, "startCoordinate"), lon(request, "startCoordinate"),
                    lat(request, "endCoordinate"), lon(request, "endCoordinate"));
            this.fare = fare(distance);
        }

        public double startLat() { return lat(request, "startCoordinate"); }
        public double startLon() { return lon(request, "startCoordinate"); }
        public double endLat() { return lat(request, "endCoordinate"); }
        public double endLon() { return lon(request, "endCoordinate"); }

        public boolean isOver() {
            return status.startsWith("CANCEL") || status.startsWith("PAY_") || status.equals("NO_TAXI");
        }
    }

    /** A place of the shipped list: search and reverse geocoding answer from these. */
    public static class Place {
        public final String poiId;
        public final String name;
        public final String upper;
        public final String middle;
        public final String lower;
        public final String roadAddress;
        public final double lat;
        public final double lon;

        public Place(String poiId, String name, String middle, String lower, String roadAddress, double lat, double lon) {
            this.poiId = poiId;
            this.name = name;
            this.upper = "Seoul";
            this.middle = middle;
            this.lower = lower;
            this.roadAddress = roadAddress;
            this.lat = lat;
            this.lon = lon;
        }
    }

    public static final List<Place> PLACES = new ArrayList<>(Arrays.asList(
            new Place("1001", "Seoul Station", "Yongsan-gu", "Dongja-dong", "405 Hangang-daero", 37.5547, 126.9707),
            new Place("1002", "Seoul City Hall", "Jung-gu", "Taepyeongno 1-ga", "110 Sejong-daero", 37.5663, 126.9779),
            new Place("1003", "Gwanghwamun Square", "Jongno-gu", "Sejongno", "172 Sejong-daero", 37.5725, 126.9769),
            new Place("1004", "Gangnam Station", "Gangnam-gu", "Yeoksam-dong", "396 Gangnam-daero", 37.4979, 127.0276),
            new Place("1005", "COEX", "Gangnam-gu", "Samseong-dong", "513 Yeongdong-daero", 37.5115, 127.0595),
            new Place("1006", "Jamsil Station", "Songpa-gu", "Jamsil-dong", "265 Olympic-ro", 37.5133, 127.1001),
            new Place("1007", "Yeouido Park", "Yeongdeungpo-gu", "Yeouido-dong", "68 Yeouigongwon-ro", 37.5256, 126.9227),
            new Place("1008", "Hongik Univ. Station", "Mapo-gu", "Donggyo-dong", "160 Yanghwa-ro", 37.5572, 126.9245),
            new Place("1009", "Gimpo Airport", "Gangseo-gu", "Gonghang-dong", "112 Haneul-gil", 37.5587, 126.7945),
            new Place("1010", "Seoul National University", "Gwanak-gu", "Sillim-dong", "1 Gwanak-ro", 37.4599, 126.9519)));

    public final Map<String, Account> accountsByMdn = new HashMap<>();
    /** The server-encrypted MDN handed to the app after verification, and the MDN it stands for. */
    public final Map<String, String> sealedMdns = new HashMap<>();
    /** The last authentication code sent to each MDN (what the SMS would carry). */
    public final Map<String, String> authCodes = new HashMap<>();
    public final Map<Long, Call> calls = new HashMap<>();
    public final Map<Long, ObjectNode> coupons = new LinkedHashMap<>();
    public final List<ObjectNode> logs = Collections.synchronizedList(new ArrayList<>()); // added to by the server thread while a test reads it
    /** The marketing pop-ups the service runs (an operator's campaigns, set by a test); common information lists them. */
    public final ArrayNode popups = array();
    /** Service closing: the operator's switch and the message that the app shows. */
    public volatile boolean closing;
    public volatile String closingMessage;
    /** The app version that the service publishes as latest (empty: none), its update type and notes. */
    public final ObjectNode updateSpec = object().put("latestAppVersion", "").put("updateType", "HIDDEN").put("content", "");
    /** The urgent notice (noticeId, title, content, publishStart, publishEnd), or null. */
    public volatile ObjectNode urgentNotice;
    public volatile long latestNoticeId;
    /** The guide texts of the common messages, by the keys that the app reads. */
    public final ObjectNode guideTexts = object()
            .put("GUIDE_1000", "Connect your sign-in account").put("GUIDE_1001", "Sign in once to pay for your rides in the app.")
            .put("GUIDE_1010", "Register a payment card").put("GUIDE_1011", "Add the card that pays for your rides.")
            .put("GUIDE_1020", "You are all set").put("GUIDE_1022", "Your rides are now paid in the app when you arrive.");
    /**
     * Business taxi companies by their company code (an operator's list): companyId, companyName, the business PIN and
     * the company's groups (groupId, groupName and any policy field the operator sets for the group).
     */
    public final Map<String, ObjectNode> companies = new HashMap<>();
    /** Milliseconds between two steps of the dispatch stand-in. */
    public volatile long stepMillis = 2000;
    /** Whether the payment service pays (PaymentServer.setPaid, a test's own call). */
    public volatile boolean paid;
    private final Random random = new Random();
    private long nextId = 1000;

    /** Registers a company and its groups as the operator does; its employees sign up with the code and call with the PIN. */
    public ObjectNode addCompany(String code, String name, String pin, String... groups) {
        ObjectNode company = object().put("companyId", nextId()).put("companyName", name).put("pin", pin);
        ArrayNode list = company.putArray("groups");
        for (String group : groups) {
            list.addObject().put("groupId", nextId()).put("groupName", group);
        }
        companies.put(code, company);
        return company;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public String newAuthCode(String mdn) {
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(mdn, code);
        return code;
    }

    public String seal(String mdn) {
        String sealed = UUID.randomUUID().toString();
        sealedMdns.put(sealed, mdn);
        return sealed;
    }

    public String unseal(String sealedOrPlain) {
        String mdn = sealedMdns.get(sealedOrPlain);
        return mdn != null ? mdn : sealedOrPlain;
    }

    public Account signUp(String mdn) {
        return accountsByMdn.computeIfAbsent(mdn, m -> new Account(nextId(), m));
    }

    public Account accountByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : accountsByMdn.values()) {
            if (token.equals(account.accessToken)) {
                return account;
            }
        }
        return null;
    }

    public String issueToken(Account account) {
        account.accessToken = UUID.randomUUID().toString();
        return account.accessToken;
    }

    /** Ends every issued token, so the next call with one gets HTTP 401 and the app refreshes. */
    public synchronized void expireTokens() {
        for (Account account : accountsByMdn.values()) {
            account.accessToken = null;
        }
    }

    public static Place nearest(double lat, double lon) {
        Place best = PLACES.get(0);
        for (Place place : PLACES) {
            if (meters(lat, lon, place.lat, place.lon) < meters(lat, lon, best.lat, best.lon)) {
                best = place;
            }
        }
        return best;
    }

    public static List<Place> search(String query) {
        List<Place> found = new ArrayList<>();
        String needle = query == null ? "" : query.trim().toLowerCase();
        for (Place place : PLACES) {
            String haystack = (place.name + " " + place.middle + " " + place.lower + " " + place.roadAddress).toLowerCase();
            if (!needle.isEmpty() && haystack.contains(needle)) {
                found.add(place);
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static int meters(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** Roads are taken as 1.3 times the straight line. */
    public static int roadDistance(double lat1, double lon1, double lat2, double lon2) {
        return (int) Math.round(meters(lat1, lon1, lat2, lon2) * 1.3);
    }

    /** Seconds at an average 24 km/h in town. */
    public static int seconds(int meters) {
        return (int) Math.round(meters / (24000.0 / 3600));
    }

    /** Metered fare in won: 4800 for the first 1.6 km, then 100 per 131 m. */
    public static int fare(int meters) {
        return 4800 + Math.max(0, (int) Math.ceil((meters - 1600) / 131.0)) * 100;
    }

    static double lat(ObjectNode request, String field) {
        return coordinate(request, field).path("latitude").asDouble();
    }

    static double lon(ObjectNode request, String field) {
        return coordinate(request, field).path("longitude").asDouble();
    }

    /** The app's order screen sends the places (startLocation, endLocation) and no bare coordinates. */
    private static JsonNode coordinate(ObjectNode request, String field) {
        JsonNode coordinate = request.path(field);
        return coordinate.isObject() ? coordinate : request.path(field.replace("Coordinate", "Location")).path("geoCoordinate");
    }

    public static ObjectNode location(Place place) {
        ObjectNode location = JSON.createObjectNode();
        ObjectNode address = location.putObject("address");
        address.put("representationName", place.name);
        address.put("poiId", place.poiId);
        address.put("poiName", place.name);
        address.put("upper", place.upper);
        address.put("middle", place.middle);
        address.put("lower", place.lower);
        String[] road = place.roadAddress.split(" ", 2); // "513 Yeongdong-daero": the building's number, then its road
        address.put("roadName", road[1]);
        address.put("buildingIndex", road[0]);
        address.put("onlyAddress", false);
        location.set("geoCoordinate", coordinate(place.lat, place.lon));
        return location;
    }

    public static ObjectNode coordinate(double lat, double lon) {
        ObjectNode coordinate = JSON.createObjectNode();
        coordinate.put("empty", false);
        coordinate.put("latitude", lat);
        coordinate.put("longitude", lon);
        return coordinate;
    }

    public static ArrayNode array() {
        return JSON.createArrayNode();
    }

    public static ObjectNode object() {
        return JSON.createObjectNode();
    }
}
