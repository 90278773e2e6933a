/* Stand-in for AMap's map SDK (a renderer that can't run here): a marker's picture. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
