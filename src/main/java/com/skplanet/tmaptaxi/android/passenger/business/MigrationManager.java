/*
 * Uploads locally stored recent addresses and favorite routes to the common service API, then
 * calls backupDatabase on the matching table once the upload succeeds. startMigration runs both
 * steps on an AsyncTask thread: first the addresses, then the favorites. Each step reads rows
 * through its DAO, converts every row into request DTOs (AddressData wrapped in LocationData), and
 * enqueues Retrofit calls. Addresses go out in one batch request, while favorites go out as one
 * request per route. A shared static counter tracks favorite successes so the backup runs only
 * when every route has been accepted.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import android.os.AsyncTask;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.AddressDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.FavoriteDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.AddressDbModel;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.FavoriteModel;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteRouteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteSearchForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.utils.CoordConvert;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.DateUtils;
import com.skt.tts.commonlib.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MigrationManager {

    private static String logTag = "";

    /**
     * The holder-class idiom creates the instance lazily on first use, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    public static MigrationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MigrationManager() {
    }

    /**
     * Each call builds and executes a fresh task, so the DAO reads and request building happen off
     * the calling thread.
     */
    public void startMigration() {
        MigrationAsyncTask migrationAsyncTask = new MigrationAsyncTask(this);
        migrationAsyncTask.execute();
    }

    /**
     * Builds one FavoriteSearchForm per recent address and sends them all in a single
     * addFavoritePoisMulti call; only a successful HTTP response leads to
     * backupDatabase("ADDRESS").
     */
    private void migrateAddresses() {
        ArrayList<FavoriteSearchForm> requests = new ArrayList<>();
        for (AddressDbModel a : AddressDao.getRecentAddresses()) {
            CoordinateData coord = null;
            final String oLat = a.getLat();
            final String oLon = a.getLon();
            // A coordinate is built only when both latitude and longitude strings are present;
            // otherwise coord stays null.
            if (StringUtil.isNotEmpty(oLat) && StringUtil.isNotEmpty(oLon)) {
                try {
                    // Stored address coordinates must parse as integers. A value like "37.5"
                    // throws, is logged as a non-fatal, and leaves the address without a
                    // coordinate.
                    int lat = Integer.parseInt(oLat);
                    int lon = Integer.parseInt(oLon);
                    double[] coords = CoordConvert.toLatLng(lon, lat);
                    // The converter returns a two-element array, and coords[1] is passed first, in
                    // the same argument position where the favorites path passes its parsed
                    // latitude.
                    coord = new CoordinateData(coords[1], coords[0]);
                } catch (Exception e) {
                    FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e).putParam("tag", logTag).putParam("methodName", "doMigrationAddress").build());
                }
            }


            AddressData address = new AddressData();
            address.setPoiId(a.getId());
            address.setPoiName(a.getPoi());
            address.setRepresentationName("");
            address.setZipCode("");
            address.setUpper(a.getHigh());
            address.setMiddle(a.getMiddle());
            address.setLower(a.getLow());
            address.setDetail(a.getDetail());
            address.setRoadName("");
            address.setBuildingIndex("");//TODO 현재 건물 번호가 없음
            address.setBuildingName("");
            // True whenever no coordinate could be built, whether the strings were missing or
            // failed to parse.
            address.setOnlyAddress(coord == null);

            LocationData location = new LocationData();
            location.setAddress(address);
            location.setGeoCoordinate(coord);

            // Every address is sent with the "START" type and a display name derived from the same
            // AddressData.
            FavoriteSearchForm r = new FavoriteSearchForm(DateUtils.formatNow(a.getDate()), location, "START", AddressHelper.getDisplayName(location.getAddress()));
            requests.add(r);
        }
        // The network call is made only when StringUtil.isEmpty reports the request list as
        // non-empty.
        if (!StringUtil.isEmpty(requests)) {
            final Call<ResponseDto> call = Restful.getCommonServiceApi().addFavoritePoisMulti(requests);
            // Building the URL only inspects the request for the debug log; the call is not
            // executed until enqueue.
            final String url = call.request().url().toString();
            Logger.debug(logTag, "mApiURL=" + url);

            call.enqueue(new Callback<ResponseDto>() {

                @Override
                public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                    // A non-2xx response is silently dropped, so the address table is not backed
                    // up in that case.
                    if (response.isSuccessful()) {
                        Logger.debug(logTag, "saveFavoritePOIMulti isSuccessful=");
                        MobilityDatabaseHelper.getInstance().backupDatabase("ADDRESS");
                    }

                }

                @Override
                public void onFailure(Call<ResponseDto> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Static count of favorite-route uploads that succeeded in the current run; the enqueue
     * callbacks compare it against the request total.
     */
    static int migratedCount;
    /**
     * Unlike the address step, this sends one addFavoriteRoute request per favorite, and
     * backupDatabase("FAVORITES") runs only after every one of them has succeeded.
     */
    private void migrateFavorites() {
        ArrayList<FavoriteModel> list = FavoriteDao.getAllFavorites();
        final ArrayList<FavoriteRouteForm> requests = new ArrayList<>();
        for (FavoriteModel f : list) {
            CoordinateData sCoord = null;
            final String slat = f.getStartLat();
            final String slon = f.getStartLon();
            // Favorite coordinates are parsed as doubles and used directly, without the
            // CoordConvert step that addresses go through.
            if (StringUtil.isNotEmpty(slat) && StringUtil.isNotEmpty(slon)) {
                try {
                    double lat = Double.parseDouble(slat);
                    double lon = Double.parseDouble(slon);
                    sCoord = new CoordinateData(lat, lon);
                } catch (Exception e) {
                    FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e).putParam("tag", logTag).putParam("methodName", "doMigrationFavorite").build());
                }
            }
            final AddressData sAddress = new AddressData();
            // Favorite rows contribute no POI id, so both endpoints get an empty one; only names
            // and address parts are copied.
            sAddress.setPoiId("");
            sAddress.setPoiName(f.getStartPoi());
            sAddress.setRepresentationName("");
            sAddress.setZipCode("");
            sAddress.setUpper(f.getStartHigh());
            sAddress.setMiddle(f.getStartMiddle());
            sAddress.setLower(f.getStartLow());
            sAddress.setDetail(f.getStartDetail());
            sAddress.setRoadName("");
            sAddress.setBuildingIndex("");//TODO 현재 건물 번호가 없음
            sAddress.setBuildingName("");
            sAddress.setOnlyAddress(sCoord == null);
            final LocationData sLocation = new LocationData();
            sLocation.setAddress(sAddress);
            sLocation.setGeoCoordinate(sCoord);
            final String slocationDisplayName = AddressHelper.getDisplayName(sAddress);


            CoordinateData eCoord = null;
            final String dlat = f.getDestLat();
            final String dlon = f.getDestLon();
            if (StringUtil.isNotEmpty(dlat) && StringUtil.isNotEmpty(dlon)) {
                try {
                    double lat = Double.parseDouble(dlat);
                    double lon = Double.parseDouble(dlon);
                    eCoord = new CoordinateData(lat, lon);
                } catch (Exception e) {
                    FirebasePassengerLogger.instance.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(e).putParam("tag", logTag).putParam("methodName", "doMigrationFavorite").build());
                }
            }
            AddressData eAddress = new AddressData();
            eAddress.setPoiId("");
            eAddress.setPoiName(f.getDestPoi());
            eAddress.setRepresentationName("");
            eAddress.setZipCode("");
            eAddress.setUpper(f.getDestHigh());
            eAddress.setMiddle(f.getDestMiddle());
            eAddress.setLower(f.getDestLow());
            eAddress.setDetail(f.getDestDetail());
            eAddress.setRoadName("");
            eAddress.setBuildingIndex("");//TODO 현재 건물 번호가 없음
            eAddress.setBuildingName("");
            // As with the start point, the destination is marked address-only when its coordinate
            // is missing or unparsable.
            eAddress.setOnlyAddress(eCoord == null);
            LocationData eLocation = new LocationData();
            eLocation.setAddress(eAddress);
            eLocation.setGeoCoordinate(eCoord);
            final String elocationDisplayName = AddressHelper.getDisplayName(eAddress);

            // Carries the local selection count over to the server form.
            final int selectCount = f.getFavoritesCounts();

            FavoriteRouteForm r = new FavoriteRouteForm();
            r.setSelectCount(selectCount);
            r.setSearchStartText(slocationDisplayName);
            r.setStartLocation(sLocation);
            r.setSearchDestText(elocationDisplayName);
            r.setDestLocation(eLocation);
            requests.add(r);
        }

        // The total is captured before any call is enqueued, so each callback compares against a
        // fixed number.
        final int total = requests.size();
        // Reset before enqueuing so a previous run's successes don't count toward this one. With 3
        // routes where 2 succeed and 1 fails, the count ends at 2 and does not equal 3, so no
        // backup happens.
        migratedCount = 0;

        if (!StringUtil.isEmpty(requests)) {

            // All requests are enqueued at once, and their responses may arrive in any order.
            for (FavoriteRouteForm r : requests) {
                final Call<ResponseDto> call = Restful.getCommonServiceApi().addFavoriteRoute(r);
                final String url = call.request().url().toString();
                Logger.debug(logTag, "mApiURL=" + url);

                call.enqueue(new Callback<ResponseDto>() {

                    @Override
                    public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                        if (response.isSuccessful()) {
                            Logger.debug(logTag, "saveFavoritePOIMulti isSuccessful=");
                            // Only successful responses increment the counter, so a single non-2xx
                            // reply keeps it below total.
                            ++migratedCount;
                            // 모든 요청이 성공한 경우에만 로컬 데이터를 정리한다.
                            if (total == migratedCount) {
                                MobilityDatabaseHelper.getInstance().backupDatabase("FAVORITES");
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable t) {
                    }
                });
            }

        }
    }

    private static class SingletonHolder {
        static final MigrationManager INSTANCE = new MigrationManager();
    }

    private static class MigrationAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * Holds the manager weakly, so the task does not keep it reachable on its own.
         */
        private WeakReference<MigrationManager> managerRef;

        public MigrationAsyncTask(MigrationManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        protected String doInBackground(String... str) {
            MigrationManager manager = managerRef.get();
            if (manager != null) {
                // Addresses are processed before favorites, but both steps only enqueue calls, so
                // their network results complete independently.
                manager.migrateAddresses();
                manager.migrateFavorites();
            }
            return null;
        }
    }
}
