/*
 * Not part of Baidu's SDK: the small built-in gazetteer that the search stand-ins (GeoCoder,
 * PoiSearch, SuggestionSearch) answer from, in place of Baidu's servers. Real places; coordinates
 * are approximate. The three 西湖区 office buildings are the addresses in the shop server stand-in's
 * seed, with the same coordinates; 杭州大厦 is where LocationClient's fixed position is.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Gazetteer {
    private static final List<Place> PLACES = Arrays.asList(
            new Place("杭州大厦", "浙江省", "杭州市", "拱墅区", "武林广场", "1号", 30.2762, 120.1693),
            new Place("昌地火炬大厦", "浙江省", "杭州市", "西湖区", "文三路", "259号", 30.2799, 120.1312),
            new Place("立元大厦", "浙江省", "杭州市", "西湖区", "教工路", "88号", 30.2862, 120.1545),
            new Place("紫金广场", "浙江省", "杭州市", "西湖区", "古墩路", "701号", 30.2931, 120.1089),
            new Place("浙江大学玉泉校区", "浙江省", "杭州市", "西湖区", "浙大路", "38号", 30.2700, 120.1290),
            new Place("杭州东站", "浙江省", "杭州市", "上城区", "天城路", "1号", 30.2957, 120.2195),
            new Place("杭州市民中心", "浙江省", "杭州市", "上城区", "解放东路", "18号", 30.2490, 120.2200),
            new Place("天安门", "北京市", "北京市", "东城区", "东长安街", "", 39.9153, 116.4040),
            new Place("广州塔", "广东省", "广州市", "海珠区", "阅江西路", "222号", 23.1066, 113.3245),
            new Place("深圳市民中心", "广东省", "深圳市", "福田区", "福中三路", "", 22.5431, 114.0579));

    /** Reverse geocoding finds nothing farther than this from every place. */
    private static final double REVERSE_RANGE_METRES = 20000;

    private Gazetteer() {
    }

    /** The nearest place within 20 km, or null. */
    public static Place nearest(LatLng point) {
        List<Place> near = near(point, REVERSE_RANGE_METRES);
        return near.isEmpty() ? null : near.get(0);
    }

    /** Places within the given distance, nearest first. */
    public static List<Place> near(final LatLng point, double metres) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : PLACES) {
            if (distance(point, place.location) <= metres) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return found;
    }

    /** Places in the city whose name or address contains the keyword. */
    public static List<Place> search(String city, String keyword) {
        List<Place> found = new ArrayList<Place>();
        String text = squeeze(keyword);
        for (Place place : PLACES) {
            if (place.inCity(city) && !text.isEmpty()
                    && (place.name.contains(text) || place.address().contains(text))) {
                found.add(place);
            }
        }
        return found;
    }

    /**
     * The first place in the city whose name or address contains the address text, or that the text
     * names (by the place's name, or its street and number): "西湖区文三路259号昌地火炬大厦" finds
     * 昌地火炬大厦. An address it doesn't know falls back to the city's first place, the way Baidu
     * answers at city precision. Null for an empty address or a city it doesn't know.
     */
    public static Place geocode(String city, String address) {
        String text = squeeze(address);
        if (text.isEmpty()) {
            return null;
        }
        Place inCity = null;
        for (Place place : PLACES) {
            if (!place.inCity(city)) {
                continue;
            }
            if (place.name.contains(text) || place.address().contains(text) || text.contains(place.name)
                    || (!place.streetNumber.isEmpty() && text.contains(place.street + place.streetNumber))) {
                return place;
            }
            if (inCity == null) {
                inCity = place;
            }
        }
        return inCity;
    }

    private static String squeeze(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "");
    }

    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;
        public final LatLng location;

        Place(String name, String province, String city, String district, String street, String streetNumber,
              double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.location = new LatLng(latitude, longitude);
        }

        /** District, street and number, as Baidu writes a POI's address. */
        public String address() {
            return district + street + streetNumber;
        }

        /** The whole address, as a reverse geocode gives it; a municipality is not written twice. */
        public String fullAddress() {
            return (province.equals(city) ? city : province + city) + address();
        }

        public PoiInfo toPoiInfo() {
            PoiInfo poi = new PoiInfo();
            poi.name = name;
            poi.address = address();
            poi.city = city;
            poi.location = location;
            return poi;
        }

        /** "杭州市" and "杭州" both name 杭州市. */
        boolean inCity(String cityName) {
            String stem = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
            return cityName != null && squeeze(cityName).contains(stem);
        }
    }
}
