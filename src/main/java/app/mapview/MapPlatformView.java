/*
 * Hosts a map view as a Flutter platform view and drives it from Dart over a per-view method
 * channel. Commands draw routes, bus lines, state markers or a hand-drawn outline, and search
 * places. Results go back as lists of maps with the string keys name, address, latitude and
 * longitude, sent through the event sink; marker taps go out through the method channel. All
 * commands share the markers, polylines and points lists plus the drawing, lineFinished and
 * pointSearchMode flags, and most commands first remove the overlays already on the map. Dart
 * should call waitMapToInit before anything else, and startDrawLine before taps add outline
 * points.
 */
package app.mapview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.Polyline;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.PolylineOptions;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptorFactory;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.route.mapapi.base.RouteInfo;
import com.lk.mapsdk.route.mapapi.driving.DrivingRoutePlan;
import com.lk.mapsdk.route.mapapi.driving.DrivingRoutePlanOptions;
import com.lk.mapsdk.route.mapapi.driving.DrivingRoutePlanResult;
import com.lk.mapsdk.route.mapapi.driving.OnDrivingRoutePlanListener;
import com.lk.mapsdk.search.mapapi.base.PoiInfo;
import com.lk.mapsdk.search.mapapi.reversegeocoder.OnReverseGeoCoderResultListener;
import com.lk.mapsdk.search.mapapi.reversegeocoder.ReverseGeoCoder;
import com.lk.mapsdk.search.mapapi.reversegeocoder.ReverseGeoCoderOptions;
import com.lk.mapsdk.search.mapapi.reversegeocoder.ReverseGeoCoderResult;
import com.lk.mapsdk.search.mapapi.suggestion.OnSuggestionResultListener;
import com.lk.mapsdk.search.mapapi.suggestion.SuggestionResult;
import com.lk.mapsdk.search.mapapi.suggestion.SuggestionSearch;
import com.lk.mapsdk.search.mapapi.suggestion.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

public class MapPlatformView implements PlatformView, MethodChannel.MethodCallHandler,EventChannel. StreamHandler {
    /**
     * Set to true once, by the load-finished listener, and read by waitMapToInit to decide whether
     * to answer at once or park the result.
     */
    private boolean mapReady =  false;
    public MapView mapView;
    public LKMap map;
    public Context context;
    /**
     * Holds at most one parked waitMapToInit result; a second call before loading finishes
     * overwrites it, leaving the earlier one unanswered.
     */
    private MethodChannel.Result pendingResult;
    private final MethodChannel placeholderChannel ;
    /**
     * Named "lk_flutter_map_" plus the view id, so each view instance receives only its own
     * commands; it also carries marker-tap notifications back to Dart.
     */
    private final MethodChannel methodChannel;
    /**
     * Null until Dart listens and again after cancel; every push checks for null, so events raised
     * while nobody listens are dropped.
     */
    private EventChannel.EventSink eventSink;
    private final EventChannel eventChannel ;
    private Marker selectedMarker;

    /**
     * Overlays added by this view are kept here so later commands can take them off the map again.
     */
    private final List<Polyline> polylines = new ArrayList<>();
    private final ArrayList<Marker> markers = new ArrayList<>();


    /**
     * Vertices of the outline being drawn, and also reused for bus-line points; in drawing mode
     * each tap adds one point and one marker, which revokeLastPoint relies on to undo both
     * together.
     */
    private final List<LatLng> points = new ArrayList<>();
    private boolean drawing = false;
    /**
     * True between finishDrawLine and the next undo or startDrawLine, meaning the last entry in
     * points is the repeated first point.
     */
    private boolean lineFinished = false;
    /**
     * Set by searchWithPoint and cleared by startDrawLine; while set, every map tap on this view
     * runs a place search instead of adding an outline point.
     */
    private boolean pointSearchMode = false;

    public MapPlatformView(int viewId, Context context, BinaryMessenger messenger) {
        // With view id 3 the channels are "lk_flutter_map_3" and "lk_flutter_event_3"; the Dart
        // side must build the same names for the same view.
        methodChannel = new MethodChannel(messenger, "lk_flutter_map_" + viewId);
        methodChannel.setMethodCallHandler(this);



         placeholderChannel = new MethodChannel(messenger, "your_method_name");

        eventChannel =  new EventChannel(messenger, "lk_flutter_event_" + viewId);
        eventChannel.setStreamHandler(this);



        this.context=context;
        mapView = new MapView(context);
        map = mapView.getMap();
        LatLng pos = new LatLng(39.914271, 116.467797);
        // Fixed starting center at zoom 15, shown until a command moves the camera.
        map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(pos, 15.0));
        map.setOnDidFailLoadingMapListener(new LKMap.OnDidFailLoadingMapListener() {
            @Override
            public void onDidFailLoadingMap(String s) {
                LKMapSDKLog.d("TAG", "onDidFailLoadingMap");
            }
        });
        // Loading finishes asynchronously after construction, so a waitMapToInit call may arrive
        // first and is answered here instead.
        map.setOnDidFinishLoadingMapListener(new LKMap.OnDidFinishLoadingMapListener() {
            @Override
            public void onDidFinishLoadingMap() {
                LKMapSDKLog.d("TAG", "onDidFinishLoadingMap");
                mapReady = true;

                // answer a "waitMapToInit" call that arrived before the map was loaded
                if (pendingResult != null) {
                    pendingResult.success(null);
                    pendingResult = null;
                }
            }
        });
        // Sends the tapped marker's text to Dart under "title"; state markers carry the item title
        // as invisible text, so the title comes back here without being drawn on the map.
        map.setOnMarkerClickListener(new LKMap.OnMarkerClickListener() {
            @Override
            public void onOverlayClick(Marker marker) {
                selectedMarker = marker;
                Map<String, Object> arguments = new HashMap<>();
                arguments.put("title", marker.getTextField());
                LKMapSDKLog.d("TAG", "eventSink ==dd==  onListen " + arguments);
                methodChannel.invokeMethod( "your_method_name",arguments);
            }
        });
        map.setOnMapClickListener(new LKMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng latLng) {
                LKMapSDKLog.d("TAG", "onMapClick" +latLng);
                // Point search wins over drawing; enablePointSearch sets both flags, so in that
                // mode a tap never becomes an outline point.
                if (pointSearchMode) {
                    // Takes the previous tap markers off the map so only the newest tapped spot
                    // stays marked.
                    for (Marker p : markers) {
                        map.removeOverlay(p);
                    }
                    ReverseGeoCoderOptions o = new ReverseGeoCoderOptions();
                    o.setLocation(latLng);
                    ReverseGeoCoder poiSearch = new ReverseGeoCoder();
                    // The lookup answers asynchronously; its places are pushed to the event sink,
                    // not returned to any method call.
                    poiSearch.reverseGeoCoderRequest(o, new OnReverseGeoCoderResultListener() {
                        @Override
                        public void onGetReverseGeoCoderResult(ReverseGeoCoderResult reverseGeoCoderResult) {
                            List<Map<String, String>> data = new ArrayList<>();
                            for (int i = 0; i < reverseGeoCoderResult.poiInfoList.size(); i++) {
                                PoiInfo poiInfo = reverseGeoCoderResult.poiInfoList.get(i);

                                Map<String, String> map = new HashMap<>();
                                map.put("name", poiInfo.name);
                                // Province, county and street are joined with no separator.
                                map.put("address", poiInfo.provinceName + poiInfo.countyName + poiInfo.street);
                                map.put("latitude", String.valueOf(poiInfo.coordinate.latitude));
                                map.put("longitude", String.valueOf(poiInfo.coordinate.longitude));

                                data.add(map);
                            }
                            if (eventSink != null) {
                                eventSink.success(data);
                            }
                        }
                    });

                    // The marker goes up at the tapped spot immediately, without waiting for the
                    // lookup to answer.
                    MarkerOptions options = new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.point_marker))
                            .iconGravity("bottom").iconScale(0.5f);
                    markers.add((Marker) map.addOverlay(options));

                } else if (drawing) {
                    LKMapSDKLog.d("TAG", "onMapClick -- " + drawing);
                    points.add(latLng);
                    MarkerOptions options = new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.point_marker))
                            .iconGravity("bottom").iconScale(0.5f);
                    markers.add((Marker) map.addOverlay(options));

                    // Sends a one-entry list with the literal placeholders "name" and "address",
                    // so Dart receives the same shape as search results but only the coordinates
                    // carry data.
                    List<Map<String, String>> data = new ArrayList<>();
                    Map<String, String> map = new HashMap<>();
                    map.put("name", "name");
                    map.put("address", "address");
                    map.put("latitude", String.valueOf(latLng.latitude));
                    map.put("longitude", String.valueOf(latLng.longitude));

                    data.add(map);

                    if (eventSink != null) {
                        eventSink.success(data);
                    }
                }
            }
        });
    }

    /**
     * Handles searchWithKey: the whole argument, converted with toString, is the keyword, and the
     * matching places arrive later through the event sink in the same map shape as the tap search.
     */
    private void searchSuggestions(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        for (Marker m : markers) {
            map.removeOverlay(m);
        }
        if (polylines.size() > 0) {
            map.removeOverlay(polylines);
        }
        SuggestionSearchOption option = new SuggestionSearchOption();
        option.setKeyWord(methodCall.arguments.toString());
        SuggestionSearch search = new SuggestionSearch();
        search.suggestionRequest(option, new OnSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                List<Map<String, String>> data = new ArrayList<>();
                for (int i = 0; i < suggestionResult.mSuggestionResultItemList.size(); i++) {
                    PoiInfo poiInfo = suggestionResult.mSuggestionResultItemList.get(i);

                    Map<String, String> map = new HashMap<>();
                    map.put("name", poiInfo.name);
                    map.put("address", poiInfo.provinceName + poiInfo.countyName + poiInfo.street);
                    map.put("latitude", String.valueOf(poiInfo.coordinate.latitude));
                    map.put("longitude", String.valueOf(poiInfo.coordinate.longitude));

                    data.add(map);
                }

                LKMapSDKLog.d("TAG", "list ===  " + data);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }
        });
    }

    /**
     * Handles searchWithPoint: switches taps to place search and clears what is drawn; it sends
     * nothing back itself.
     */
    private void enablePointSearch(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        pointSearchMode = true;
        drawing = true;
        lineFinished = false;

        for (Marker m : markers) {
            map.removeOverlay(m);
        }
        if (polylines.size() > 0) {
            map.removeOverlay(polylines);
        }
    }

    /**
     * Handles showMarkerMethod: the argument is a list of maps with string Latitude, Longitude,
     * state and optional title. The camera centers on the first entry at zoom 16, then every entry
     * gets a state marker; an empty list only takes the overlays off.
     */
    @RequiresApi(api = 24)
    private void showMarkers(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (polylines.size() > 0) {
            map.removeOverlay(polylines);
            polylines.clear();
        }

        for (Marker m : markers) {
            map.removeOverlay(m);
        }
        List list = (List) methodCall.arguments;
        LKMapSDKLog.d("TAG", "list-----" + list);
        if (list.isEmpty()) {
            return;
        }
        HashMap<String, String> map = (HashMap<String, String>) list.get(0);
        LKMapSDKLog.d("TAG", "map-----" + map);
        // Coordinates arrive as strings, so "30.5" parses to 30.5; a missing key throws from
        // requireNonNull before parsing.
        double latitude = Double.parseDouble(Objects.requireNonNull(map.get("Latitude")));
        double longitude = Double.parseDouble(Objects.requireNonNull(map.get("Longitude")));
        LatLng pos = new LatLng(latitude, longitude);
        this.map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(pos, 16.0));

        // List.forEach is the reason for the API 24 requirement on this method.
        list.forEach(item -> addStateMarker((HashMap<String, String>) item));
    }

    /**
     * Handles startDrawLine: removes the overlays and empties points, markers and polylines, so
     * afterwards the nth marker and the nth point come from the same tap.
     */
    private void startDrawing(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (polylines.size() > 0) {
            map.removeOverlay(polylines);
        }
        for (Marker m : markers) {
            map.removeOverlay(m);
        }
        pointSearchMode = false;
        drawing = true;
        lineFinished = false;
        points.clear();
        markers.clear();
        polylines.clear();
    }




    /**
     * Handles moveToCenter: the argument is a single map with string Latitude and Longitude, and
     * the camera moves there at zoom 11 after the overlays are removed.
     */
    private void moveToCenter(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (polylines.size() > 0) {
            map.removeOverlay(polylines);
            polylines.clear();
        }

        for (Marker m : markers) {
            map.removeOverlay(m);
        }

        HashMap point = (HashMap) methodCall.arguments;
        double latitude = Double.parseDouble(Objects.requireNonNull((String) point.get("Latitude")));
        double longitude = Double.parseDouble(Objects.requireNonNull((String) point.get("Longitude")));
        LatLng pos = new LatLng(latitude, longitude);
        map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(pos, 11.0));
    }



    /**
     * Handles showBusLineAndStation: the argument map holds the lists "lines", "stations" and
     * "bus". The line points become one patterned polyline, each station gets a marker, and the
     * first bus entry sets the camera and gets the bus icon.
     */
    @RequiresApi(api = 24)
    private void showBusLineAndStation(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (polylines.size() > 0) {
            map.removeOverlay(polylines);
            polylines.clear();
        }

        for (Marker m : markers) {
            map.removeOverlay(m);
        }

        // points is shared with drawing, so an outline in progress is discarded here.
        points.clear();
        markers.clear();
        HashMap data = (HashMap) methodCall.arguments;
        LKMapSDKLog.d("TAG", "dict-----" + data);
        List<HashMap<String, String>> lines = (List<HashMap<String, String>>) data.get("lines");
        lines.forEach(item -> addPoint(item));
        PolylineOptions options = new PolylineOptions().width(5)
                .dottedLine(false)
                .joinStyle("round")
                .pattern(BitmapDescriptorFactory.fromResource(R.drawable.line_pattern))
                .points(points);
        polylines.add((Polyline) map.addOverlay(options));

        List<HashMap<String, String>> stations = (List<HashMap<String, String>>) data.get("stations");
        LKMapSDKLog.d("TAG", "station list-----" + stations);
        stations.forEach(item -> addStationMarker(item));

        List<HashMap<String, String>> buses = (List<HashMap<String, String>>) data.get("bus");
        HashMap<String, String> map = buses.get(0);
        LKMapSDKLog.d("TAG", "bus map-----" + map);

        double latitude = Double.parseDouble(Objects.requireNonNull(map.get("Latitude")));
        double longitude = Double.parseDouble(Objects.requireNonNull(map.get("Longitude")));
        LatLng pos = new LatLng(latitude, longitude);
        // Zoom comes from the bus entry as a string, for example "14" gives zoom 14.0.
        this.map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(pos, Float.parseFloat(Objects.requireNonNull(map.get("Zoom")))));

        MarkerOptions options1 = new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_marker));
        markers.add((Marker) this.map.addOverlay(options1));
    }

    /**
     * Handles finishDrawLine: with no points it returns without changing any state; otherwise it
     * leaves drawing mode and draws the closed outline as a width-7 patterned line.
     */
    private void finishDrawing(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (points.size() <= 0) {
            return;
        }
        drawing = false;
        lineFinished = true;

        LKMapSDKLog.d("TAG", "points before add" + points);
        // close the outline by repeating the first point
        points.add(points.get(0));
        LKMapSDKLog.d("TAG", "after add " + points);
        PolylineOptions options = new PolylineOptions().width(7)
                .dottedLine(false)
                .joinStyle("round")
                .pattern(BitmapDescriptorFactory.fromResource(R.drawable.line_pattern))
                .points(points);
        polylines.add((Polyline) map.addOverlay(options));
    }

    /**
     * Handles revocationLastPoint in two steps. If the outline is closed, it removes only the
     * closing point and the line and goes back to drawing, keeping every marker. Otherwise it
     * removes the newest marker and point together. Tracing taps A, B, C then finish: the first
     * undo gives A, B, C open, and the second gives A, B.
     */
    private void revokeLastPoint(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        LKMapSDKLog.d("TAG", "111111" + polylines);
        if (lineFinished) {
            // reopen the finished outline: drop the closing point and the line
            lineFinished = false;
            drawing = true;
            if (polylines.size() > 0) {
                map.removeOverlay(polylines);
                polylines.clear();
            }
            points.remove(points.size() - 1);
            return;
        }

        LKMapSDKLog.d("TAG", "22222" + markers);
        // With no markers or no points there is nothing to undo; point-search taps add markers
        // alone.
        if (markers.size() <= 0 || points.size() <= 0) {
            return;
        }

        map.removeOverlay(markers.get(markers.size() - 1));
        markers.remove(markers.size() - 1);
        points.remove(points.size() - 1);
        LKMapSDKLog.d("TAG", "mMarkers.size" + markers.size() + "points.size == " + points.size());
    }
    /**
     * Handles startPlan: the argument map holds "start" and "end" maps with string Latitude and
     * Longitude. The camera centers on the start at zoom 11, then a driving route is requested;
     * the route line and the two end markers are added when the answer arrives.
     */
    private void startPlan(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (polylines.size() > 0) {
            map.removeOverlay(polylines);
            polylines.clear();
        }

        for (Marker m : markers) {
            map.removeOverlay(m);
        }

        HashMap<String, HashMap<String, String>> endpoints = (HashMap<String, HashMap<String, String>>) methodCall.arguments;
        HashMap<String, String> start = endpoints.get("start");
        HashMap<String, String> end = endpoints.get("end");
        double startLatitude = Double.parseDouble(Objects.requireNonNull(start.get("Latitude")));
        double startLongitude = Double.parseDouble(Objects.requireNonNull(start.get("Longitude")));
        LatLng s = new LatLng(startLatitude, startLongitude);
        map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(s, 11.0));


        DrivingRoutePlan p = new DrivingRoutePlan();

        // Kept in a field so the route callback can read back the origin and destination; once a
        // newer startPlan replaces it, the older request's answer is dropped.
        this.options = new DrivingRoutePlanOptions();
        options.setOrigin(s);
        double endLatitude = Double.parseDouble(Objects.requireNonNull(end.get("Latitude")));
        double endLongitude = Double.parseDouble(Objects.requireNonNull(end.get("Longitude")));

        options.setDestination(new LatLng(endLatitude, endLongitude));

        final DrivingRoutePlanOptions requested = options;
        p.drivingRoutePlanRequest(options, new OnDrivingRoutePlanListener() {
            @Override
            public void onGetDrivingRoutePlanResult(DrivingRoutePlanResult drivingRoutePlanResult) {
                if (requested != options) {
                    return;
                }
                addRoutePolyline(drivingRoutePlanResult);
                addRouteEndMarkers();
            }
        });
    }

    /**
     * Joins the geometry of every returned route into one list and draws it as a single opaque
     * blue line of width 6; a null or empty result draws nothing.
     */
    private void addRoutePolyline(DrivingRoutePlanResult drivingRoutePlanResult) {
        if (drivingRoutePlanResult == null) {
            return;
        }
        if (drivingRoutePlanResult.getRouteInfos() != null && !drivingRoutePlanResult.getRouteInfos().isEmpty()) {
            List<LatLng> list = new ArrayList<>();
            for (RouteInfo routeInfo : drivingRoutePlanResult.getRouteInfos()) {
                list.addAll(routeInfo.getGeometry());
            }
            PolylineOptions option = new PolylineOptions().width(6).color(0xff0037e4).points(list);
            polylines.add((Polyline) map.addOverlay(option));
        }
    }

    /**
     * Places the start and end icons at the stored origin and destination. The route callback
     * calls it even when no route line was drawn.
     */
    private void addRouteEndMarkers() {
        MarkerOptions options = new MarkerOptions().position(this.options.getOrigin())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_marker))
                .iconGravity("bottom").iconScale(0.8f);
        markers.add((Marker) map.addOverlay(options));

        MarkerOptions options1 = new MarkerOptions().position(this.options.getDestination())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_marker))
                .iconGravity("bottom").iconScale(0.8f);
        markers.add((Marker) map.addOverlay(options1));
    }
    private DrivingRoutePlanOptions options;

    /**
     * Appends one parsed bus-line vertex to points; a missing Latitude or Longitude throws.
     */
    private void addPoint(HashMap<String, String> item) {
        LatLng point = new LatLng();
        point.latitude = Double.parseDouble(Objects.requireNonNull(item.get("Latitude")));
        point.longitude = Double.parseDouble(Objects.requireNonNull(item.get("Longitude")));
        points.add(point);
    }

    /**
     * Adds a full-size station icon at the item's parsed coordinates and records it in markers so
     * later commands can remove it.
     */
    private void addStationMarker(HashMap<String, String> item) {
        double latitude = Double.parseDouble(Objects.requireNonNull(item.get("Latitude")));
        double longitude = Double.parseDouble(Objects.requireNonNull(item.get("Longitude")));
        MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.station_marker))
                .iconGravity("bottom").iconScale(1.0f);
        markers.add((Marker) map.addOverlay(options));
    }

    /**
     * Picks an icon from the item's state string; only "3" shrinks the icon to half size. Any
     * other state leaves id and scale at their initial 1. The title is attached as fully
     * transparent text, so it is hidden on the map but returned by a marker tap; overlap is
     * allowed so close markers all stay visible.
     */
    private void addStateMarker(HashMap<String, String> item) {
        int id = 1;
        float scale = 1;
        String state = Objects.requireNonNull(item.get("state"));

        switch (state) {
            case "3":
                id = R.drawable.point_marker;
                scale = 0.5f;
                break;
            case "1":
                id = R.drawable.end_marker;
                break;
            case "2":
                id = R.drawable.start_marker;
                break;
            case "11":
                id = R.drawable.state_11_marker;
                break;
            case "23":
                id = R.drawable.state_23_marker;
                break;
            case "31":
                id = R.drawable.state_31_marker;
                break;
            case "33":
                id = R.drawable.state_33_marker;
                break;
            case "21":
                id = R.drawable.state_21_marker;
                break;
            case "12":
                id = R.drawable.state_12_marker;
                break;
            case "13":
                id = R.drawable.state_13_marker;
                break;
            case "22":
                id = R.drawable.state_22_marker;
                break;
            case "32":
                id = R.drawable.state_32_marker;
                break;

        }
        double latitude = Double.parseDouble(Objects.requireNonNull(item.get("Latitude")));
        double longitude = Double.parseDouble(Objects.requireNonNull(item.get("Longitude")));
        MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(id))
                .iconGravity("bottom").iconScale(scale).allowOverlap(true).text(item.get("title")).textOpacity(0.0f);
        markers.add((Marker) map.addOverlay(options));
    }

    /// EventChannel.StreamHandler
    @Override
    public void onListen(Object o, EventChannel.EventSink events) {
        LKMapSDKLog.d("TAG", "eventSink ====  onListen");
        // Stores the sink that every search result and drawn point is pushed through.
        eventSink = events;
    }


    @Override
    public void onCancel(Object o) {
        LKMapSDKLog.d("TAG", "eventSink ====  onCancel");
        // Clearing the sink makes later pushes skip silently until Dart listens again.
        eventSink = null;
    }

    @Override
    public void dispose() {
        // Releases the view, the map and both handlers when Flutter disposes the platform view.
        mapView.onDestroy();
        map.onDestroy();
        eventChannel.setStreamHandler(null);
        methodChannel.setMethodCallHandler(null);

    }

    @Override
    public View getView() {
        LKMapSDKLog.d("TAG", "getView()" + mapView);
        // Returns the same MapView instance on every call.
        return mapView;
    }
    /// PlatformView
    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {
        // Only logs; attaching needs no setup here.
        LKMapSDKLog.d("TAG", "getView()" + flutterView);


    }



    /// MethodChannel.MethodCallHandler
    @RequiresApi(api = 24)
    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        LKMapSDKLog.d("TAG", methodCall.method + "call.method");
        LKMapSDKLog.d("TAG", methodCall.arguments + "call.arguments");
        // waitMapToInit may answer later and an unknown method is answered as not implemented;
        // every other command is answered once it has run, and reports later through the event
        // sink.
        switch (methodCall.method) {
            case "waitMapToInit":
                // Answers at once if loading already finished, otherwise parks the result for the
                // load-finished listener.
                if (mapReady) {
                    result.success(null);
                } else {
                    pendingResult = result;
                }
                return;
            case "startPlan":
                startPlan(methodCall, result);
                break;
            case "searchWithPoint":
                enablePointSearch(methodCall, result);
                break;
            case "searchWithKey":
                searchSuggestions(methodCall, result);
                break;
            case "startDrawLine":
                startDrawing(methodCall, result);
                break;
            case "revocationLastPoint":
                revokeLastPoint(methodCall, result);
                break;
            case "finishDrawLine":
                finishDrawing(methodCall, result);
                break;
            case "showMarkerMethod":
                showMarkers(methodCall, result);
                break;
            case "showBusLineAndStation":
                showBusLineAndStation(methodCall, result);
                break;
            case "dispose":
                // Detaches both handlers so no more commands or stream callbacks reach this view;
                // the map itself is destroyed only in dispose().
                eventChannel.setStreamHandler(null);
                methodChannel.setMethodCallHandler(null);
                break;
            case "moveToCenter":
                moveToCenter(methodCall, result);
                break;
            default:
                LKMapSDKLog.d("TAG", "onMethodCall not find methodId:" + methodCall.method);
                result.notImplemented();
                return;
        }
        result.success(null);
    }
}
