/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: the places the replacement searches, around the plugin's starting centre
 * (39.914271, 116.467797) in Beijing's Chaoyang district.
 */
package com.lk.mapsdk.search.mapapi.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Places {
    public static final List<PoiInfo> ALL = Collections.unmodifiableList(Arrays.asList(
            new PoiInfo("国贸商城", "北京市", "朝阳区", "建国门外大街1号", 39.9097, 116.4590),
            new PoiInfo("国贸地铁站", "北京市", "朝阳区", "建国门外大街", 39.9087, 116.4610),
            new PoiInfo("中央电视台总部大楼", "北京市", "朝阳区", "东三环中路32号", 39.9150, 116.4640),
            new PoiInfo("金台夕照地铁站", "北京市", "朝阳区", "东三环中路", 39.9163, 116.4617),
            new PoiInfo("财富中心", "北京市", "朝阳区", "东三环中路7号", 39.9180, 116.4610),
            new PoiInfo("呼家楼地铁站", "北京市", "朝阳区", "东三环中路", 39.9233, 116.4611),
            new PoiInfo("建外SOHO", "北京市", "朝阳区", "东三环中路39号", 39.9060, 116.4600),
            new PoiInfo("光华路SOHO", "北京市", "朝阳区", "光华路22号", 39.9150, 116.4560),
            new PoiInfo("北京SKP", "北京市", "朝阳区", "建国路87号", 39.9096, 116.4768),
            new PoiInfo("华贸中心", "北京市", "朝阳区", "建国路89号", 39.9094, 116.4795),
            new PoiInfo("大望路地铁站", "北京市", "朝阳区", "建国路", 39.9083, 116.4763),
            new PoiInfo("团结湖公园", "北京市", "朝阳区", "团结湖南里", 39.9285, 116.4640)));

    private Places() {
    }
}
