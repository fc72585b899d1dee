/*
 * Stand-in for the app's API server paths (see BackendServer): each answer is built from the
 * request and the in-memory state of Backend, with the envelopes and fields the app's DTOs read.
 * Sign-in product (tid), payment-agent and FIDO servers are other stand-ins' modules.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend.Account;
import backend.Backend.Call;
import backend.Backend.Place;
import backend.BackendServer.Failure;
import backend.BackendServer.Request;
import okhttp3.mockwebserver.MockResponse;

import static backend.Backend.array;
import static backend.Backend.object;

class AppApi implements BackendServer.Module {
    /** The service's terms: id, title, sub type, required. */
    private static final Object[][] TERMS = {
            {1L, "Terms of service", "NORMAL", true},
            {2L, "Personal information", "NORMAL", true},
            {3L, "Location information", "NORMAL", true},
            {4L, "Marketing messages", "EVENT_DISCOUNT", false},
            {5L, "Payment service", "PAYMENT", true},
            {6L, "Business taxi", "BIZ_TAXI", true},
    };
    /** Coupon codes the service issues: code, product id, discount in won. */
    private static final Object[][] COUPON_CODES = {{"WELCOME", 7001L, 3000}, {"RIDE1000", 7002L, 1000}};
    private static final String[][] CANCEL_REASONS = {{"CHANGED_MIND", "Changed my mind"}, {"TOO_LONG", "Waiting too long"}, {"WRONG_PLACE", "Wrong place"}};
    private static final String[][] DISLIKE_REASONS = {{"UNKIND", "Unkind"}, {"UNSAFE", "Unsafe driving"}, {"ROUTE", "Bad route"}};
    private static final String[][] PASSENGER_REQUESTS = {{"QUIET", "Quiet ride, please"}, {"NO_CALL", "No phone calls"}, {"TRUNK", "Trunk needed"}};
    /** The placeholder served for marketing pop-up images: one solid shape. */
    private static final String POPUP_IMAGE = "stubs/backend/popup.png";
    /** The placeholder served for the icons of the passenger requests (their small image, which the waiting screen lists): one solid shape. */
    private static final String REQUEST_ICON = "stubs/backend/request.png";

    private BackendServer server;

    @Override
    public void install(BackendServer s) {
        server = s;
        // account
        s.route("POST", "api/v2/mobile-auth/send", this::sendAuthCode);
        s.route("POST", "api/v2/mobile-auth/verification", this::verifyMobile);
        s.route("POST", "api/v1/passengers", this::signUp);
        s.route("POST", "api/v1/account/login", this::login);
        s.route("POST", "api/v1/account/logout", r -> { r.account().accessToken = null; return object(); });
        s.route("POST", "api/v1/passengers/withdraw", r -> { r.state.accountsByMdn.remove(r.account().mdn); return object(); });
        s.route("GET", "api/v3/passengers", this::userInfo);
        s.route("POST", "api/v1/passengers/device", r -> { r.account().deviceTokens.add(r.text("fcmToken")); return object(); });
        s.route("GET", "api/v1/passengers/penalty", r -> penalty(r.account()));
        s.route("GET", "api/v3/event/{passengerId}", this::joinEvent);
        // terms
        s.route("GET", "api/v1/terms", r -> termList("NORMAL|EVENT_DISCOUNT", false)); // the sign-up terms
        s.route("GET", "api/v1/terms/register", r -> termList("NORMAL", false));
        s.route("GET", "api/v1/groupterms", r -> termList(r.query("termsSubType"), true));
        s.route("GET", "api/v1/terms/revised", this::revisedTerms);
        s.route("GET", "api/v1/terms/{id}/histories", this::termHistories);
        s.route("GET", "api/v1/terms/agreed", this::agreedTerms);
        s.route("POST", "api/v1/terms", this::agreeTerms);
        s.route("POST", "api/v1/features/disabled", this::disableFeature);
        // sync and settings
        s.route("GET", "api/v3/common-information", this::commonInfo);
        s.route("GET", "api/v1/urgent-information", r -> object().<ObjectNode>set("urgentNotice", r.state.urgentNotice).set("updateSpec", r.state.updateSpec));
        s.route("GET", "api/v1/app/version/latest", r -> r.state.updateSpec);
        s.route("GET", "api/v1/common-sync/messages", this::commonMessages);
        s.route("GET", "api/v1/group-codes/PASSENGER_REQUEST_NEW", r -> passengerRequestCodes());
        s.route("GET", "api/v1/group-codes/SERVICE_CLOSING/codes/IS_CLOSING", r -> object().put("id", 1).put("groupCode", "SERVICE_CLOSING")
                .put("code", "IS_CLOSING").put("data1", String.valueOf(r.state.closing)).put("description", r.state.closingMessage));
        s.route("GET", "api/v1/notification/setting", this::notificationSetting);
        s.route("PUT", "api/v1/notification/setting", this::updateNotificationSetting);
        s.route("GET", "api/v1/safety-message/url", r -> safetyMessage());
        s.route("POST", "api/v1/developer/footprint", r -> { r.state.logs.add((ObjectNode) r.body); return object(); });
        s.route("POST", "api/v1/log", r -> { r.state.logs.add((ObjectNode) r.body); return object(); });
        // places, search and routes
        s.route("GET", "api/taxi/search/find/location", r -> Backend.location(Backend.nearest(r.queryDouble("latitude"), r.queryDouble("longitude"))));
        s.route("GET", "api/v2/taxi/search/pois/name", this::searchPois);
        s.route("POST", "api/v2/passenger/poi/autocomplete", this::autoComplete);
        s.route("GET", "api/v1/passengers/my-places", this::myPlaces);
        s.route("POST", "api/v1/passengers/my-places", this::addMyPlace);
        s.route("DELETE", "api/v1/passengers/my-places/{placeId}", r -> { r.account().myPlaces.remove(Long.valueOf(r.path("placeId"))); return object(); });
        s.route("GET", "api/v2/passenger/poi", this::favoritePois);
        s.route("GET", "api/v2/passenger/poi/call-option", this::callOptionPois);
        s.route("POST", "api/v1/passenger/poi/favorite", r -> addFavoritePoi(r.account(), (ObjectNode) r.body));
        s.route("POST", "api/v1/passenger/poi/favorite/multi", this::addFavoritePois);
        s.route("POST", "api/v1/passenger/poi/od/favorite", this::addFavoriteRoute);
        s.route("DELETE", "api/v1/passenger/poi", this::deleteFavorites);
        s.route("DELETE", "api/v2/passenger/poi/all", r -> { r.account().favoritePois.clear(); r.account().favoriteRoutes.clear(); return object(); });
        s.route("GET", "api/v2/taxi/search/route", this::searchRoute);
        s.route("GET", "api/v2/taxi/search/route/transportation", this::searchRoute);
        s.route("GET", "api/v1/taxi/search/routebycall", this::routeByCall);
        s.route("GET", "api/v1/discount/call-request/options", this::discountOptions);
        s.route("POST", "api/v1/passengers/coupons/register/by-code", this::registerCoupon);
        // payment cards
        s.route("GET", "api/v2/payment/setting/method/creditcard", r -> cards(r.account()));
        s.route("PUT", "api/v3/payment/setting/method/creditcard", this::registerCard);
        s.route("POST", "api/v1/payment/getauthgrant", r -> { r.account(); return object().put("token", java.util.UUID.randomUUID().toString()); });
        // business taxi
        s.route("POST", "api/v1/biztaxi", this::registerBizTaxi);
        s.route("POST", "api/v1/biztaxi/pin/verify", this::verifyBizPin);
        s.route("PUT", "api/v1/biztaxi/reason", r -> { callOf(r, r.body.path("callId").asLong()).request.put("bizReason", r.text("reason")); return object(); });
        s.route("GET", "api/v2/biztaxi/policies", this::bizPolicies);
        s.route("GET", "api/v1/biztaxi/usage/payment/histories", this::bizUsage);
        // the call
        s.route("POST", "api/v4/taxi/call", this::requestCall);
        s.route("POST", "api/v3/taxi/call/retry", this::retryCall);
        s.route("GET", "api/v1/taxi/call/active", r -> { Account a = r.account(); return a.activeCall == null ? null : activeCall(a.activeCall); });
        s.route("GET", "api/v3/taxi/info/calls/{callId}", r -> activeCall(callOf(r, Long.parseLong(r.path("callId")))));
        s.route("POST", "api/v1/taxi/call/confirm/{what}", r -> { active(r).confirmations.add(r.path("what")); return object(); });
        s.route("POST", "api/v1/taxi/call/report/takingwrong", r -> { active(r).confirmations.add("takingwrong"); return object(); });
        s.route("POST", "api/v1/taxi/call/cancel", this::cancelCall);
        s.route("POST", "api/v1/taxi/call/message/send", this::sendMessage);
        s.route("POST", "api/v1/taxi/calls/{callId}/passenger-requests", this::savePassengerRequest);
        s.route("PUT", "api/v1/taxi/calls/{callId}/passenger-requests", this::savePassengerRequest);
        s.route("GET", "api/v1/taxi/calls/{callId}/passenger-requests", this::passengerRequest);
        s.route("POST", "api/v1/taxi/calls/{callId}/reputation/driver", r -> { callOf(r, Long.parseLong(r.path("callId"))).rating = (ObjectNode) r.body; return object(); });
        s.route("POST", "api/v1/taxi/call/refuse/add", r -> { callOf(r, r.body.path("callId").asLong()).confirmations.add("refuse"); return object(); });
        s.route("GET", "api/v1/taxi/calls/{callId}/driver-ratings", this::driverRatings);
        s.route("GET", "api/v2/callfare/getfare/{callId}", this::payFare);
        // web pages: a plain page naming what was asked
        s.route("GET", "user/{page}", this::webPage);
        s.route("GET", "user/{section}/{page}", this::webPage);
        s.route("GET", "popup/{image}", this::popupImage);
        s.route("GET", "icon/{image}", r -> new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new okio.Buffer().write(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(REQUEST_ICON)))));
    }

    // ---- account ----

    private Object sendAuthCode(Request r) {
        String mdn = r.text("mdn").replaceAll("\\D", ""); // the number as typed, "010-1234-5678", keyed by its digits
        String code = r.state.newAuthCode(mdn);
        System.out.println("backend stand-in: authentication code for " + mdn + " is " + code);
        return object().put("limitCount", 5).put("remainingCount", 4).put("expireMinutes", 3);
    }

    private Object verifyMobile(Request r) {
        String mdn = r.text("mdn").replaceAll("\\D", "");
        if (!String.valueOf(r.text("authenticationCode")).equals(r.state.authCodes.get(mdn))) {
            throw new Failure(401, 1111, "wrong authentication code");
        }
        return object().put("existAccount", r.state.accountsByMdn.containsKey(mdn)).put("mdn", r.state.seal(mdn));
    }

    private Object signUp(Request r) {
        String mdn = r.state.unseal(r.text("mdn"));
        if (!String.valueOf(r.text("authenticationCode")).equals(r.state.authCodes.get(mdn))) {
            throw new Failure(400, 400, "wrong authentication code");
        }
        Account account = r.state.signUp(mdn);
        for (JsonNode info : r.body.path("termsAgreementInfos")) {
            account.agreements.put(info.path("termsId").asLong(), info.path("agreed").asBoolean());
        }
        return object();
    }

    private Object login(Request r) {
        Account account = r.state.accountsByMdn.get(r.state.unseal(r.text("mdn")));
        if (account == null) {
            throw new Failure(404, 404, "no such account");
        }
        ObjectNode data = object();
        data.put("accessToken", r.state.issueToken(account));
        data.put("passengerId", String.valueOf(account.passengerId));
        data.putObject("status").put("statusCode", "NORMAL").put("suspended", account.suspended);
        data.set("paymentCardInfo", cards(account));
        return data;
    }

    private Object userInfo(Request r) {
        Account account = r.account();
        ObjectNode data = object().put("mdn", account.mdn).put("name", account.name)
                .put("subscriberId", signInId(account));
        data.set("passengerBizTaxi", account.bizTaxi);
        return data;
    }

    /** The sign-in ID linked to the account (SignInServer keeps the links). */
    private static String signInId(Account account) {
        if (SignInServer.current != null) {
            for (Map.Entry<String, Account> link : SignInServer.current.linked.entrySet()) {
                if (link.getValue() == account) {
                    return link.getKey();
                }
            }
        }
        return null;
    }

    private static ObjectNode penalty(Account account) {
        return object().put("penalty", account.suspended).put("level", account.suspended ? 1 : 0)
                .put("reason", account.penaltyReason).put("endAt", account.penaltyEndAt);
    }

    /** The web page's event: joined on the first ask, then answered as joined already. */
    private Object joinEvent(Request r) {
        Account account = r.account();
        ObjectNode data = object().put("joinEvent", account.eventJoined ? "duplicated" : "completed");
        account.eventJoined = true;
        return data;
    }

    // ---- terms ----

    private static ObjectNode term(Object[] t) {
        return object().put("termsId", (Long) t[0]).put("title", (String) t[1]).put("termsSubType", (String) t[2])
                .put("required", (Boolean) t[3]).put("url", "https://mapp.rideapp.example/user/terms/" + t[0])
                .put("visiblePopup", !(Boolean) t[3]).put("popupTitle", (String) t[1]) // declining an optional term is asked again
                .put("popupContent", "Without it you will miss what " + t[1] + " brings.");
    }

    /** The terms, and with grouped each one also as a group heading itself as its one sub-term. */
    private static ObjectNode termList(List<Object[]> terms, boolean grouped) {
        ObjectNode data = object();
        ArrayNode list = data.putArray("termsList");
        ArrayNode groups = data.putArray("groupTermsList");
        for (Object[] t : terms) {
            list.add(term(t));
            if (!grouped) {
                continue;
            }
            ObjectNode group = groups.addObject();
            group.set("terms", term(t));
            group.putArray("subTerms").add(term(t));
        }
        return data;
    }

    private Object termList(String subType, boolean grouped) {
        List<Object[]> terms = new ArrayList<>();
        for (Object[] t : TERMS) {
            if (subType == null || ((String) t[2]).matches(subType)) {
                terms.add(t);
            }
        }
        return termList(terms, grouped);
    }

    /** Terms awaiting the passenger: required ones not agreed to, optional ones never answered. */
    private Object revisedTerms(Request r) {
        Account account = r.account();
        List<Object[]> terms = new ArrayList<>();
        for (Object[] t : TERMS) {
            Boolean answer = account.agreements.get(t[0]);
            if ((Boolean) t[3] ? "NORMAL".equals(t[2]) && !Boolean.TRUE.equals(answer) : answer == null) {
                terms.add(t);
            }
        }
        return termList(terms, false);
    }

    private Object termHistories(Request r) {
        List<Object[]> terms = new ArrayList<>();
        for (Object[] t : TERMS) {
            if (t[0].equals(Long.valueOf(r.path("id")))) {
                terms.add(t);
            }
        }
        return termList(terms, false);
    }

    private Object agreedTerms(Request r) {
        Account account = r.account();
        String subType = r.query("termsSubType");
        boolean agreed = true;
        for (Object[] t : TERMS) {
            if (t[2].equals(subType) && !account.agreements.getOrDefault(t[0], false)) {
                agreed = false;
            }
        }
        return object().put("agreed", agreed).put("termsSubType", subType);
    }

    private Object agreeTerms(Request r) {
        Account account = r.account();
        ObjectNode data = object();
        ArrayNode agreed = data.putArray("agreedTermsList");
        ArrayNode disagreed = data.putArray("disagreedTermsList");
        for (JsonNode info : r.body.path("termsAgreementInfos")) {
            long id = info.path("termsId").asLong();
            account.agreements.put(id, info.path("agreed").asBoolean());
            for (Object[] t : TERMS) {
                if (t[0].equals(id)) {
                    (info.path("agreed").asBoolean() ? agreed : disagreed).add(term(t));
                }
            }
        }
        return data;
    }

    private Object disableFeature(Request r) {
        Account account = r.account();
        for (Object[] t : TERMS) {
            if (t[2].equals(r.text("termsSubType"))) {
                account.agreements.put((Long) t[0], false);
            }
        }
        if ("BIZ_TAXI".equals(r.text("termsSubType"))) {
            account.bizTaxi = null;
        }
        return object();
    }

    // ---- sync and settings ----

    private Object commonInfo(Request r) {
        Account account = r.state.accountByToken(r.header("accessToken"));
        ObjectNode data = object();
        data.putObject("passengerStatus").put("statusCode", "NORMAL").put("suspended", account != null && account.suspended);
        data.put("now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        data.put("latestNoticeId", r.state.latestNoticeId);
        data.put("latestPromotionId", 0);
        data.put("agreementNeeded", account != null && ((ObjectNode) revisedTerms(r)).get("termsList").size() > 0);
        ObjectNode cancel = data.putObject("callCancelChoices");
        for (String[] c : CANCEL_REASONS) {
            cancel.put(c[0], c[1]);
        }
        ObjectNode dislike = data.putObject("dislikeChoices");
        for (String[] c : DISLIKE_REASONS) {
            dislike.put(c[0], c[1]);
        }
        data.set("popups", r.state.popups);
        // business taxi: the passenger's registration, if any, and the guide pages (the guide names the companies)
        ObjectNode biz = account != null && account.bizTaxi != null ? account.bizTaxi.deepCopy() : object();
        List<String> companies = new ArrayList<>();
        r.state.companies.values().forEach(company -> companies.add(company.get("companyName").asText()));
        String pages = "https://" + r.header("Host") + "/user/biztaxi/";
        biz.putObject("guideUrls").putArray("urls").addObject().put("title", String.join(", ", companies)).put("url", pages + "guide");
        biz.putObject("infoUrls").putArray("urls").addObject().put("title", biz.path("companyName").asText()).put("url", pages + "info");
        data.set("passengerBizTaxiInformation", biz);
        return data;
    }

    private Object commonMessages(Request r) {
        ObjectNode data = object();
        data.set("guideTexts", r.state.guideTexts);
        ObjectNode options = data.putObject("selectOptions");
        options.set("callCancelReasons", choices(CANCEL_REASONS));
        options.set("dislikeReasons", choices(DISLIKE_REASONS));
        return data;
    }

    private static ArrayNode choices(String[][] items) {
        ArrayNode list = array();
        for (String[] item : items) {
            list.addObject().put("code", item[0]).put("name", item[1]);
        }
        return list;
    }

    private Object passengerRequestCodes() {
        ArrayNode list = array();
        int order = 0;
        for (String[] item : PASSENGER_REQUESTS) {
            list.addObject().put("id", ++order).put("groupCode", "PASSENGER_REQUEST_NEW").put("code", item[0])
                    .put("name", item[1]).put("description", item[1]).put("displayOrder", order)
                    .put("data1", "").put("data2", "").put("data3", "")
                    .put("data4", "https://mapp.rideapp.example/icon/" + item[0] + ".png").put("data5", "");
        }
        return list;
    }

    private Object notificationSetting(Request r) {
        Account account = r.account();
        ObjectNode data = object().put("termsId", "4").put("termsAgreement", account.agreements.getOrDefault(4L, false));
        ObjectNode settings = data.putObject("notificationSettings");
        account.notificationSettings.forEach(settings::put);
        return data;
    }

    private Object updateNotificationSetting(Request r) {
        Account account = r.account();
        account.agreements.put(4L, r.body.path("termsAgreement").asBoolean(true));
        r.body.path("notificationSettings").fields().forEachRemaining(e -> account.notificationSettings.put(e.getKey(), e.getValue().asBoolean()));
        return object();
    }

    private Object safetyMessage() {
        return object().put("url", "https://mapp.rideapp.example/user/safety-message")
                .put("message", "Share your ride with someone you trust.")
                .put("alightMessage", "Please check your belongings.");
    }

    private Object webPage(Request r) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>" + r.path.replace("<", "") + "</h1></body></html>");
    }

    /** A campaign's pop-up image: the placeholder, at the image URL of each pop-up that the service runs. */
    private Object popupImage(Request r) throws Exception {
        for (JsonNode popup : r.state.popups) {
            if (popup.path("imageUrl").asText().endsWith("/popup/" + r.path("image"))) {
                return new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new okio.Buffer().write(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(POPUP_IMAGE))));
            }
        }
        throw new Failure(404, 404, "no such image");
    }

    // ---- places, search, routes ----

    private Object searchPois(Request r) {
        List<Place> found = Backend.search(r.query("queryName"));
        double lat = r.queryDouble("centerLatitude");
        double lon = r.queryDouble("centerLongitude");
        if ("distance".equals(r.query("sort"))) {
            found.sort((a, b) -> Backend.meters(lat, lon, a.lat, a.lon) - Backend.meters(lat, lon, b.lat, b.lon));
        }
        int count = (int) r.queryDouble("count");
        int from = Math.min(found.size(), (Math.max(1, (int) r.queryDouble("page")) - 1) * count);
        int to = Math.min(found.size(), from + count);
        ArrayNode docs = array();
        for (Place place : found.subList(from, to)) {
            docs.addObject().put("poiId", place.poiId).put("name", place.name)
                    .put("addr", place.upper + " " + place.middle + " " + place.lower)
                    .put("lcdName", place.upper).put("mcdName", place.middle).put("scdName", place.lower).put("dcdName", "")
                    .put("primaryBun", "").put("secondaryBun", "")
                    .put("bldNo1", "").put("bldNo2", "")
                    .put("roadName", place.roadAddress).put("fullAddressRoad", place.upper + " " + place.middle + " " + place.roadAddress)
                    .put("fullAddressJibun", place.upper + " " + place.middle + " " + place.lower)
                    .put("distance", lat == 0 ? 0 : Backend.meters(lat, lon, place.lat, place.lon) / 1000.0) // km
                    .put("rpFlag", 16).put("mlClass", 0)
                    .put("navWgs84Lat", place.lat).put("navWgs84Lon", place.lon)
                    .put("centerWgs84Lat", place.lat).put("centerWgs84Lon", place.lon)
                    .put("pnsWgs84Lat", place.lat).put("pnsWgs84Lon", place.lon)
                    .putArray("groupSubList");
        }
        ObjectNode result = object().put("code", "200").put("message", "OK");
        ObjectNode data = result.putObject("data");
        data.putObject("header").put("errorDetailCode", "").put("errorDetailMessage", "").put("searchEngine", "stand-in").put("sessionId", "");
        data.putArray("body").addObject().put("displayCount", docs.size()).put("totalCount", found.size())
                .put("areaCount", 0).put("areaName", "").put("hasNext", to < found.size()).set("docs", docs);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(result.toString());
    }

    private Object autoComplete(Request r) {
        ObjectNode data = object().put("returnCode", 0);
        ArrayNode suggestions = data.putArray("suggestions");
        for (Place place : Backend.search(r.text("query"))) {
            suggestions.addObject().put("keyword", place.name).put("coordinates", place.lon + "," + place.lat).put("rpFlag", "16");
        }
        return data.put("totalCount", suggestions.size());
    }

    private Object myPlaces(Request r) {
        ObjectNode data = object();
        ArrayNode list = data.putArray("myPlaces");
        r.account().myPlaces.values().forEach(list::add);
        return data;
    }

    private Object addMyPlace(Request r) {
        ObjectNode place = ((ObjectNode) r.body).deepCopy();
        place.put("placeId", r.state.nextId());
        r.account().myPlaces.put(place.get("placeId").asLong(), place);
        return place;
    }

    private static ObjectNode addFavoritePoi(Account account, ObjectNode form) {
        long id = account.passengerId * 1000 + account.favoritePois.size() + account.favoriteRoutes.size() + 1;
        ObjectNode poi = object().put("id", id).put("poiType", form.path("poiType").asText())
                .put("searchText", form.path("searchText").asText()).put("passengerId", account.passengerId);
        poi.set("location", form.get("location"));
        String at = form.path("createdAt").asText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        poi.putObject("updateInfo").put("createdAt", at).put("modifiedAt", at).put("deleted", false);
        if ("HOME".equals(poi.get("poiType").asText()) || "OFFICE".equals(poi.get("poiType").asText())) {
            account.favoritePois.values().removeIf(p -> p.get("poiType").equals(poi.get("poiType")));
        }
        account.favoritePois.put(id, poi);
        return object();
    }

    private Object addFavoritePois(Request r) {
        Account account = r.account();
        for (JsonNode form : r.body) {
            addFavoritePoi(account, (ObjectNode) form);
        }
        return object();
    }

    private Object addFavoriteRoute(Request r) {
        Account account = r.account();
        ObjectNode route = ((ObjectNode) r.body).deepCopy();
        long id = account.passengerId * 1000 + account.favoritePois.size() + account.favoriteRoutes.size() + 1;
        route.put("id", id);
        account.favoriteRoutes.put(id, route);
        return object();
    }

    private Object deleteFavorites(Request r) {
        Account account = r.account();
        for (JsonNode id : r.body.path("favoritePOIId")) {
            account.favoritePois.remove(id.asLong());
        }
        account.favoriteRoutes.remove(r.body.path("favoriteODPOIId").asLong(-1));
        return new MockResponse().setResponseCode(200);
    }

    private ObjectNode poiOfType(Account account, String type) {
        for (ObjectNode poi : account.favoritePois.values()) {
            if (type.equals(poi.get("poiType").asText())) {
                return poi;
            }
        }
        return null;
    }

    private Object favoritePois(Request r) {
        Account account = r.account();
        int offset = (int) r.queryDouble("offset");
        int limit = r.query("limit") == null ? Integer.MAX_VALUE : (int) r.queryDouble("limit");
        ObjectNode data = object();
        ArrayNode list = data.putArray("favoritePOIDtoList");
        account.favoritePois.values().stream().filter(p -> !p.get("poiType").asText().matches("HOME|OFFICE"))
                .skip(offset).limit(limit).forEach(list::add);
        data.set("homePOI", poiOfType(account, "HOME"));
        data.set("officePOI", poiOfType(account, "OFFICE"));
        return data;
    }

    private Object callOptionPois(Request r) {
        Account account = r.account();
        ObjectNode data = object();
        data.set("homePOI", myPoi(account, "HOME"));
        data.set("officePOI", myPoi(account, "OFFICE"));
        return data;
    }

    /** The passenger's place of the type: the last one saved on the places screen (my-places), else the favourite one. */
    private ObjectNode myPoi(Account account, String type) {
        ObjectNode poi = poiOfType(account, type);
        for (ObjectNode place : account.myPlaces.values()) {
            if (type.equals(place.path("placeType").asText())) {
                poi = object().put("id", place.path("placeId").asLong()).put("poiType", type)
                        .put("searchText", place.path("displayName").asText()).put("passengerId", String.valueOf(account.passengerId));
                poi.set("location", place.get("location"));
            }
        }
        return poi;
    }

    /** A route between two points; option 0 is the fastest, option 1 avoids tolls and runs longer. */
    static ObjectNode path(double fromLat, double fromLon, double toLat, double toLon, int option) {
        int distance = (int) Math.round(Backend.roadDistance(fromLat, fromLon, toLat, toLon) * (option == 0 ? 1.0 : 1.1));
        int seconds = (int) Math.round(Backend.seconds(distance) * (option == 0 ? 1.0 : 1.15));
        int fare = Backend.fare(distance);
        ObjectNode path = object().put("canReturn", false).put("totalDistance", distance).put("totalTime", seconds)
                .put("estimationTime", String.valueOf(seconds / 60)).put("taxiFare", fare)
                .put("modelTaxiFare", Math.round(fare * 1.4)).put("noBorderChargeTaxiCost", 0)
                .put("tollgateCost", option == 0 && distance > 20000 ? 1100 : 0)
                .put("mainRoad", Backend.nearest((fromLat + toLat) / 2, (fromLon + toLon) / 2).roadAddress)
                .put("rpEnabled", true).put("guideOption", option)
                .put("guideOptionDisplayName", option == 0 ? "최소시간" : "무료도로")
                .put("destCityName", "Seoul");
        path.set("departureLocation", Backend.location(Backend.nearest(fromLat, fromLon)));
        path.set("destinationLocation", Backend.location(Backend.nearest(toLat, toLon)));
        ArrayNode coordinates = path.putArray("coordinates");
        for (int i = 0; i <= 4; i++) {
            coordinates.add(Backend.coordinate(fromLat + (toLat - fromLat) * i / 4, fromLon + (toLon - fromLon) * i / 4));
        }
        return path;
    }

    private Object searchRoute(Request r) {
        ObjectNode data = object();
        ArrayNode list = data.putArray("nddsRouteSummaryInfoDtoList");
        for (int option = 0; option < 2; option++) {
            list.add(path(r.queryDouble("departureLat"), r.queryDouble("departureLon"),
                    r.queryDouble("destinationLat"), r.queryDouble("destinationLon"), option));
        }
        return data;
    }

    private Object routeByCall(Request r) {
        callOf(r, Long.parseLong(r.query("callId")));
        return path(r.queryDouble("departureLat"), r.queryDouble("departureLon"),
                r.queryDouble("destinationLat"), r.queryDouble("destinationLon"), 0);
    }

    /** The passenger's coupons with their discount worked out on the given fares. */
    private Object discountOptions(Request r) {
        r.account();
        int fare = (int) r.queryDouble("taxiFare");
        int modelFare = (int) r.queryDouble("modelTaxiFare");
        ObjectNode data = object().put("hasMdnCoupon", false);
        ArrayNode coupons = data.putArray("coupons");
        for (ObjectNode coupon : r.state.coupons.values()) {
            if (coupon.path("passengerId").asLong() != r.account().passengerId) {
                continue;
            }
            int amount = coupon.path("amount").asInt();
            ObjectNode option = coupons.addObject().put("couponId", coupon.path("couponId").asLong())
                    .put("couponProductId", coupon.path("couponProductId").asLong()).put("title", coupon.path("title").asText())
                    .put("defaultOption", coupons.size() == 1).put("remainCount", 1).put("discountableWithTmembership", false)
                    .put("discountAmountDefaultText", amount + " won");
            option.putObject("discountAmounts").put("taxiFare", Math.min(amount, fare))
                    .put("modelTaxiFare", Math.min(amount, modelFare)).put("noBorderChargeTaxiCost", 0);
        }
        data.putArray("tmembershipBenefits");
        return data;
    }

    private Object registerCoupon(Request r) {
        Account account = r.account();
        for (Object[] c : COUPON_CODES) {
            if (c[0].equals(r.query("code"))) {
                for (ObjectNode owned : r.state.coupons.values()) {
                    if (owned.path("passengerId").asLong() == account.passengerId && owned.path("couponProductId").asLong() == (Long) c[1]) {
                        throw new Failure(400, 400, "coupon already registered");
                    }
                }
                long couponId = r.state.nextId();
                r.state.coupons.put(couponId, object().put("couponId", couponId).put("couponProductId", (Long) c[1])
                        .put("passengerId", account.passengerId).put("amount", (Integer) c[2]).put("title", c[2] + " won off"));
                ObjectNode data = object().put("message", "Coupon registered");
                ObjectNode coupon = data.putObject("coupon").put("couponProductId", (Long) c[1]);
                coupon.putArray("couponIds").add(couponId);
                return data;
            }
        }
        throw new Failure(400, 400, "unknown coupon code");
    }

    // ---- cards ----

    static ObjectNode cards(Account account) {
        ObjectNode data = object();
        ArrayNode cards = data.putArray("cards");
        account.cards.forEach(cards::add);
        data.putObject("cardPalette");
        return data;
    }

    private Object registerCard(Request r) {
        Account account = r.account();
        ObjectNode card = object().put("identifier", r.text("identifier")).put("name", r.text("name"))
                .put("appPayMethod", r.body.path("appPayMethod").asBoolean());
        JsonNode biz = r.body.get("bizTaxiInfo");
        if (biz != null && !biz.isNull()) {
            card.putArray("bizTaxiInfos").add(biz);
        }
        account.cards.removeIf(c -> c.path("identifier").asText().equals(r.text("identifier")));
        if (card.path("appPayMethod").asBoolean()) {
            account.cards.forEach(c -> c.put("appPayMethod", false));
        }
        account.cards.add(card);
        return object();
    }

    // ---- business taxi ----

    private Object registerBizTaxi(Request r) {
        Account account = r.account();
        String employee = r.text("employeeNumber");
        if (employee == null || employee.isEmpty() || r.text("authNumber") == null) {
            return object().put("bizTaxiStatusCode", "FAIL").put("errorMessage", "employee number and auth number are needed");
        }
        ObjectNode company = r.state.companies.get(r.text("authNumber"));
        if (company == null) {
            throw new Failure(400, 5005, "No company has this code.");
        }
        account.bizTaxi = object().put("id", String.valueOf(r.state.nextId())).put("companyId", company.get("companyId").asLong())
                .put("companyName", company.get("companyName").asText()).put("passengerId", String.valueOf(account.passengerId))
                .put("employeeNumber", employee).put("status", "NORMAL");
        for (JsonNode info : r.body.path("termsAgreement").path("termsAgreementInfos")) {
            account.agreements.put(info.path("termsId").asLong(), info.path("agreed").asBoolean());
        }
        return object().put("bizTaxiStatusCode", "NORMAL");
    }

    /** The PIN that the passenger's company registered with; five wrong ones in a row stop the check. */
    private Object verifyBizPin(Request r) throws Exception {
        Account account = r.account();
        if (account.bizTaxi == null) {
            throw new Failure(400, 400, "not a business taxi user");
        }
        // the app sends the PIN encrypted: AES/CBC with the key and IV of BizPinCheckViewModel, Base64
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("dG7ihGQsxNjuEl2s".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("1234567890123456".getBytes(StandardCharsets.UTF_8)));
        String pin = new String(cipher.doFinal(Base64.getMimeDecoder().decode(r.text("encryptedPin"))), StandardCharsets.UTF_8);
        boolean ok = false;
        for (ObjectNode company : r.state.companies.values()) {
            ok |= company.get("companyId").asLong() == account.bizTaxi.get("companyId").asLong() && company.get("pin").asText().equals(pin);
        }
        ok &= account.bizTaxi.path("failCount").asInt() < 5;
        account.bizTaxi.put("failCount", ok ? 0 : account.bizTaxi.path("failCount").asInt() + 1);
        return object().put("success", ok).put("status", "NORMAL").put("failCount", account.bizTaxi.get("failCount").asInt())
                .put("maxRetryCount", 5).put("failMessage", ok ? null : "wrong PIN");
    }

    /** The policies of the passenger's company, one a group: what the operator set for the group over the plain policy. */
    private Object bizPolicies(Request r) {
        Account account = r.account();
        ArrayNode list = array();
        for (ObjectNode company : r.state.companies.values()) {
            if (account.bizTaxi == null || company.get("companyId").asLong() != account.bizTaxi.get("companyId").asLong()) {
                continue;
            }
            for (JsonNode group : company.get("groups")) {
                ObjectNode policy = list.addObject().put("companyId", company.get("companyId").asLong())
                        .put("companyName", company.get("companyName").asText())
                        .put("availableYn", true).put("paymentMethod", "PUBLIC_CORP").put("availableLimitType", "ALL")
                        .put("availableCountType", "NO_LIMIT").put("availableCount", 0).put("reasonInputYn", true)
                        .put("groupStatusCode", "NORMAL");
                policy.putArray("availableClassList").add("GENERAL").add("BEST");
                ArrayNode days = policy.putArray("availableDayList");
                for (String day : new String[]{"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"}) {
                    days.add(day);
                }
                policy.setAll((ObjectNode) group);
            }
        }
        return list;
    }

    /** Finished business calls of the month, by group: counts and amounts from the passenger's history. */
    private Object bizUsage(Request r) {
        Account account = r.account();
        String month = r.query("targetMonth");
        Map<String, ObjectNode> groups = new java.util.LinkedHashMap<>(); // the group each ride was made in, by its id
        for (Call call : account.history) {
            String callMonth = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date(call.createdAt));
            if (call.request.has("callBizTaxiForm") && !call.request.get("callBizTaxiForm").isNull()
                    && (month == null || month.replace("-", "").equals(callMonth))) {
                JsonNode form = call.request.get("callBizTaxiForm");
                ObjectNode group = groups.computeIfAbsent(form.path("companyGroupId").asText(), id -> object().put("groupId", form.path("companyGroupId").asInt())
                        .put("groupName", form.path("companyGroupName").asText()).put("totalCount", 0).put("failedCount", 0).put("amount", 0));
                group.put("totalCount", group.get("totalCount").asInt() + 1);
                if (call.status.equals("PAY_COMPLETED")) {
                    group.put("amount", group.get("amount").asInt() + call.fare);
                } else {
                    group.put("failedCount", group.get("failedCount").asInt() + 1);
                }
            }
        }
        ArrayNode list = array();
        list.addAll(groups.values());
        return list;
    }

    // ---- the call ----

    private Call callOf(Request r, long callId) {
        Call call = r.state.calls.get(callId);
        if (call == null || call.passenger != r.account()) {
            throw new Failure(404, 404, "no such call");
        }
        return call;
    }

    private Call active(Request r) {
        Call call = r.account().activeCall;
        if (call == null) {
            throw new Failure(404, 404, "no active call");
        }
        return call;
    }

    private Object requestCall(Request r) {
        Account account = r.account();
        if (account.activeCall != null) {
            throw new Failure(409, 409, "a call is already active");
        }
        return startCall(r, account, ((ObjectNode) r.body).deepCopy());
    }

    private Object startCall(Request r, Account account, ObjectNode form) {
        if (account.suspended) {
            throw new Failure(401, 406, "calls are blocked while the penalty lasts");
        }
        Call call = new Call(r.state.nextId(), account, form);
        r.state.calls.put(call.callId, call);
        account.activeCall = call;
        account.history.add(call);
        server.channel.dispatch(call);
        return activeCall(call);
    }

    /** Asks again for the passenger's last call that found no taxi or was cancelled. */
    private Object retryCall(Request r) {
        Account account = r.account();
        if (account.activeCall != null || account.history.isEmpty()) {
            throw new Failure(409, 409, "nothing to retry");
        }
        ObjectNode form = account.history.get(account.history.size() - 1).request.deepCopy();
        form.set("currentCoordinate", r.body.get("currentCoordinate"));
        return startCall(r, account, form);
    }

    private Object cancelCall(Request r) {
        Call call = active(r);
        call.request.put("cancelReason", r.text("reasonCode"));
        // the answer is all: the app moves its own state on it (CallStatusMachine.cancelCall), so nothing is pushed
        call.status = call.driver == null ? "CANCEL" : "CANCEL_ACCEPT";
        call.passenger.activeCall = null;
        return object();
    }

    private Object sendMessage(Request r) {
        Call call = active(r);
        long sentAt = System.currentTimeMillis();
        call.messages.add(object().put("from", "passenger").put("message", r.text("message")).put("sentAt", sentAt));
        return object().put("callId", call.callId).put("sentAt", sentAt);
    }

    private Object savePassengerRequest(Request r) {
        callOf(r, Long.parseLong(r.path("callId"))).passengerRequest = ((ObjectNode) r.body).deepCopy();
        return object();
    }

    private Object passengerRequest(Request r) {
        ObjectNode saved = callOf(r, Long.parseLong(r.path("callId"))).passengerRequest;
        if (saved == null) {
            throw new Failure(404, 1535, "no passenger request saved for the call");
        }
        ObjectNode data = object().put("useDefault", saved != null && saved.path("useDefault").asBoolean());
        ArrayNode requests = data.putArray("requests");
        data.putNull("rating");
        if (saved != null) {
            for (JsonNode code : saved.path("requestCodes")) {
                for (String[] item : PASSENGER_REQUESTS) {
                    if (item[0].equals(code.asText())) {
                        requests.addObject().put("code", item[0]).put("desc", item[1]);
                    }
                }
            }
            if (saved.hasNonNull("ratingCode")) {
                data.putObject("rating").put("code", saved.get("ratingCode").asText()).put("desc", saved.get("ratingCode").asText());
            }
        }
        return data;
    }

    private Object driverRatings(Request r) {
        Call call = callOf(r, Long.parseLong(r.path("callId")));
        ObjectNode data = object().put("canceledCall", call.status.startsWith("CANCEL")).put("expired", false).put("rated", call.rating != null);
        if (call.rating != null) {
            ObjectNode rating = data.putObject("rating").put("refused", false).put("score", call.rating.path("reputationCode").asInt());
            ArrayNode reasons = rating.putArray("reasons");
            if (call.rating.hasNonNull("dislikeCode")) {
                reasons.addObject().put("code", call.rating.get("dislikeCode").asText()).put("groupCode", "DISLIKE");
            }
        } else {
            data.putNull("rating");
        }
        return data;
    }

    private Object payFare(Request r) {
        Call call = callOf(r, Long.parseLong(r.path("callId")));
        boolean paid = call.status.equals("PAY_COMPLETED");
        ObjectNode data = object().put("taxiFare", call.fare).put("additionalFare", 0).put("totalFare", call.fare)
                .put("paidFare", paid ? call.fare : 0).put("appPaySucceed", paid).put("status", call.status);
        if (!paid) {
            data.putObject("payFailInfo").put("payFailCode", 0).put("payFailReason", "unpaid");
        }
        data.putArray("discounts");
        JsonNode card = call.passenger.cards.isEmpty() ? null : call.passenger.cards.get(0);
        if (card != null) {
            data.putObject("cardInfo").put("cardName", card.path("name").asText()).put("cardNumber", "");
        }
        return data;
    }

    /** ActiveCallData of a call. */
    static ObjectNode activeCall(Call call) {
        ObjectNode data = object().put("callId", call.callId).put("passengerId", call.passenger.passengerId)
                .put("status", call.status).put("passengerMdn", call.passenger.mdn).put("timestamp", System.currentTimeMillis())
                .put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(call.createdAt)))
                .put("appPaySucceed", call.status.equals("PAY_COMPLETED")).put("destCityName", "Seoul");
        data.set("startLocation", call.request.get("startLocation"));
        data.set("endLocation", call.request.get("endLocation"));
        data.set("paymentInfo", call.request.get("paymentInfo"));
        data.set("callBizTaxiDto", call.request.get("callBizTaxiForm"));
        data.set("expectedTrip", call.request.get("expectedTrip"));
        if (call.driver != null) {
            data.set("driver", call.driver.deepCopy().put("active", true));
        }
        return data;
    }

    private static ObjectNode place(JsonNode location, double lat, double lon) {
        JsonNode address = location == null ? null : location.get("address");
        Place near = Backend.nearest(lat, lon);
        String road = address != null && address.hasNonNull("roadName") ? address.get("roadName").asText() : near.roadAddress;
        String lot = address != null && address.hasNonNull("representationName") ? address.get("representationName").asText() : near.name;
        ObjectNode node = object();
        node.putObject("doro").put("forepart", road).put("detail", "");
        node.putObject("geo").put("latitude", lat).put("longitude", lon);
        node.putObject("jibun").put("forepart", lot).put("detail", "");
        return node;
    }

    static boolean isAppPayment(Call call) {
        return call.request.path("paymentInfo").path("paymentType").asText().equals("APP");
    }

    /** TaxiCallStatusDto of a call, as the channel carries it. */
    static ObjectNode callStatus(Call call) {
        ObjectNode data = object().put("callId", call.callId).put("callStatus", call.status)
                .put("passengerId", call.passenger.passengerId).put("passengerMdn", call.passenger.mdn)
                .put("reportable", false).put("rpEnabled", true).put("timestamp", System.currentTimeMillis())
                .put("isAppPayment", isAppPayment(call));
        data.set("start", place(call.request.get("startLocation"), call.startLat(), call.startLon()));
        data.set("end", place(call.request.get("endLocation"), call.endLat(), call.endLon()));
        if (call.driver != null) {
            data.set("driver", call.driver);
            boolean toStart = call.status.equals("ACCEPT");
            int left = Backend.roadDistance(call.driverLat, call.driverLon, toStart ? call.startLat() : call.endLat(), toStart ? call.startLon() : call.endLon());
            data.put("distance", left).put("remainTime", Backend.seconds(left))
                    .put("rpDistance", left).put("rpTime", Backend.seconds(left));
        }
        if (call.status.startsWith("PAY_")) {
            data.put("totalFare", call.fare).put("paidFare", call.status.equals("PAY_FAILED") ? 0 : call.fare);
            if (!call.passenger.cards.isEmpty()) {
                data.put("cardName", call.passenger.cards.get(0).path("name").asText()).put("cardLastNumber", "");
            }
        }
        return data;
    }
}
